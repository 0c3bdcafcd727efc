// Stand-in for the AWS SDK's Protocol enum used by the web filter's SimpleDB category lookup.
package unnamed;

public enum Protocol {
	HTTPS
}
