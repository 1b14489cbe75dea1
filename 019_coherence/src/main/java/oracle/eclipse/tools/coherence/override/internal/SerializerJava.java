/*
 * Binds a Java serializer entry to one ListItem in the XML configuration, placed under
 * cluster-config/serializers/serializer, and does its reads, writes and removal through
 * ListItemHelper. The class name, class factory name and method name each map to a child element
 * of the same name, while the id has no XML storage here. The instance options are not stored
 * directly: they are derived from whether a class-factory-name child exists. Writing them
 * therefore adds or clears the factory, class and method elements. The init params come from a
 * list controller created with the key "java".
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.IInstance;
import oracle.eclipse.tools.coherence.override.ISerializerPofInitParam;
import oracle.eclipse.tools.coherence.override.InstanceOptions;

import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelElementListController;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelStoreForXml;
import org.eclipse.sapphire.modeling.xml.StandardXmlNamespaceResolver;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlPath;

public class SerializerJava extends SerializerJavaStub implements IListItemService, IModelElementForXml
{
    /**
     * This parent path is passed to ListItemHelper along with each child path when locating or
     * writing the item's elements.
     */
    private static final String PATH_PARENT = "cluster-config/serializers/serializer"; //$NON-NLS-1$
    static final String PATH_CLASS_NAME = "class-name"; //$NON-NLS-1$
    static final String PATH_CLASS_FACTORY_NAME = "class-factory-name"; //$NON-NLS-1$
    static final String PATH_METHOD_NAME = "method-name"; //$NON-NLS-1$

    private static final StandardXmlNamespaceResolver NAMESPACE_RESOLVER = new StandardXmlNamespaceResolver(TYPE);
    /**
     * This precompiled path to the class-factory-name child lets readInstanceOptions test whether
     * the child exists without creating it.
     */
    private static final XmlPath XMLPATH_FACTORY_NAME = new XmlPath(PATH_CLASS_FACTORY_NAME, NAMESPACE_RESOLVER);

    private ListItem item;

    /**
     * Creates the element for the given list item and registers it with the XML model store.
     */
    public SerializerJava(final IModelParticle parent, final ModelProperty parentProperty, final ListItem item)
    {
        super(parent, parentProperty);
        this.item = item;

        ((ModelStoreForXml) this.getModel().getModelStore()).registerModelElement(item.getXmlElement()
            .getDomNode(), this);
    }

    @Override
    public ListItem getListItem()
    {
        return this.item;
    }

    public XmlElement getXmlElement()
    {
        return this.item.getXmlElement();
    }

    @Override
    public XmlElement getXmlElement(final boolean createIfNecessary)
    {
        return ListItemHelper.getXmlElement(this, this.item, PATH_PARENT, createIfNecessary);
    }

    public XmlNode getXmlNode(ModelProperty property)
    {
        // The property is refined so that the identity checks match this element's own property
        // constants.
        property = property.refine(this);
        if (property == PROP_CLASS_NAME)
        {
            return ListItemHelper.getChildXmlElement(this, this.item, PATH_CLASS_NAME, PATH_PARENT, false);
        }
        else if (property == PROP_CLASS_FACTORY_NAME)
        {
            return ListItemHelper.getChildXmlElement(this, this.item, PATH_CLASS_FACTORY_NAME, PATH_PARENT, false);
        }
        else if (property == PROP_METHOD_NAME)
        {
            return ListItemHelper.getChildXmlElement(this, this.item, PATH_METHOD_NAME, PATH_PARENT, false);
        }
        else
        {
            // Any property without its own child element, such as the id, the instance options or
            // the init params, resolves to the item's element, which is not created if it is
            // missing.
            return this.getXmlElement(false);
        }
    }

    @Override
    protected void doRemove()
    {
        this.validateEdit();
        // ListItemHelper receives both this element and its item to remove the XML that backs the
        // entry.
        ListItemHelper.doRemove(this, this.item);

    }

    @Override
    protected String readClassFactoryName()
    {
        return ListItemHelper.readPath(this.item, PATH_CLASS_FACTORY_NAME);
    }

    @Override
    protected String readClassName()
    {
        return ListItemHelper.readPath(this.item, PATH_CLASS_NAME);
    }

    @Override
    protected String readMethodName()
    {
        return ListItemHelper.readPath(this.item, PATH_METHOD_NAME);
    }

    @Override
    protected String readId()
    {
        // The id is not stored for this serializer type, so it always reads as null.
        return null;
    }

    @Override
    protected void writeClassFactoryName(final String value)
    {
        ListItemHelper.writePath(this, this.item, value, PATH_CLASS_FACTORY_NAME, PATH_PARENT);
    }

    @Override
    protected void writeClassName(final String value)
    {
        ListItemHelper.writePath(this, this.item, value, PATH_CLASS_NAME, PATH_PARENT);
    }

    @Override
    protected void writeMethodName(final String value)
    {
        ListItemHelper.writePath(this, this.item, value, PATH_METHOD_NAME, PATH_PARENT);
    }

    @Override
    protected void writeId(final String value)
    {
        assert false;
    }

    @Override
    protected String readInstanceOptions()
    {
        // Only whether class-factory-name exists matters, not its text. An empty factory element
        // still yields the factory option, and a missing item element or a missing child yields
        // null.
        XmlElement xmlElement = this.getListItem().getXmlElement();
        if (xmlElement != null)
        {
            xmlElement = (XmlElement) xmlElement.getChildNode(XMLPATH_FACTORY_NAME, false);
            if (xmlElement != null)
            {
                // The encoding is done with IInstance's instance options property as the key,
                // matching the property used to decode the value on write.
                return this.service(ValueSerializationService.class).encode(
                    IInstance.PROP_INSTANCE_OPTIONS, InstanceOptions.INSTANCE_FACTORY);
            }
        }
        return null;
    }

    @Override
    protected void writeInstanceOptions(final String value)
    {
        // Decoding with IInstance's property matches the key that readInstanceOptions uses for
        // encoding.
        final Object decodedValue = this.service(ValueSerializationService.class).decode(
            IInstance.PROP_INSTANCE_OPTIONS, value);

        // Class mode removes the factory name and the method name and keeps any class name.
        if (decodedValue == InstanceOptions.INSTANCE_CLASS)
        {
            this.writeClassFactoryName(null);
            this.writeMethodName(null);
        }
        else if (decodedValue == InstanceOptions.INSTANCE_FACTORY)
        {
            // An empty factory name is written only when none can be read, so an existing factory
            // name is kept; in factory mode the class name is cleared either way.
            if (this.readClassFactoryName() == null)
            {
                this.writeClassFactoryName(""); //$NON-NLS-1$
            }
            this.writeClassName(null);
        }
        else if (decodedValue == null)
        {
            this.writeClassFactoryName(null);
            this.writeMethodName(null);
        }
    }

    @Override
    protected ModelElementList<ISerializerPofInitParam> initInitParams()
    {
        // The list is tied to this element's PROP_INIT_PARAMS and gets its content from the
        // controller.
        final ModelElementList<ISerializerPofInitParam> initParams = new ModelElementList<ISerializerPofInitParam>(
            this, PROP_INIT_PARAMS);
        final ModelElementListController<ISerializerPofInitParam> controller = new SerializerPofInitParamListController(
            "java"); //$NON-NLS-1$
        // The controller is initialized with this element, the property, the list and an empty
        // string array before the list is bound to it with init.
        controller.init(this, PROP_INIT_PARAMS, initParams, new String[0]);
        initParams.init(controller);
        return initParams;
    }
}
