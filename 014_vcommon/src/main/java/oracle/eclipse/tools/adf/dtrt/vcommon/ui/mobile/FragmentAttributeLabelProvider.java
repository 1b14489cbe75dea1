/*
 * Supplies the text for the three attribute table columns, taken from each attribute, and no
 * images.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.mobile;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.IFragmentAttribute;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class FragmentAttributeLabelProvider extends LabelProvider implements ITableLabelProvider {
  @Override
  public Image getColumnImage(Object element, int columnIndex) {
    return null;
  }

  @Override
  public String getColumnText(Object element, int columnIndex) {
    IFragmentAttribute fragAttribute = (IFragmentAttribute) element;
    
    String result = "";
    switch (columnIndex) {
    case 0:
      // A required attribute with no default value gets a trailing asterisk, so a required "title"
      // without a default shows as "title*".
      result = fragAttribute.getName();
      if (fragAttribute.isRequired()) {
        String defaultValue = fragAttribute.getDefaultValue();
        if (defaultValue == null) {
          result += '*';
        }
      }
      break;
    case 1:
      result = fragAttribute.getType();
      break;
    case 2:
      // Falls back to the default value when no value is set, and returns null when neither
      // exists. Column indexes beyond 2 keep the empty string.
      result = fragAttribute.getValue();
      if (result == null) {
        String defaultValue = fragAttribute.getDefaultValue();
        if (defaultValue != null) {
          result = defaultValue;
        }
      }
      break;
    }
    
    return result;
  }
}
