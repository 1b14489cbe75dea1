/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.def;

/** The definition of an action handler: its id, label and parameters. */
public class ActionHandlerDef
{
    private final String id;
    private final java.util.Map<String,String> params;

    public ActionHandlerDef( final String id, final java.util.Map<String,String> params )
    {
        this.id = id;
        this.params = params == null ? java.util.Collections.<String,String>emptyMap() : params;
    }

    public String getId()
    {
        return this.id;
    }

    public String getParam( final String name )
    {
        return this.params.get( name );
    }
}
