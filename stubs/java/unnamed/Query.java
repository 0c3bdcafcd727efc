// Stand-in for the AWS SDK's SimpleDB SelectRequest: the select expression of the web filter's
// category lookup.
package unnamed;

public class Query {
	public final String selectExpression;

	public Query(String selectExpression) {
		this.selectExpression = selectExpression;
	}
}
