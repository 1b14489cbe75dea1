/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling.xml;

import org.w3c.dom.Comment;

/** A comment of the form "&lt;!-- name: text --&gt;" right inside an element. */
public final class XmlMetaComment extends XmlNode
{
    private final Comment comment;
    private final String name;

    public XmlMetaComment( final XmlElement parent, final Comment comment, final String name )
    {
        super( parent, null );
        this.comment = comment;
        this.name = name;
    }

    @Override
    public Comment getDomNode()
    {
        return this.comment;
    }

    public String getName()
    {
        return this.name;
    }

    @Override
    public String getText( final boolean trim )
    {
        final String data = this.comment.getData();
        final String text = data.substring( data.indexOf( ':' ) + 1 );
        return trim ? text.trim() : text;
    }

    @Override
    public void setText( final String text )
    {
        this.comment.setData( " " + this.name + ": " + ( text == null ? "" : text ) + " " );
    }

    static String nameOf( final Comment comment )
    {
        final String data = comment.getData().trim();
        final int colon = data.indexOf( ':' );
        return colon > 0 ? data.substring( 0, colon ).trim() : null;
    }
}
