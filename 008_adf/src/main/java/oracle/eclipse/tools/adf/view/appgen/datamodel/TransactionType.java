/*
 * Names the transaction choices whose enum names are the transaction property's values.
 */
package oracle.eclipse.tools.adf.view.appgen.datamodel;

public enum TransactionType {
    CONTAINER_IMPLICIT, CONTAINER_EXPLICIT, BEAN_IMPLICIT, BEAN_EXPLICIT;
}
