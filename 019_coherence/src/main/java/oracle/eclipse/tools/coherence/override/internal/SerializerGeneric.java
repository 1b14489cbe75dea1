/*
 * A serializer entry whose XML lives in a shared ListItem rather than in its own element. Reads
 * and writes go through ListItemHelper, using child paths relative to
 * "cluster-config/serializers/serializer". Instance options are not stored directly: they are
 * derived from whether a class-factory-name child exists. Writing them clears the fields that
 * belong to the other option. Init params are exposed through a freshly built list driven by
 * SerializerPofInitParamListController.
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

public class SerializerGeneric extends SerializerGenericStub implements IListItemService, IModelElementForXml
{
    /**
     * Given to ListItemHelper so that it can locate, or on writes create, the serializer element
     * that the child paths are relative to.
     */
    private static final String PATH_PARENT = "cluster-config/serializers/serializer";
    static final String PATH_CLASS_NAME = "class-name";
    static final String PATH_CLASS_FACTORY_NAME = "class-factory-name";
    static final String PATH_METHOD_NAME = "method-name";
    
    private static final StandardXmlNamespaceResolver NAMESPACE_RESOLVER = new StandardXmlNamespaceResolver( TYPE );
    /**
     * Namespace-resolved form of the class-factory-name path, used only for the presence test in
     * readInstanceOptions.
     */
    private static final XmlPath XMLPATH_FACTORY_NAME = new XmlPath( PATH_CLASS_FACTORY_NAME, NAMESPACE_RESOLVER );
    
    private ListItem item;

    public SerializerGeneric( final IModelParticle parent, 
            final ModelProperty parentProperty, 
            final ListItem item )
    {
        super( parent, parentProperty );
        // The item is stored before registration, and the registration reads the item's XML
        // element, so that element must already exist when this object is constructed.
        this.item = item;
        ( (ModelStoreForXml) getModel().getModelStore() ).registerModelElement( item.getXmlElement().getDomNode(), this );
    }
    
    public ListItem getListItem()
    {
        return this.item;
    }
    
    public XmlElement getXmlElement()
    {
        return this.item.getXmlElement();
    }
    
    public XmlElement getXmlElement( final boolean createIfNecessary )
    {
        return ListItemHelper.getXmlElement( this, this.item, PATH_PARENT, createIfNecessary );
    }
    
    /**
     * Maps each value property to its child element without creating it; any other property, init
     * params included, resolves to the serializer element itself.
     */
    public XmlNode getXmlNode( ModelProperty property )
    {
        property = property.refine( this );
        
        if( property == PROP_CLASS_NAME )
        {
            return ListItemHelper.getChildXmlElement( this, this.item, PATH_CLASS_NAME, PATH_PARENT, false );
        }
        else if( property == PROP_CLASS_FACTORY_NAME )
        {
            return ListItemHelper.getChildXmlElement( this, this.item, PATH_CLASS_FACTORY_NAME, PATH_PARENT, false );
        }
        else if( property == PROP_METHOD_NAME )
        {
            return ListItemHelper.getChildXmlElement( this, this.item, PATH_METHOD_NAME, PATH_PARENT, false );
        }
        else
        {
            return getXmlElement( false );
        }
    }

    protected void doRemove()
    {
        // Runs before the helper removes anything, so a failed edit check leaves the item
        // untouched.
        validateEdit();
        ListItemHelper.doRemove( this, this.item );
    }

    protected String readClassFactoryName()
    {
        return ListItemHelper.readPath( this.item, PATH_CLASS_FACTORY_NAME );
    }

    protected String readClassName()
    {
        return ListItemHelper.readPath( this.item, PATH_CLASS_NAME );
    }

    protected String readMethodName()
    {
        return ListItemHelper.readPath( this.item, PATH_METHOD_NAME );
    }

    /**
     * The id is an attribute of the item's element rather than a child; with no element the id
     * reads as null.
     */
    protected String readId()
    {
    	if( this.item.getXmlElement() != null )
    	{
    		return this.item.getXmlElement().getAttributeText( "id" );
    	}
    	
    	return null;
    }
    
    protected void writeClassFactoryName( final String value )
    {
        ListItemHelper.writePath( this, this.item, value, PATH_CLASS_FACTORY_NAME, PATH_PARENT );
    }

    protected void writeClassName( final String value )
    {
        ListItemHelper.writePath( this, this.item, value, PATH_CLASS_NAME, PATH_PARENT );
    }

    protected void writeMethodName( final String value )
    {
        ListItemHelper.writePath( this, this.item, value, PATH_METHOD_NAME, PATH_PARENT );
    }

    protected void writeId( final String value )
    {
    	// With no element the id is silently not written.
    	if( this.item.getXmlElement() != null )
    	{
    		this.item.getXmlElement().setAttributeText( "id", value, true );
    	}
    }
    

	@Override
	protected String readInstanceOptions()
	{
		// Derived from the XML rather than stored: the factory option is reported only when the
		// class-factory-name child exists.
		final XmlElement xmlElement = getListItem().getXmlElement();
		
		if(xmlElement != null)
		{
			// A class-factory-name child means the factory option is in use.
			final XmlElement factoryName =  (XmlElement)xmlElement.getChildNode(XMLPATH_FACTORY_NAME, false);
			if(factoryName != null)
			{
				// The encoding uses PROP_INSTANCE_OPTIONS as the property.
				return service( ValueSerializationService.class ).encode( IInstance.PROP_INSTANCE_OPTIONS, InstanceOptions.INSTANCE_FACTORY );
			}
		}
		
		// Null (no option chosen) is returned both when the item has no element and when there is
		// no class-factory-name child, even if class-name is set.
		return null;
	}

	@Override
	protected void writeInstanceOptions( final String value )
	{
		 // Decodes the text back to an InstanceOptions constant, so it can be compared against the
		 // constants by identity.
		 final Object decodedValue = service( ValueSerializationService.class ).decode( IInstance.PROP_INSTANCE_OPTIONS, value );
		 
	        if( decodedValue == InstanceOptions.INSTANCE_CLASS )
	        {
	            writeClassFactoryName( null );
	            writeMethodName( null );
	        }
	        else if( decodedValue == InstanceOptions.INSTANCE_FACTORY )
	        {
	            // Writes an empty class-factory-name only when none is read, keeping an existing
	            // factory name intact; readInstanceOptions reports the factory option by the
	            // presence of that child.
	            if( readClassFactoryName() == null )
	            {
	                writeClassFactoryName( "" );
	            }
	            
	            writeClassName( null );
	        }
	        else
	        {
	            // A null or unrecognised value is treated like the class option, so both factory
	            // fields are cleared.
	            writeClassFactoryName( null );
	            writeMethodName( null );
	        }	}

	@Override
	protected ModelElementList<ISerializerPofInitParam> initInitParams()
	{
		 // Builds a new list and controller on each call; the controller is given an empty string
		 // and no extra parameters.
		 final ModelElementList<ISerializerPofInitParam> initParams = new ModelElementList<ISerializerPofInitParam>( this, PROP_INIT_PARAMS );
		 
		 final ModelElementListController<ISerializerPofInitParam> controller
             	= new SerializerPofInitParamListController( "" );
		 
		 controller.init( this, PROP_INIT_PARAMS, initParams, new String[ 0 ] );
		 initParams.init( controller );
		 
	        return initParams;
	}
}
