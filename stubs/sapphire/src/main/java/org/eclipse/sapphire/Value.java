/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

import org.eclipse.sapphire.modeling.annotations.Derived;

/** A value property of an element: text read from and written to its binding, content converted to the declared type. */
public class Value<T> extends Property
{
    public Value( final Element element, final ValueProperty property )
    {
        super( element, property );
    }

    /** A class token for a value of the given content type, as service contexts are asked for. */
    @SuppressWarnings( { "unchecked", "rawtypes" } )
    public static <T> Class<Value<T>> of( final Class<T> type )
    {
        return (Class) Value.class;
    }

    @Override
    public ValueProperty definition()
    {
        return (ValueProperty) this.definition;
    }

    /** The stored text, null when there is none (empty text counts as none). */
    protected String raw()
    {
        if( this.definition.hasAnnotation( Derived.class ) )
        {
            final DerivedValueService service = service( DerivedValueService.class );
            return service == null ? null : service.value();
        }
        final PropertyBinding binding = binding();
        final String text = binding instanceof ValuePropertyBinding ? ( (ValuePropertyBinding) binding ).read() : null;
        return text == null || text.length() == 0 ? null : text;
    }

    /** A derived value computes its text again. */
    @Override
    public void refresh()
    {
        // A plain stored value does nothing here, since its text is read from the binding on every
        // call; Sapphire's Value re-reads its text from the resource on refresh.
        final DerivedValueService service = this.definition.hasAnnotation( Derived.class ) ? service( DerivedValueService.class ) : null;
        if( service != null ) service.refresh();
    }

    public String text()
    {
        return text( true );
    }

    public String text( final boolean useDefaultValue )
    {
        final String text = raw();
        return text == null && useDefaultValue ? getDefaultText() : text;
    }

    public String getText()
    {
        return text();
    }

    public String getText( final boolean useDefaultValue )
    {
        return text( useDefaultValue );
    }

    public String getDefaultText()
    {
        final DefaultValueService service = service( DefaultValueService.class );
        if( service != null ) return service.value();
        final org.eclipse.sapphire.services.DefaultValueService service2 = service( org.eclipse.sapphire.services.DefaultValueService.class );
        return service2 == null ? null : service2.value();
    }

    @SuppressWarnings( "unchecked" )
    public T getDefaultContent()
    {
        return (T) convert( getDefaultText() );
    }

    @Override
    public T content()
    {
        return content( true );
    }

    @SuppressWarnings( "unchecked" )
    public T content( final boolean useDefaultValue )
    {
        return (T) convert( text( useDefaultValue ) );
    }

    public T getContent()
    {
        return content();
    }

    protected Object convert( final String text )
    {
        if( text == null ) return null;
        final Class<?> type = definition().getTypeClass();
        final MasterConversionService conversion = service( MasterConversionService.class );
        return conversion.convert( text, type );
    }

    /** The same as validation(). */
    public org.eclipse.sapphire.modeling.Status validate()
    {
        return validation();
    }

    public boolean malformed()
    {
        final String text = text();
        return text != null && convert( text ) == null;
    }

    public boolean isMalformed()
    {
        return malformed();
    }

    /** Writes text or typed content (converted to text); null removes the value. */
    public void write( final Object content )
    {
        String text;
        if( content == null || content instanceof String ) text = (String) content;
        else text = service( MasterConversionService.class ).convert( content, String.class );
        if( text != null && text.length() == 0 ) text = null;
        if( this.definition.isReadOnly() && ! ( binding() instanceof ValuePropertyBinding ) ) return;
        final String before = raw();
        if( before == null ? text == null : before.equals( text ) ) return;
        element().resource().validateEdit();
        ( (ValuePropertyBinding) binding() ).write( text );
        changed();
    }

    @Override
    public boolean empty()
    {
        return raw() == null;
    }

    @Override
    public void clear()
    {
        write( null );
    }

    @Override
    public void copy( final Property source )
    {
        if( source instanceof Value ) write( ( (Value<?>) source ).text( false ) );
    }

    @Override
    public String toString()
    {
        final String text = text();
        return text == null ? "" : text;
    }
}
