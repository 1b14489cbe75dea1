/*
 * Shows a single-selection tree dialog whose editing area, data binding and status come from a
 * selection advisor. When no top-level element survives the filters, a centred notice replaces the
 * tree and OK stays disabled. The content provider, the input and the filter list are kept so that
 * isEmptyTree can give the same answer in createDialogArea, createContents and create, so setInput
 * must be called before the dialog opens. doCreateTreeViewer makes the tree's single-selection
 * observable the advisor's state model. doBindData, updateButtonsEnableState and the StatusUpdater
 * then read that model to keep OK disabled until something is selected.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.advisor.AbstractBindingSelectionValueCreationAdvisor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorCreationAdvisor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorValueCreationAdvisor;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.IObservable;
import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.IValueChangeListener;
import org.eclipse.core.databinding.observable.value.ValueChangeEvent;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.ITreeSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;

/**
 *  Tree selection dialog that delegates the editing area, data binding and
 *  status reporting to a selection advisor. When the filtered tree has no
 *  elements, a notice is shown instead of the tree.
 */
@SuppressWarnings( { "restriction", "rawtypes" })
public abstract class AbstractSimplifiedTreeSelectionDialog extends
                ElementTreeSelectionDialog {

        private static final boolean IS_DEBUG = true;

        // Supplies the comparator, help id, editing area, bindings and extra result, and is
        // disposed when the dialog closes.
        private final AbstractBindingSelectionValueCreationAdvisor advisor;

        // May be null; these filters both decide emptiness and are installed on the tree viewer,
        // so the notice and the tree agree.
        private final List<ViewerFilter> filters;

        // Label that the bound message observable writes into; set by createMessageArea before
        // doBindData runs.
        private Label _messageArea;

        // True when OK was forced off only because nothing is selected while the status was below
        // ERROR, so the first selection change must re-send an OK status.
        private boolean isOkOverridden;

        // Set by doCreateTreeViewer and nulled by create after the tree is disposed in the empty
        // case.
        private TreeViewer treeViewer;

        // Kept so isEmptyTree can ask for top-level elements.
        private ITreeContentProvider contentProvider;

        // Mirrors the input given to setInput for the same emptiness check.
        private Object input;

        private Composite noSelectionsLabelComposite;

        public AbstractSimplifiedTreeSelectionDialog(Shell parent,
                        ILabelProvider labelProvider,
                        ITreeContentProvider contentProvider, List<ViewerFilter> filters,
                        final AbstractBindingSelectionValueCreationAdvisor advisor) {
                super(parent, labelProvider, contentProvider);

                this.advisor = advisor;
                this.filters = filters;
                // The advisor must already be usable here, because its comparator is requested
                // during construction.
                setComparator(this.advisor.getViewerComparator());
                this.contentProvider = contentProvider;
                // Double click does not close the dialog, so the choice is confirmed only through
                // the OK button.
                setDoubleClickSelects(false);
                setAllowMultiple(false);
        }

        public AbstractDialogEditorValueCreationAdvisor<IObservableValue, UpdateValueStrategy> getAdvisor() {
                return advisor;
        }

        /**
         * {@inheritDoc}
         */

        @Override
        protected Control createContents(Composite parent) {

                Control control = super.createContents(parent);

                // With an empty tree there is nothing to select and no message area to feed, so
                // binding is skipped.
                if (!isEmptyTree()) {
                        doBindData();
                }

                return control;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void configureShell(Shell shell) {

                super.configureShell(shell);
                PlatformUI.getWorkbench().getHelpSystem()
                                .setHelp(shell, advisor.getHelpId());
        }

        @Override
        public void setInput(Object input) {
                // The input is also kept locally because isEmptyTree needs it.
                super.setInput(input);
                this.input = input;
        }

        @Override
        protected Control createDialogArea(Composite parent) {
                if (isEmptyTree()) {
                        this.noSelectionsLabelComposite = new Composite(parent, SWT.NONE);
                        noSelectionsLabelComposite.setLayout(new GridLayout(1, true));

                        GridDataFactory.fillDefaults().grab(true, true)
                                        .align(SWT.FILL, SWT.FILL).
                                        applyTo(noSelectionsLabelComposite);

                        final Label label;
                        label = new Label(noSelectionsLabelComposite, SWT.NONE);
                        label
                                        .setText(EditorLabelMessages.AbstractSimplifiedTreeSelectionDialog_ThereAreNoAvailableSelection);
                        GridDataFactory.swtDefaults().align(SWT.CENTER, SWT.CENTER)
                                        .grab(true, true).applyTo(label);
                        // The advisor is marked initialized even though no editing area is built
                        // for it.
                        advisor.setInitialized();
                        // A tree viewer is still created so that the selection model is set on the
                        // advisor and create has a tree to dispose.
                        this.treeViewer = createTreeViewer(parent);
                        return noSelectionsLabelComposite;
                }
                // The advisor wraps the standard tree area and returns the control that becomes
                // the dialog area.
                Composite createdDialogArea = (Composite) super.createDialogArea(parent);
                return advisor.createEditingArea(createdDialogArea);
        }

        @Override
        public void create() {
                super.create();
                if (isEmptyTree()) {

                        // The tree is removed only after super.create, because the buttons and
                        // layout must exist before the shell is packed and OK is disabled.
                        treeViewer.getTree().dispose();
                        treeViewer = null;

                        // Packing shrinks the shell to fit the notice instead of the space the
                        // tree used.
                        getShell().pack();

                        getOkButton().setEnabled(false);
                }
        }

        private boolean isEmptyTree() {
                // Only top-level elements are checked, so children are never examined.
                Object[] elements = contentProvider.getElements(input);
                if (elements.length > 0) {
                        if (filters != null) {
                                for (ViewerFilter filter : filters) {
                                        // Filters run one after another on the survivors, with a
                                        // null parent; for example, 3 elements of which the first
                                        // filter keeps 1 and the second keeps 0 count as empty.
                                        elements = filter.filter(treeViewer, (Object) null, elements);
                                }
                        }
                }
                if (elements.length == 0) {
                        return true;
                } else {
                        return false;
                }
        }

        /**
         * {@inheritDoc}
         */

        @Override
        protected Label createMessageArea(Composite composite) {
                /*
                 * keep a reference so status messages can be written to it
                 */
                _messageArea = super.createMessageArea(composite);
                // The reference lets doBindData write status messages directly into this label.
                return _messageArea;
        }

        @SuppressWarnings( { "unchecked" })
        protected void doBindData() {
                final AbstractDialogEditorCreationAdvisor.IStatusUpdater statusUpdater = createStatusUpdater();
                // The advisor gets a String observable for the dialog message; setting it updates
                // both the stored message and the label, then relays out the label's parent so
                // longer text is not clipped.
                advisor.bindData(new AbstractObservableValue() {
                        public Object getValueType() {
                                return String.class;
                        }

                        protected void doSetValue(Object value) {
                                setMessage((String) value);
                                _messageArea.setText((String) value);
                                _messageArea.getParent().layout(true);
                        }

                        protected Object doGetValue() {
                                return getMessage();
                        }
                }, statusUpdater);

                // This is the single-selection observable installed in doCreateTreeViewer.
                IObservableValue stateModel = (IObservableValue) ((IObservable) advisor
                                .getSelectionModel().getStateModel());

                Object selection = stateModel.getValue();

                setInitialSelection(selection);

                // With no initial selection OK starts disabled, and a one-shot listener waits for
                // the first selection change.
                if (selection == null) {
                        getOkButton().setEnabled(false);

                        IValueChangeListener listener = new IValueChangeListener() {
                                public void handleValueChange(ValueChangeEvent event) {
                                        // If OK was held off only for lack of a selection, sending
                                        // OK_STATUS makes updateButtonsEnableState run again now
                                        // that something is selected.
                                        if (isOkOverridden) {
                                                statusUpdater.updateStatus(Status.OK_STATUS);
                                                isOkOverridden = false;
                                        }
                                        // The listener removes itself after the first change,
                                        // whether or not it re-sent a status.
                                        stateModel.removeValueChangeListener(this);
                                }
                        };
                        stateModel.addValueChangeListener(listener);
                } else {
                        // Opens the selected element one level so its direct children are visible.
                        getTreeViewer().expandToLevel(selection, 1);
                }
        }

        private AbstractDialogEditorCreationAdvisor.IStatusUpdater createStatusUpdater() {
                final StatusUpdater statusUpdater = new StatusUpdater();
                return statusUpdater;
        }

        /**
         * {@inheritDoc}
         */

        protected void updateButtonsEnableState(IStatus status) {
                super.updateButtonsEnableState(status);
                // The inherited enable state is kept unless nothing is selected, in which case OK
                // is forced off.
                if (advisor.getSelectionModel().getStateModel()
                                .getValue() == null) {
                        getOkButton().setEnabled(false);
                        // Any status below ERROR, such as OK, INFO or WARNING, records that OK
                        // would otherwise have been enabled.
                        isOkOverridden = status.getSeverity() < IStatus.ERROR;
                }
                // An ERROR status always clears the flag, so a later selection change does not
                // re-send OK over the error.
                if (status.getSeverity() == IStatus.ERROR) {
                        isOkOverridden = false;
                }
        }

        // Left empty, so the status shown comes from the advisor through StatusUpdater and not
        // from this method.
        protected void updateOKStatus() {
        }

        /**
         * {@inheritDoc}
         */

        public boolean close() {
                // The advisor is disposed before the shell and its widgets are closed.
                advisor.dispose();
                return super.close();
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.ui.dialogs.SelectionStatusDialog#computeResult()
         */

        protected void computeResult() {
                super.computeResult();
                // The advisor computes its own result after the dialog has stored the tree
                // selection as its result.
                advisor.computeResult();
        }

        /**
         * {@inheritDoc}
         */
        protected TreeViewer doCreateTreeViewer(Composite parent, int style) {
                this.treeViewer = super.doCreateTreeViewer(parent, style);
                // Marking the advisor initialized here covers the non-empty path, where
                // createDialogArea goes through the inherited tree area.
                advisor.setInitialized();

                IObservableValue selectionModel = ViewersObservables
                                .observeSingleSelection(treeViewer);
                // The advisor's selection model now tracks the tree's single selection, which
                // doBindData and updateButtonsEnableState both read.
                advisor.getSelectionModel().setStateModel(selectionModel);
                if (filters != null) {
                        for (ViewerFilter filter : filters) {
                                treeViewer.addFilter(filter);
                        }
                }
                treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {

                        @Override
                        public void selectionChanged(SelectionChangedEvent event) {
                                ISelection selection = event.getSelection();
                                if (selection instanceof ITreeSelection) {
                                        Object firstElement = ((ITreeSelection) selection)
                                                        .getFirstElement();
                                        if (firstElement instanceof IDataControlObject) {
                                                // walk up to the root of the data control hierarchy
                                                do {
                                                        firstElement = ((IDataControlObject) firstElement).getParent();
                                                } while (firstElement != null);
                                        }
                                }

                        }
                });

                return treeViewer;
        }

        /**
         * Forwards advisor status to the dialog, unwrapping the first child of
         * a multi-status.
         */
        private class StatusUpdater implements
                        AbstractDialogEditorCreationAdvisor.IStatusUpdater {
                public void updateStatus(IStatus status) {
                        // A multi-status with children is replaced by its first child, repeatedly;
                        // for example, a multi-status holding another multi-status with a WARNING
                        // first, then an ERROR, shows only the WARNING.
                        if (status.isMultiStatus() && status.getChildren().length > 0) {
                                if (status.getChildren()[0].isMultiStatus()) {
                                        updateStatus(status.getChildren()[0]);
                                } else {
                                        updateStatus(status.getChildren()[0]);
                                }
                        } else {
                                // An OK status is swapped for a fresh OK status with an empty
                                // message, which clears any earlier message in the dialog.
                                if (status.isOK()) {
                                        AbstractSimplifiedTreeSelectionDialog.this
                                                        .updateStatus(new org.eclipse.core.runtime.Status(
                                                                        org.eclipse.core.runtime.IStatus.OK,
                                                                        "oracle.eclipse.tools.adf.dtrt.vcommon", ""));
                                } else {
                                        AbstractSimplifiedTreeSelectionDialog.this
                                                        .updateStatus(status);
                                }
                        }
                }
        }

}
