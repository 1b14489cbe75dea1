/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.internal.Services;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.ReadOnly;

/** The definition of a property (the older name of PropertyDef, which extends it): its name, owning type and the annotations on its field (and on the base it refines). */
public abstract class ModelProperty
{
    private final ElementType type;
    private final String name;
    private final ModelProperty base;
    private Field field;
    private final Services services = new Services();

    protected ModelProperty( final ElementType type, final String name )
    {
        this( type, name, null );
    }

    protected ModelProperty( final ElementType type, final ModelProperty base )
    {
        this( type, base.name(), base );
    }

    private ModelProperty( final ElementType type, final String name, final ModelProperty base )
    {
        this.type = type;
        this.name = name;
        this.base = base;
    }

    public String name()
    {
        return this.name;
    }

    public String getName()
    {
        return this.name;
    }

    public ElementType getModelElementType()
    {
        return this.type;
    }

    public ElementType model()
    {
        return this.type;
    }

    public ModelProperty getBase()
    {
        return this.base;
    }

    public Field getField()
    {
        if( this.field == null && this.type != null )
        {
            for( Field f : this.type.getModelElementClass().getDeclaredFields() )
            {
                if( Modifier.isStatic( f.getModifiers() ) && ModelProperty.class.isAssignableFrom( f.getType() ) )
                {
                    try
                    {
                        f.setAccessible( true );
                        if( f.get( null ) == this )
                        {
                            this.field = f;
                            break;
                        }
                    }
                    catch( Exception e )
                    {
                        // not readable
                    }
                }
            }
        }
        return this.field;
    }

    public <A extends Annotation> A getAnnotation( final Class<A> type )
    {
        final Field f = getField();
        final A a = f == null ? null : f.getAnnotation( type );
        return a != null || this.base == null ? a : this.base.getAnnotation( type );
    }

    public <A extends Annotation> List<A> getAnnotations( final Class<A> type )
    {
        final List<A> result = new ArrayList<A>();
        for( ModelProperty p = this; p != null; p = p.base )
        {
            final Field f = p.getField();
            if( f != null ) for( A a : f.getAnnotationsByType( type ) ) result.add( a );
        }
        return result;
    }

    public boolean hasAnnotation( final Class<? extends Annotation> type )
    {
        return getAnnotation( type ) != null;
    }

    /** The class named by the property's Type annotation, or null. */
    public Class<?> getTypeClass()
    {
        final org.eclipse.sapphire.Type t = getAnnotation( org.eclipse.sapphire.Type.class );
        if( t != null ) return t.base();
        final org.eclipse.sapphire.modeling.annotations.Type t2 = getAnnotation( org.eclipse.sapphire.modeling.annotations.Type.class );
        return t2 != null ? t2.base() : null;
    }

    /** The element type of element and list properties. */
    public ElementType getType()
    {
        final Class<?> c = getTypeClass();
        return c == null ? null : ElementType.read( c );
    }

    public ElementType type()
    {
        return getType();
    }

    public boolean isReadOnly()
    {
        return hasAnnotation( ReadOnly.class );
    }

    public String getLabel( final boolean longLabel, final CapitalizationType capitalization, final boolean includeMnemonic )
    {
        final Label label = getAnnotation( Label.class );
        String text = label != null ? label.standard() : splitName( this.name );
        if( longLabel && label != null && label.full().length() > 0 ) text = label.full();
        // a label's mnemonic marker shows only where mnemonics are asked for
        if( ! includeMnemonic ) text = text.replace( "&", "" );
        return capitalize( text, capitalization );
    }

    public String getLocalizedLabel()
    {
        return getLabel( false, CapitalizationType.NO_CAPS, false );
    }

    public static String splitName( final String name )
    {
        return name.replaceAll( "([a-z0-9])([A-Z])", "$1 $2" ).toLowerCase();
    }

    public static String capitalize( final String text, final CapitalizationType capitalization )
    {
        if( text == null || text.length() == 0 || capitalization == null || capitalization == CapitalizationType.NO_CAPS ) return text;
        if( capitalization == CapitalizationType.FIRST_WORD_ONLY ) return Character.toUpperCase( text.charAt( 0 ) ) + text.substring( 1 );
        final StringBuilder b = new StringBuilder();
        boolean start = true;
        for( char ch : text.toCharArray() )
        {
            b.append( start ? Character.toUpperCase( ch ) : ch );
            start = ch == ' ';
        }
        return b.toString();
    }

    /** The definition of this property as the given type has it. */
    public ModelProperty refine( final ElementType type )
    {
        if( type == null || type == this.type ) return this;
        final ModelProperty p = type.property( this.name );
        return p != null && p.getClass() == getClass() ? p : this;
    }

    public ModelProperty refine( final IModelElement element )
    {
        return element == null ? this : refine( (ElementType) element.getModelElementType() );
    }

    public ModelProperty refine( final Element element )
    {
        return element == null ? this : refine( element.type() );
    }

    public boolean isOfType( final Class<?> type )
    {
        final Class<?> c = getTypeClass();
        return c != null && type.isAssignableFrom( c );
    }

    public Object invokeGetterMethod( final Object element )
    {
        for( String prefix : new String[] { "get", "is" } )
        {
            try
            {
                return element.getClass().getMethod( prefix + name() ).invoke( element );
            }
            catch( NoSuchMethodException e )
            {
                // try the other prefix
            }
            catch( Exception e )
            {
                throw new RuntimeException( e );
            }
        }
        return null;
    }

    public boolean isDerived()
    {
        return hasAnnotation( org.eclipse.sapphire.modeling.annotations.Derived.class );
    }

    public <S> S service( final Class<S> serviceType )
    {
        return this.services.service( this, serviceType );
    }

    @Override
    public String toString()
    {
        return ( this.type == null ? "" : this.type.getSimpleName() + "." ) + this.name;
    }
}
