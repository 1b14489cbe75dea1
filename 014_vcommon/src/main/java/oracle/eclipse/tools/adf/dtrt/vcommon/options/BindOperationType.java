package oracle.eclipse.tools.adf.dtrt.vcommon.options;

/**
 * The type of operation this helper implements
 */
public enum BindOperationType {
    /**
     * We are creating a new component from scratch
     */
    CREATE,
    /**
     * We are binding an existing (non-DT) component to a data source
     */
    BIND,
    /**
     * We are editing an existing (DT) component
     */
    EDIT,
    /**
     * We are rebinding an existing (DT) component
     */
    REBIND,
}
