/*
 * Shared base for collectors of JSP artifacts. startCollecting records the absolute workspace path
 * of the project's web root. beginResource then marks each resource collectable only when it is an
 * accessible file under that root that matches the collector's filter, so startCollecting must run
 * first. The visit methods descend nowhere and do nothing by default; subclasses override the ones
 * they need and check isCollectable and getCurrentResource.
 */
package oracle.eclipse.tools.webtier.jsp.collection;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.collection.AbstractArtifactCollector;
import oracle.eclipse.tools.application.common.services.collection.IStructuredDocumentCollectionContext;
import oracle.eclipse.tools.application.common.services.collection.IStructuredDocumentResourceCollectionContext;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public abstract class AbstractJSPCollector extends AbstractArtifactCollector {
    protected static final String CTYPE_JSPSOURCE = "org.eclipse.jst.jsp.core.jspsource"; //$NON-NLS-1$

    protected static final String CTYPE_JSPFRAGMENTSOURCE = "org.eclipse.jst.jsp.core.jspfragmentsource"; //$NON-NLS-1$
    
    protected static final String CTYPE_HTMLSOURCE = "org.eclipse.wst.html.core.htmlsource"; //$NON-NLS-1$

    /**
     * Unlike the discovery participant's filter, this set also includes HTML source; it is
     * unmodifiable and keeps insertion order.
     */
    public static final Set<String> JSP_CONTENT_TYPES;

    static {
        final Set<String> types = new LinkedHashSet<String>(3, 1);
        types.add(CTYPE_JSPSOURCE);
        types.add(CTYPE_JSPFRAGMENTSOURCE);
        types.add(CTYPE_HTMLSOURCE);
        JSP_CONTENT_TYPES = Collections.unmodifiableSet(types);
    }

    /**
     * Set in startCollecting and read for every resource afterwards; it stays null when the
     * project was null or inaccessible, which makes every resource non-collectable.
     */
    private IPath  wkspaceRelativePath   =   null;
    private boolean isCollectable = false;
    private IResource currentResource = null;

    protected AbstractJSPCollector(String id, Set<String> contentTypes) {
        super(id, contentTypes);
    }

    @Override
    public void beginResource(IStructuredDocumentResourceCollectionContext resourceContext, IProgressMonitor monitor)
    {
        super.beginResource(resourceContext, monitor);
        // On cancellation it returns before updating currentResource and isCollectable, so both
        // keep the values set for the previous resource.
        if( (monitor != null && monitor.isCanceled())
         )
        {

            return;
        }
        currentResource = resourceContext.getResource();
                
        // Example: with a web root of /proj/WebContent, /proj/WebContent/a.jsp is under the
        // prefix, while /proj/src/x.jsp is not and is skipped.
        isCollectable =       currentResource.isAccessible() 
                &&    currentResource.getType() == IResource.FILE 
                &&    wkspaceRelativePath != null
                &&    wkspaceRelativePath.isPrefixOf(currentResource.getFullPath().makeAbsolute())
                &&    getFilter().match(resourceContext); 
    }

    @Override
    public void startCollecting(IStructuredDocumentCollectionContext context, IProgressMonitor monitor)
    {
        super.startCollecting(context,  monitor);
        if( (monitor != null && monitor.isCanceled())
          )
        {
            return;
        }
        IProject prj = context.getProject();
        if(prj != null && prj.isAccessible())
        {
            IVirtualComponent component = ComponentCore.createComponent(prj);
            if(component == null)
            {
                // A project that is accessible but yields no virtual component fails hard rather
                // than collecting with no root.
                throw new AssertionError("Calling startCollecting on a project with no web root"); //$NON-NLS-1$
            }
            IVirtualFolder container = component.getRootFolder();
            wkspaceRelativePath   = container.getWorkspaceRelativePath().makeAbsolute();
        }
    }

    /**
     * Returning false keeps the traversal from descending; subclasses return false too when they
     * read everything from the document node.
     */
    public boolean visit(IDOMNode node) {

        return false;
    }

    public boolean visit(IDOMAttr attribute) {
        return false;
    }

    public boolean visit(IDOMElement element) {
        return false;
    }

    public boolean visit(IDOMDocument document) {
        return false;
    }

    /**
     * @return the wkspaceRelativePath
     */
    public IPath getWkspaceRelativePath() {
        return wkspaceRelativePath;
    }

    protected boolean isCollectable() {
        return isCollectable;
    }
    
    protected IResource getCurrentResource()
    {
        return this.currentResource;
    }

}
