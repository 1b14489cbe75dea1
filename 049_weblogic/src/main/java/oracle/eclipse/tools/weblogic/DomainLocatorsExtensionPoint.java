/*
 * Collects the domain folders of a WebLogic runtime into one ordered list without duplicates. The
 * two standard folders are scanned first, and only when the runtime's WebLogic home is known. The
 * registered locators then add their findings in registry order, and only while the platform is
 * running. A LinkedHashSet keeps each folder at the place it was first found, so a domain reported
 * twice appears once.
 */
package oracle.eclipse.tools.weblogic;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.weblogic.internal.WlsCorePlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * Finds the domains of a WebLogic runtime: those in the middleware home's user_projects/domains
 * and the installation's samples/domains, and those that locators registered with the
 * domainLocators extension point (element locator, attribute class) report.
 */
public final class DomainLocatorsExtensionPoint
{
    /**
     * Reports domain folders of a runtime.
     */
    public interface IDomainLocator
    {
        /**
         * May return null, which the collector treats as no domains.
         */
        List<File> locateDomains( IRuntime runtime, IProgressMonitor monitor );
    }

    private DomainLocatorsExtensionPoint()
    {
    }

    public static List<File> locateDomains( final IRuntime runtime, final IProgressMonitor monitor )
    {
        final Set<File> result = new LinkedHashSet<File>();
        final File wlHome = WlsRuntimeUtil.getWlsRuntimePath( runtime );
        if( wlHome != null )
        {
            addDomains( new File( WlsRuntimeUtil.getMwHome( wlHome ), "user_projects/domains" ), result ); //$NON-NLS-1$
            addDomains( new File( wlHome, "samples/domains" ), result ); //$NON-NLS-1$
        }
        if( Platform.isRunning() )
        {
            for( IConfigurationElement el : Platform.getExtensionRegistry().getConfigurationElementsFor( WlsCorePlugin.PLUGIN_ID, "domainLocators" ) ) //$NON-NLS-1$
            {
                try
                {
                    // A locator that cannot be created, or whose class does not implement
                    // IDomainLocator, is logged and skipped, so the other locators still
                    // contribute.
                    final List<File> found = ( (IDomainLocator) el.createExecutableExtension( "class" ) ).locateDomains( runtime, monitor ); //$NON-NLS-1$
                    if( found != null )
                    {
                        result.addAll( found );
                    }
                }
                catch( CoreException | ClassCastException e )
                {
                    WlsCorePlugin.logException( e );
                }
            }
        }
        return new ArrayList<File>( result );
    }

    private static void addDomains( final File dir, final Set<File> result )
    {
        final File[] files = dir.listFiles();
        // listFiles gives null for a missing or unreadable folder, which ends the loop at once. A
        // subfolder counts as a domain only when it holds config/config.xml; for example
        // user_projects/domains/base_domain is added when base_domain/config/config.xml is a file.
        for( int i = 0; files != null && i < files.length; i++ )
        {
            if( new File( files[ i ], "config/config.xml" ).isFile() ) //$NON-NLS-1$
            {
                result.add( files[ i ] );
            }
        }
    }
}
