/*
 * Controls the list of mbean items under management-config/mbeans and chooses the resource and
 * element type of each item. The type is carried by the id attribute of the item's base element:
 * "1" selects the JMX resource, "2" the discovery resource, and anything else the generic one.
 * type then maps the resource class back to an element type, and typeToId gives the id attribute
 * for a type when an item is added. TYPE_TO_ID and the checks in resource must use the same ids.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.coherence.descriptors.override.IMBean;
import oracle.eclipse.tools.coherence.descriptors.override.IMBeanDiscovery;
import oracle.eclipse.tools.coherence.descriptors.override.IMBeanGeneric;
import oracle.eclipse.tools.coherence.descriptors.override.IMBeanJmx;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.modeling.xml.StandardXmlNamespaceResolver;
import org.eclipse.sapphire.modeling.xml.XmlPath;
import org.eclipse.sapphire.modeling.xml.XmlResource;
import org.w3c.dom.Element;

/**
 * Controller for lists of mbeans.
 *
 */
public class MBeansListController extends ListItemsController {
    /**
     * Full path of the list container; it is public for use outside this class.
     */
    public static final String PARENT_PATH = "management-config/mbeans";

    private static final String ELEMENT_PATH = "mbeans";
    private static final String PATH = "mbean";

    /**
     * The namespace resolver is built from the IMBean type, so the element path resolves in that
     * model's namespace.
     */
    private final static StandardXmlNamespaceResolver NAMESPACE_RESOLVER =
            new StandardXmlNamespaceResolver(IMBean.TYPE);
    private final static XmlPath ELEMENT_XML_PATH =
            new XmlPath(ELEMENT_PATH, NAMESPACE_RESOLVER);

    public static final Map<ElementType, String> TYPE_TO_ID;

    static {
        final Map<ElementType, String> map = new HashMap<ElementType, String>();
        // Only the JMX and discovery types have ids, so typeToId returns null for the generic
        // type.
        map.put(IMBeanJmx.TYPE, "1");
        map.put(IMBeanDiscovery.TYPE, "2");
        TYPE_TO_ID = Collections.unmodifiableMap(map);
    }

    public MBeansListController() {
        super(PATH);
    }

    @Override
    protected Resource resource(final Object obj) {
        final ListItem item = (ListItem) obj;
        final XmlResource parentResource = (XmlResource) this.property().element().resource();
        // Without a base element, or with an id other than "1" or "2", the item falls back to the
        // generic resource.
        if (item.getBaseElement() != null) {
            final Element elem = item.getBaseElement();
            final String id = elem.getAttribute("id");
            if ("1".equals(id)) {
                return new MBeanJmxResource(parentResource, item);
            }

            if ("2".equals(id)) {
                return new MBeanDiscoveryResource(parentResource, item);
            }
        }
        return new MBeanGenericResource(parentResource, item);
    }

    @Override
    public ElementType type(final Resource resource) {
        // MBeanJmxResource and MBeanDiscoveryResource both extend MBeanGenericResource, so the
        // subclasses must be tested before the generic fallback.
        if (resource instanceof MBeanJmxResource) {
            return IMBeanJmx.TYPE;
        }
        if (resource instanceof MBeanDiscoveryResource) {
            return IMBeanDiscovery.TYPE;
        }
        return IMBeanGeneric.TYPE;
    }

    @Override
    protected String getParentPath() {
        return PARENT_PATH;
    }

    @Override
    protected String getElementPath() {
        return ELEMENT_PATH;
    }

    @Override
    protected XmlPath getElementXmlPath() {
        return ELEMENT_XML_PATH;
    }

    @Override
    protected String getPath() {
        return PATH;
    }

    @Override
    protected String typeToId(final ElementType type) {
        return TYPE_TO_ID.get(type);
    }

}
