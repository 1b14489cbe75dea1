/*
 * Supplies the text of the group value, property and property value columns by column index, with
 * no images.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IMatchRule;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class MatchRuleLabelProvider extends LabelProvider implements ITableLabelProvider {

    /**
     * {@inheritDoc}
     */
    public Image getColumnImage(Object element, int columnIndex) {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public String getColumnText(Object element, int columnIndex) {
        // Indexes 0 to 2 follow the table's column order; any other index gives an empty string,
        // while a null field is returned as null.
        IMatchRule matchRule = (IMatchRule)element;
        String result = "";
        switch (columnIndex) {
        case 0:
            result = matchRule.getGroupValue();
            break;
        case 1:
            result = matchRule.getProperty();
            break;
        case 2:
            result = matchRule.getPropertyValue();
            break;
        }

        return result;
    }

}
