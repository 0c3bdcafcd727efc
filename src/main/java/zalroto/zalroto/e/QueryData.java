package zalroto.zalroto.e;

/**
 * A query sent to a /.../query call: a where clause over the server's rows.
 */
public class QueryData {
	public String query;

	public QueryData(String query) {
		this.query = query;
	}
}
