// Stand-in for the AWS SDK's BasicAWSCredentials, as the web filter's SimpleDB category lookup
// builds them. The local lookup (Client) does not check them.
package unnamed;

public class Credentials {
	public final String accessKey;
	public final String secretKey;

	public Credentials(String accessKey, String secretKey) {
		this.accessKey = accessKey;
		this.secretKey = secretKey;
	}
}
