/*
 * Classifies a server module as EJB, web or EAR by comparing its module type id with a fixed facet
 * id.
 */
package oracle.eclipse.tools.weblogic.server.internal.util;

import org.eclipse.wst.server.core.IModule;

/**
 * Module kinds by module type id.
 */
public final class ModuleUtil
{
    private ModuleUtil()
    {
    }

    public static boolean isEJBModule( final IModule module )
    {
        return isOfType( module, "jst.ejb" ); //$NON-NLS-1$
    }

    public static boolean isWebModule( final IModule module )
    {
        return isOfType( module, "jst.web" ); //$NON-NLS-1$
    }

    public static boolean isEarModule( final IModule module )
    {
        return isOfType( module, "jst.ear" ); //$NON-NLS-1$
    }

    static boolean isOfType( final IModule module, final String type )
    {
        // A null module, null module type or null type id all give false rather than an exception.
        return module != null && module.getModuleType() != null && type.equals( module.getModuleType().getId() );
    }
}
