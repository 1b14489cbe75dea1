/*
 * Maps a POF serializer entry to an XML element under cluster-config/serializers/serializer,
 * reading and writing class-name, class-factory-name and method-name as child elements through
 * ListItemHelper and the wrapped ListItem. The instance option is not stored as such: it is
 * derived from whether a class-factory-name element exists and, when written, turns into clearing
 * or seeding the child elements. Init params are served by a list controller bound to the
 * serializer path, and the static block prepares the namespace-aware path used to find the factory
 * name element.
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

public class SerializerPof
   
    extends SerializerPofStub
    implements IListItemService, IModelElementForXml
    
{
    /**
     * Parent path passed to ListItemHelper when the serializer element must be located or created.
     */
    private static final String PATH_PARENT        = "cluster-config/serializers/serializer";
    
    /**
     * Child element names relative to the serializer element; the static block turns the factory
     * name into an XmlPath as well.
     */
    static final String PATH_CLASS_NAME            = "class-name";
    static final String PATH_CLASS_FACTORY_NAME    = "class-factory-name";
    static final String PATH_METHOD_NAME           = "method-name";
    
    private static final StandardXmlNamespaceResolver NAMESPACE_RESOLVER;
    private static final XmlPath XMLPATH_FACTORY_NAME;

    /**
     * The list item that owns the XML element behind this serializer.
     */
    private ListItem item;
    
    /**
     * Registering the DOM node with the XML model store links that node to this element once the
     * item has been stored.
     */
    public SerializerPof( final IModelParticle parent,
                          final ModelProperty property,
                          final ListItem item )
    {
        super( parent, property );
        this.item = item;
        
        ( (ModelStoreForXml<?>) getModel().getModelStore() ).registerModelElement( item.getXmlElement().getDomNode(), this );
    }
    
    public ListItem getListItem() 
    {
        return this.item;
    }
    
    public XmlElement getXmlElement()
    {
        return this.item.getXmlElement();
    }

    /**
     * Uses the parent path so that the serializer element can be created on demand when
     * createIfNecessary is true.
     */
    public XmlElement getXmlElement( final boolean createIfNecessary )
    {
        return ListItemHelper.getXmlElement( this, this.item, PATH_PARENT, createIfNecessary );
    }

    /**
     * Points each child-backed property at its own child element without creating it; every other
     * property maps to the serializer element.
     */
    public XmlNode getXmlNode( ModelProperty property )
    {
        property = property.refine( this );
        XmlNode xmlNode = null;
      
        if (PROP_CLASS_NAME == property)
        {
            xmlNode = ListItemHelper.getChildXmlElement(this, this.item, PATH_CLASS_NAME, PATH_PARENT, false);
        }
        else if (PROP_CLASS_FACTORY_NAME == property)
        {
            xmlNode = ListItemHelper.getChildXmlElement(this, this.item, PATH_CLASS_FACTORY_NAME, PATH_PARENT, false);
        }
        else if (PROP_METHOD_NAME == property)
        {
            xmlNode = ListItemHelper.getChildXmlElement(this, this.item, PATH_METHOD_NAME, PATH_PARENT, false);
        }
        else
        {
            xmlNode = getXmlElement(false);
        }
        return xmlNode;
    }

    protected void doRemove()
    {
        this.validateEdit();
        ListItemHelper.doRemove( this, this.item );
    }
    
    // *** ClassFactoryName ***
    
    @Override
    protected String readClassFactoryName()
    {
        // Each read returns the text of the named child element of the item.
        return ListItemHelper.readPath( this.item, PATH_CLASS_FACTORY_NAME );
    }
    
    // *** ClassName ***
    
    @Override
    protected String readClassName()
    {
        return ListItemHelper.readPath( this.item, PATH_CLASS_NAME );
    }
    
    // *** MethodName ***
    
    @Override
    protected String readMethodName()
    {
        return ListItemHelper.readPath( this.item, PATH_METHOD_NAME );
    }
    
    // *** Id ***
    
    @Override
    protected String readId()
    {
        // Id has no XML backing in this class, so it always reads as null.
        return null;
    }
    
    @Override
    protected void writeClassFactoryName( final String value )
    {
        // Each write goes through ListItemHelper with the parent path, so the serializer element
        // can be created for the write.
        ListItemHelper.writePath(this, this.item, value, PATH_CLASS_FACTORY_NAME, PATH_PARENT);
    }
    
    @Override
    protected void writeClassName( final String value )
    {
        ListItemHelper.writePath(this, this.item, value, PATH_CLASS_NAME, PATH_PARENT);
    }
    
    @Override
    protected void writeMethodName( final String value )
    {
        ListItemHelper.writePath(this, this.item, value, PATH_METHOD_NAME, PATH_PARENT);
    }
    
    @Override
    protected void writeId(String value) 
    {
        assert false;
    }

    // *** InstanceOptions ***
    
    @Override
    protected String readInstanceOptions()
    {
        // Reports the factory option only when a class-factory-name element exists, even if it is
        // empty; otherwise it returns null.
        String retVal = null;
        
        final XmlElement xmlElement = getListItem().getXmlElement();
        
        if (null != xmlElement)
        {
            //  Is the class-factory-name defined?
            XmlElement factoryNameElement = (XmlElement)xmlElement.getChildNode(XMLPATH_FACTORY_NAME, false);
            
            if (null != factoryNameElement)
            {
                retVal = service( ValueSerializationService.class ).encode(IInstance.PROP_INSTANCE_OPTIONS, InstanceOptions.INSTANCE_FACTORY);
            }
        }
        
        return retVal;
    }
    
    @Override
    protected void writeInstanceOptions( final String value )
    {
        // The text is decoded back to an InstanceOptions value; null text or no option leads to
        // the null branch below.
        final Object option = service( ValueSerializationService.class ).decode(IInstance.PROP_INSTANCE_OPTIONS, value);
        
        // Switching to class mode clears both factory children.
        if (option == InstanceOptions.INSTANCE_CLASS)
        {
            //
            //  Clear the class-factory-name, method-name
            //
            writeClassFactoryName(null);
            writeMethodName(null);
        }
        else if (option == InstanceOptions.INSTANCE_FACTORY)
        {
            //
            //  1.  Set the class-factory-name to an empty string
            //      if class-factory-name is not already defined
            //  2.  Clear the class-name
            //
            String factoryName = readClassFactoryName();
            
            // Writing an empty factory name creates the element only when it is missing, so an
            // existing name is kept and readInstanceOptions then reports the factory option.
            if (null == factoryName)
            {
                writeClassFactoryName("");
            }
            
            writeClassName(null);
        }
        else if (option == null)
        {
            writeClassFactoryName(null);
            writeMethodName(null);
        }
    }
    
    @Override
    protected ModelElementList<ISerializerPofInitParam> initInitParams()
    {
         // Builds the list, wires it to its controller and hands it back initialised;
         // refreshProperty keeps it from then on.
         final ModelElementList<ISerializerPofInitParam> initParams = new ModelElementList<ISerializerPofInitParam>(this,  PROP_INIT_PARAMS );
         // With id "pof" the controller's parent path becomes
         // cluster-config/serializers/serializer(pof)/init-params.
         final ModelElementListController<ISerializerPofInitParam> controller = new SerializerPofInitParamListController( "pof" );
         controller.init( this, PROP_INIT_PARAMS, initParams, new String[0] );
         initParams.init( controller );
         return initParams;
    }
    
    /**
     * Runs once at class load, after TYPE is available, and builds the namespace resolver and the
     * factory-name path used in readInstanceOptions.
     */
    static
    {
        NAMESPACE_RESOLVER = new StandardXmlNamespaceResolver( TYPE );
        XMLPATH_FACTORY_NAME = new XmlPath( SerializerPof.PATH_CLASS_FACTORY_NAME, NAMESPACE_RESOLVER );
    }
    
}
