/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.assist;

/** Adds contributions to the assist popup of a property editor. */
public abstract class PropertyEditorAssistContributor
{
    private String id;

    public String getId()
    {
        return this.id;
    }

    public void setId( final String id )
    {
        this.id = id;
    }

    public abstract void contribute( PropertyEditorAssistContext context );

    protected static String escapeForXml( final String text )
    {
        if( text == null ) return null;
        return text.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" ).replace( "\"", "&quot;" ).replace( "'", "&apos;" );
    }
}
