/*
 * Declares an empty interface with no methods or constants.
 */
package oracle.eclipse.tools.application.common.services.variables;

public interface IFieldNameWithDots {

}
