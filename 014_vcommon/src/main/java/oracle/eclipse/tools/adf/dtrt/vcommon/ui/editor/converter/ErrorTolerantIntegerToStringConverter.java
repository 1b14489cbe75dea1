package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.converter;

import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.core.databinding.conversion.NumberToStringConverter;

/**
 * Converts integers to strings. If the original value already is a
 * string, it is returned unchanged; <code>null</code> becomes an empty string.
 * 
 *
 */
public class ErrorTolerantIntegerToStringConverter extends Converter {
	
	public ErrorTolerantIntegerToStringConverter() {
		super(Integer.class, String.class);
	}

	public Object convert(Object fromObject) {
		// String input passes through unchanged, so a value the user typed but that never parsed
		// is shown as it was.
		if (fromObject instanceof String) {
			return fromObject;
		} else if (fromObject == null) {
			return "";
		} else {
			// The true flag marks the source as the primitive int type in the databinding
			// converter factory.
			return NumberToStringConverter.fromInteger(true).convert(fromObject);
		}
	}

}
