/*
 * Gives text for the variables table: column 0 is the variable name and column 1 is its type.
 * Columns have no images.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariable;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Default Label provider for variables table. 
 */
public class VariablesTableLabelProvider extends LabelProvider implements ITableLabelProvider {

    @Override
    public Image getColumnImage(Object element, int columnIndex) {
        return null;
    }

    @Override
    public String getColumnText(Object element, int columnIndex) {
        if (element instanceof IVariable) {
            switch (columnIndex) {
                case 0: 
                    return ((IVariable)element).getName();
                case 1:
                    return ((IVariable)element).getType();
                default:
                    // Other columns show a marker that includes the index, for example "*UNKNOWN
                    // COLUMN: 2".
                    return "*UNKNOWN COLUMN: " + columnIndex;
            }
        } else {
            // Rows must be IVariable objects; any other element type throws
            // IllegalArgumentException.
            throw new IllegalArgumentException("This provider only supports elements of type IVariable");
        }
    }

}
