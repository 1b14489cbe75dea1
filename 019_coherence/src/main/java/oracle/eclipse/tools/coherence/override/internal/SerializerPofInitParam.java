/*
 * Represents one init-param of the POF serializer as a model element tied to a ListItem, with
 * param-name, param-type, param-value and description kept as child elements of that item's XML
 * element. Reads use the item directly, while writes build an indexed parent path from the item's
 * id so that ListItemHelper writes into the correct init-param. The item can be replaced after
 * construction, which lets the list controller swap two params by exchanging their items.
 */
package oracle.eclipse.tools.coherence.override.internal;

import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelStoreForXml;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;

public class SerializerPofInitParam
   
    extends SerializerPofInitParamStub
    implements IListItemService, IModelElementForXml
    
{
    /**
     * Child element names under one init-param element.
     */
    private static final String PATH_PARAM_NAME    = "param-name";
    private static final String PATH_PARAM_TYPE    = "param-type";
    private static final String PATH_PARAM_VALUE    = "param-value";
    private static final String PATH_DESCRIPTION    = "description";
    /**
     * Unindexed path used to locate or create this param's element.
     */
    private static final String PATH_PARENT        = "init-params/init-param";
    /**
     * Template for the indexed path; {0} is filled with the item's id before each write.
     */
    private static final String PATH_PARENT_ID     = "init-params/init-param({0})";
    
    /**
     * Not final: setListItem replaces it, and every read and write afterwards goes to the new
     * item.
     */
    private ListItem item;
    
    public SerializerPofInitParam( final IModelParticle parent,
                          final ModelProperty parentProperty,
                          final ListItem item )
    {
        super( parent, parentProperty );
        this.item = item;
        
        // Items without an XML element yet are not registered with the model store.
        if( item.getXmlElement() != null )
        {
            ( (ModelStoreForXml<?>) getModel().getModelStore() ).registerModelElement( item.getXmlElement().getDomNode(), this );
        }
    }
    
    public ListItem getListItem() 
    {
        return this.item;
    }
    
    public void setListItem( final ListItem item ) 
    {
        this.item = item;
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
     * Each known property maps to its child element, found without creating it; anything else maps
     * to the init-param element.
     */
    public XmlNode getXmlNode( ModelProperty property )
    {
        XmlElement xmlElement;
        property = property.refine( this );
      
        if( PROP_DESCRIPTION == property )
        {
            xmlElement = ListItemHelper.getChildXmlElement( this, this.item, PATH_DESCRIPTION, PATH_PARENT, false );
        }
        else if( PROP_PARAM_NAME == property )
        {
            xmlElement = ListItemHelper.getChildXmlElement( this, this.item, PATH_PARAM_NAME, PATH_PARENT, false );
        }
        else if( PROP_PARAM_TYPE == property )
        {
            xmlElement = ListItemHelper.getChildXmlElement( this, this.item, PATH_PARAM_TYPE, PATH_PARENT, false );
        }
        else if( PROP_PARAM_VALUE == property )
        {
            xmlElement = ListItemHelper.getChildXmlElement( this, this.item, PATH_PARAM_VALUE, PATH_PARENT, false );
        }
        else
        {
            xmlElement = getXmlElement( false );
        }
        
        return xmlElement;
    }

    /**
     * Runs an edit check of its own before ListItemHelper removes the item.
     */
    protected void doRemove()
    {
        this.validateEdit();
        ListItemHelper.doRemove( this, this.item );
    }
    
    // *** Description ***
    
    protected String readDescription()
    {
        // Reads go through the current item, so after setListItem they return the new item's text.
        return ListItemHelper.readPath( this.item, PATH_DESCRIPTION );
    }
    
    // *** ParamName ***
    
    protected String readParamName()
    {
        return ListItemHelper.readPath( this.item, PATH_PARAM_NAME );
    }
    
    // *** ParamType ***
    
    protected String readParamType()
    {
        return ListItemHelper.readPath( this.item, PATH_PARAM_TYPE );
    }
    
    // *** ParamValue ***
    
    protected String readParamValue()
    {
        return ListItemHelper.readPath( this.item, PATH_PARAM_VALUE );
    }
    
    protected void writeDescription( final String value )
    {
        // If item.getId() gives 2, the parent path becomes init-params/init-param(2); the same
        // binding is used for each field.
        String parentPath = NLS.bind(PATH_PARENT_ID, item.getId());
        ListItemHelper.writePath( this, this.item, value, PATH_DESCRIPTION, parentPath );
    }
    
    protected void writeParamName( final String value )
    {
        String parentPath = NLS.bind(PATH_PARENT_ID, item.getId());
        ListItemHelper.writePath( this, this.item, value, PATH_PARAM_NAME, parentPath );
    }
    
    protected void writeParamType( final String value )
    {
        String parentPath = NLS.bind(PATH_PARENT_ID, item.getId());
        ListItemHelper.writePath( this, this.item, value, PATH_PARAM_TYPE, parentPath );
    }
    
    protected void writeParamValue( final String value )
    {
        String parentPath = NLS.bind(PATH_PARENT_ID, item.getId());
        ListItemHelper.writePath( this, this.item, value, PATH_PARAM_VALUE, parentPath );
    }

}
