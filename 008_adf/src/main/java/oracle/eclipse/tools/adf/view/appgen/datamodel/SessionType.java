/*
 * Names the session kinds the provider derives from three boolean session properties.
 */
package oracle.eclipse.tools.adf.view.appgen.datamodel;

public enum SessionType {
    STATELESS, STATEFUL, SINGLETON;
}
