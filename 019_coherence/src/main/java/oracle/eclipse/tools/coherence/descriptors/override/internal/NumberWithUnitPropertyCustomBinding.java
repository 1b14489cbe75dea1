package oracle.eclipse.tools.coherence.descriptors.override.internal;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.descriptors.internal.NumberWithUnit;
import oracle.eclipse.tools.coherence.descriptors.override.CoherenceOverrideService;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;

/**
 * Reads/writes just the unit (i.e. MB) or number (i.e. 100) of a NumberWithUnit object.  If the number or
 * unit is not set, then the other item is defaulted.  The default is taken from the override service or,
 * if it has none, from the generic default given as binding parameter.
 */
public class NumberWithUnitPropertyCustomBinding extends OverrideValuePropertyCustomBinding
{
    private boolean isNumber;
    private String genericDefault = null;

    @Override
    public void init( Property property )
    {
        super.init( property );

        // Binding parameters are positional: 0 is the child path (read by the superclass), 1 is
        // "true" to bind the number part and anything else for the unit part, 2 is the generic
        // default used when the override service has none.
        String[] params = property.definition().getAnnotation( CustomXmlValueBinding.class ).params();
        // With fewer than two parameters the binding stays on the unit part, because isNumber
        // keeps its default of false.
        if( params.length > 1 )
        {
            this.isNumber = Boolean.parseBoolean( params[ 1 ] );

            if( params.length > 2 )
            {
                this.genericDefault = params[ 2 ];
            }
        }
    }

    @Override
    public String read()
    {
        final String value = super.read();

        // The stored text is split into number and unit, so one binding reads only its part, for
        // example "100MB" giving "100" or "MB" depending on isNumber.
        final NumberWithUnit nu = NumberWithUnit.parse( value );

        if( this.isNumber )
        {
            return nu.getNumber();
        }
        else
        {
            return nu.getUnit();
        }
    }

    /**
     * Only the number binding is checked; the unit binding accepts any value, null included. A
     * number must parse as the declared type and be strictly positive, so "0" and "-5" count as
     * invalid.
     */
    private boolean isValidNumber( final String value )
    {
        if( this.isNumber )
        {
            if( value == null )
            {
                return false;
            }

            // known number types are Long, Integer or BigDecimal

            final ValueProperty numberProp = (ValueProperty) property().definition();

            // A property type other than Long, Integer or BigDecimal falls through and is treated
            // as valid.
            if( numberProp.isOfType( Long.class ) )
            {
                long number = 0;

                try
                {
                    number = Long.parseLong( value );

                    return ( number > 0 );
                }
                catch( NumberFormatException e )
                {
                    return false;
                }
            }
            else if( numberProp.isOfType( Integer.class ) )
            {
                int number = 0;

                try
                {
                    number = Integer.parseInt( value );

                    return ( number > 0 );
                }
                catch( NumberFormatException e )
                {
                    return false;
                }
            }
            else if( numberProp.isOfType( BigDecimal.class ) )
            {
                BigDecimal number = BigDecimal.ZERO;

                try
                {
                    number = new BigDecimal( value );
                }
                catch( NumberFormatException e )
                {
                    return false;
                }

                return ( number.compareTo( BigDecimal.ZERO ) > 0 );
            }
        }

        return true;
    }

    /**
     * A null or invalid number is written raw so validation can report it; merging it with the
     * stored unit would lose the text the user typed.
     */
    @Override
    public void write( final String value )
    {
        // if no number value or not valid, write out value as is (and deal with the exception later)
        if( ( value == null || !isValidNumber( value ) ) && this.isNumber )
        {
            super.write( value );
            return;
        }

        // The other half is kept from the stored value, so changing the unit does not clear the
        // number.
        final String oldValue = super.read();
        final NumberWithUnit nu = NumberWithUnit.parse( oldValue );

        // fill in the changed value
        if( this.isNumber )
        {
            nu.setNumber( value );
        }
        else
        {
            nu.setUnit( value );
        }

        // have a number but the unit is not set? Then we default the unit
        // have a unit but the number is not set? Then we default the number
        if( nu.getNumber() == null || nu.getUnit() == null )
        {
            IProject project = this.property().element().adapt( IProject.class );
            String defaultExpiry =
                    CoherenceOverrideService.getTextValue( project, getPath() );

            // The generic default may itself be null when the annotation gave no third parameter.
            if( defaultExpiry == null )
            {
                defaultExpiry = this.genericDefault;
            }

            NumberWithUnit defaultNu = NumberWithUnit.parse( defaultExpiry );
            nu.addDefault( defaultNu );
        }

        super.write( nu.toString() );
    }
}
