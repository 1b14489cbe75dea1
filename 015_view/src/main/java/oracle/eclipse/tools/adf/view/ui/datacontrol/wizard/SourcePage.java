/*
 * A wizard page where the user picks a workspace project, then a data control type offered by that
 * project, then a structure source for that type. On first display it builds one data control
 * context per accessible project that offers at least one type, and keeps them in an
 * insertion-ordered map. Selecting a project stores its context in the shared wizard model and
 * fills the type combo. Selecting a type resets the source, and browsing opens a list dialog whose
 * choice sets the model's structure source and a suggested data control ID. The page becomes
 * complete only once a source is chosen, and on dispose every cached context except the one held
 * by the model is disposed.
 */
package oracle.eclipse.tools.adf.view.ui.datacontrol.wizard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure.IStructureSource;
import oracle.eclipse.tools.adf.dtrt.ui.provider.CollectionContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.BaseWizardPage;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.DialogColors;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DescribableViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DescribableViewerComparator;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.IDescribableViewerListener;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.view.ui.datacontrol.DataControlUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Browse for source and type.
 */
class SourcePage extends BaseWizardPage {
    /** The data control wizard model. */
    private DataControlWizardModel model;

    /** The project map. */
    private Map<IProject, IDataControlContext> projectMap;

    /** The selected project. */
    private IProject project;

    /** The project viewer. */
    private TableComboViewer projectViewer;

    /** The type viewer. */
    private TableComboViewer typeViewer;

    /** The type description text. */
    private Text typeDescriptionText;

    /** The source viewer toolkit. */
    private FormToolkit toolkit;

    /** The source viewer. */
    private DescribableViewer sourceViewer;

