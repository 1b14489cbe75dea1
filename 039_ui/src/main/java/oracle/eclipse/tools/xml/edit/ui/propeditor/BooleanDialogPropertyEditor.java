/*
 * Edits a boolean property that can also hold a free-form string. A stack-layout composite shows
 * either a checkbox with its own dialog toolbar or a plain text field. A second stacked composite
 * shows either an empty label or the text field's toolbar. createBindingControl must run before
 * createDialogButtons, which adds the checkbox toolbar to the checkbox composite built earlier.
 * The inner observable value picks the visible mode from each value set on it and updates the
 * current control and toolbar fields that getBindingControl, getToolBar and doSetFocus read.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor;

import java.util.List;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public class BooleanDialogPropertyEditor extends AbstractDialogPropertyEditor {

    /**
     * Outer composite whose StackLayout shows either checkboxComposite or text; its layout is cast
     * back to StackLayout whenever the mode switches.
     */
    private Composite composite;

    private Composite checkboxComposite;
    private Button checkbox;
    private ToolBar checkboxToolBar;

    /**
     * Stack of the empty placeholder label and textToolBar, created by createDialogButtons inside
     * the binding control.
     */
    private Composite textButtonComposite;
    private Text text;
    private ToolBar textToolBar;
    private Label textButtonPlaceholder;

    /**
     * Both follow the visible mode, start in checkbox mode, and are always changed together by
     * setCheckboxVisible and setTextVisible.
     */
    private Control currentControl;
    private ToolBar currentToolBar;

    public BooleanDialogPropertyEditor(final Composite parent,
            final List<DialogCreationStrategy> strategies,
            final WidgetAdapter widgetAdapter) {
        super(parent, strategies, widgetAdapter, false);
    }

    @Override
    protected Control createBindingControl(final Composite parent,
            final int style) {
        this.composite = getWidgetAdapter().createComposite(parent, style);

        final StackLayout layout = new StackLayout();
        this.composite.setLayout(layout);

        this.checkboxComposite = getWidgetAdapter().createComposite(
                this.composite);
        // Two columns hold the checkbox and the checkbox toolbar that createDialogButtons adds
        // later; zero margins keep the pair flush.
        final GridLayout checkboxLayout = new GridLayout(2, false);
        checkboxLayout.marginHeight = 0;
        checkboxLayout.verticalSpacing = 0;
        checkboxLayout.marginWidth = 0;
        checkboxLayout.horizontalSpacing = 0;
        this.checkboxComposite.setLayout(checkboxLayout);

        this.checkbox = getWidgetAdapter().createButton(
                this.checkboxComposite, null, SWT.CHECK);
        this.checkbox.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false,
                false));

        // Text is a direct child of the stack, not of checkboxComposite, so when shown it replaces
        // the checkbox and its toolbar together.
        this.text = getWidgetAdapter().createText(this.composite, null, style);

        setUpTextFocusListener(this.text);

        // Starts in checkbox mode; the text field stays hidden until a non-boolean string is set.
        this.currentControl = this.checkbox;
        layout.topControl = this.checkboxComposite;

        return this.composite;
    }

    @Override
    protected void createDialogButtons() {
        // getControl is cast to Composite, so the control it returns must be a composite.
        final Control parent = getControl();
        this.textButtonComposite = getWidgetAdapter().createComposite(
                (Composite) parent);
        final StackLayout textButtonLayout = new StackLayout();
        this.textButtonComposite.setLayout(textButtonLayout);
        this.textButtonComposite.setLayoutData(new GridData(SWT.RIGHT,
                SWT.CENTER, false, false));

        this.textButtonPlaceholder = getWidgetAdapter().createLabel(
                this.textButtonComposite, null);

        this.textToolBar = getWidgetAdapter().createToolBar(
                this.textButtonComposite, SWT.FLAT);
        // One equal-width column per strategy puts the tool items in a single row.
        final GridLayout textToolBarLayout = new GridLayout(
                this.strategies.size(), true);
        textToolBarLayout.marginHeight = 1;
        textToolBarLayout.verticalSpacing = 1;
        textToolBarLayout.marginWidth = 1;
        textToolBarLayout.horizontalSpacing = 1;
        this.textToolBar.setLayout(textToolBarLayout);

        // The placeholder is shown first because the editor starts in checkbox mode, where the
        // text toolbar must stay hidden.
        textButtonLayout.topControl = this.textButtonPlaceholder;

        for (final DialogCreationStrategy strategy : this.strategies) {
            final ToolItem toolItem = strategy.createToolItem(
                    this.textToolBar, getWidgetAdapter());
            toolItem.addSelectionListener(new SelectionAdapter() {
                @Override
                public void widgetDefaultSelected(final SelectionEvent e) {
                    widgetSelected(e);
                }

                @Override
                public void widgetSelected(final SelectionEvent e) {
                    // Dialogs opened from the text toolbar are parented on its stack composite and
                    // receive the model observable for the value.
                    strategy.openDialog(BooleanDialogPropertyEditor.this.textButtonComposite,
                            getModelObservable());
                }
            });
        }

        // The same strategies create a second set of tool items in the checkbox composite's second
        // column, next to the checkbox.
        this.checkboxToolBar = getWidgetAdapter().createToolBar(
                this.checkboxComposite, SWT.FLAT);
        final GridLayout layout = new GridLayout(this.strategies.size(), true);
        layout.marginHeight = 1;
        layout.verticalSpacing = 1;
        layout.marginWidth = 1;
        layout.horizontalSpacing = 1;
        this.checkboxToolBar.setLayout(layout);
        this.checkboxToolBar.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER,
                false, false));
        for (final DialogCreationStrategy strategy : this.strategies) {
            final ToolItem toolItem = strategy.createToolItem(
                    this.checkboxToolBar, getWidgetAdapter());
            toolItem.addSelectionListener(new SelectionAdapter() {
                @Override
                public void widgetDefaultSelected(final SelectionEvent e) {
                    widgetSelected(e);
                }

                @Override
                public void widgetSelected(final SelectionEvent e) {
                    strategy.openDialog(BooleanDialogPropertyEditor.this.checkboxComposite,
                            getModelObservable());
                }
            });
        }
        this.currentToolBar = this.checkboxToolBar;
    }

    @Override
    protected ToolBar getToolBar() {
        return this.currentToolBar;
    }

    @Override
    public Control getBindingControl() {
        return this.currentControl;
    }

    @Override
    protected void doSetFocus() {
        getBindingControl().setFocus();
    }

    @Override
    public IObservableValue getObservableValue(final int event) {
        // Each call builds a new observable that registers its own focus and selection listeners
        // on the checkbox and text.
        return new BooleanObservableValue(this.checkbox, this.text);
    }

    /**
     * Holds the property as a WritableValue typed Boolean whose stored value may also be a String;
     * setting a value switches the visible mode, and widget events write values back.
     */
    private class BooleanObservableValue extends WritableValue implements
            FocusListener, SelectionListener {

        public BooleanObservableValue(final Button checkbox, final Text text) {
            super(null, Boolean.class);
            text.addFocusListener(this);
            checkbox.addSelectionListener(this);
        }

        @Override
        public Object doGetValue() {
            final Object value = super.doGetValue();
            // Blank or whitespace-only strings read as null; for example "  " gives null.
            if (value instanceof String && "".equals(((String) value).trim())) //$NON-NLS-1$
            {
                return null;
            }
            return value;
        }

        @Override
        public void doSetValue(Object value) {
            if (value instanceof String && "".equals(((String) value).trim())) //$NON-NLS-1$
            {
                value = null;
            }

            // Null checks the box only when the default value equals "true" ignoring case; for
            // example, default "TRUE" checks it, while default "yes" or no default leaves it
            // unchecked.
            if (value == null) {
                setCheckboxVisible();
                if (getDefaultValue() != null) {
                    boolean selected = false;
                    if (Boolean.TRUE.toString().equalsIgnoreCase(getDefaultValue())) {
                        selected = true;
                    }
                    BooleanDialogPropertyEditor.this.checkbox.setSelection(selected);
                }
                else
                {
                    BooleanDialogPropertyEditor.this.checkbox.setSelection(false);
                }
            } else if (value instanceof String) {
                final String stringValue = ((String) value).trim();
                if (stringValue.length() == 0
                        || stringValue.equalsIgnoreCase(Boolean.FALSE.toString())) {
                    setCheckboxVisible();
                    BooleanDialogPropertyEditor.this.checkbox
                            .setSelection(false);
                } else if (stringValue.equalsIgnoreCase(Boolean.TRUE
                        .toString())) {
                    setCheckboxVisible();
                    BooleanDialogPropertyEditor.this.checkbox.setSelection(true);
                } else {
                    setTextVisible();
                    BooleanDialogPropertyEditor.this.text.setText(stringValue);
                }
            } else if (value instanceof Boolean) {
                final Boolean booleanValue = (Boolean) value;
                setCheckboxVisible();
                BooleanDialogPropertyEditor.this.checkbox
                        .setSelection(booleanValue.booleanValue());
            }

            // Laying out both composites again makes the new StackLayout top controls appear.
            BooleanDialogPropertyEditor.this.composite.layout();
            BooleanDialogPropertyEditor.this.textButtonComposite.layout();
            // The value is stored as passed in, not trimmed or converted: "  True " checks the box
            // but stays stored as that string; only blank strings were replaced by null above.
            super.doSetValue(value);
        }

        /**
         * Keeps four things in step: checkbox as focus control, its toolbar as current toolbar,
         * checkbox composite on top, and the placeholder covering the text toolbar.
         */
        private void setCheckboxVisible() {
            BooleanDialogPropertyEditor.this.currentControl = BooleanDialogPropertyEditor.this.checkbox;
            BooleanDialogPropertyEditor.this.currentToolBar = BooleanDialogPropertyEditor.this.checkboxToolBar;
            ((StackLayout) BooleanDialogPropertyEditor.this.composite
                    .getLayout()).topControl = BooleanDialogPropertyEditor.this.checkboxComposite;
            ((StackLayout) BooleanDialogPropertyEditor.this.textButtonComposite
                    .getLayout()).topControl = BooleanDialogPropertyEditor.this.textButtonPlaceholder;
        }

        /**
         * Mirror of setCheckboxVisible for text mode, showing the text field and the text toolbar.
         */
        private void setTextVisible() {
            BooleanDialogPropertyEditor.this.currentControl = BooleanDialogPropertyEditor.this.text;
            BooleanDialogPropertyEditor.this.currentToolBar = BooleanDialogPropertyEditor.this.textToolBar;
            ((StackLayout) BooleanDialogPropertyEditor.this.composite
                    .getLayout()).topControl = BooleanDialogPropertyEditor.this.text;
            ((StackLayout) BooleanDialogPropertyEditor.this.textButtonComposite
                    .getLayout()).topControl = BooleanDialogPropertyEditor.this.textToolBar;
        }

        public void widgetSelected(final SelectionEvent e) {
            // Stores the checkbox state as a Boolean through the superclass, so the mode switching
            // in this class's doSetValue is not run again.
            super.doSetValue(Boolean
                    .valueOf(BooleanDialogPropertyEditor.this.checkbox
                            .getSelection()));
        }

        public void widgetDefaultSelected(final SelectionEvent e) {
            widgetSelected(e);
        }

        public void focusGained(final FocusEvent e) {
            // ignored
        }

        /**
         * Routes the trimmed text through this class's doSetValue; for example, typing "false" and
         * leaving the field switches back to checkbox mode, and clearing the field gives null.
         */
        public void focusLost(final FocusEvent e) {
            String textValue = BooleanDialogPropertyEditor.this.text.getText();
            if (textValue != null) {
                textValue = textValue.trim();
            }
            doSetValue(textValue);
        }
    }
}
