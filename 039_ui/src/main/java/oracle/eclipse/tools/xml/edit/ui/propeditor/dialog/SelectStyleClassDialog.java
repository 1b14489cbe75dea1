/*
 * Lets the user pick one or more style classes from a filterable list, with the advisor supplying
 * the title, the choices and the selection mode, and holding the models the dialog feeds. Widget
 * creation runs first. createMessageArea and createFilteredList keep their widgets in fields.
 * createFilteredList also marks the advisor's UI as initialized and installs a
 * FilteredListSelection as its selection state model. createContents then calls doBindData, which
 * needs those fields to bind the message and restore the starting selection. computeResult lets
 * the advisor compute after the dialog's own result, and close disposes the advisor before the
 * shell goes.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor.dialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.dialogs.FilteredList;

/**
 * An elements list selection dialog, which is used to select style classes from a given list of available style classes.
 */
public class SelectStyleClassDialog extends ElementListSelectionDialog
{

    private final static String HELPID = "oracle.eclipse.tools.xml.edit.ui.ChooseStyleClassDialog";
    private final SelectStyleClassDialogCreationAdvisor _advisor;
    private Label _messageArea;
    private FilteredList _filteredList;

    /**
     * Constructor.
     */
    public SelectStyleClassDialog(final Shell parent, final SelectStyleClassDialogCreationAdvisor advisor)
    {
        // A plain LabelProvider shows each element by its toString, so the string choices appear
        // unchanged.
        super(parent, new LabelProvider());

        this._advisor = advisor;
        setTitle(_advisor.getTitle());
        // Choices are fetched once, at construction, so the list does not follow later changes to
        // the document.
        setElements(_advisor.getPossibleValues());
        setMultipleSelection(_advisor.getAllowMultipleSelection());
    }

    /**
     *
     * @see org.eclipse.ui.dialogs.SelectionDialog#configureShell(org.eclipse.swt.widgets.Shell)
     *
     */
    @Override
    protected void configureShell(Shell shell)
    {
        super.configureShell(shell);
        
        //Add help to the shell
        PlatformUI.getWorkbench().getHelpSystem().setHelp(shell, HELPID);
    }
    
    
    @Override
    protected Label createMessageArea(Composite composite)
    {
        // Kept so the message observable bound in doBindData can rewrite this label's text after
        // creation.
        _messageArea = super.createMessageArea(composite);
        return _messageArea;
    }

    /**
     * Creates the contents for this shell (and this dialog)
     *
     * @see org.eclipse.jface.window.Window#createContents(org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected Control createContents(final Composite parent)
    {
        Control control = super.createContents(parent);
        // Must come after super.createContents, because the message label and filtered list that
        // binding relies on exist only once the dialog area is built.
        doBindData();
        return control;
    }

    /**
     * Data binding facility. This method is called after the contents have been created.
     */
    protected void doBindData()
    {
        _advisor.bindData(new AbstractObservableValue()
        {

            @Override
            protected void doSetValue(final Object value)
            {
                // Updates both the stored message and the already created label, then lays out the
                // parent again so a longer message fits.
                SelectStyleClassDialog.this.setMessage((String) value);
                SelectStyleClassDialog.this._messageArea.setText((String) value);
                SelectStyleClassDialog.this._messageArea.getParent().layout(true);
            }

            @Override
            protected Object doGetValue()
            {
                return SelectStyleClassDialog.this.getMessage();
            }

            /**
             * Gets the message (a string).
             *
             * @see org.eclipse.core.databinding.observable.AbstractObservable#getValueType()
             */
            @Override
            public Object getValueType()
            {
                return String.class;
            }
        }, new AbstractDialogEditorCreationAdvisor.IStatusUpdater()
        {

            // Status from the binding is ignored, so binding errors never reach this dialog.
            public void updateStatus(final IStatus status)
            {
                // Nothing.
            }
        });

        // Restore the initial list.
        IObservableList list = _advisor.getIntermediateModel().getStateModel();
        // Copies the intermediate state model's current items, which become the initial selection.
        final Object[] selection = list.toArray(new Object[list.size()]);
        // Take care with a null selection.
        setInitialSelections(selection == null ? new Object[0] : selection);
        // setInitialSelections alone only records the values; setSelection applies them to the
        // filtered list, which already exists at this point.
        setSelection(getInitialElementSelections().toArray()); // Force the resetting of the selection.
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Control createDialogArea(final Composite parent)
    {
        Control createdDialogArea = super.createDialogArea(parent);
        // The advisor may add controls to the dialog area, and the control it returns is what this
        // method returns.
        createdDialogArea = _advisor.createEditingArea((Composite) createdDialogArea);
        return createdDialogArea;
    }

    @Override
    public boolean close()
    {
        // The advisor is disposed before the shell closes, whatever super.close() then returns.
        _advisor.dispose();
        return super.close();
    }

    @Override
    protected void computeResult()
    {
        super.computeResult();
        // Runs after super so the dialog's own result is already set when the advisor computes its
        // result.
        _advisor.computeResult();
    }

    @Override
    protected FilteredList createFilteredList(Composite parent)
    {
        _filteredList = super.createFilteredList(parent);

        // Called here because this is the first point at which the filtered list exists.
        _advisor.setUiInitialized();
        _advisor.getSelectionModel().setStateModel(new FilteredListSelection(_filteredList));

        return _filteredList;
    }


    /**
     * A String list kept equal to the filtered list's selection through its selection events; it
     * starts empty and holds nothing until the first event.
     */
    private final static class FilteredListSelection extends WritableList implements SelectionListener
    {
        private final FilteredList _list;

        @SuppressWarnings("unchecked")
        public FilteredListSelection(final FilteredList list)
        {
            super(new ArrayList(), String.class);
            this._list = list;
            this._list.addSelectionListener(this);
        }

        @SuppressWarnings("unchecked")
        public void widgetSelected(final SelectionEvent e)
        {
            Object[] rawSelected = _list.getSelection();
            List<Object> selected = Arrays.asList(rawSelected);
            // Drops items no longer selected while keeping the survivors' order, then appends the
            // new ones. For example, list [a, b] with selection [b, c] becomes [b] and then [b,
            // c], edited in place rather than cleared and refilled.
            retainAll(selected);
            for (Object selection : selected)
            {
                if (!contains(selection))
                {
                    add(selection);
                }
            }
        }

        public void widgetDefaultSelected(final SelectionEvent e)
        {
            // nothing
        }

        @Override
        public synchronized void dispose()
        {
            // The listener is removed first so no selection event can modify the list after it is
            // disposed.
            this._list.removeSelectionListener(this);
            super.dispose();
        }
    }
}
