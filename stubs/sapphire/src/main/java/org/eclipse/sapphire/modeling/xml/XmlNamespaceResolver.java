/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling.xml;

public abstract class XmlNamespaceResolver
{
    public abstract String resolve( String prefix );

    public String getPrefix( final String namespace )
    {
        return null;
    }
}
