/*
 * Edits a property through an editable drop-down combo filled from a replaceable item list, with
 * dialog buttons from the given strategies. The bound value is the combo's text. When that text
 * converts to null, the combo text is reset to the default value.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ComboDialogPropertyEditor extends AbstractDialogPropertyEditor {

    protected Combo combo;
    protected List<String> items;

    public ComboDialogPropertyEditor(final Composite parent,
            final List<DialogCreationStrategy> strategies, final WidgetAdapter widgetAdapter, final List<String> items) {
        // Items are set after the superclass constructor returns, and the dialog buttons are
        // created next; populateComboBoxItems skips filling while the combo or the items are still
        // null.
        super(parent, strategies, widgetAdapter);
        setItems(items);
        createDialogButtons();
    }

    public List<String> getItems() {
        // Callers get a read-only view of the list this editor holds.
        return Collections.unmodifiableList(this.items);
    }

    public void setItems(final List<String> items) {
        // Null is rejected, and every existing combo entry is replaced by the new list.
        Assert.isNotNull(items);
        this.items = items;
        populateComboBoxItems();
    }

    private void populateComboBoxItems() {
        if (this.combo != null && this.items != null) {
            this.combo.removeAll();
            for (final String item : this.items) {
                this.combo.add(item);
            }
        }
    }

    @Override
    public Control getBindingControl() {
        return this.combo;
    }

    @Override
    protected Control createBindingControl(final Composite parent, final int style) {
        // The style argument is ignored; DROP_DOWN without READ_ONLY lets the user type values
        // that are not in the list.
        this.combo = getWidgetAdapter().createCombo(parent, SWT.DROP_DOWN);
        populateComboBoxItems();
        return this.combo;
    }

    @Override
    public IObservableValue getObservableValue(final int event) {
        return new ComboDefaultingConvertingObservableValue(SWTObservables.observeText(getBindingControl()));
    }

    private final class ComboDefaultingConvertingObservableValue extends TextConvertingObservableValue {
        public ComboDefaultingConvertingObservableValue(final IObservableValue delegate) {
            super(delegate);
        }

        @Override
        protected Object doConvertGetValue(final Object value) {
            final Object convertedValue = super.doConvertGetValue(value);
            if (convertedValue == null) {
                // When the converted value is null and a default is set, the default is written
                // into the combo, but null is still returned.
                if (getDefaultValue() != null) {
                    ComboDialogPropertyEditor.this.combo.setText(getDefaultValue());
                }
            }
            return convertedValue;
        }
    }

    @Override
    protected void doSetFocus() {
        this.combo.setFocus();
    }
}
