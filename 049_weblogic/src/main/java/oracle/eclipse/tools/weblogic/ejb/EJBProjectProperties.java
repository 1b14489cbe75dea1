package oracle.eclipse.tools.weblogic.ejb;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.eclipse.tools.weblogic.internal.WlsCorePlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.osgi.service.prefs.BackingStoreException;

/**
 * The EJBGen and ejbc settings of an EJB project, kept in its project preferences.
 */
public final class EJBProjectProperties
{
    private static final String NODE = WlsCorePlugin.PLUGIN_ID + ".ejb"; //$NON-NLS-1$

    private EJBProjectProperties()
    {
    }

    public static Map<String, String> readProperties( final IProject project ) throws CoreException
    {
        final Map<String, String> props = new LinkedHashMap<String, String>();
        final IEclipsePreferences node = new ProjectScope( project ).getNode( NODE );
        try
        {
            for( String key : node.keys() )
            {
                props.put( key, node.get( key, "" ) ); //$NON-NLS-1$
            }
        }
        catch( BackingStoreException e )
        {
            throw new CoreException( WlsCorePlugin.createErrorStatus( e.getMessage(), e ) );
        }
        return props;
    }

    /**
     * Replaces the project's settings with the given ones.
     */
    public static void writeProperties( final IProject project, final Map<String, String> props ) throws CoreException
    {
        final IEclipsePreferences node = new ProjectScope( project ).getNode( NODE );
        try
        {
            node.clear();
            for( Map.Entry<String, String> e : props.entrySet() )
            {
                if( e.getValue() != null )
                {
                    node.put( e.getKey(), e.getValue() );
                }
            }
            node.flush();
        }
        catch( BackingStoreException e )
        {
            throw new CoreException( WlsCorePlugin.createErrorStatus( e.getMessage(), e ) );
        }
    }
}
