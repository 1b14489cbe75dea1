package oracle.eclipse.tools.weblogic.ejb;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.apt.core.util.AptConfig;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * The EJBGen and ejbc settings of an EJB project, kept as its annotation processor options, where
 * the EJBGen processor reads its JarSettings values.
 */
public final class EJBProjectProperties
{
    private EJBProjectProperties()
    {
    }

    public static Map<String, String> readProperties( final IProject project ) throws CoreException
    {
        return new LinkedHashMap<String, String>( AptConfig.getRawProcessorOptions( JavaCore.create( project ) ) );
    }

    /**
     * Sets the given settings; a null value takes the setting out.
     */
    public static void writeProperties( final IProject project, final Map<String, String> props ) throws CoreException
    {
        final IJavaProject javaProject = JavaCore.create( project );
        for( Map.Entry<String, String> e : props.entrySet() )
        {
            if( e.getValue() != null )
            {
                AptConfig.addProcessorOption( javaProject, e.getKey(), e.getValue() );
            }
            else
            {
                AptConfig.removeProcessorOption( javaProject, e.getKey() );
            }
        }
    }
}
