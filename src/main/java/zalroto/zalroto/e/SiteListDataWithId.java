/*
 * Holds the same site entry as the plain site list record plus a string id, and here the sync
 * state has its own getter and setter. The shorter constructor sets the sync state to "S"; the
 * longer one takes it as given.
 */
package zalroto.zalroto.e;

public class SiteListDataWithId {
	public String id;
	public String type;
	public String deviceid;
	public String site;
	public String syncstate;
	
	/**
	 * The id comes first, then deviceid, type and site, all strings, so shifting one argument
	 * still compiles and scrambles the fields.
	 */
	public SiteListDataWithId(String id, String deviceid, String type, String site) {
		setId(id);
		this.type = type;
		this.deviceid = deviceid;
		this.site = site;
		setSyncstate("S");
	}

	public String getDeviceid() {
		return deviceid;
	}

	public String getId() {
		return id;
	}

	public String getSite() {
		return site;
	}

	public String getSyncstate() {
		return syncstate;
	}

	public String getType() {
		return type;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setSyncstate(String syncstate) {
		this.syncstate = syncstate;
	}

	public void setType(String type) {
		this.type = type;
	}

	public SiteListDataWithId(String id, String deviceid, String type,
			String site, String syncstate) {
		setId(id);
		this.type = type;
		this.deviceid = deviceid;
		this.site = site;
		setSyncstate(syncstate);
	}

}
