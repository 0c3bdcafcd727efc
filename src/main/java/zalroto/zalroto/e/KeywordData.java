package zalroto.zalroto.e;

/**
 * A filter keyword of a device; weight as stored in tbl_keyword.
 */
public class KeywordData {
	public String deviceid;
	public String phrase;
	public String weight;
	public String syncstate;

	public KeywordData(String deviceid, String phrase, String weight) {
		this.deviceid = deviceid;
		this.phrase = phrase;
		this.weight = weight;
		this.syncstate = "S";
	}

	public String getPhrase() {
		return phrase;
	}
}
