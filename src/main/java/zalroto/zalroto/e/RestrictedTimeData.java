package zalroto.zalroto.e;

import unnamed.NameAnnotation;

/**
 * One restricted-time slot of a device on a day, times as "hh:mm:ss".
 */
public class RestrictedTimeData {
	public String type;
	public String deviceid;
	public String day;
	@NameAnnotation(value = "start_time")
	public String startTime;
	@NameAnnotation(value = "end_time")
	public String endTime;

	public RestrictedTimeData(String type, String deviceid, String day, String startTime, String endTime) {
		this.type = type;
		this.deviceid = deviceid;
		this.day = day;
		this.startTime = startTime;
		this.endTime = endTime;
	}
}
