/*
 * Works out in init, once, whether the Coherence library can be installed, and caches the outcome
 * so that validate simply returns it. The lookup follows the same chain as the enablement tester:
 * primary runtime, WebLogic install, middleware home, then the Coherence jar for the facet
 * version. init must run before validate, or validate returns null.
 */
package oracle.eclipse.tools.coherence.syslib.internal;

import java.io.File;

import oracle.eclipse.tools.weblogic.WebLogicServerInstall;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.common.project.facet.core.libprov.ILibraryProvider;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryProviderOperationConfig;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectBase;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class CoherenceLibraryConfigInstallOperation extends LibraryProviderOperationConfig 
{
    private IStatus status;
    
    @Override
    public void init( final IFacetedProjectBase fpj, final IProjectFacetVersion fv, final ILibraryProvider provider )
    {
        super.init( fpj, fv, provider );

        // Resetting first means a repeated init cannot keep an OK status left over from an earlier
        // project or version.
        this.status = null;
        
        final IRuntime runtime = fpj.getPrimaryRuntime();
        
        if( runtime != null ) 
        {
            final WebLogicServerInstall wlsInstall = WebLogicServerInstall.getWebLogicServerInstall( runtime );
            
            if( wlsInstall != null )
            {
                final File home = wlsInstall.getMiddlewareHomeLocation();
                
                if( fv != null )
                {
                    final File coherenceJar = CoherenceClasspathContainer.findCoherenceJar( home, fv.getVersionString() );

                    if( coherenceJar != null && coherenceJar.exists() )
                    {
                        this.status = Status.OK_STATUS;
                    }
                }
            }
        }
        
        // Any step that failed leaves status null and lands here; the error message embeds the
        // requested facet version string.
        if( this.status == null )
        {
            this.status = new Status( IStatus.ERROR, "oracle.eclipse.tools.coherence", 0, 
                Resources.bind( Resources.errorFMW, fv.getVersionString() ), null );
        }    
    }
    
    @Override
    public IStatus validate() 
    {
        // The disk is not checked again here, so a jar added or removed after init goes unnoticed
        // until init runs again.
        return this.status;
    }

    /**
     * Holds localized messages; NLS fills errorFMW from a bundle named after the outer class when
     * this class loads.
     */
    private static final class Resources extends NLS
    {
        public static String errorFMW;
        
        static
        {
            initializeMessages( CoherenceLibraryConfigInstallOperation.class.getName(), Resources.class );
        }
    }
}
