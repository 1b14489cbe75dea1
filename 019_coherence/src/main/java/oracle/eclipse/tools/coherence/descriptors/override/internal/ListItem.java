package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.common.util.ObjectUtil;

import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.w3c.dom.Element;

/**
 *  Represent a list item. Contains an initial parsed value of a list item and 
 *  modified xml element of this item that will be used to change tracking. 
 */
@SuppressWarnings("restriction")
public class ListItem {
    
    /**
     * Id attribute
     */
    public static final String ID = "id";
    
    /**
     * Parsed element from the base file; null for items created only in the editor.
     */
    private Element baseElement = null;
    /**
     * Element in the edited document; null until the item is written there.
     */
    private XmlElement xmlElement = null;
    
    /**
     *  Create a new list item by its base xml element.
     *  
     *  @param baseElement base xml element of this list item
     */
    public ListItem(Element baseElement) {
        super();
        this.baseElement = baseElement;
    }
    
    /**
     * Create a new list item by its xml element.
     * 
     * @param xmlElement
     */
    public ListItem(XmlElement xmlElement) {
        super();
        this.xmlElement = xmlElement;
    }
    
    /**
     * Create a new list item by its base xml element and corresponding 
     *  xml element.
     * 
     * @param baseElement
     * @param xmlElement
     */
    public ListItem(Element baseElement, XmlElement xmlElement) {
        super();
        this.baseElement = baseElement;
        this.xmlElement = xmlElement;
    }
    
    /**
     * Get base xml element of this list item.
     * 
     * @return xml element
     */
    public Element getBaseElement() {
        return this.baseElement;
    }

    /**
     * Set base xml element for this list item.
     * 
     * @param base xml element
     */
    public void setBaseElement(Element base) {
        this.baseElement = base;
    }
    
    /**
     * Get an xml element of this list item.
     * 
     * @return xml element
     */
    public XmlElement getXmlElement() {
        return this.xmlElement;
    }

    /**
     * Set modified xml element for this list item.
     * 
     * @param element xml element
     */
    public void setXmlElement( XmlElement element ) {
        this.xmlElement = element;
    }

    /**
     * Get element id. First, check xml element, if xml element does not exist 
     *  get this data from base xml element.
     * 
     * @return id if exists
     */
    public String getId() {
    	String id = null;
    	
    	// The edited element wins over the base element when both exist.
    	if ( this.xmlElement != null ) {
    		id = this.xmlElement.getAttributeText( ID );
    	}
    	else if ( this.baseElement != null ) {
    		id = this.baseElement.getAttribute( ID );
    	}
    	
    	return id;
    }
    
    @Override
    public boolean equals(Object obj) {
    	if (obj instanceof ListItem) {
    		// Two items are equal only when both their base and their edited elements match.
    		if (ObjectUtil.equals(this.baseElement, ((ListItem)obj).getBaseElement())
					&& ObjectUtil.equals(this.xmlElement, ((ListItem)obj).getXmlElement())) {
    			return true;
    		} else {
    			return false;
    		}
    	} else {
    		return super.equals(obj);
    	}
    }
    
    @Override
    public int hashCode() {
    	int hash = 0;
    	
    	if (this.baseElement != null && this.xmlElement != null) {
    		// Hash uses whichever elements are set, so items equal under equals() hash alike.
    		hash = this.baseElement.hashCode() * this.xmlElement.hashCode();
    	}
    	else if (this.baseElement == null && this.xmlElement != null) {
    		hash = this.xmlElement.hashCode();
    	}
    	else if (this.baseElement != null && this.xmlElement == null) {
    		hash = this.baseElement.hashCode();
    	}
    	else {
    		// With both elements null, identity hash is used, yet equals() treats any two such
    		// items as equal.
    		hash = super.hashCode();
    	}
    	
    	return hash;
    }
}
