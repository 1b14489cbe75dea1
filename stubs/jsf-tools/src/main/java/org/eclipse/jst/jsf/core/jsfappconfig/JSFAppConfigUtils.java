/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.core.jsfappconfig;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jst.jsf.common.internal.componentcore.AbstractVirtualComponentQuery;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Finds the JSF application configuration files of a web project. */
public final class JSFAppConfigUtils {
    /** The context parameter listing extra configuration files. */
    public static final String CONFIG_FILES_CONTEXT_PARAM_NAME = "javax.faces.CONFIG_FILES"; //$NON-NLS-1$

    private JSFAppConfigUtils() {
    }

    /**
     * @param project a web project
     * @return the root folder of its web content, or null
     */
    public static IVirtualFolder getWebContentFolder(IProject project) {
        return new AbstractVirtualComponentQuery.DefaultVirtualComponentQuery().getWebContentFolder(project);
    }

    /**
     * @param project a web project
     * @return the files named by the javax.faces.CONFIG_FILES context parameter of its web.xml
     */
    public static List<String> getConfigFilesFromContextParam(IProject project) {
        List<String> result = new ArrayList<String>();
        IContainer web = AbstractVirtualComponentQuery.getWebContentContainer(project);
        IFile webXml = web == null ? null : web.getFile(new org.eclipse.core.runtime.Path("WEB-INF/web.xml")); //$NON-NLS-1$
        if (webXml == null || !webXml.exists()) {
            return result;
        }
        try (InputStream in = webXml.getContents(true)) {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
            NodeList params = dbf.newDocumentBuilder().parse(in).getElementsByTagName("context-param"); //$NON-NLS-1$
            for (int i = 0; i < params.getLength(); i++) {
                Element p = (Element) params.item(i);
                NodeList names = p.getElementsByTagName("param-name"); //$NON-NLS-1$
                NodeList values = p.getElementsByTagName("param-value"); //$NON-NLS-1$
                if (names.getLength() > 0 && values.getLength() > 0
                    && CONFIG_FILES_CONTEXT_PARAM_NAME.equals(names.item(0).getTextContent().trim())) {
                    for (String f : values.item(0).getTextContent().split(",")) { //$NON-NLS-1$
                        if (f.trim().length() > 0) {
                            result.add(f.trim());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // unreadable web.xml: no extra files
        }
        return result;
    }
}
