/*
 * Shows one input value as text that the user can edit, either in a plain Text or, when a list of
 * values is set, in a CCombo. Both widgets live in a PageBook that shows one page at a time.
 * createControl builds the widgets, lays out the option actions and binds both widgets' text
 * through delayed observables to one sink. The sink turns typing into ACTION_MODIFY, and a combo
 * selection raises ACTION_SELECTION. refresh picks the widget, fills the combo items and writes
 * the input's text into the widget. While it writes, fireNotifyAction is false, so the viewer's
 * own updates raise no action.
 */
package oracle.eclipse.tools.adf.dtrt.ui.viewer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.jface.databinding.swt.WidgetProperties;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ImageHyperlink;
import org.eclipse.ui.part.PageBook;

public final class TextViewer extends DTRTViewer {
    /**
     * Notification-only actions with no label or image; they are fired through handleAction when
     * the text is edited or a combo item is chosen.
     */
    public static final IViewerAction ACTION_MODIFY = new ViewerAction(
            "TextViewer::Modify", (String) null, (Image) null); //$NON-NLS-1$
    public static final IViewerAction ACTION_SELECTION = new ViewerAction(
            "TextViewer::Selection", (String) null, (Image) null); //$NON-NLS-1$

    private Object input;
    private ILabelProvider labelProvider;
    /**
     * Null until setEditable is called; isEditable then uses a default that depends on the current
     * widget.
     */
    private Boolean editable;
    private IViewerAction[] optionActions;
    /**
     * Turned off by refresh while it writes text, so that programmatic updates do not reach the
     * selection listener or the modify sink.
     */
    private boolean fireNotifyAction= true;
    private PageBook pageBook;
    private Control currentControl;
    private Text text;
    private CCombo combo;
    private DataBindingContext dataBindingContext;
    private IObservableValue textObservable;
    private IObservableValue comboObservable;
    /**
     * Combo choices in display order; refresh builds the combo items by iterating this list, so an
     * item index is also an index into it.
     */
    private List<?> values;
    /**
     * Set by setValues so that the next refresh rebuilds the combo items; otherwise refresh leaves
     * the items alone.
     */
    private boolean valuesHaveChanged;

    public void dispose() {
        if (dataBindingContext != null) {
            dataBindingContext.dispose();
            dataBindingContext = null;
        }
        optionActions = null;
        values = null;
        input = null;
        labelProvider = null;
        pageBook = null;
        currentControl = null;
        text = null;
        combo = null;
        super.dispose();
    }

    /**
     * Applies at once only to the widget now shown; the other widget picks up the flag on the next
     * refresh.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        if (getControl() == text) {
            text.setEditable(editable);
        } else if (getControl() == combo) {
            combo.setEditable(editable);
        }
    }

    public boolean isEditable() {
        // Without an explicit setting, the plain text is editable and the combo is not.
        return editable != null ? editable : currentControl != combo;
    }

    public void setLabelProvider(ILabelProvider labelProvider) {
        this.labelProvider = labelProvider;
    }

    public ILabelProvider getLabelProvider() {
        return labelProvider;
    }

    public boolean isSupportedInput(Object input) {
        return true;
    }

    protected boolean doSetInput(Object input) {
        this.input = input;
        return true;
    }

    public Object getInput() {
        return input;
    }

    public void setValues(Collection<?> values) {
        // Keeps an unmodifiable copy, so later changes to the caller's collection do not change
        // the choices; null becomes an empty list, which switches refresh to the plain text.
        this.values= values == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<Object>(values));
        valuesHaveChanged= true;
        refresh();
    }

    public Collection<?> getValues() {
        return values == null ? Collections.emptyList() : values;
    }

    public Object getValue() {
        // The combo selection index maps straight to values. When no item is selected, for example
        // after typing free text, the result is null.
        if (getControl() == combo && values != null) {
            int index= combo.getSelectionIndex();
            if (index >= 0) {
                return values.get(index);
            }
        }
        return null;
    }

    /**
     * Reads whichever widget is shown and returns null instead of text that DTRTUtil.isEmpty
     * rejects.
     */
    public String getTextValue() {
        if (getControl() != null) {
            String value = getControl() == text ? text.getText() :
                getControl() == combo ? combo.getText() : null;
            if (!DTRTUtil.isEmpty(value)) {
                return value;
            }
        }
        return null;
    }

