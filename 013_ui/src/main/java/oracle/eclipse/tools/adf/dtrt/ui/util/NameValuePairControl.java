/*
 * Shows a list of name/value pairs in a MultiValueViewer table, with add, edit, double-click and
 * delete actions. Each viewer action is routed through handleAction to an optional
 * INameValuePairActionHandler, and the table is refreshed afterwards so it reflects any change the
 * handler made to the input list. The abstract NameValuePairActionHandler turns the actions into
 * calls to add, set, remove and move, using a two-field input dialog to collect a pair for add and
 * edit. The control may own its FormToolkit, and it disposes the handler, and an owned toolkit,
 * when it is disposed.
 */
package oracle.eclipse.tools.adf.dtrt.ui.util;

import static oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil.applyGrabAllGridData;
import static oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil.getElements;
import static oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil.getFirstElement;
import static oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer.ACTION_ADD;
import static oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer.ACTION_DELETE;
import static oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer.areEquivalentActions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.ui.util.MultipleInputControl.IInputsValidator;
import oracle.eclipse.tools.adf.dtrt.ui.util.MultipleInputControl.Input;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer.IViewerAction;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer.ViewerAdapter;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.MultiValueViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.MultiValueViewer.MultiValueViewerCreationOptions;
import oracle.eclipse.tools.common.util.StringUtil;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class NameValuePairControl extends Composite
{
    public static interface INameValuePairActionHandler
    {
        /**
         * Returns the pairs the action affected, or an empty list when nothing was done; the
         * control ignores this result and always refreshes.
         */
        public List<NameValuePair> handleAction(MultiValueViewer viewer, IViewerAction action);
        public void dispose();
    }

    /**
     * Subclasses supply suggestion lists for the dialog fields and apply the changes to their own
     * model; the titles and messages are optional and are passed to the dialog as given.
     */
    public static abstract class NameValuePairActionHandler implements INameValuePairActionHandler
    {
        private String addTitle;
        private String addMessage;
        private String editTitle;
        private String editMessage;

        public NameValuePairActionHandler()
        {
        }

        public void dispose()
        {
        }

        /**
         * Each setter returns this, so a handler can be configured in one chained expression.
         */
        public final NameValuePairActionHandler setAddTitle(String addTitle)
        {
            this.addTitle = addTitle;
            return this;
        }

        public String getAddTitle()
        {
            return addTitle;
        }

        public final NameValuePairActionHandler setAddMessage(String addMessage)
        {
            this.addMessage = addMessage;
            return this;
        }

        public String getAddMessage()
        {
            return addMessage;
        }

        public final NameValuePairActionHandler setEditTitle(String editTitle)
        {
            this.editTitle = editTitle;
            return this;
        }

        public String getEditTitle()
        {
            return editTitle;
        }

        public final NameValuePairActionHandler setEditMessage(String editMessage)
        {
            this.editMessage = editMessage;
            return this;
        }

        public String getEditMessage()
        {
            return editMessage;
        }

        /**
         * Supply the suggestion values offered by the name and value inputs; they are passed to
         * Input.setValues with false as its first argument.
         */
        protected abstract Iterable<String> getAddNames();
        protected abstract Iterable<String> getAddValues();
        protected abstract Iterable<String> getEditNames();
        protected abstract Iterable<String> getEditValues();

        /**
         * Called only after the user has confirmed a dialog or selected pairs; the shell lets an
         * implementation show further UI. For set and move, index is the viewer's selection index.
         */
        protected abstract void add(Shell shell, NameValuePair nameValuePair);
        protected abstract void set(Shell shell, NameValuePair nameValuePair, int index);
        protected abstract void remove(Shell shell, Iterable<? extends NameValuePair> elements);
        protected abstract void move(Shell shell, int index, boolean up);

        /**
         * Dispatches on the action through areEquivalentActions. Add opens an empty dialog. Edit
         * and double-click reopen the selected pair. Delete removes every selected pair, and move
         * up or down shifts the selected one. Any unmatched action, cancelled dialog or empty
         * selection falls through to an empty list.
         */
        public List<NameValuePair> handleAction(MultiValueViewer viewer, IViewerAction action)
        {
            if (areEquivalentActions(ACTION_ADD, action))
            {
                // A null initial element leaves both dialog fields without an initial value; a
                // null result means the user cancelled, so add is not called.
                NameValuePair nameValuePair = showNameValuePairInputDialog(viewer.getShell(), null, getAddTitle(), getAddMessage(), getAddNames(), getAddValues());

                if (nameValuePair != null)
                {
                    add(viewer.getShell(), nameValuePair);
                    return Collections.singletonList(nameValuePair);
                }
            }
            else if (areEquivalentActions(MultiValueViewer.ACTION_EDIT, action)
                    || areEquivalentActions(MultiValueViewer.ACTION_DOUBLE_CLICK, action))
            {
                // A negative index means nothing is selected, and edit is then ignored.
                int index = viewer.getSelectionIndex();

                if (index >= 0)
                {
                    NameValuePair nameValuePair = toNameValuePair(getFirstElement(viewer.getSelection()));

                    if (nameValuePair != null)
                    {
                        // The dialog returns a new pair built from the trimmed inputs rather than
                        // the selected object, and set replaces the entry at the selected index
                        // with it.
                        nameValuePair = showNameValuePairInputDialog(viewer.getShell(), nameValuePair, getEditTitle(), getEditMessage(), getEditNames(), getEditValues());

                        if (nameValuePair != null)
                        {
                            set(viewer.getShell(), nameValuePair, index);
                            return Collections.singletonList(nameValuePair);
                        }
                    }
                }
            }
            else
            {
                if (areEquivalentActions(ACTION_DELETE, action))
                {
                    // Selected elements that are not NameValuePair instances are skipped. For
                    // example, three selected rows with one foreign object lead to remove being
                    // called with two pairs, and two pairs are returned.
                    List<?> elements = getElements(viewer.getSelection());

                    if (!elements.isEmpty())
                    {
                        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(elements.size());

                        for (Object element : elements)
                        {
                            NameValuePair nameValuePair = toNameValuePair(element);

                            if (nameValuePair != null)
                            {
                                nameValuePairs.add(nameValuePair);
                            }
                        }

                        if (!nameValuePairs.isEmpty())
                        {
                            remove(viewer.getShell(), nameValuePairs);
                            // The returned list is read-only, so callers cannot alter the list
                            // that was just passed to remove.
                            return Collections.unmodifiableList(nameValuePairs);
                        }
                    }
                }
                else if (areEquivalentActions(MultiValueViewer.ACTION_MOVE_UP, action)
                        || areEquivalentActions(MultiValueViewer.ACTION_MOVE_DOWN, action))
                {
                    int index = viewer.getSelectionIndex();

                    if (index >= 0)
                    {
                        NameValuePair nameValuePair = toNameValuePair(getFirstElement(viewer.getSelection()));

                        if (nameValuePair != null)
                        {
                            // The direction is decided by areEquivalentActions, as the branch
                            // test does.
                            move(viewer.getShell(), index, areEquivalentActions(MultiValueViewer.ACTION_MOVE_UP, action));
                            // The returned pair is the one that was selected; move receives only
                            // its index and the direction.
                            return Collections.singletonList(nameValuePair);
                        }
                    }
                }
            }

            return Collections.emptyList();
        }

        /**
         * Subclasses can override this to unwrap viewer elements of other types; the default
         * accepts NameValuePair instances only and maps anything else, including null, to null.
         */
        protected NameValuePair toNameValuePair(Object viewerObject)
        {
            return viewerObject instanceof NameValuePair ? (NameValuePair) viewerObject : null;
        }
    }

    /**
     * Created lazily on the first dialog and then shared by every dialog, which works because the
     * validator holds no state.
     */
    private static IInputsValidator nameValuePairValidator;

    private INameValuePairActionHandler actionHandler;
    private MultiValueViewer viewer;
    /**
     * Set only by the constructor that creates its own toolkit; it stays null when the caller
     * supplies one, so a caller's toolkit is never disposed here.
     */
    private FormToolkit ownedToolkit;

    public NameValuePairControl(Composite parent, int style)
    {
        // Creates a FormToolkit of its own for the parent's display. This control disposes that
        // toolkit when it is disposed.
        super(parent, style);
        ownedToolkit = new FormToolkit(parent.getDisplay());
        createContents(ownedToolkit);
    }

    /**
     * The caller keeps ownership of the toolkit and must dispose it.
     */
    public NameValuePairControl(FormToolkit toolkit, Composite parent, int style)
    {
        super(parent, style);
        createContents(toolkit);
    }

    /**
     * Disposes the handler first, then the widgets, and finally an owned toolkit, so child widgets
     * created through the toolkit are gone before the toolkit releases its resources.
     */
    public void dispose()
    {
        if (actionHandler != null)
        {
            actionHandler.dispose();
            actionHandler = null;
        }

        // After this, setSelection, getSelection and getSelectionIndex can no longer be used,
        // because they dereference viewer without a check.
        viewer = null;

        super.dispose();

        if (ownedToolkit != null)
        {
            ownedToolkit.dispose();
            ownedToolkit = null;
        }
    }

    public void setSelection(ISelection selection)
    {
        viewer.setSelection(selection);
    }

    public ISelection getSelection()
    {
        return viewer.getSelection();
    }

    public int getSelectionIndex()
    {
        return viewer.getSelectionIndex();
    }

    private void createContents(FormToolkit toolkit)
    {
        // fillDefaults gives a single-column grid with no margins, and the viewer control below
        // takes all of the space.
        GridLayoutFactory.fillDefaults().applyTo(this);

        // Options come from an overridable factory, so a subclass can change the actions or the
        // label provider before the viewer is built.
        MultiValueViewerCreationOptions options = createMultiValueViewerCreationOptions();
        viewer = new MultiValueViewer();

        viewer.addListener(new ViewerAdapter()
        {
            public void handleAction(DTRTViewer viewer, IViewerAction action)
            {
               // Every viewer action, whatever its kind, goes through this control's handleAction,
               // which refreshes the table afterwards.
               NameValuePairControl.this.handleAction(action);
            }
        });

        applyGrabAllGridData(viewer.createControl(toolkit, this, options));
    }

    protected MultiValueViewerCreationOptions createMultiValueViewerCreationOptions()
    {
        return createNameValuePairMultiValueViewerOptions();
    }

    public final NameValuePairControl setActionHandler(INameValuePairActionHandler actionHandler)
    {
        this.actionHandler = actionHandler;
        return this;
    }

    public final INameValuePairActionHandler getActionHandler()
    {
        return actionHandler;
    }

    public final NameValuePairControl setInput(List<? extends NameValuePair> nameValuePairs)
    {
        if (!isDisposed())
        {
            // Passing the same list instance again only refreshes, so entries changed in place
            // show up without resetting the input; a different list replaces the input. After
            // dispose the call does nothing.
            if (viewer.getInput() != nameValuePairs)
            {
                viewer.setInput(nameValuePairs);
            }
            else
            {
                viewer.refresh();
            }
        }

        return this;
    }

    @SuppressWarnings("unchecked")
    public final List<? extends NameValuePair> getInput()
    {
        // Returns null once disposed; the unchecked cast assumes the input was set through
        // setInput.
        return isDisposed() ? null : (List<? extends NameValuePair>) viewer.getInput();
    }

    public final NameValuePairControl refresh()
    {
        if (!isDisposed())
        {
            viewer.refresh();
        }

        return this;
    }

    protected void handleAction(IViewerAction action)
    {
        if (getActionHandler() != null)
        {
            getActionHandler().handleAction(viewer, action);
        }

        // Refreshes even when no handler is set or the handler changed nothing.
        refresh();
    }

    public static MultiValueViewerCreationOptions createNameValuePairMultiValueViewerOptions()
    {
        MultiValueViewerCreationOptions options = MultiValueViewerCreationOptions.createDefaultTableViewerCreationOptions(true);

        // Move up and move down are not among these actions, so the handler's move branch is
        // reached only if a subclass supplies options that include them.
        options.setActions(ACTION_ADD, MultiValueViewer.ACTION_EDIT, MultiValueViewer.ACTION_DOUBLE_CLICK, ACTION_DELETE);

        options.setLabelProvider(new ColumnLabelProvider()
        {
            public String getText(Object element)
            {
                // Casts every element to NameValuePair, so the input list must hold only pairs or
                // rendering fails with a ClassCastException.
                return DescribableNameValuePair.toString((NameValuePair) element);
            }

            public String getToolTipText(Object element)
            {
                return DescribableNameValuePair.toToolTipText((NameValuePair) element);
            }
        });

        return options;
    }

    /**
     * Builds a two-input dialog with name first and value second, each offering its suggestion
     * list and prefilled from initialElement when one is given. Returns a new pair made from the
     * trimmed inputs, or null if the dialog was cancelled.
     */
    public static NameValuePair showNameValuePairInputDialog(Shell shell, NameValuePair initialElement, String dialogTitle, String dialogMessage, Iterable<String> nameValues, Iterable<String> valueValues)
    {
        MultipleInputDialog dialog = new MultipleInputDialog(shell, dialogTitle, dialogMessage);
        Input<String> input = Input.createStringInput().setLabel(Messages.nameLabel);
        input.setValues(false, nameValues);
        if (initialElement != null)
        {
            input.setInitialValue(initialElement.getName());
        }
        dialog.addInput(input);
        input = Input.createStringInput().setLabel(Messages.valueLabel);
        input.setValues(false, valueValues);
        if (initialElement != null)
        {
            input.setInitialValue(initialElement.getValue());
        }
        dialog.addInput(input);

        if (nameValuePairValidator == null)
        {
            nameValuePairValidator = new IInputsValidator()
            {
                public String isValid(List<?> texts)
                {
                    // Fails only when the value is set but the name is not. For example, (null,
                    // "x") returns nameMustBeSet, while (null, null) and ("a", null) both pass,
                    // although OK still also requires a change.
                    return texts.get(0) == null && texts.get(1) != null ? Messages.nameMustBeSet : null;
                }
            };
        }

        dialog.setInputsValidator(nameValuePairValidator);

        if (dialog.open() == Dialog.OK)
        {
            List<?> values = dialog.getValues();
            // Index 0 is the name and index 1 is the value, matching the order in which the inputs
            // were added above.
            NameValuePair element = new NameValuePair(StringUtil.trim((String) values.get(0)), StringUtil.trim((String) values.get(1)));
            return element;
        }

        return null;
    }
}
