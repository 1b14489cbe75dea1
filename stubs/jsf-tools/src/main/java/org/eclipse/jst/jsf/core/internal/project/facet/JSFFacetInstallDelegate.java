/* Stand-in for the JSF tools (JSF facet) type of this name: only what the facet's install needs. */
package org.eclipse.jst.jsf.core.internal.project.facet;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.internal.resources.VirtualFolder;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Installing the JSF facet writes the web module's WEB-INF/faces-config.xml of the facet's version,
 * and the Faces servlet with its mapping into its web.xml (written when the module has none).
 */
public final class JSFFacetInstallDelegate implements IDelegate {
    public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException {
        IVirtualComponent c = ComponentCore.createComponent(project);
        IContainer root = c == null ? project : c.getRootFolder().getUnderlyingFolder();
        IFile webXml = root.getFile(new Path("WEB-INF/web.xml")); //$NON-NLS-1$
        String servlet = "  <servlet>\n    <servlet-name>Faces Servlet</servlet-name>\n    <servlet-class>javax.faces.webapp.FacesServlet</servlet-class>\n" //$NON-NLS-1$
            + "    <load-on-startup>1</load-on-startup>\n  </servlet>\n  <servlet-mapping>\n    <servlet-name>Faces Servlet</servlet-name>\n" //$NON-NLS-1$
            + "    <url-pattern>/faces/*</url-pattern>\n  </servlet-mapping>\n"; //$NON-NLS-1$
        if (!webXml.exists()) {
            IProjectFacetVersion web = org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.create(project)
                .getInstalledVersion(org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.getProjectFacet("jst.web")); //$NON-NLS-1$
            String v = web == null ? "2.5" : web.getVersionString(); //$NON-NLS-1$
            write(webXml, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<web-app xmlns=\"" //$NON-NLS-1$
                + (v.compareTo("3.1") >= 0 ? "http://xmlns.jcp.org/xml/ns/javaee" : "http://java.sun.com/xml/ns/javaee") + "\" version=\"" + v + "\">\n" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
                + servlet + "</web-app>\n", monitor); //$NON-NLS-1$
        } else {
            // an existing web.xml gets the Faces servlet and its mapping before its end tag, unless it declares it
            try (java.io.InputStream in = webXml.getContents(true)) {
                String text = new String(in.readAllBytes(), webXml.getCharset());
                int end = text.lastIndexOf("</"); //$NON-NLS-1$
                if (!text.contains("javax.faces.webapp.FacesServlet") && end >= 0) { //$NON-NLS-1$
                    text = text.substring(0, end) + servlet + text.substring(end);
                    webXml.setContents(new ByteArrayInputStream(text.getBytes(webXml.getCharset())), true, true, monitor);
                }
            } catch (java.io.IOException e) {
                throw new CoreException(new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.IStatus.ERROR, "org.eclipse.jst.jsf.core", e.getMessage(), e)); //$NON-NLS-1$
            }
        }
        IFile file = root.getFile(new Path("WEB-INF/faces-config.xml")); //$NON-NLS-1$
        if (file.exists()) {
            return;
        }
        String v = fv.getVersionString();
        String ns = v.compareTo("2.2") >= 0 ? "http://xmlns.jcp.org/xml/ns/javaee" : "http://java.sun.com/xml/ns/javaee"; //$NON-NLS-1$ //$NON-NLS-2$
        String text = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" //$NON-NLS-1$
            + (v.equals("1.1") ? "<faces-config>\n" : "<faces-config xmlns=\"" + ns + "\" version=\"" + v + "\">\n") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
            + "</faces-config>\n"; //$NON-NLS-1$
        write(file, text, monitor);
    }

    private static void write(IFile file, String text, IProgressMonitor monitor) throws CoreException {
        if (file.getParent() instanceof org.eclipse.core.resources.IFolder) {
            VirtualFolder.mkdirs((org.eclipse.core.resources.IFolder) file.getParent(), monitor);
        }
        file.create(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), true, monitor);
    }
}