    /**
     * Creates an instance of <code>SourcePage</code>.
     * 
     * @param model
     *            The data control wizard model.
     */
    public SourcePage(DataControlWizardModel model) {
        super(SourcePage.class.getSimpleName(), Messages.dcSourcePageTitle,
            null);
        // The constructor needs a model with no context and no structure source yet, because this
        // page is what fills both in.
        assert model.getContext() == null;
        assert model.getStructureSource() == null;

        this.model = model;
        setMessage(Messages.dcSourcePageMessage);
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.wizard.WizardPage#dispose()
     */
    public void dispose() {
        // Contexts the user did not end up choosing belong to this page and are disposed here. The
        // one stored in the model is skipped because the model still holds it; if the model is
        // already null, every cached context is disposed.
        if (projectMap != null) {
            for (IDataControlContext context : projectMap.values()) {
                if (model == null || context != model.getContext())
                    context.dispose();
            }
            projectMap.clear();
        }
        model = null;
        project = null;
        projectViewer = null;
        typeViewer = null;
        typeDescriptionText = null;
        // The toolkit was created with its own colors in createControl, so it is disposed here
        // separately from the widgets.
        if (toolkit != null) {
            toolkit.dispose();
            toolkit = null;
        }
        sourceViewer = null;
        super.dispose();
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite parent) {
        // The page starts incomplete; only browseSource can mark it complete, after a source is
        // selected.
        setPageComplete(false);

        Composite composite = new Composite(parent, SWT.NONE);
        setControl(composite);
        // Two columns hold a label on the left and its control on the right, for each of the
        // project, type and source rows.
        GridLayoutFactory.fillDefaults().margins(5, 5).numColumns(2).applyTo(
            composite);

        // project
        new Label(composite, SWT.NONE).setText(Messages.projectLabel);
        projectViewer = new TableComboViewer(composite);
        projectViewer.getTableCombo().setEditable(false);
        DTRTUIUtil.applyGrabHorizontallyGridData(projectViewer.getControl());
        projectViewer.setContentProvider(CollectionContentProvider.getDefault());
        projectViewer.setLabelProvider(new WorkbenchLabelProvider());
        // A project change cascades: it refills the type combo, and the resulting type selection
        // resets the source.
        projectViewer.addSelectionChangedListener(new ISelectionChangedListener() {

                public void selectionChanged(SelectionChangedEvent event) {
                    handleProjectSelection(event.getSelection());
                }
            });

        // type
        Label typeLabel = new Label(composite, SWT.NONE);
        // Top alignment with a small indent lines the label up with the combo, instead of centring
        // it against the combo plus the description text below it.
        GridData gridData = new GridData();
        gridData.verticalIndent = 3;
        gridData.verticalAlignment = SWT.TOP;
        typeLabel.setLayoutData(gridData);
        typeLabel.setText(Messages.typeLabel);

        Composite typeComposite = new Composite(composite, SWT.NONE);
        GridLayoutFactory.fillDefaults().spacing(SWT.DEFAULT,
            2).applyTo(typeComposite);
        DTRTUIUtil.applyGrabHorizontallyGridData(typeComposite);

        typeViewer = new TableComboViewer(typeComposite);
        typeViewer.getTableCombo().setEditable(false);
        // The type combo stays disabled until a project is selected, since it has no input before
        // then.
        typeViewer.getTableCombo().setEnabled(false);
        DTRTUIUtil.applyGrabHorizontallyGridData(typeViewer.getControl());
        typeViewer.setContentProvider(CollectionContentProvider.getDefault());
        typeViewer.setLabelProvider(new DescribableLabelProvider());
        typeViewer.setComparator(new DescribableViewerComparator());
        typeViewer.addSelectionChangedListener(new ISelectionChangedListener() {

                public void selectionChanged(SelectionChangedEvent event) {
                    handleTypeSelection(event.getSelection());
                }
            });

        typeDescriptionText =
                new Text(typeComposite, SWT.BORDER | SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
        // A height hint of twice the font height gives the read-only description about two lines,
        // with scrolling beyond that.
        DTRTUIUtil.applyGrabHorizontallyGridData(typeDescriptionText).heightHint =
                2 * DTRTUIUtil.getFontHeight(typeDescriptionText);
        typeDescriptionText.setEditable(false);

        // source
        new Label(composite, SWT.NONE).setText(Messages.sourceLabel);

        toolkit = new FormToolkit(new DialogColors(parent.getDisplay()));
        sourceViewer = new DescribableViewer();
        DTRTUIUtil.applyGrabHorizontallyGridData(sourceViewer.createControl(toolkit,
                composite, true, false));
        // Browsing stays disabled until a type is chosen; handleTypeSelection turns it on and off.
        sourceViewer.setBrowseControlEnabled(false);
        sourceViewer.addListener(new IDescribableViewerListener() {

                public void handleEvent(IDescribable describable,
                        ActionType type) {
                    // Only BROWSE actions are handled; other action types from the viewer are
                    // ignored.
                    if (type == ActionType.BROWSE)
                        browseSource();
                }
            });
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.adf.dtrt.ui.util.BaseWizardPage#aboutToBecomeVisible(boolean)
     */
    protected void aboutToBecomeVisible(boolean firstTime) {
        // Projects and their contexts are computed only on the first display, so coming back to
        // this page keeps the same contexts and selections.
        if (firstTime) {
            computeProjects();
            // With no eligible project the page shows an error and stays incomplete, because
            // nothing can reach browseSource.
            if (projectMap == null || projectMap.isEmpty())
                setMessage(Messages.dcSourcePageNoProject, ERROR);
            else {
                projectViewer.setInput(projectMap.keySet());
                // The project of the resource the wizard started from is preselected if it offers
                // types. setSelection fires handleProjectSelection, which fills the type combo.
                if (model.getSelectedResource() != null) {
                    IProject project =
                            model.getSelectedResource().getProject();
                    if (projectMap.containsKey(project))
                        projectViewer
                                .setSelection(new StructuredSelection(project));
                }
            }
        }
    }

    /**
     * Computes the accessible projects that offer data control types.
     */
    private void computeProjects() {
        IWorkspaceRoot workspaceRoot =
                ResourcesPlugin.getWorkspace().getRoot();
        // projectMap stays null when the workspace has no projects; aboutToBecomeVisible treats
        // null and empty the same way.
        IProject[] projects = workspaceRoot.getProjects();
        if (projects.length > 0) {
            // A LinkedHashMap keeps the workspace's project order for the project combo.
            projectMap = new LinkedHashMap<IProject, IDataControlContext>();
            for (IProject project : projects) {
                if (project.isAccessible()) {
                    try {
                        IDataControlContext context =
                                DataControlUtil.createInitializedContext(project);
                        // A context with no data control types is disposed at once, so its project
                        // never appears in the combo and the map holds only contexts with types.
                        if (context != null
                                && !context.getDataControlTypes().isEmpty())
                            projectMap.put(project, context);
                        else if (context != null)
                            context.dispose();
                    } catch (Exception exception) {
                        // ignore
                    }
                }
            }
        }
    }

    /**
     * Handles project selection changes in the project viewer.
     * 
     * @param selection
     *            The current selection.
     */
    private void handleProjectSelection(ISelection selection) {
        Object object = DTRTUIUtil.getFirstElement(selection);
        // Clearing the project empties and disables the type combo. It also passes an empty
        // selection on, so the type, description and source are cleared too.
        if (object == null) {
            project = null;
            typeViewer.setInput(null);
            typeViewer.getControl().setEnabled(false);
            handleTypeSelection(StructuredSelection.EMPTY);
        } else if (!object.equals(project)) {
            project = (IProject)object;
            IDataControlContext context = projectMap.get(project);
            // The model switches to the chosen project's context; the previous one stays in
            // projectMap and is disposed with the page.
            model.setContext(context);
            typeViewer.setInput(context.getDataControlTypes());
            // computeProjects keeps only contexts with at least one type, so a first element
            // exists. Selecting it fires handleTypeSelection.
            object = typeViewer.getElementAt(0);
            assert object != null;
            typeViewer.setSelection(new StructuredSelection(object));
            typeViewer.getControl().setEnabled(true);
        }
    }

    /**
     * Handles data control type selection changes in the type viewer.
     * 
     * @param selection
     *            The current selection.
     */
    private void handleTypeSelection(ISelection selection) {
        Object object = DTRTUIUtil.getFirstElement(selection);
        // With no type, the model's type is cleared, the source viewer is emptied and browsing is
        // disabled.
        if (object == null) {
            model.setDataControlType(null);
            sourceViewer.setInput(null);
            sourceViewer.setBrowseControlEnabled(false);
            typeDescriptionText.setText("");
        } else if (!object.equals(model.getDataControlType())) {
            model.setDataControlType((IDescribable)object);
            sourceViewer.setInput(null);
            sourceViewer.setBrowseControlEnabled(true);
            typeDescriptionText.setText(DTRTUtil.getToolTipText(
                model.getDataControlType()));
        }
        // Every selection event resets the model's source and marks the page incomplete, even when
        // the type did not change, so a source must be browsed again.
        model.setStructureSource(null);
        setPageComplete(false);
    }

    /**
     * Displays the data control source dialog.
     */
    private void browseSource() {
        // Browse is enabled only after a type is chosen, and a type can be chosen only once a
        // project context is set.
        assert model.getContext() != null;
        assert model.getDataControlType() != null;

        Collection<? extends IStructureSource> structureSources =
                model.getContext().getStructureSources(
                    model.getDataControlType());
        // When the type has no sources, a warning is shown and the model keeps whatever source it
        // already had.
        if (structureSources.isEmpty())
            MessageDialog.openWarning(getShell(),
                Messages.dcSourcePageNoSourceTitle,
                Messages.dcSourcePageNoSourceText);
        else {
            List<IStructureSource> list =
                    new ArrayList<IStructureSource>(structureSources);
            // Sorting with the shared comparator gives the dialog a stable, ordered list of
            // sources.
            Collections.sort(list, DTRTUtil.COMPARATOR);
            ElementListSelectionDialog dialog =
                    new ElementListSelectionDialog(getShell(),
                        new DescribableLabelProvider());
            dialog.setMultipleSelection(false);
            dialog.setTitle(Messages.selectSourceDialogTitle);
            dialog.setMessage(Messages.selectSourceDialogMessage);
            // The validator enables OK only for a single structure source that maps to a workspace
            // resource, and shows that resource's full workspace path in the status line.
            dialog.setValidator(new ISelectionStatusValidator() {

                    public IStatus validate(Object[] selection) {
                        if (selection != null && selection.length == 1
                                && selection[0] instanceof IStructureSource) {
                            IResource resource =
                                    DTRTObjectUtil.getResource((IStructureSource)selection[0]);
                            if (resource != null)
                                return new Status(IStatus.OK, "oracle.eclipse.tools.adf.view.ui",
                                    resource.getFullPath().toString());
                        }
                        // ERROR severity with an empty message disables OK without showing any
                        // text.
                        return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view.ui",
                            ""); // $NON-NLS-1$
                    }
                });
            dialog.setStatusLineAboveButtons(true);
            dialog.setElements(list.toArray());
            dialog.open();
            // getResult is null when the dialog was cancelled, and the model's previous source is
            // then kept.
            Object[] result = dialog.getResult();
            if (result != null) {
                assert result.length == 1;
                IStructureSource source = (IStructureSource)result[0];
                model.setStructureSource(source);
                // The ID is computed only after the source is stored, because computeDataControlId
                // reads both the type and the source from the model.
                model.setDataControlId(computeDataControlId());
            }
        }
        // This runs on every path, including cancel and the no-source warning, so the viewer and
        // page completion always match the model's current source.
        sourceViewer.setInput(model.getStructureSource());
        setPageComplete(model.getStructureSource() != null);
    }

    /**
     * Computes a data control ID.
     * 
     * @return The suggested data control ID.
     */
    private String computeDataControlId() {
        // Asks the context for an ID that is unique for this type and source. On failure the error
        // is shown and null is stored, which the summary page displays as undefined.
        try {
            return model.getContext().computeUniqueDataControlId(
                model.getDataControlType(), model.getStructureSource());
        } catch (Exception exception) {
            DTRTUIUtil.handleError(getShell(), exception);
            return null;
        }
    }
}
