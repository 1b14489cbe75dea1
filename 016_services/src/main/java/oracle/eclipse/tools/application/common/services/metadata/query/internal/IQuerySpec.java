package oracle.eclipse.tools.application.common.services.metadata.query.internal;

/**
 * API for specifying a query to be processed.  
 *
 */
public interface IQuerySpec {

	/**
	 * @return key used for this query.
	 */
    Key getKey();

}
