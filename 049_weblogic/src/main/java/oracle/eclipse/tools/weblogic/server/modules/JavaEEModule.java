package oracle.eclipse.tools.weblogic.server.modules;

/**
 * An application deployed on a target; its type is the module type the server reports (ear,
 * war, ejb, gar, ...).
 */
public class JavaEEModule extends PublishedModule
{
    public JavaEEModule( final String name, final String type, final Object parent )
    {
        super( name, type == null ? "ear" : type.toLowerCase(), parent ); //$NON-NLS-1$
    }
}
