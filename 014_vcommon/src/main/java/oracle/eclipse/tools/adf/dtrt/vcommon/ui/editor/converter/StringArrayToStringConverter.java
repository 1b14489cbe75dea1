/*
 * Reads the String at one fixed index of a String array for data binding.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.converter;

import org.eclipse.core.databinding.conversion.Converter;

public class StringArrayToStringConverter extends Converter {
	private final int index;
	
	public StringArrayToStringConverter(int index) {
		super(String[].class, String.class);
		this.index = index;
	}

	public Object convert(Object fromObject) {
		String[] stringArray = (String[]) fromObject;
		// With index 2, {"a","b"} gives null and {"a","b","c"} gives "c".
		if (index < stringArray.length) {
			return stringArray[index];
		} else {
			return null;
		}
	}

}
