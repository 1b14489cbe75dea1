/*
 * A ListBoundComboPropertyEditor whose constructor takes the widget adapter before the item list.
 * Its getListItems is public and returns the same observable list that the combo viewer was given.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;

import oracle.eclipse.tools.xml.edit.ui.propeditor.WidgetAdapter;

import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Composite;

public class DynamicListBoundComboPropertyEditor extends ListBoundComboPropertyEditor {
    public DynamicListBoundComboPropertyEditor(Composite parent, WidgetAdapter widgetAdapter, IObservableList items,
            ILabelProvider listLabelProvider) {
        super(parent, items, widgetAdapter, listLabelProvider);
    }

    @Override
    public IObservableList getListItems() {
        return super.getListItems();
    }
}
