/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.def;

/**
 * A named user interface definition: the definition file and the id in it, and the definition's
 * XML element when the file has one (its label attribute is the part's title).
 */
public class PartDef
{
    private final String sdef;
    private final String id;
    private final org.w3c.dom.Element xml;
    ClassLoader loader;

    public PartDef( final String sdef, final String id, final org.w3c.dom.Element xml )
    {
        this.sdef = sdef;
        this.id = id;
        this.xml = xml;
    }

    public String getId()
    {
        return this.id;
    }

    /** The definition's XML element; null when the file has none. */
    public org.w3c.dom.Element xml()
    {
        return this.xml;
    }

    /** A class the definition names (a handler, filter, editor or part), loaded beside the definition. */
    public Class<?> loadClass( final String name ) throws ClassNotFoundException
    {
        return Class.forName( name, true, this.loader != null ? this.loader : getClass().getClassLoader() );
    }

    /** A definition inside this one (a wizard's page), read with the same class loader. */
    public PartDef child( final org.w3c.dom.Element xml )
    {
        final PartDef def = new PartDef( this.sdef, xml.getAttribute( "id" ), xml );
        def.loader = this.loader;
        return def;
    }

    public String getLabel()
    {
        if( this.xml != null && this.xml.hasAttribute( "label" ) ) return this.xml.getAttribute( "label" );
        return this.id != null ? this.id : this.sdef;
    }
}