    public Control getControl() {
        return currentControl;
    }

    public boolean isMainControl(Control control) {
        if (control == currentControl) {
            return true;
        }
        return false;
    }

    public Control createControl(FormToolkit toolkit, Composite parent, ViewerCreationOptions options) {
        if (options == null) {
            options = new ViewerCreationOptions();
        }
        // One grid column for the widget area plus one per action, less one each for selection,
        // modify and clear. For example, the actions modify, clear and one other give 1 + 3 - 3 +
        // 1 = 2 columns.
        optionActions = copy(options.getActions());
        int columns = 1 + optionActions.length;
        if (getAction(optionActions, ACTION_SELECTION) != null) {
            columns--;
        }
        if (getAction(optionActions, ACTION_MODIFY) != null) {
            columns--;
        }

        IViewerAction clearAction= getAction(optionActions, ACTION_CLEAR);
        if (clearAction != null) {
            columns--;
        }

        Composite composite = toolkit.createComposite(parent, SWT.NONE);
        GridLayoutFactory.fillDefaults().numColumns(columns).applyTo(composite);

        Composite pageBookParent;
        // With a clear action, a bordered inner composite holds the page book and the clear link
        // side by side, so the link sits inside the same border; otherwise the page book itself
        // carries the border.
        if (clearAction != null) {
            pageBookParent= toolkit.createComposite(composite, SWT.BORDER);
            GridLayoutFactory.fillDefaults().numColumns(2).applyTo(pageBookParent);
            DTRTUIUtil.applyGrabHorizontallyGridData(pageBookParent);
        } else {
            pageBookParent= composite;
        }

        pageBook= new PageBook(pageBookParent, clearAction == null ? SWT.BORDER : SWT.NONE);
        toolkit.adapt(pageBook);
        DTRTUIUtil.applyGrabHorizontallyGridData(pageBook);

        initialize(pageBook);

        // The toolkit border is switched off while the text and combo are created so that only the
        // surrounding border shows, then restored for later users of the toolkit.
        int borderStyle= toolkit.getBorderStyle();
        toolkit.setBorderStyle(SWT.NONE);
        text= toolkit.createText(pageBook, null, SWT.NONE);
        combo= new CCombo(pageBook, SWT.NONE);
        toolkit.adapt(combo);
        toolkit.setBorderStyle(borderStyle);

        // The plain text is shown first; refresh switches to the combo if values are present.
        currentControl= text;
        pageBook.showPage(currentControl);

        if (clearAction != null) {
            renderAction(toolkit, pageBookParent, clearAction);
        }
        renderActions(toolkit, composite, optionActions);

        if (options.isSupportValidation()) {
            createStatusDecoration(toolkit, pageBook, parent);
        }

        combo.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                if (fireNotifyAction && getAction(optionActions, ACTION_SELECTION) != null) {
                    setDeleteActionEnabled(!DTRTUtil.isEmpty(combo.getText()));
                    handleAction(ACTION_SELECTION);
                }
            }
        });
        
        dataBindingContext= new DataBindingContext();
        // A sink whose doSetValue stores nothing: it only turns text changes from either widget
        // into ACTION_MODIFY.
        final WritableValue writableValue= new WritableValue() {
            public void doSetValue(Object value) {
                if (fireNotifyAction && getAction(optionActions, ACTION_MODIFY) != null) {
                    // Combo changes are not reported as modify when the combo is read-only, an
                    // item is selected or the text equals an item; the selection listener covers
                    // the chosen-item case.
                    boolean ignoreModify= (getControl() == combo) && 
                        (!isEditable() || combo.getSelectionIndex() >= 0 ||
                                DTRTUtil.indexOf(combo.getItems(), combo.getText()) >= 0);
                    if (!ignoreModify) {
                        setDeleteActionEnabled(!DTRTUtil.isEmpty(getTextValue()));
                        handleAction(ACTION_MODIFY);
                    }
                }
            }
        };
        // Delayed observables pass on a change only after 200 ms with no further typing, so a
        // burst of keystrokes yields one modify action.
        textObservable= WidgetProperties.text(SWT.Modify).observeDelayed(200, text);
        comboObservable= WidgetProperties.text().observeDelayed(200, combo);
        dataBindingContext.bindValue(
                textObservable,
                writableValue);
        dataBindingContext.bindValue(
                comboObservable,
                writableValue);

        // Shows the input set before the controls existed.
        refresh();

        return composite;
    }

    protected boolean shouldRenderAction(IViewerAction action) {
        return !areEquivalentActions(ACTION_CLEAR, action);
    }

    /**
     * Runs only after createControl, since the current control is null before that.
     */
    public void refresh() {
        if (getControl() != null) {
            Control oldCurrentControl= currentControl;
            // Any values switch to the combo; an empty list switches back to the plain text.
            if (!getValues().isEmpty()) {
                currentControl= combo;
                combo.setEditable(isEditable());
                if (valuesHaveChanged) {
                    valuesHaveChanged= false;
                    int i= 0;
                    String[] array= new String[getValues().size()];
                    for (Object element : getValues()) {
                        array[i]= toNotNullString(element);
                        i++;
                    }
                    combo.setItems(array);
                }
            } else {
                currentControl= text;
                text.setEditable(isEditable());
            }

            if (getLabelProvider() instanceof CellLabelProvider) {
                getControl().setToolTipText(((CellLabelProvider) getLabelProvider()).getToolTipText(getInput()));
            } else {
                getControl().setToolTipText(null);
            }

            String string= toNotNullString(getInput());
            String textValue= DTRTUtil.toNotNullString(getTextValue());
            // Text is written only when it differs from what is shown, so a refresh does not
            // disturb the user's current text. getValue on the delayed observable flushes the
            // pending change at once, while notifications are still off; otherwise it would fire
            // 200 ms later as a user edit.
            if (!string.equals(textValue)) {
                try {
                    fireNotifyAction= false;
                    if (getControl() == text) {
                        text.setText(string);
                        textObservable.getValue();
                    } else if (getControl() == combo) {
                        combo.setText(string);
                        comboObservable.getValue();
                    }
                } finally {
                    fireNotifyAction= true;
                }
            }

            pageBook.showPage(getControl());
            // The helper is called only when the page actually changed, not on every refresh.
            if (oldCurrentControl != currentControl) {
                DTRTUIUtil.controlChanged(currentControl);
            }

            handleRefresh(true);
        }
    }

    /**
     * The clear link is hidden, not merely disabled, whenever it is disabled.
     */
    protected void setActionEnabled(ImageHyperlink hyperlink, IViewerAction action, boolean enabled) {
        if (areEquivalentActions(ACTION_CLEAR, action)) {
            hyperlink.setVisible(enabled);
        }
        super.setActionEnabled(hyperlink, action, enabled);
    }

    /**
     * Delete, clear and remove are enabled only while there is text, and only when no enablement
     * handler is set; a handler, when set, decides instead.
     */
    private void setDeleteActionEnabled(boolean enable) {
        if (getActionEnablementHandler() == null) {
            setActionEnabled(ACTION_DELETE, enable);
            setActionEnabled(ACTION_CLEAR, enable);
            setActionEnabled(ACTION_REMOVE, enable);
        }
    }

    /**
     * The label provider's text is used when one is set; otherwise DTRTUtil formats the object.
     * The result is never null.
     */
    private String toNotNullString(Object object) {
        String string = getLabelProvider() != null ? getLabelProvider()
                .getText(object) : object != null ? DTRTUtil
                .toNotNullText(object) : null;
        return DTRTUtil.toNotNullString(string);
    }
}
