package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.common.util.ObjectUtil;

import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.w3c.dom.Element;

/**
 * Pairs an element from the base file with its matching element in the override file; either side
 * may be null.
 */
public class ListItem {

    public static final String ID = "id";

    private Element baseElement = null;
    private XmlElement xmlElement = null;

    /**
     * Constructor, to initialize the base (base file) DOM element.
     * 
     * @param baseElement
     */
    public ListItem(Element baseElement) {
        this.baseElement = baseElement;
    }

    /**
     * Constructor, to initialize the current (override file) DOM element.
     * 
     * @param xmlElement
     */
    public ListItem(XmlElement xmlElement) {
        this.xmlElement = xmlElement;
    }

    /**
     * Constructor, to initialize the base (base file) and current (override file) DOM elements.
     * 
     * @param baseElement the base (base file) DOM element
     * @param xmlElement the current (override file) DOM element
     */
    public ListItem(Element baseElement, XmlElement xmlElement) {
        this.baseElement = baseElement;
        this.xmlElement = xmlElement;
    }

    public Element getBaseElement() {
        return this.baseElement;
    }

    public void setBaseElement(Element base) {
        this.baseElement = base;
    }

    public XmlElement getXmlElement() {
        return this.xmlElement;
    }

    public void setXmlElement(XmlElement element) {
        this.xmlElement = element;
    }

    /**
     * Get the 'id' attribute from the override file if it exits.
     * 
     * @return the id attribute from the override file or from the base file if there is no override file.
     */
    public String getId() {
        // The override element takes precedence even if its id attribute is absent; the base id is
        // used only when there is no override element.
        if(xmlElement != null) {
            return this.xmlElement.getAttributeText(ID);
        } else {
            if(baseElement != null) {
                return this.baseElement.getAttribute(ID);
            }
        }
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        // Two items are equal only when both elements match pairwise, nulls included.
        if(obj instanceof ListItem) {
            if(ObjectUtil.equals(this.baseElement, ((ListItem)obj).getBaseElement()) && ObjectUtil.equals(this.xmlElement, ((ListItem)obj).getXmlElement())) {
                return true;
            }
            return false;
        }
        return super.equals(obj);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // The hash uses whichever elements are present, so items equal under equals() get the same
        // value; the product may overflow, which is harmless.
        if(this.baseElement != null && this.xmlElement != null) {
            return this.baseElement.hashCode() * this.xmlElement.hashCode();
        } else {
            if(this.baseElement == null && this.xmlElement != null) {
                return this.xmlElement.hashCode();
            } else {
                if(this.baseElement != null && this.xmlElement == null) {
                    return this.baseElement.hashCode();
                }
            }
        }
        // Both elements null falls back to the identity hash, while equals() treats any two such
        // items as equal.
        return super.hashCode();
    }

}
