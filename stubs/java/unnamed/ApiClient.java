// Stand-in for the Play services API client.
package unnamed;

public class ApiClient {
}
