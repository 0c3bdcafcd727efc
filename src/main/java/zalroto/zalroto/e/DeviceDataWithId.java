package zalroto.zalroto.e;

import com.google.gson.annotations.SerializedName;

/**
 * A registered device (id) of a kid (username) with its push registration id.
 */
public class DeviceDataWithId {
	public String id;
	public String username;
	@SerializedName(value = "c2dm_reg_id")
	public String regId;

	public DeviceDataWithId(String id, String username, String regId) {
		this.id = id;
		this.username = username;
		this.regId = regId;
	}
}
