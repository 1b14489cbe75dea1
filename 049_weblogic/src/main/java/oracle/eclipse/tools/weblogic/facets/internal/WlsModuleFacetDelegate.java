/*
 * Facet delegate that makes sure a module project holds its WebLogic descriptor. execute chooses
 * the descriptor path, and takes the root tag and namespace from the descriptor operation
 * interfaces, by facet id. It places the file under the component's root folder, creates any
 * missing parent folders and writes a minimal document.
 */
package oracle.eclipse.tools.weblogic.facets.internal;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import oracle.eclipse.tools.weblogic.descriptors.operations.ICreateAppDescriptorOp;
import oracle.eclipse.tools.weblogic.descriptors.operations.ICreateEjbModuleDescriptorOp;
import oracle.eclipse.tools.weblogic.descriptors.operations.ICreateWebModuleDescriptorOp;
import oracle.eclipse.tools.weblogic.facets.WlsEarFacet;
import oracle.eclipse.tools.weblogic.facets.WlsWebFacet;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Installs a WebLogic module facet, and keeps it on a version change: the module gets its WebLogic
 * descriptor (WEB-INF/weblogic.xml for wls.web, META-INF/weblogic-application.xml for wls.ear,
 * META-INF/weblogic-ejb-jar.xml for wls.ejb) in its root folder, an empty root element in the
 * WebLogic namespace, which serves every facet version from 10.3 on; a descriptor already there is
 * kept as it is.
 */
public final class WlsModuleFacetDelegate implements IDelegate
{
    public void execute( final IProject project, final IProjectFacetVersion fv, final Object config, final IProgressMonitor monitor )
        throws CoreException
    {
        final String facet = fv.getProjectFacet().getId();
        final String path;
        final String root;
        final String ns;
        // The facet id picks the descriptor; any id other than wls.web and wls.ear gets the EJB
        // descriptor.
        if( WlsWebFacet.ID.equals( facet ) )
        {
            path = "WEB-INF/weblogic.xml"; //$NON-NLS-1$
            root = ICreateWebModuleDescriptorOp.ROOT_ELEMENT;
            ns = ICreateWebModuleDescriptorOp.NAMESPACE;
        }
        else if( WlsEarFacet.ID.equals( facet ) )
        {
            path = "META-INF/weblogic-application.xml"; //$NON-NLS-1$
            root = ICreateAppDescriptorOp.ROOT_ELEMENT;
            ns = ICreateAppDescriptorOp.NAMESPACE;
        }
        else
        {
            path = "META-INF/weblogic-ejb-jar.xml"; //$NON-NLS-1$
            root = ICreateEjbModuleDescriptorOp.ROOT_ELEMENT;
            ns = ICreateEjbModuleDescriptorOp.NAMESPACE;
        }
        final IVirtualComponent component = ComponentCore.createComponent( project );
        // Without a virtual component the path is taken from the project itself, for example
        // WEB-INF/weblogic.xml directly under the project.
        final IContainer folder = component == null ? null : component.getRootFolder().getUnderlyingFolder();
        final IFile file = ( folder == null ? project : folder ).getFile( new org.eclipse.core.runtime.Path( path ) );
        // An existing descriptor returns early, so a rerun on a version change leaves its contents
        // untouched.
        if( file.exists() )
        {
            return;
        }
        // A parent that is the project itself is never created; only missing folders are.
        if( file.getParent() instanceof IFolder && !file.getParent().exists() )
        {
            mkdirs( (IFolder) file.getParent() );
        }
        // For wls.web this yields a root weblogic-web-app element that declares its namespace and
        // has no children.
        final String contents = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<" + root + " xmlns=\"" + ns + "\">\n</" + root + ">\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        // The contents are written as UTF-8, matching the encoding named in the XML declaration.
        file.create( new ByteArrayInputStream( contents.getBytes( StandardCharsets.UTF_8 ) ), true, monitor );
    }

    private static void mkdirs( final IFolder folder ) throws CoreException
    {
        // Recurses upward first so that each ancestor exists before its child is created; it stops
        // at the project, which is not a folder.
        if( folder.getParent() instanceof IFolder && !folder.getParent().exists() )
        {
            mkdirs( (IFolder) folder.getParent() );
        }
        folder.create( true, true, null );
    }
}
