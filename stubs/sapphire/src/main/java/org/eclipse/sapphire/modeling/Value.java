/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

import java.math.BigDecimal;
import java.util.SortedSet;
import java.util.TreeSet;

import org.eclipse.sapphire.internal.Conversions;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProvider;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProviderImpl;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.PossibleValues;
import org.eclipse.sapphire.modeling.annotations.PossibleValuesProvider;
import org.eclipse.sapphire.modeling.annotations.PossibleValuesProviderImpl;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.ModelPropertyValidator;
import org.eclipse.sapphire.modeling.annotations.Validator;

/** A snapshot of an older-style value property: its text, default and typed content. */
public class Value<T> implements IModelParticle
{
    private final IModelElement parent;
    private final org.eclipse.sapphire.ValueProperty property;
    private final String text;
    private String defaultText;
    private boolean initialized;

    public Value( final IModelElement parent, final org.eclipse.sapphire.ValueProperty property, final String text )
    {
        this.parent = parent;
        this.property = property;
        this.text = text == null || text.length() == 0 ? null : text;
    }

    public void init()
    {
        if( this.initialized ) return;
        this.initialized = true;
        final DefaultValueProvider provider = this.property.getAnnotation( DefaultValueProvider.class );
        if( provider != null )
        {
            try
            {
                final DefaultValueProviderImpl impl = provider.impl().getDeclaredConstructor().newInstance();
                if( this.property instanceof ValueProperty ) impl.init( this.parent, (ValueProperty) this.property, provider.params() );
                this.defaultText = impl.getDefaultValue();
            }
            catch( Exception e )
            {
                org.eclipse.sapphire.Sapphire.log( e );
            }
        }
        else
        {
            final DefaultValue dv = this.property.getAnnotation( DefaultValue.class );
            if( dv != null ) this.defaultText = dv.text().length() > 0 ? dv.text() : dv.value();
        }
    }

    public IModelElement getModelElement()
    {
        return this.parent;
    }

    @SuppressWarnings( "unchecked" )
    public <P extends org.eclipse.sapphire.ValueProperty> P getProperty()
    {
        return (P) this.property;
    }

    @Override
    public IModel getModel()
    {
        return this.parent.getModel();
    }

    @Override
    public IModelElement getParent()
    {
        return this.parent;
    }

    @Override
    public <P> P findNearestParticle( final Class<P> type )
    {
        return type.isInstance( this ) ? type.cast( this ) : this.parent.findNearestParticle( type );
    }

    public String getText()
    {
        return getText( true );
    }

    public String getText( final boolean useDefaultValue )
    {
        init();
        return this.text == null && useDefaultValue ? this.defaultText : this.text;
    }

    public String getDefaultText()
    {
        init();
        return this.defaultText;
    }

    public T getContent()
    {
        return getContent( true );
    }

    @SuppressWarnings( "unchecked" )
    public T getContent( final boolean useDefaultValue )
    {
        final String text = getText( useDefaultValue );
        return text == null ? null : (T) Conversions.convert( text, this.property.getTypeClass(), this.property );
    }

    public T getDefaultContent()
    {
        final String text = getDefaultText();
        @SuppressWarnings( "unchecked" ) final T t = text == null ? null : (T) Conversions.convert( text, this.property.getTypeClass(), this.property );
        return t;
    }

    public boolean isMalformed()
    {
        final String text = getText();
        return text != null && getContent() == null;
    }

    public boolean isEmpty()
    {
        return this.text == null;
    }

    public org.eclipse.core.runtime.IStatus validate()
    {
        return org.eclipse.sapphire.platform.StatusBridge.create( validation() );
    }

    @SuppressWarnings( { "unchecked", "rawtypes" } )
    public Status validation()
    {
        if( ! this.parent.isPropertyEnabled( this.property ) ) return Status.createOkStatus();
        final String label = this.property.getLabel( false, CapitalizationType.FIRST_WORD_ONLY, false );
        final String text = getText();
        if( text == null )
        {
            return this.property.hasAnnotation( Required.class ) && this.property.getAnnotation( Required.class ).value().length() == 0 ? Status.createErrorStatus( label + " must be specified." ) : Status.createOkStatus();
        }
        final Object content = getContent();
        if( content == null ) return Status.createErrorStatus( "\"" + text + "\" is not a valid value for " + label.toLowerCase() + "." );
        final NumericRange range = this.property.getAnnotation( NumericRange.class );
        if( range != null && content instanceof Number )
        {
            final BigDecimal n = new BigDecimal( content.toString() );
            if( range.min().length() > 0 && n.compareTo( new BigDecimal( range.min() ) ) < 0 ) return Status.createErrorStatus( label + " must be greater than or equal to " + range.min() + "." );
            if( range.max().length() > 0 && n.compareTo( new BigDecimal( range.max() ) ) > 0 ) return Status.createErrorStatus( label + " must be less than or equal to " + range.max() + "." );
        }
        final PossibleValues pv = this.property.getAnnotation( PossibleValues.class );
        if( pv != null && pv.values().length > 0 && ! java.util.Arrays.asList( pv.values() ).contains( text ) )
        {
            return Status.createStatus( pv.invalidValueSeverity(), pv.invalidValueMessage().length() > 0 ? pv.invalidValueMessage() : "\"" + text + "\" is not among the possible values." );
        }
        final PossibleValuesProvider pvp = this.property.getAnnotation( PossibleValuesProvider.class );
        if( pvp != null )
        {
            try
            {
                final PossibleValuesProviderImpl impl = pvp.impl().getDeclaredConstructor().newInstance();
                if( this.property instanceof ValueProperty ) impl.init( this.parent, (ValueProperty) this.property, pvp.params() );
                final SortedSet<String> values = new TreeSet<String>();
                values.addAll( impl.possibleValues() );
                if( ! values.isEmpty() && ! values.contains( text ) ) return Status.createErrorStatus( impl.getInvalidValueMessage( text ) );
            }
            catch( Exception e )
            {
                org.eclipse.sapphire.Sapphire.log( e );
            }
        }
        final Validator validator = this.property.getAnnotation( Validator.class );
        if( validator != null )
        {
            try
            {
                final ModelPropertyValidator v = validator.impl().getDeclaredConstructor().newInstance();
                v.init( validator.params() );
                final org.eclipse.core.runtime.IStatus st = v.validate( this );
                if( st != null && ! st.isOK() ) return st.getSeverity() == org.eclipse.core.runtime.IStatus.ERROR ? Status.createErrorStatus( st.getMessage() ) : Status.createWarningStatus( st.getMessage() );
            }
            catch( Exception e )
            {
                org.eclipse.sapphire.Sapphire.log( e );
            }
        }
        return Status.createOkStatus();
    }

    @Override
    public boolean equals( final Object obj )
    {
        if( ! ( obj instanceof Value ) ) return false;
        final Value<?> v = (Value<?>) obj;
        return v.property == this.property && v.parent == this.parent && equal( v.text, this.text ) && equal( v.getDefaultText(), getDefaultText() );
    }

    private static boolean equal( final Object a, final Object b )
    {
        return a == null ? b == null : a.equals( b );
    }

    @Override
    public int hashCode()
    {
        return this.text == null ? 0 : this.text.hashCode();
    }

    @Override
    public String toString()
    {
        final String text = getText();
        return text == null ? "" : text;
    }
}
