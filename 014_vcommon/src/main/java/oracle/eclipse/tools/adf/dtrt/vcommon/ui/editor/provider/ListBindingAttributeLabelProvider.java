/*
 * Gives table text for AttributeRowValue rows: column 0 shows the first value and column 1 the
 * second, through toString. Other columns, other element types and null values give null text, and
 * no column has an image.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Base Attribute Binding Label provider for lists
 *
 */
public class ListBindingAttributeLabelProvider extends LabelProvider
        implements ITableLabelProvider {
    
    @Override
    public Image getColumnImage(Object element, int columnIndex) {
       return null;
    }
    
    @Override
    public String getColumnText(Object element, int columnIndex) {
        if (element instanceof AttributeRowValue) {
            switch(columnIndex) {
                case 0:
                    // The unmodifiable view from getValue is indexed by column number, so column 1
                    // needs at least two values.
                    Object obj = ((AttributeRowValue)element).getValue().get(0);
                    return obj != null ? obj.toString() : null;
                case 1:
                    obj = ((AttributeRowValue)element).getValue().get(1);
                    return obj != null ? obj.toString() : null;
            }
        }
        return null;
    }

    
}
