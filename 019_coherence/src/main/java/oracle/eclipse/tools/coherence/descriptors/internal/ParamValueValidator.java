/*
 * Validates a text value against the type named by a sibling property of the same model element.
 * Supported types are int, long, boolean, double, float and decimal, or their java.lang /
 * java.math class names. The sibling property's name comes from the service parameter "property".
 * A listener on that sibling calls refresh(), so changing the declared type re-validates the value
 * without editing it. Values whose type is empty or unrecognized are always accepted.
 */
package oracle.eclipse.tools.coherence.descriptors.internal;

import java.math.BigDecimal;

import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;

@SuppressWarnings("restriction")
public class ParamValueValidator extends ValidationService {

	/**
	 * Name of the sibling property that holds the type. The same name is used to attach the
	 * listener in initValidationService() and to detach it in dispose().
	 */
	private String paramTypeName;
	private FilteredListener<PropertyContentEvent> listener;

	@Override
	protected void initValidationService() {
		super.initValidationService();

		this.paramTypeName = param( "property" );

		// Any content change on the type property recomputes this validation, since the value's
		// validity depends on it.
		this.listener = new FilteredListener<PropertyContentEvent>() {

			@Override
			protected void handleTypedEvent(final PropertyContentEvent event) {
				refresh();
			}
		};

		final Element element = context( Element.class );
		element.attach( this.listener, this.paramTypeName );
	}

	@Override
	public void dispose() {
		super.dispose();
		final Element element = context( Element.class );
		// Detach must use the same listener instance and property name as the attach, or the
		// listener stays registered on the element.
		element.detach( this.listener, this.paramTypeName );
	}

	@Override
	protected Status compute() {
		final Value<String> value = context( Value.of( String.class ) );
		final String paramValue = value.content();

		// A null or empty value is reported as OK; requiring a value is not this validator's job.
		if ( paramValue != null && paramValue.length() > 0 ) {

			final Element element = value.element();

			// getting type param

			final String paramType = ( (Value<?>) element.property( this.paramTypeName ) ).text();

			// If the type is blank, the value is not checked at all.
			if ( paramType != null && paramType.length() > 0 ) {
				
				// The short names match ignoring case, but class names must match exactly: "INT"
				// is checked, while "java.lang.integer" falls through to OK. Integer.parseInt
				// rejects decimals, whitespace and out-of-range input, so "2147483648" is an
				// error.
				if ( paramType.equalsIgnoreCase( "int" ) || paramType.equals( "java.lang.Integer" ) ) {
					try {
						final Integer i = Integer.parseInt( paramValue );
					}
					catch ( final NumberFormatException ex ) {
						return Status.createErrorStatus( Resources.bind( Resources.integerError, paramValue ) );
					}
				}

				if ( paramType.equalsIgnoreCase( "long" ) || paramType.equals( "java.lang.Long" ) ) {
					try {
						final Long l = Long.parseLong( paramValue );
					}
					catch ( final NumberFormatException ex ) {
						return Status.createErrorStatus( Resources.bind( Resources.longError, paramValue ) );
					}
				}

				// Only "true" or "false" are accepted, in any case; "yes" or "1" give the boolean
				// error.
				if ( paramType.equalsIgnoreCase( "boolean" ) || paramType.equals( "java.lang.Boolean" ) ) {
					try {
						if ( ! paramValue.equalsIgnoreCase( Boolean.TRUE.toString() ) 
								&& !paramValue.equalsIgnoreCase( Boolean.FALSE.toString() ) ) {
							return Status.createErrorStatus( Resources.bind( Resources.booleanError, paramValue ) );
						}
					}
					catch ( final NumberFormatException ex ) {
						return Status.createErrorStatus( Resources.bind( Resources.booleanError, paramValue ) );
					}
				}

				// Double.parseDouble also accepts exponent forms such as "1e3" and surrounding
				// whitespace, so those pass.
				if ( paramType.equalsIgnoreCase( "double" ) || paramType.equals( "java.lang.Double" ) ) {
					try {
						final Double l = Double.parseDouble( paramValue );
					}
					catch ( final NumberFormatException ex ) {
						return Status.createErrorStatus( Resources.bind( Resources.doubleError, paramValue ) );
					}
				}

				if ( paramType.equalsIgnoreCase( "float" ) || paramType.equals( "java.lang.Float" ) ) {
					try {
						final Float l = Float.parseFloat( paramValue );
					}
					catch ( final NumberFormatException ex ) {
						return Status.createErrorStatus( Resources.bind( Resources.floatError, paramValue ) );
					}
				}

				// new BigDecimal accepts "1.5e2" but rejects leading or trailing spaces.
				if ( paramType.equalsIgnoreCase( "decimal" ) || paramType.equals( "java.math.BigDecimal" ) ) {
					try {
						BigDecimal l = new BigDecimal(paramValue);
					}
					catch ( final NumberFormatException ex ) {
						return Status.createErrorStatus( Resources.bind( Resources.decimalError, paramValue ) );
					}
				}

			}

		}

		// Reached when the value parsed for its type, or when the type matched none of the
		// branches.
		return Status.createOkStatus();
	}

	/**
	 * The message strings are filled by NLS from the bundle named after this validator's class.
	 * Each is bound with the rejected value as its argument.
	 */
	private static final class Resources extends NLS {
		public static String integerError;
		public static String longError;
		public static String booleanError;
		public static String doubleError;
		public static String floatError;
		public static String decimalError;

		static {
			initializeMessages( ParamValueValidator.class.getName(), Resources.class );
		}
	}

}
