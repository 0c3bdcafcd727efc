/*
 * Holds one site entry for a device, tagged with a free-form type string and a sync state. The
 * shorter constructor fixes the sync state to "S", while the longer one takes it from the caller.
 */
package zalroto.zalroto.e;

public class SiteListData {
	public String type;
	public String deviceid;
	public String site;
	public String syncstate;
	
	/**
	 * The arguments come as deviceid, type, site, all strings, so a mixed-up order compiles
	 * unnoticed.
	 */
	public SiteListData(String deviceid, String type, String site) {
		this.type = type;
		this.deviceid = deviceid;
		this.site = site;
		this.syncstate = "S";
	}

	public String getDeviceid() {
		return deviceid;
	}

	public String getSite() {
		return site;
	}

	public String getType() {
		return type;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setType(String type) {
		this.type = type;
	}

	public SiteListData(String deviceid, String type, String site,
			String syncstate) {
		this.type = type;
		this.deviceid = deviceid;
		this.site = site;
		this.syncstate = syncstate;
	}

}
