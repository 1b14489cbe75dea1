/*
 * Turns an IDataControl into its display label through DTRTUtil.getLabel, so a binding can show
 * data controls as strings.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.converter;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.databinding.conversion.Converter;

public class DataControlLabelConverter extends Converter {

	public DataControlLabelConverter() {
		super(IDataControl.class, String.class);
	}

	public Object convert(Object fromObject) {
		if (fromObject instanceof IDataControl) {
			return DTRTUtil.getLabel((IDataControl) fromObject);
		} else {
			// Null and any object that is not an IDataControl give null rather than a cast
			// failure.
			return null;
		}
	}

}
