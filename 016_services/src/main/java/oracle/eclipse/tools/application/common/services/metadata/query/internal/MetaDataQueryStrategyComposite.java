/*
 * Declares a public class with no members of its own.
 */
package oracle.eclipse.tools.application.common.services.metadata.query.internal;

public class MetaDataQueryStrategyComposite {

}
