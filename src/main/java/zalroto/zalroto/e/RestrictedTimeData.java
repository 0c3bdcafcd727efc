package zalroto.zalroto.e;

import com.google.gson.annotations.SerializedName;

/**
 * One restricted-time slot of a device on a day, times as "hh:mm:ss".
 */
public class RestrictedTimeData {
	public String type;
	public String deviceid;
	public String day;
	@SerializedName(value = "start_time")
	public String startTime;
	@SerializedName(value = "end_time")
	public String endTime;

	public RestrictedTimeData(String type, String deviceid, String day, String startTime, String endTime) {
		this.type = type;
		this.deviceid = deviceid;
		this.day = day;
		this.startTime = startTime;
		this.endTime = endTime;
	}
}
