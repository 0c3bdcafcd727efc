package zalroto.zalroto.e;

/**
 * A REST call that failed and waits to be sent again: the path below the server address and
 * the JSON entity.
 */
public class QueuedDeleteUpdateData {
	public String path;
	public String entity;

	public QueuedDeleteUpdateData(String path, String entity) {
		this.path = path;
		this.entity = entity;
	}
}
