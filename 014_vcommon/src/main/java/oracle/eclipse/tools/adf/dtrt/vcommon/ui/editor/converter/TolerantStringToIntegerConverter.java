package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.converter;

import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.core.databinding.conversion.StringToNumberConverter;

/**
 * Converts from String to Integer. Returns <code>null</code> if the string
 * is <code>null</code> or empty.
 * 
 *
 */
public class TolerantStringToIntegerConverter extends Converter {
	public TolerantStringToIntegerConverter() {
		super(String.class, Integer.class);
	}

	public Object convert(Object fromObject) {
		// Only the exact empty string is treated as no value; a whitespace-only string still goes
		// to the parser.
		if (fromObject == null || "".equals(fromObject)) {
			return null;
		} else {
			// The true flag asks for a primitive int target in the databinding converter factory.
			return StringToNumberConverter.toInteger(true).convert(fromObject);
		}
	}

}
