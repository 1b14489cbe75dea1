/*
 * Parses a web.xml that declares the binding filter class
 * oracle.adf.model.servlet.ADFBindingFilter under the name adfBindings and maps it to Faces
 * Servlet. The DOM is wrapped in a WebApplication, with a proxy IFile and a
 * SimpleTransactionManager. configureForADFBindings(manager, false) runs with a proxy manager that
 * hands out only that WebApplication. The assertions read the same DOM afterwards, which shows the
 * change is made on the element in place: one filter remains, now ServletADFFilter, and its single
 * mapping still names it.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adfdt.transaction.SimpleTransactionManager;

import org.eclipse.core.resources.IFile;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The ADF binding filter of a web.xml, as undoing the first binding of a page switches it off.
 */
class WebApplicationTest {
    /**
     * Every lookup is by this namespace, so the factory below must be namespace-aware.
     */
    private static final String NS = "http://java.sun.com/xml/ns/javaee";

    private static String text(Element parent, String name) {
        // The first descendant with that name; a missing element gives a NullPointerException
        // here.
        return parent.getElementsByTagNameNS(NS, name).item(0).getTextContent();
    }

    @Test
    void disablingTheBindingsLeavesTheOldFilterMapped() throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element webApp = factory.newDocumentBuilder().parse(new ByteArrayInputStream(("<web-app xmlns=\"" + NS + "\" version=\"2.5\">"
            + "<filter><filter-name>adfBindings</filter-name><filter-class>oracle.adf.model.servlet.ADFBindingFilter</filter-class></filter>"
            + "<filter-mapping><filter-name>adfBindings</filter-name><servlet-name>Faces Servlet</servlet-name></filter-mapping>"
            + "<servlet><servlet-name>Faces Servlet</servlet-name><servlet-class>javax.faces.webapp.FacesServlet</servlet-class></servlet>"
            + "</web-app>").getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        // Every method of this proxy returns null, so only methods with an object return type may
        // be called on it.
        IFile file = (IFile) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IFile.class }, (p, m, a) -> null);
        WebApplication webApplication = new WebApplication(file);
        webApplication.initializeFromElement(new SimpleTransactionManager(), webApp);
        // Only getWebApplication answers; every other method returns null.
        IDTRTManager manager = (IDTRTManager) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IDTRTManager.class },
            (p, m, a) -> m.getName().equals("getWebApplication") ? webApplication : null);

        WebApplication.configureForADFBindings(manager, false);

        NodeList filters = webApp.getElementsByTagNameNS(NS, "filter");
        // Still one filter: the old declaration was replaced rather than a second one added.
        assertEquals(1, filters.getLength());
        assertEquals("oracle.adf.share.http.ServletADFFilter", text((Element) filters.item(0), "filter-class"));
        NodeList mappings = webApp.getElementsByTagNameNS(NS, "filter-mapping");
        assertEquals(1, mappings.getLength());
        // The mapping is kept and points at the filter by name.
        assertEquals(text((Element) filters.item(0), "filter-name"), text((Element) mappings.item(0), "filter-name"));
    }
}
