package oracle.eclipse.tools.coherence.override.internal;

import java.util.Collections;
import java.util.Map;

import oracle.eclipse.tools.coherence.override.IFilterName;
import oracle.eclipse.tools.coherence.override.IInitParam;
import oracle.eclipse.tools.coherence.override.IService;

import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelElementListControllerForXml;
import org.eclipse.sapphire.modeling.xml.ModelStoreForXml;
import org.eclipse.sapphire.modeling.xml.StandardXmlNamespaceResolver;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlPath;

/**
 * The implementation of IServiceGeneric interface.
 */
public class ServiceGeneric extends ServiceGenericStub implements IListItemService, IModelElementForXml
{
    private static final String PATH_PARENT = "cluster-config/services/service";
    final static String PATH_SERVICE_TYPE = "service-type";
    final static String PATH_SERVICE_COMPONENT = "service-component";
    private static final StandardXmlNamespaceResolver NAMESPACE_RESOLVER = new StandardXmlNamespaceResolver( ServiceGeneric.TYPE );
    private static final XmlPath PATH_USE_FILTERS = new XmlPath( "use-filters", NAMESPACE_RESOLVER );
    private static final XmlPath PATH_INIT_PARAMS = new XmlPath( "init-params", NAMESPACE_RESOLVER );

    private ListItem item;

    /**
     * Default constructor.
     *
     * @param parent
     *            the parent of this model element
     * @param parentProperty
     *            the property in the parent to which this model element is connected
     */
    public ServiceGeneric( IModelParticle parent, ModelProperty parentProperty, ListItem item )
    {
        super( parent, parentProperty );
        this.item = item;
        ( (ModelStoreForXml) getModel().getModelStore() ).registerModelElement( item.getXmlElement().getDomNode(), this );
    }

    @Override
    public ListItem getListItem()
    {
        return item;
    }

    public XmlElement getXmlElement()
    {
        return item.getXmlElement();
    }

    @Override
    public XmlElement getXmlElement( boolean createIfNecessary )
    {
        return ListItemHelper.getXmlElement( this, item, PATH_PARENT, createIfNecessary );
    }

    public XmlNode getXmlNode( ModelProperty property )
    {
        // The property is refined so that a subtype's property compares equal to the constants
        // below.
        property = property.refine( this );

        if( property == PROP_SERVICE_TYPE )
        {
            return ListItemHelper.getChildXmlElement( this, item, PATH_SERVICE_TYPE, PATH_PARENT, false );
        }

        if( property == PROP_SERVICE_COMPONENT )
        {
            return ListItemHelper.getChildXmlElement( this, item, PATH_SERVICE_COMPONENT, PATH_PARENT, false );
        }

        // Any other property is bound to the service element itself, which is not created if it is
        // missing.
        return getXmlElement( false );
    }

    @Override
    protected void doRemove()
    {
        // Edit validation runs before the list item is removed from the XML.
        validateEdit();
        ListItemHelper.doRemove( this, item );
    }

    /**
     * This method must be used to initialize 'useFilters' list in classes extending from IServiceGeneraic.
     *
     * @return ModelElementList ModelElementList of IFilterName instances
     */
    @SuppressWarnings("unchecked")
    @Override
    protected ModelElementList<IFilterName> initUseFilters()
    {
        return genericInitUseFilters( this, item );
    }

    /**
     * Method created for classes that does not extend IServiceGeneric.
     *
     * @param model
     *            model to initialize the new list for
     * @param item
     *            XML item
     */
    protected final static ModelElementList<IFilterName> genericInitUseFilters( final IService model, final ListItem item )
    {
        ModelElementList<IFilterName> useFilters = new ModelElementList<IFilterName>(model, PROP_USE_FILTERS);
        // Only one element type exists, so every new entry becomes a "filter-name" child.
        final Map<ModelElementType,String> typeToElementName = Collections.singletonMap(IFilterName.TYPE, "filter-name");
        ModelElementListControllerForXml<IFilterName> controller = new ModelElementListControllerForXml<IFilterName>(typeToElementName.values())
        {

            @Override
            protected IFilterName wrap(XmlElement element)
            {
                return new FilterName(getList(), PROP_USE_FILTERS, element);
            }

            @Override
            public IFilterName createNewElement(ModelElementType type)
            {
                // Edit validation runs before the XML is changed, so a refused edit leaves the
                // document as it was.
                validateEdit();
                String elementName = typeToElementName.get(type);
                // The use-filters container is created on demand when the first entry is added.
                IFilterName ret = wrap(getParentXmlElement(true).addChildElement(elementName));
                return ret;
            }

            protected XmlElement getParentXmlElement(boolean createIfNecessary)
            {
                XmlElement parent = item.getXmlElement();
                if (parent != null)
                {
                    // The result is null when the item has no element, or when the container is
                    // absent and creation was not asked for.
                    parent = (XmlElement) parent.getChildNode( PATH_USE_FILTERS, createIfNecessary );
                }
                return parent;
            }

            public void handleElementRemovedEvent()
            {
                XmlElement base = item.getXmlElement();
                if (base != null)
                {
                    XmlElement parent = (XmlElement) base.getChildNode( PATH_USE_FILTERS, false );
                    // An emptied container is removed so that no bare use-filters element is left
                    // in the XML.
                    if (parent != null && parent.isEmpty())
                    {
                        base.removeChildNode( PATH_USE_FILTERS );
                    }
                }
            }
        };
        controller.init(model, PROP_USE_FILTERS, useFilters, new String[0]);
        useFilters.init(controller);
        return useFilters;
    }

