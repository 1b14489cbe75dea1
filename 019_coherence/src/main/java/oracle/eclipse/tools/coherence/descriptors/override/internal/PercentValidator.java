/*
 * Checks that a BigDecimal value lies between 0 and 100 inclusive, but only while a sibling unit
 * property, named by the unitProp parameter, holds PERCENT. For any other unit, or an empty value,
 * the status is OK. A listener on the unit property forces revalidation when the unit changes,
 * because this value's own content may not have changed.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.descriptors.SizePercentUnit;

import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.CapitalizationType;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;

/**
 * A validator that checks that a percentage lies between zero and one hundred (100)
 * if the related unit property is set to percent - otherwise, it fails the check.
 */
public class PercentValidator extends ValidationService
{
    /**
     * The bound is inclusive: 100 passes and 100.5 fails.
     */
    private static final BigDecimal ONE_HUNDRED = new BigDecimal( 100 );
    private String unitProp;
    private FilteredListener<PropertyContentEvent> listener;

    @Override
    protected void initValidationService()
    {
        // store away that property to check on
        this.unitProp = param("unitProp");
        
        // Without this listener, switching the unit to percent would not flag an out-of-range
        // number that was already entered.
        this.listener = new FilteredListener<PropertyContentEvent>()
        {
            @Override
            protected void handleTypedEvent( PropertyContentEvent event )
            {
                // we have detected a change in the unit element so refresh this to
                // trigger a recheck
                refresh();
            }
        };
        
        final Element element = context( Element.class );
        
        // Attached using the same listener and property name that dispose passes to detach, so the
        // pair must stay in step.
        element.attach( this.listener, unitProp);

    }

    @Override
    public void dispose()
    {
        super.dispose(); 
        
        final Element element = context( Element.class );
        
        element.detach( this.listener, this.unitProp);
    }
    
    @Override
    protected Status compute()
    {
        final Value<?> value = context( Value.class );
        
        // An empty value never produces an error.
        if (value.content() != null)
        {
            final Element element = value.element();
            final ValueProperty property = value.definition();

            if (this.unitProp != null)
            {
                // get the unit value
                final ElementType type = element.type();
                // The unit property is looked up by name on the element's type and must be a value
                // property whose content is a SizePercentUnit.
                final ValueProperty prop = (ValueProperty) type.property( this.unitProp );
                final SizePercentUnit unit = (SizePercentUnit) element.property( prop ).content();
                
                if( unit == SizePercentUnit.PERCENT )
                {
                    // check the range
                    final BigDecimal digit = (BigDecimal) value.content( );
                    
                    if (digit != null)
                    {
                        // A value of -0.1 fails the lower test and 250 fails the upper one, while
                        // both 0 and 100 pass.
                        if( (digit.compareTo( BigDecimal.ZERO ) < 0) ||
                            (digit.compareTo( ONE_HUNDRED ) > 0) )
                        {
                            return Status.createErrorStatus( Resources.bind( Resources.percent_boundary,
                                                                             property.getLabel( false, CapitalizationType.FIRST_WORD_ONLY, false ) ) );
                        }
                    }
                }
            }
        }
        
        return Status.createOkStatus();
    }
    
    /**
     * Loads the message text from the bundle named after the validator class; the placeholder in
     * the message is filled with the property's label.
     */
    private static final class Resources extends NLS
    {
        static
        {
            initializeMessages( PercentValidator.class.getName(), Resources.class );
        }
        
        public static String percent_boundary;
    }
}
