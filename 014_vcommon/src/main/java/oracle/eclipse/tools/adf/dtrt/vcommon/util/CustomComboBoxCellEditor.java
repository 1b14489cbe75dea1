/*
 * Bridges a selection-based combo editor so that it accepts and returns plain strings as well as
 * indexes. Strings are written straight into the combo text, and integer results are turned back
 * into item strings or typed text.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.util;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;

public class CustomComboBoxCellEditor extends SelectionAwareComboBoxCellEditor {

	public CustomComboBoxCellEditor(Composite parent, String[] items, int style) {
		super(parent, items, style);
	}
	
	/**
	 * A string is shown as text after passing -1 to super, and null becomes index 0.
	 */
	@Override
	protected void doSetValue(Object value) {
		if(value instanceof String){
			super.doSetValue(-1);
			((CCombo) getControl()).setText((String) value);
		}else{
			if(value == null){
				super.doSetValue(0);
			}else{
				super.doSetValue(value);
			}
		}
	}
	
	/**
	 * A negative index yields the typed text, and a valid index yields its item, so index 2 of 5
	 * items gives getItem(2). Larger integers are returned unchanged.
	 */
	@Override
	protected Object doGetValue() {
		Object value = super.doGetValue();
		if( value instanceof Integer ){
			if(((Integer) value).intValue() < 0){
				value = ((CCombo) getControl()).getText();
			}
			else if(((Integer) value).intValue() < ((CCombo) getControl()).getItemCount()){
				value = (((CCombo) getControl()).getItem((Integer) value)); 
			}
		}
		return value;
	}

}
