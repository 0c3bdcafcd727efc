package zalroto.zalroto.e;

/**
 * One server row named by its id, as sent to the remove calls.
 */
public class IdData {
	public String id;

	public IdData(String id) {
		this.id = id;
	}
}
