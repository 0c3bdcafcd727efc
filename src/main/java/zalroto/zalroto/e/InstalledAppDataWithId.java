package zalroto.zalroto.e;

import com.google.gson.annotations.SerializedName;

/**
 * An installed app of a device by its id: status "Protected", "Restricted" or "" (neither), and
 * the allowance flag "1" / "0". Fields left null are not sent, so the server keeps their values.
 */
public class InstalledAppDataWithId {
	public String id;
	public String deviceid;
	@SerializedName(value = "package_name")
	public String packageName;
	public String version;
	@SerializedName(value = "install_time")
	public String installTime;
	public String status;
	public String allowanced;

	public InstalledAppDataWithId(String id, String deviceid, String packageName) {
		this.id = id;
		this.deviceid = deviceid;
		this.packageName = packageName;
	}

	public InstalledAppDataWithId(String id, String deviceid, String packageName,
			String version, String installTime, String status) {
		this(id, deviceid, packageName);
		this.version = version;
		this.installTime = installTime;
		this.status = status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setAllowanced(String allowanced) {
		this.allowanced = allowanced;
	}
}
