/*
 * Names the concurrency choices whose enum names become the data model's concurrency values.
 */
package oracle.eclipse.tools.adf.view.appgen.datamodel;

public enum ConcurrencyType {
    CONTAINER, BEAN;
}
