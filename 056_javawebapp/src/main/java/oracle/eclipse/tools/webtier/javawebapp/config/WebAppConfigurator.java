package oracle.eclipse.tools.webtier.javawebapp.config;

import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import oracle.eclipse.tools.common.util.DomUtil;
import oracle.eclipse.tools.webtier.javawebapp.resource.WebRootUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The configuration of a web application as its deployment descriptor (WEB-INF/web.xml) declares
 * it. The descriptor is read again when it changed since the last read.
 */
public final class WebAppConfigurator {
    private static final String WEB_XML = "WEB-INF/web.xml"; //$NON-NLS-1$

    private static final Map<IProject, WebAppConfigurator> CONFIGURATORS = new WeakHashMap<IProject, WebAppConfigurator>();

    private final IProject project;

    private long stamp = Long.MIN_VALUE;

    private Map<String, String> contextParams = Collections.emptyMap();

    private WebAppConfigurator(final IProject project) {
        // a handle of its own, so that the map holds its key only weakly
        this.project = project.getWorkspace().getRoot().getProject(project.getName());
    }

    /**
     * The configurator of the project's web application, or null for a project without a web
     * root.
     */
    public static WebAppConfigurator getConfigurator(final IProject project) {
        if (project == null || WebRootUtil.getWebRoot(project) == null) {
            return null;
        }
        synchronized (CONFIGURATORS) {
            WebAppConfigurator configurator = CONFIGURATORS.get(project);
            if (configurator == null) {
                configurator = new WebAppConfigurator(project);
                CONFIGURATORS.put(project, configurator);
            }
            return configurator;
        }
    }

    /**
     * The deployment descriptor, or null when the web root has none.
     */
    public IFile getWebXml() {
        final IContainer root = WebRootUtil.getWebRoot(this.project);
        final IFile file = root == null ? null : root.getFile(new Path(WEB_XML));
        return file != null && file.exists() ? file : null;
    }

    /**
     * The value of the context parameter (context-param) of the name, trimmed, or null when the
     * descriptor does not declare it.
     */
    public synchronized String getContextParam(final String name) {
        refresh();
        return this.contextParams.get(name);
    }

    private void refresh() {
        final IFile webXml = getWebXml();
        final long current = webXml == null ? -1 : webXml.getModificationStamp();
        if (current == this.stamp) {
            return;
        }
        this.stamp = current;
        final Map<String, String> params = new HashMap<String, String>();
        if (webXml != null) {
            try (InputStream in = webXml.getContents(true)) {
                final Document doc = DomUtil.doc(in);
                if (doc != null) {
                    for (Element param : DomUtil.elements(doc.getDocumentElement(), "context-param")) //$NON-NLS-1$
                    {
                        final String name = DomUtil.text(param, "param-name"); //$NON-NLS-1$
                        if (name != null) {
                            final String value = DomUtil.text(param, "param-value"); //$NON-NLS-1$
                            params.put(name.trim(), value == null ? null : value.trim());
                        }
                    }
                }
            } catch (Exception e) {
                // an unreadable descriptor declares nothing
            }
        }
        this.contextParams = params;
    }
}
