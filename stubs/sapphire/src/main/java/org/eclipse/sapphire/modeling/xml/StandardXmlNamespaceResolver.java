/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling.xml;

import org.eclipse.sapphire.ElementType;

/** Resolves prefixes from the namespaces a type declares; the stand-in knows none. */
public class StandardXmlNamespaceResolver extends XmlNamespaceResolver
{
    public StandardXmlNamespaceResolver( final ElementType type )
    {
    }

    public StandardXmlNamespaceResolver( final Class<?> type )
    {
    }

    @Override
    public String resolve( final String prefix )
    {
        return null;
    }

    @Override
    public String getPrefix( final String namespace )
    {
        return null;
    }
}
