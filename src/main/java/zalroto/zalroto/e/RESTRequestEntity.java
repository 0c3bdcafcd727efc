package zalroto.zalroto.e;

import java.util.ArrayList;
import java.util.List;

/**
 * The body of every REST call: {"data":[...]}, one element per addData, each written by Gson
 * under its own field names.
 */
public class RESTRequestEntity {
	public List<Object> data = new ArrayList<Object>();

	public void addData(Object item) {
		data.add(item);
	}
}
