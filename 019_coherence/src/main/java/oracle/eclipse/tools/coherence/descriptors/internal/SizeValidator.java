/*
 * Validates a numeric size value against optional min and max bounds by converting both the value
 * and the bounds to bytes. The bounds come from the "min" and "max" parameters and are parsed once
 * at initialization. The value's unit is read at each check from a sibling property named by the
 * "unitProp" parameter. A listener on that property re-runs validation whenever the unit changes.
 */
package oracle.eclipse.tools.coherence.descriptors.internal;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.descriptors.SizeKMUnit;
import oracle.eclipse.tools.coherence.descriptors.SizeUnit;

import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;

public class SizeValidator extends ValidationService 
{
	private String unitProp;
	private String min;
	/**
	 * Byte count of min; a bound without a unit suffix is taken as KB, so "2" becomes 2000.
	 */
	private BigDecimal minByte;
	private String max;
	private BigDecimal maxByte;
	private FilteredListener<PropertyContentEvent> listener;
		
	@Override
	protected void initValidationService()
	{
		// init minByte
		this.unitProp = param("unitProp");
		this.min = param( "min" );
		
		if (min != null && min.length() > 0){
			NumberWithUnit nu = NumberWithUnit.parse(min);
			// Bound units must be names of SizeUnit constants, since SizeUnit.valueOf throws
			// IllegalArgumentException otherwise.
			minByte = getSizeInBytes(nu.getNumber(), nu.getUnit());
		}
		
		// init maxByte
		this.max = param( "max" );
		
		if (max != null && max.length() > 0){
			NumberWithUnit nu =NumberWithUnit.parse(max);
			maxByte = getSizeInBytes(nu.getNumber(), nu.getUnit());
		}
		
		this.listener = new FilteredListener<PropertyContentEvent>()
		{
			@Override
			protected void handleTypedEvent( PropertyContentEvent event )
			{
				refresh();
			}
		};
		
		Element element = context(Element.class);
		// Whether the value is valid depends on the unit property, so changes there must trigger a
		// refresh.
		element.attach(listener, unitProp);
	}
	
	@Override
	public void dispose()
	{
		if (this.listener != null) {
			// Detaches using the same property name that was used to attach.
			context(Element.class).detach(this.listener, this.unitProp);
			this.listener = null;
		}
		super.dispose();
	}
	
	@Override
	protected Status compute() 
	{
		final Value<?> value = context( Value.class );
		
		String text = value.text();
		if( text != null )
		{
			try
			{
				// Text that is not a plain number throws NumberFormatException and is reported as
				// OK below.
				BigDecimal digit = new BigDecimal(text);
				if( BigDecimal.ZERO.compareTo(digit) != 0 ) // 0 is always valid
				{
					Element element = value.element();
					if (unitProp != null) {
						// The unit may belong to either enum; any other content leaves time null
						// and skips both bound checks.
						Object unit = ( (Value<?>) element.property( this.unitProp ) ).content();
						BigDecimal time = null;
						if (unit instanceof SizeUnit) {
							time = getSizeInBytes(digit, (SizeUnit) unit);
						} else if (unit instanceof SizeKMUnit) {
							time = getSizeInBytes(digit, (SizeKMUnit) unit);
						}
						// For example, value 5 with unit MB is 5000000 bytes; against min "10MB"
						// (10000000) it fails as too small and is reported as "5MB".
						if (time != null && min != null && min.length() > 0 && minByte != null && time.compareTo(minByte) < 0){
							NumberWithUnit nu = new NumberWithUnit( digit.toString(), unit.toString());
							return Status.createErrorStatus( Resources.bind( Resources.too_small, nu, min ) );
						}else if (time != null && max != null && max.length() > 0 && maxByte != null && time.compareTo(maxByte) > 0){
							NumberWithUnit nu = new NumberWithUnit(digit.toString(), unit.toString());
							return Status.createErrorStatus( Resources.bind( Resources.too_big, nu, max ) );
						}
					}
				}
				
			}
			catch (NumberFormatException e){
				// no number everything is fine
			}
		}
		return Status.createOkStatus();
	}
	
	private BigDecimal getSizeInBytes(String digit, String unit){
		return getSizeInBytes( new BigDecimal(digit), SizeUnit.valueOf(unit == null ? "KB" : unit) );
	}
	
	/**
	 * Multiples of 1000 are used, and any constant not listed returns the number unchanged.
	 */
	private BigDecimal getSizeInBytes(BigDecimal digit, SizeKMUnit unit){
		switch (unit) {
		case KB:
			return digit.multiply(new BigDecimal(1000));
		case MB:
			return digit.multiply(new BigDecimal(1000000));
		case B:
			return digit.multiply(new BigDecimal(1));
		}
		
		return digit;
	}
	
	private BigDecimal getSizeInBytes(BigDecimal digit, SizeUnit unit){
		switch (unit) {
		case B:
			return digit.multiply(new BigDecimal(1));
		case KB:
			return digit.multiply(new BigDecimal(1000));
		case MB:
			return digit.multiply(new BigDecimal(1000000));
		case GB:
			return digit.multiply(new BigDecimal(1000000000));
		case TB:
			return digit.multiply(new BigDecimal("1000000000000"));
		}
		
		return digit;
	}
	
	/**
	 * NLS fills these fields from the message bundle named after SizeValidator's class name.
	 */
	private static final class Resources extends NLS
    {
        public static String too_small;
        public static String too_big;
        
        static
        {
            initializeMessages( SizeValidator.class.getName(), Resources.class );
        }
    }

}
