/*
 * Gives text for the parameter table columns. Column 0 is the parameter name, column 1 is its type
 * name, and column 2 is its value's string form. No column has an image.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.NamedData;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider for parameter list
 *
 */
public class ParameterListLabelProvider  extends LabelProvider implements ITableLabelProvider {

    @Override
    public Image getColumnImage(Object element, int columnIndex) {
        return null;
    }

    @Override
    public String getColumnText(Object element, int columnIndex) {
        if (element instanceof NamedData) {
            switch(columnIndex) {
                case 0:
                    return ((NamedData) element).getName();
                case 1:
                    String typeName = ((NamedData) element).getTypeName();
                    // An unresolved type shows the localized unresolved label instead of an empty
                    // cell.
                    return typeName == null ? EditorLabelMessages.ParameterListLabelProvider_Unresolved : typeName;
                case 2:
                    Object value = ((NamedData) element).getValue();
                    // Elements that are not NamedData, and any column past 2, fall through to
                    // null.
                    return value == null ? null : value.toString();
            }
        }
        return null;
    }
}
