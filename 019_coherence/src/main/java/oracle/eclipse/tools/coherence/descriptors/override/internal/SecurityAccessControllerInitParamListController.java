/*
 * Supplies the list controller for init-param items under
 * security-config/access-controller/init-params. It builds one
 * SecurityAccessControllerInitParamResource per ListItem and reports the same element type for
 * every item. The path getters give the base class the container path, its namespace-resolved
 * XmlPath and the child element name. Swapping two items reads all five bound properties of each
 * and writes them back crosswise. It then trades the base and XML elements between the two list
 * items and refreshes the merged model.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.override.ISecurityAccessControllerInitParam;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.modeling.xml.StandardXmlNamespaceResolver;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlPath;
import org.eclipse.sapphire.modeling.xml.XmlResource;
import org.w3c.dom.Element;

/**
 * List items controller class for <code>init-param</code> elements under
 * <code>security-config/access-controller/init-params</code>
 */
public class SecurityAccessControllerInitParamListController extends ListItemInitParamController
{

    /**
     * This is the full path to the container of init-param children. ELEMENT_PATH is the same path
     * without its leading security-config step.
     */
    private static final String PARENT_PATH = "security-config/access-controller/init-params"; //$NON-NLS-1$

    private static final String ELEMENT_PATH = "access-controller/init-params"; //$NON-NLS-1$

    private static final String PATH = "init-param"; //$NON-NLS-1$

    /**
     * The resolver is built from the item element type, so ELEMENT_XML_PATH resolves its steps
     * with that type's namespace information.
     */
    private static final StandardXmlNamespaceResolver NAMESPACE_RESOLVER = new StandardXmlNamespaceResolver(
            ISecurityAccessControllerInitParam.TYPE );

    /**
     * The path is static and built once, so every controller instance shares it.
     */
    private static final XmlPath ELEMENT_XML_PATH = new XmlPath( ELEMENT_PATH, NAMESPACE_RESOLVER );

    public SecurityAccessControllerInitParamListController()
    {
        // The child element name goes to the superclass. getPath returns the same constant, and
        // the two must stay in agreement.
        super( PATH );
    }

    @Override
    protected String getParentPath()
    {
        return PARENT_PATH;
    }

    @Override
    protected String getElementPath()
    {
        return ELEMENT_PATH;
    }

    @Override
    protected XmlPath getElementXmlPath()
    {
        return ELEMENT_XML_PATH;
    }

    @Override
    protected String getPath()
    {
        return PATH;
    }

    @Override
    protected Resource resource( Object obj )
    {
        // obj must be a ListItem, or the cast throws ClassCastException. Each new resource is
        // parented by the XmlResource of the element that owns this list property, so its XML
        // lookups start from that resource.
        final ListItem item = (ListItem) obj;
        final XmlResource parentResource = (XmlResource) property().element().resource();

        return new SecurityAccessControllerInitParamResource( parentResource, item );

    }

    /**
     * Returns the {@link ElementType} to be instantiated as per item type.
     */
    @Override
    public ElementType type( Resource resource )
    {
        // The resource is not inspected, so every item gets
        // ISecurityAccessControllerInitParam.TYPE whatever it holds.
        return ISecurityAccessControllerInitParam.TYPE;
    }

    @Override
    protected void swap( Resource resourceA, Resource resourceB )
    {
        /*
         * In the swap operation, properties in source and target are simply
         * moved. Elements are not moved.
         */

        final SecurityAccessControllerInitParamResource saA = (SecurityAccessControllerInitParamResource) resourceA;
        final SecurityAccessControllerInitParamResource saB = (SecurityAccessControllerInitParamResource) resourceB;

        // The swap does anything only if at least one of the two resources returns an XML element.
        // When both return null, the call changes nothing.
        if ( saA.getXmlElement() != null || saB.getXmlElement() != null )
        {
            final ListItem listItemA = saA.getListItem();
            final ListItem listItemB = saB.getListItem();

            /*
             * clear cached properties in source and target first.
             */
            removeListItemCache( listItemA );
            removeListItemCache( listItemB );

            /*
             * Properties of saA
             */
            final String descriptionA = saA.binding( ISecurityAccessControllerInitParam.PROP_DESCRIPTION ).read();
            final String paramNameA = saA.binding( ISecurityAccessControllerInitParam.PROP_PARAM_NAME ).read();
            final String paramTypeA = saA.binding( ISecurityAccessControllerInitParam.PROP_PARAM_TYPE ).read();
            final String paramValueA = saA.binding( ISecurityAccessControllerInitParam.PROP_PARAM_VALUE ).read();
            final String paramLabelA = saA.binding( ISecurityAccessControllerInitParam.PROP_PARAM_LABEL ).read();

            /*
             * Properties of saB
             */
            final String descriptionB = saB.binding( ISecurityAccessControllerInitParam.PROP_DESCRIPTION ).read();
            final String paramNameB = saB.binding( ISecurityAccessControllerInitParam.PROP_PARAM_NAME ).read();
            final String paramTypeB = saB.binding( ISecurityAccessControllerInitParam.PROP_PARAM_TYPE ).read();
            final String paramValueB = saB.binding( ISecurityAccessControllerInitParam.PROP_PARAM_VALUE ).read();
            final String paramLabelB = saB.binding( ISecurityAccessControllerInitParam.PROP_PARAM_LABEL ).read();

            /*
             * Now swap properties values in saA-> saB and saB->saA.
             */
            saA.binding( ISecurityAccessControllerInitParam.PROP_DESCRIPTION ).write( descriptionB );
            // All ten values are read into locals before the first write. If saB were written
            // before its own values were read, saA would receive saB's new values instead of its
            // old ones. For example, param names A="x" and B="y" end as A="y" and B="x". The label
            // goes through the meta-comment binding and is exchanged the same way.
            saA.binding( ISecurityAccessControllerInitParam.PROP_PARAM_NAME ).write( paramNameB );
            saA.binding( ISecurityAccessControllerInitParam.PROP_PARAM_TYPE ).write( paramTypeB );
            saA.binding( ISecurityAccessControllerInitParam.PROP_PARAM_VALUE ).write( paramValueB );
            saA.binding( ISecurityAccessControllerInitParam.PROP_PARAM_LABEL ).write( paramLabelB );

            saB.binding( ISecurityAccessControllerInitParam.PROP_DESCRIPTION ).write( descriptionA );
            saB.binding( ISecurityAccessControllerInitParam.PROP_PARAM_NAME ).write( paramNameA );
            saB.binding( ISecurityAccessControllerInitParam.PROP_PARAM_TYPE ).write( paramTypeA );
            saB.binding( ISecurityAccessControllerInitParam.PROP_PARAM_VALUE ).write( paramValueA );
            saB.binding( ISecurityAccessControllerInitParam.PROP_PARAM_LABEL ).write( paramLabelA );

            // Swap Base Elements
            Element elementSaved = listItemB.getBaseElement();
            // elementSaved holds B's element during the exchange. Without it, both items would end
            // up holding A's base element. The XML element swap below uses the same three steps.
            listItemB.setBaseElement( listItemA.getBaseElement() );
            listItemA.setBaseElement( elementSaved );

            // Swap XML Elements
            XmlElement xmlElementSaved = listItemB.getXmlElement();
            listItemB.setXmlElement( listItemA.getXmlElement() );
            listItemA.setXmlElement( xmlElementSaved );

            // Update properties in non-persistent model
            resetListItemMerge( listItemA, listItemA );
            // Each item is passed as both arguments, so it is re-merged with itself after its
            // properties and elements have changed.
            resetListItemMerge( listItemB, listItemB );
        }
    }

}
