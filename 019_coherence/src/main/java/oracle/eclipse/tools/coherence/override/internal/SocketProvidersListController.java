/*
 * Manages the list of socket-provider entries under a socket-providers child of the model
 * element's XML. createNewElement adds an entry and writes an id attribute that depends on the
 * chosen type; for the SSL type it also deep-copies the children of the base configuration's SSL
 * provider. wrap picks the model class from that id attribute, so the id written at creation
 * decides which class wraps the entry later. getParentXmlElement puts the socket-providers level
 * between the model element and its entries.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.util.Collections;

import oracle.eclipse.tools.coherence.override.CoherenceOverrideService;
import oracle.eclipse.tools.coherence.override.IClusterConfig;
import oracle.eclipse.tools.coherence.override.ISocketProvider;
import oracle.eclipse.tools.coherence.override.ISocketProviderSsl;
import oracle.eclipse.tools.coherence.override.ISocketProviderSystem;
import oracle.eclipse.tools.coherence.override.ISocketProviderTcp;
import oracle.eclipse.tools.common.util.DomUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelElementListControllerForXml;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public class SocketProvidersListController extends ModelElementListControllerForXml<ISocketProvider>
{
    /**
     * Location in the base configuration whose child elements are copied into each new SSL
     * provider.
     */
    private static final String PATH_SSL 
        = "cluster-config/socket-providers/socket-provider(ssl)";
    
    private static final String PATH_SOCKET_PROVIDERS = "socket-providers";
    private static final String PATH_SOCKET_PROVIDER = "socket-provider";
    
    public SocketProvidersListController()
    {
        // Only child elements named socket-provider count as list entries.
        super( Collections.singleton(PATH_SOCKET_PROVIDER) );
    }

    @Override
    public ISocketProvider createNewElement(final ModelElementType type)
    {
        // The edit is validated before any XML is changed.
        validateEdit();
        
        final XmlElement parent = getParentXmlElement(true);
        final XmlElement element = parent.addChildElement(PATH_SOCKET_PROVIDER);

        // Any other type gets no id attribute and is therefore wrapped as a generic provider.
        if( type == ISocketProviderSystem.TYPE )
        {
            element.setAttributeText("id", "system", false);
        }
        else if( type == ISocketProviderTcp.TYPE )
        {
            element.setAttributeText("id", "tcp", false);
        }
        else if( type == ISocketProviderSsl.TYPE )
        {
            element.setAttributeText("id", "ssl", false);
            final IProject project = getModelElement().getModel().getEclipseProject();
            final Element baseElement = CoherenceOverrideService.getElement(project, PATH_SSL);
            // Copies the base element's children, with their attributes and text, but not the base
            // element's own attributes.
            copyElement(baseElement, element);
        }
        
        return wrap(element);
    }
    
    /**
     * Recursive deep copy: each child gets an element of the same name, its attributes and
     * collapsed text, and then its own children.
     */
    private void copyElement(Element from, XmlElement to)
    {
        for (Element elem : DomUtil.elements(from))
        {
            XmlElement childTo = to.addChildElement(elem.getNodeName());
            copyAttribute(elem, childTo);
            copyElement(elem, childTo);
        }
    }
    
    private void copyAttribute(Element from, XmlElement to)
    {
        NamedNodeMap attributes = from.getAttributes();
        int n = attributes.getLength();
        
        for (int i = 0; i < n; i++)
        {
            Attr attr = (Attr) attributes.item(i);
            String attrName = attr.getName();
            String attrValue = attr.getValue();
            to.setAttributeText(attrName, attrValue, true);
        }
        
        String text = DomUtil.text(from);
        // Whitespace-only text collapses to an empty string and is not written.
        text = collapseWhiteSpaces(text);
        
        if (text != null && text.length() > 0)
        {
            to.setText(text);
        }
    }
    
    /**
     * Turns each run of whitespace into one space and drops leading and trailing whitespace; for
     * example "  a \n  b " becomes "a b", and null returns null.
     */
    public static String collapseWhiteSpaces(String str)
    {
        String result = null;
        
        if (str != null)
        {
            StringBuffer buffer = new StringBuffer();
            boolean isInWhiteSpace = false;
            
            for (int i=0; i<str.length(); i++)
            {
                char c = str.charAt(i);
                
                if (Character.isWhitespace(c))
                {
                    isInWhiteSpace = true;
                }
                else
                {
                    // A space is added only before a non-whitespace character that follows some
                    // output, so leading and trailing whitespace are never emitted.
                    if (isInWhiteSpace && buffer.length() > 0)
                    {
                        buffer.append(" ");
                    }
                    
                    isInWhiteSpace = false;
                    buffer.append(c);
                }
            }
            
            result = buffer.toString();
        }
        
        return result;
    }
    
    @Override
    protected ISocketProvider wrap(final XmlElement element)
    {
        // The class is chosen by the id attribute; any other id, or none, falls through to
        // SocketProviderGeneric.
        if( "system".equals(element.getAttributeText("id")) )
        {
            return new SocketProviderSystem
                ( getList(), IClusterConfig.PROP_SOCKET_PROVIDERS, element );
        }
        else if( "tcp".equals(element.getAttributeText("id")) )
        {
            return new SocketProviderTcp
                ( getList(), IClusterConfig.PROP_SOCKET_PROVIDERS, element );
        }
        else if("ssl".equals(element.getAttributeText
            ("id")) )
        {
            return new SocketProviderSsl
                ( getList(), IClusterConfig.PROP_SOCKET_PROVIDERS, element );
        }
        else
        {
            return new SocketProviderGeneric
                ( getList(), IClusterConfig.PROP_SOCKET_PROVIDERS, element );
        }

    }
    
    /**
     * With createIfNecessary true, both the model's element and its socket-providers child are
     * created as needed; with false, null comes back if either is missing.
     */
    protected XmlElement getParentXmlElement( final boolean createIfNecessary )
    {
        final IModelElementForXml listParent = (IModelElementForXml) getModelElement();
        XmlElement parent = listParent.getXmlElement( createIfNecessary );
        
        if( parent != null )
        {
            parent = parent.getChildElement( PATH_SOCKET_PROVIDERS, createIfNecessary );
        }
        
        return parent;
    }
}
