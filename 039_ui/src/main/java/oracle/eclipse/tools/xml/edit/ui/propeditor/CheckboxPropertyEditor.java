/*
 * Edits a property with a single SWT check button whose selection state is the bound value.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class CheckboxPropertyEditor extends PropertyEditor {
    protected Button checkbox;

    public CheckboxPropertyEditor(final Composite parent,
            final WidgetAdapter widgetAdapter) {
        super(parent, widgetAdapter);
    }

    @Override
    protected Control createControl(final Composite parent) {
        // This button is both the created control and the one that doSetFocus focuses.
        this.checkbox = getWidgetAdapter().createButton(parent, null, SWT.CHECK);
        return this.checkbox;
    }

    @Override
    protected void doSetFocus() {
        this.checkbox.setFocus();
    }

    @Override
    public IObservableValue getObservableValue(final int event) {
        // The event argument is not used; the observable tracks the binding control's selection
        // state.
        return SWTObservables.observeSelection(getBindingControl());
    }
}
