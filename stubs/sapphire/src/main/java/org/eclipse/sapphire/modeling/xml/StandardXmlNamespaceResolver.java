/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling.xml;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.sapphire.ElementType;

/** Resolves prefixes from the namespaces a type declares (none, unless registered). */
public class StandardXmlNamespaceResolver extends XmlNamespaceResolver
{
    private final Map<String,String> prefixToNamespace = new HashMap<String,String>();

    public StandardXmlNamespaceResolver( final ElementType type )
    {
    }

    public StandardXmlNamespaceResolver( final Class<?> type )
    {
    }

    public void addNamespace( final String prefix, final String namespace )
    {
        this.prefixToNamespace.put( prefix, namespace );
    }

    @Override
    public String resolve( final String prefix )
    {
        return this.prefixToNamespace.get( prefix == null ? "" : prefix );
    }

    @Override
    public String getPrefix( final String namespace )
    {
        for( Map.Entry<String,String> entry : this.prefixToNamespace.entrySet() )
        {
            if( entry.getValue().equals( namespace ) ) return entry.getKey();
        }
        return null;
    }
}
