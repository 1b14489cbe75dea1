/*
 * Reports a Scope, managed-bean-scoped or unscoped, for a data palette drop.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

public interface IDataPaletteDropContext
{

    public static enum Scope
    {
        MANAGED_BEAN_SCOPED, UNSCOPED
    }

    public Scope getScope ();

}
