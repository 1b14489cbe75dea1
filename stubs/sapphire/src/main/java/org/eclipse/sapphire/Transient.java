/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

/** A transient property: content held in memory only. */
public class Transient<T> extends Property
{
    private T content;

    public Transient( final Element element, final TransientProperty property )
    {
        super( element, property );
    }

    @Override
    public TransientProperty definition()
    {
        return (TransientProperty) this.definition;
    }

    @Override
    public T content()
    {
        return this.content;
    }

    @SuppressWarnings( "unchecked" )
    public void write( final Object content )
    {
        if( this.content == content ) return;
        this.content = (T) content;
        changed();
    }

    @Override
    public boolean empty()
    {
        return this.content == null;
    }

    @Override
    public void clear()
    {
        write( null );
    }

    @Override
    public String toString()
    {
        return String.valueOf( this.content );
    }
}
