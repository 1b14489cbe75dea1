/*
 * Holds a fixed drop Scope chosen at construction.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

public class DataPaletteDropContext implements IDataPaletteDropContext
{

    private final Scope _scope;

    public DataPaletteDropContext ()
    {
        // Defaults to UNSCOPED.
        this(Scope.UNSCOPED);
    }

    public DataPaletteDropContext (Scope scope)
    {
        _scope = scope;
    }

    public Scope getScope ()
    {
        return _scope;
    }

}