    /**
     * This method must be used to initialize 'initParams' list in classes extending from IServiceGeneraic.
     *
     * @return ModelElementList ModelElementList of IInitParam instances
     */
    @SuppressWarnings("unchecked")
    @Override
    protected ModelElementList<IInitParam> initInitParams()
    {
        return genericInitInitParams( this, item );
    }

    /**
     * Method created for classes that does not extend IServiceGeneric.
     *
     * @param model
     *            model to initialize the new list for
     * @param item
     *            XML item
     */
    protected final static ModelElementList<IInitParam> genericInitInitParams( final IService model, final ListItem item )
    {
        ModelElementList<IInitParam> initParams = new ModelElementList<IInitParam>(model, PROP_INIT_PARAMS);
        // Only one element type exists, so every new entry becomes an "init-param" child.
        final Map<ModelElementType,String> typeToElementName = Collections.singletonMap(IInitParam.TYPE, "init-param");
        ModelElementListControllerForXml<IInitParam> controller = new ModelElementListControllerForXml<IInitParam>(typeToElementName.values())
        {

            @Override
            protected IInitParam wrap(XmlElement element)
            {
                return new InitParam(getList(), PROP_INIT_PARAMS, element);
            }

            @Override
            public IInitParam createNewElement(ModelElementType type)
            {
                validateEdit();
                String elementName = typeToElementName.get(type);
                // The init-params container is created on demand when the first entry is added.
                IInitParam ret = wrap(getParentXmlElement(true).addChildElement(elementName));
                return ret;
            }

            protected XmlElement getParentXmlElement(boolean createIfNecessary)
            {
                XmlElement parent = item.getXmlElement();
                if (parent != null)
                {
                    parent = (XmlElement) parent.getChildNode( PATH_INIT_PARAMS, createIfNecessary );
                }
                return parent;
            }

            public void handleElementRemovedEvent()
            {
                XmlElement base = item.getXmlElement();
                if (base != null)
                {
                    XmlElement parent = (XmlElement) base.getChildNode( PATH_INIT_PARAMS, false );
                    // An emptied container is removed so that no bare init-params element is left
                    // in the XML.
                    if (parent != null && parent.isEmpty())
                    {
                        base.removeChildNode( PATH_INIT_PARAMS );
                    }
                }
            }
        };
        controller.init(model, PROP_INIT_PARAMS, initParams, new String[0]);
        initParams.init(controller);
        return initParams;
    }

    /**
     * This method must be used to read 'serviceComponent' of classes extending from IServiceGeneraic.
     *
     * @return String
     */
    @Override
    protected String readServiceComponent()
    {
        return ListItemHelper.readPath( item, PATH_SERVICE_COMPONENT );
    }

    /**
     * This method must be used to read 'serviceType' of classes extending from IServiceGeneraic.
     *
     * @return String
     */
    @Override
    protected String readServiceType()
    {
        return ListItemHelper.readPath( item, PATH_SERVICE_TYPE );
    }

    /**
     * This method must be used to write 'serviceComponent' of classes extending from IServiceGeneraic.
     *
     * @param serviceComponent
     *            value to be written to model
     */
    @Override
    protected void writeServiceComponent( final String serviceComponent )
    {
        ListItemHelper.writePath( this, item, serviceComponent, PATH_SERVICE_COMPONENT, PATH_PARENT );
    }

    /**
     * This method must be used to write 'serviceType' of classes extending from IServiceGeneraic.
     *
     * @param serviceType
     *            value to be written to model
     */
    @Override
    protected void writeServiceType( final String serviceType )
    {
        ListItemHelper.writePath( this, item, serviceType, PATH_SERVICE_TYPE, PATH_PARENT );
    }
}
