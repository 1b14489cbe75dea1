package oracle.eclipse.tools.weblogic.facets;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.junit.jupiter.api.Test;

class WlsFacetsHostTest
{
    @Test
    void webModuleFacetWritesWeblogicXmlInTheWebRoot() throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "wlsWebFacet" ); //$NON-NLS-1$
        project.create( null );
        project.open( null );
        try
        {
            final IFacetedProject fp = ProjectFacetsManager.create( project, true, null );
            fp.installProjectFacet( ProjectFacetsManager.getProjectFacet( "jst.java" ).getVersion( "1.8" ), null, new NullProgressMonitor() ); //$NON-NLS-1$ //$NON-NLS-2$
            fp.installProjectFacet( ProjectFacetsManager.getProjectFacet( "jst.web" ).getVersion( "2.5" ), null, new NullProgressMonitor() ); //$NON-NLS-1$ //$NON-NLS-2$
            fp.installProjectFacet( WlsWebFacet.FACET.getVersion( "12.1.2" ), null, new NullProgressMonitor() ); //$NON-NLS-1$
            assertTrue( WlsWebFacet.isInstalled( project ) );
            final IFile[] descriptor = new IFile[ 1 ];
            project.accept( r -> {
                if( r.getName().equals( "weblogic.xml" ) && r.getParent().getName().equals( "WEB-INF" ) ) //$NON-NLS-1$ //$NON-NLS-2$
                {
                    descriptor[ 0 ] = (IFile) r;
                }
                return true;
            } );
            assertTrue( descriptor[ 0 ] != null && new String( descriptor[ 0 ].getContents().readAllBytes() ).contains( "weblogic-web-app" ) ); //$NON-NLS-1$
        }
        finally
        {
            project.delete( true, null );
        }
    }
}
