/*
 * Decides whether the Coherence library provider is enabled for a project. It answers true only
 * when the receiver is an enablement context whose project's primary runtime resolves to a
 * WebLogic install, and a Coherence jar for the requested facet version exists under that
 * install's middleware home. Every other path falls through to false, including a null runtime,
 * install or facet version.
 */
package oracle.eclipse.tools.coherence.syslib.internal;

import java.io.File;

import oracle.eclipse.tools.weblogic.WebLogicServerInstall;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.jst.common.project.facet.core.libprov.EnablementExpressionContext;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class CoherenceInRuntimePropertyTester extends PropertyTester 
{
    public boolean test( final Object receiver, final String property, final Object[] args, final Object value )
    {
        // Only the receiver is checked; the property name, arguments and expected value play no
        // part in the result.
        if( receiver instanceof EnablementExpressionContext )
        {
            final EnablementExpressionContext context = (EnablementExpressionContext) receiver;
            final IRuntime runtime = context.getFacetedProject().getPrimaryRuntime();

            if( runtime != null ) 
            {
                final WebLogicServerInstall wlsInstall = WebLogicServerInstall.getWebLogicServerInstall( runtime );

                if( wlsInstall != null )
                {
                    final File home = wlsInstall.getMiddlewareHomeLocation();
                          
                    final IProjectFacetVersion facetVersion = context.getRequestingProjectFacetVersion();
    
                    if( facetVersion != null )
                    {
                        final File coherenceJar = CoherenceClasspathContainer.findCoherenceJar( home, facetVersion.getVersionString() );
        
                        // A non-null path is not enough; the jar must also exist on disk for the
                        // provider to be enabled.
                        if( coherenceJar != null && coherenceJar.exists() )
                        {
                            return true;
                        }
                    }
                }
            }
        }
        
        return false;
    }
}
