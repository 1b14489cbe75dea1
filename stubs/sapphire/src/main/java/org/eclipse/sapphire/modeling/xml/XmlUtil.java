/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling.xml;

import java.util.Collection;

import javax.xml.namespace.QName;

import org.w3c.dom.Node;

public final class XmlUtil
{
    private XmlUtil()
    {
    }

    public static QName createQualifiedName( final Node node )
    {
        final String ns = node.getNamespaceURI();
        return new QName( ns == null ? "" : ns, XmlElement.localName( node ) );
    }

    /** Equal local names, in the given namespace when the first name has none. */
    public static boolean equal( final QName a, final QName b, final String defaultNamespace )
    {
        if( a == null || b == null ) return a == b;
        if( ! a.getLocalPart().equals( b.getLocalPart() ) ) return false;
        final String na = a.getNamespaceURI().length() == 0 ? ( defaultNamespace == null ? "" : defaultNamespace ) : a.getNamespaceURI();
        final String nb = b.getNamespaceURI().length() == 0 ? ( defaultNamespace == null ? "" : defaultNamespace ) : b.getNamespaceURI();
        return na.equals( nb );
    }

    public static boolean contains( final Collection<QName> names, final QName name, final String defaultNamespace )
    {
        for( QName n : names ) if( equal( n, name, defaultNamespace ) ) return true;
        return false;
    }

    public static boolean contains( final QName[] names, final QName name, final String defaultNamespace )
    {
        for( QName n : names ) if( equal( n, name, defaultNamespace ) ) return true;
        return false;
    }

    public static QName createDefaultElementName( final Class<?> type )
    {
        return new QName( XmlResource.defaultXmlName( type.getSimpleName().replaceFirst( "^I(?=[A-Z])", "" ) ) );
    }

    public static QName createDefaultElementName( final org.eclipse.sapphire.ElementType type )
    {
        return createDefaultElementName( type.getModelElementClass() );
    }

    /** A name with an optional prefix, its namespace found by the resolver. */
    public static QName createQualifiedName( final String name, final XmlNamespaceResolver resolver )
    {
        final int colon = name.indexOf( ':' );
        if( colon < 0 ) return new QName( name );
        final String ns = resolver == null ? null : resolver.resolve( name.substring( 0, colon ) );
        return new QName( ns == null ? "" : ns, name.substring( colon + 1 ), name.substring( 0, colon ) );
    }
}
