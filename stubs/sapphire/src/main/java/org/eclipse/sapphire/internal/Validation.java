/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.internal;

import java.math.BigDecimal;
import java.util.Set;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.EnablementService;
import org.eclipse.sapphire.Length;
import org.eclipse.sapphire.PossibleValuesService;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.modeling.CapitalizationType;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.modeling.annotations.EnabledByBooleanProperty;
import org.eclipse.sapphire.modeling.annotations.EnabledByEnumProperty;
import org.eclipse.sapphire.modeling.annotations.Enablement;
import org.eclipse.sapphire.modeling.annotations.FileExtensions;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.services.ValidationService;

/** Enablement and validation of a property from its annotations and services. */
public final class Validation
{
    private Validation()
    {
    }

    public static boolean enabled( final Property property )
    {
        final PropertyDef def = property.definition();
        final Element element = property.element();
        final Enablement enablement = def.getAnnotation( Enablement.class );
        if( enablement != null && ! Expressions.isTrue( Expressions.evaluate( enablement.expr(), element ) ) ) return false;
        final EnabledByBooleanProperty byBoolean = def.getAnnotation( EnabledByBooleanProperty.class );
        if( byBoolean != null )
        {
            final String name = byBoolean.value();
            final boolean negate = name.startsWith( "!" );
            final Property p = element.property( negate ? name.substring( 1 ) : name );
            if( p instanceof Value && Boolean.TRUE.equals( Conversions.convert( ( (Value<?>) p ).text(), Boolean.class, null ) ) == negate ) return false;
        }
        final EnabledByEnumProperty byEnum = def.getAnnotation( EnabledByEnumProperty.class );
        if( byEnum != null )
        {
            final Property p = element.property( byEnum.property() );
            if( p instanceof Value )
            {
                final String text = ( (Value<?>) p ).text();
                boolean match = false;
                for( String v : byEnum.values() ) match |= v.equals( text ) || isEnumNamed( ( (Value<?>) p ).content(), v );
                if( ! match ) return false;
            }
        }
        for( EnablementService s : ElementImpl.of( element ).servicesOf( property, EnablementService.class ) )
        {
            if( ! s.enablement() ) return false;
        }
        for( org.eclipse.sapphire.services.EnablementService s : ElementImpl.of( element ).servicesOf( property, org.eclipse.sapphire.services.EnablementService.class ) )
        {
            if( ! s.enablement() ) return false;
        }
        return true;
    }

    private static boolean isEnumNamed( final Object content, final String name )
    {
        return content instanceof Enum && ( (Enum<?>) content ).name().equals( name );
    }

    public static Status validate( final Property property )
    {
        if( ! property.enabled() ) return Status.createOkStatus();
        final PropertyDef def = property.definition();
        final String label = def.getLabel( false, CapitalizationType.FIRST_WORD_ONLY, false );
        final Status.CompositeStatusFactory factory = Status.factoryForComposite();
        if( property instanceof Value )
        {
            final Value<?> value = (Value<?>) property;
            final String text = value.text();
            if( text == null )
            {
                if( required( property ) ) factory.merge( Status.createErrorStatus( label + " must be specified." ) );
            }
            else
            {
                final Object content = value.content();
                if( content == null )
                {
                    factory.merge( Status.createErrorStatus( "\"" + text + "\" is not a valid " + typeName( def ) + " for " + label.toLowerCase() + "." ) );
                }
                else
                {
                    final NumericRange range = def.getAnnotation( NumericRange.class );
                    if( range != null && content instanceof Number )
                    {
                        final BigDecimal n = new BigDecimal( content.toString() );
                        if( range.min().length() > 0 && n.compareTo( new BigDecimal( range.min() ) ) < 0 )
                            factory.merge( Status.createErrorStatus( label + " must be greater than or equal to " + range.min() + "." ) );
                        if( range.max().length() > 0 && n.compareTo( new BigDecimal( range.max() ) ) > 0 )
                            factory.merge( Status.createErrorStatus( label + " must be less than or equal to " + range.max() + "." ) );
                    }
                    final FileExtensions extensions = def.getAnnotation( FileExtensions.class );
                    final Object listed = extensions == null ? null : Expressions.evaluate( extensions.expr(), property.element() );
                    if( listed instanceof String && ! extensionListed( text, (String) listed ) )
                        factory.merge( Status.createErrorStatus( label + " must have the extension " + listed + "." ) );
                    final PossibleValuesService pvs = property.service( PossibleValuesService.class );
                    if( pvs != null && pvs.strict() )
                    {
                        final Set<String> values = pvs.values();
                        if( ! values.isEmpty() && ! contains( values, text, pvs.isCaseSensitive() ) ) factory.merge( pvs.problem( value ) );
                    }
                }
            }
        }
        else if( property instanceof ElementHandle )
        {
            if( required( property ) && property.empty() ) factory.merge( Status.createErrorStatus( label + " must be specified." ) );
        }
        else if( property instanceof ElementList )
        {
            final Length length = def.getAnnotation( Length.class );
            final int size = ( (ElementList<?>) property ).size();
            if( length != null && size < length.min() ) factory.merge( Status.createErrorStatus( label + " must have at least " + length.min() + " item(s)." ) );
            if( length != null && size > length.max() ) factory.merge( Status.createErrorStatus( label + " must have at most " + length.max() + " item(s)." ) );
        }
        if( ! property.empty() )
        {
            final org.eclipse.sapphire.VersionCompatibilityService vcs = property.service( org.eclipse.sapphire.VersionCompatibilityService.class );
            if( vcs != null && ! vcs.compatible() ) factory.merge( Status.createWarningStatus( label + " is not supported by the version in use." ) );
        }
        for( org.eclipse.sapphire.Validation rule : def.getAnnotations( org.eclipse.sapphire.Validation.class ) )
        {
            if( ! Expressions.isTrue( Expressions.evaluate( rule.rule(), property.element() ) ) ) factory.merge( Status.createStatus( rule.severity(), rule.message() ) );
        }
        for( ValidationService s : ElementImpl.of( property.element() ).servicesOf( property, ValidationService.class ) )
        {
            factory.merge( s.validation() );
        }
        return factory.create();
    }

    /** Required when annotated so, and the annotation's expression (if any) holds. */
    private static boolean required( final Property property )
    {
        final Required required = property.definition().getAnnotation( Required.class );
        if( required == null ) return false;
        return required.value().length() == 0 || Expressions.isTrue( Expressions.evaluate( required.value(), property.element() ) );
    }

    /** Whether the name's extension (after its last dot) is one of the comma-separated extensions. */
    private static boolean extensionListed( final String name, final String extensions )
    {
        final int dot = name.lastIndexOf( '.' );
        final String extension = dot < 0 || name.indexOf( '/', dot ) >= 0 ? "" : name.substring( dot + 1 );
        for( String e : extensions.split( "," ) ) if( e.trim().equalsIgnoreCase( extension ) ) return true;
        return false;
    }

    private static boolean contains( final Set<String> values, final String text, final boolean caseSensitive )
    {
        if( values.contains( text ) ) return true;
        if( ! caseSensitive ) for( String v : values ) if( v.equalsIgnoreCase( text ) ) return true;
        return false;
    }

    private static String typeName( final PropertyDef def )
    {
        final Class<?> c = def.getTypeClass();
        if( c == Integer.class || c == Long.class || c == Short.class ) return "integer";
        if( c == Boolean.class ) return "boolean";
        if( c == Double.class || c == Float.class ) return "number";
        return c == null ? "value" : c.getSimpleName().toLowerCase();
    }
}
