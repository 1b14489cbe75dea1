/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling.xml;

import java.util.Collections;
import java.util.Map;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.xml.annotations.RootXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** Makes the root element named by the root type's binding annotations (or given to the constructor). */
public class StandardRootElementController extends RootElementController
{
    public static final String XSI_NAMESPACE = "http://www.w3.org/2001/XMLSchema-instance";

    public static class RootElementInfo
    {
        public final String namespace;
        public final String defaultPrefix;
        public final String elementName;
        public final Map<String,String> schemaLocations;

        public RootElementInfo( final String namespace, final String defaultPrefix, final String elementName, final Map<String,String> schemaLocations )
        {
            this.namespace = namespace;
            this.defaultPrefix = defaultPrefix;
            this.elementName = elementName;
            this.schemaLocations = schemaLocations == null ? Collections.<String,String>emptyMap() : schemaLocations;
        }
    }

    private RootElementInfo info;

    public StandardRootElementController()
    {
    }

    public StandardRootElementController( final String namespace, final String schemaLocation, final String defaultPrefix, final String elementName )
    {
        this.info = new RootElementInfo( namespace, defaultPrefix, elementName,
            namespace != null && schemaLocation != null ? Collections.singletonMap( namespace, schemaLocation ) : null );
    }

    public StandardRootElementController( final RootElementInfo info )
    {
        this.info = info;
    }

    public RootElementInfo getRootElementInfo()
    {
        if( this.info == null )
        {
            if( resource() == null ) return new RootElementInfo( null, null, "root", null );
            final ElementType type = resource().element().type();
            final RootXmlBinding root = type.getAnnotation( RootXmlBinding.class );
            if( root != null )
            {
                final String ns = root.namespace().length() == 0 ? null : root.namespace();
                this.info = new RootElementInfo( ns, null, root.elementName(), ns != null && root.schemaLocation().length() > 0 ? Collections.singletonMap( ns, root.schemaLocation() ) : null );
            }
            else
            {
                final XmlBinding b = type.getAnnotation( XmlBinding.class );
                final String name = b != null ? b.path() : XmlResource.defaultXmlName( type.getSimpleName().replaceFirst( "^I(?=[A-Z])", "" ) );
                this.info = new RootElementInfo( null, null, name, null );
            }
        }
        return this.info;
    }

    @Override
    public void createRootElement()
    {
        createRootElement( ( (RootXmlResource) resource().root() ).getDomDocument(), getRootElementInfo() );
    }

    public void createRootElement( final Document document, final RootElementInfo info )
    {
        final String ns = info.namespace == null || info.namespace.length() == 0 ? null : info.namespace;
        final String prefix = info.defaultPrefix == null || info.defaultPrefix.length() == 0 ? null : info.defaultPrefix;
        final Element root = document.createElementNS( ns, prefix == null ? info.elementName : prefix + ":" + info.elementName );
        if( ns != null ) root.setAttributeNS( "http://www.w3.org/2000/xmlns/", prefix == null ? "xmlns" : "xmlns:" + prefix, ns );
        if( ! info.schemaLocations.isEmpty() )
        {
            final StringBuilder b = new StringBuilder();
            for( Map.Entry<String,String> entry : info.schemaLocations.entrySet() )
            {
                if( b.length() > 0 ) b.append( ' ' );
                b.append( entry.getKey() ).append( ' ' ).append( entry.getValue() );
            }
            root.setAttributeNS( "http://www.w3.org/2000/xmlns/", "xmlns:xsi", XSI_NAMESPACE );
            root.setAttributeNS( XSI_NAMESPACE, "xsi:schemaLocation", b.toString() );
        }
        final Element old = document.getDocumentElement();
        if( old != null ) document.replaceChild( root, old );
        else document.appendChild( root );
    }

    @Override
    public boolean checkRootElement()
    {
        final Element root = ( (RootXmlResource) resource().root() ).getDomDocument().getDocumentElement();
        return root != null && checkRootElement( root, getRootElementInfo() );
    }

    protected boolean checkRootElement( final Element root, final RootElementInfo info )
    {
        return info.elementName.equals( XmlElement.localName( root ) );
    }
}
