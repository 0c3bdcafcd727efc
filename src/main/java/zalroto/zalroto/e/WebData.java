/*
 * Records one site visit for a device. The visit time is kept as a "yyyy-MM-dd HH:mm:ss" string,
 * sent as JSON under visit_time, while the constructor, getVisitTime and setVisitTime all work in
 * epoch milliseconds.
 */
package zalroto.zalroto.e;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

import unnamed.StringUtils;

public class WebData {
	@SerializedName(value = "deviceid")
	public String deviceId;
	@SerializedName(value = "status")
	public String status;
	@SerializedName(value = "visit_time")
	public String visitTime;
	@SerializedName(value = "site")
	public String site;

	public WebData(String deviceId, String status, long visitTime, String site) {
		this.deviceId = deviceId;
		this.status = status;
		this.visitTime = StringUtils.formatDate("yyyy-MM-dd HH:mm:ss", new Date(visitTime));
		this.site = site;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getSite() {
		return site;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Parses the stored string back with SimpleDateFormat in the default time zone. The pattern
	 * has no milliseconds, so sub-second detail is lost, and an unparseable string prints its
	 * stack trace and returns 0.
	 */
	public long getVisitTime() {
		long date = 0;
		try {
			date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(visitTime).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setVisitTime(long visitTime) {
		this.visitTime = StringUtils.formatDate("yyyy-MM-dd HH:mm:ss", new Date(visitTime));
	}

}
