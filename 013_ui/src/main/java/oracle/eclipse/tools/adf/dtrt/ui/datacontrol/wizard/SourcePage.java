/*
 * Lets the user pick a workspace project, then a data control type, then a structure source,
 * writing each choice into the shared CreateDataControlWizardModel. On first display it builds one
 * context per accessible project that offers at least one data control type. Selecting a project
 * puts that project's context into the model, fills the type combo and selects the first type.
 * Selecting a type shows a composite from the command executor's structure source viewer, which
 * calls back with the chosen source and data control id. The page is complete only while a source
 * is set, and contexts the model does not hold are disposed with the page.
 */
package oracle.eclipse.tools.adf.dtrt.ui.datacontrol.wizard;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.ui.command.IDataControlCreationWizardCommandExecutor.IStructureSourceViewer;
import oracle.eclipse.tools.adf.dtrt.ui.command.IDataControlCreationWizardCommandExecutor.IStructureSourceViewer.IStructureSourceSelectionListener;
import oracle.eclipse.tools.adf.dtrt.ui.provider.CollectionContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.DataControlUtil;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewerComparator;
import oracle.eclipse.tools.adf.dtrt.ui.wizard.BaseWizardPage;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.IMessageProvider;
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
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.part.PageBook;

class SourcePage extends BaseWizardPage
		implements IStructureSourceSelectionListener {

	private CreateDataControlWizardModel model;

	/**
	 * Contexts keyed by project, in the order the workspace returns the projects. Only projects
	 * whose context has at least one data control type are kept, and the page disposes every entry
	 * except the one set on the model.
	 */
	private Map<IProject, IDataControlContext> projectMap;

	/**
	 * Project currently selected, compared against each new selection so the same project is not
	 * loaded twice.
	 */
	private IProject project;

	private TableComboViewer projectViewer;

	private TableComboViewer typeViewer;

	private Text typeDescriptionText;

	private FormToolkit toolkit;

	/**
	 * Created lazily from the model's command executor; this page registers itself as its listener
	 * while it exists.
	 */
	private IStructureSourceViewer structuredSourceViewer;

	/**
	 * Holds the viewer composite for the current type; it stays empty until a viewer is available.
	 */
	private PageBook structuredSourceViewerPageBook;

	public SourcePage(CreateDataControlWizardModel model) {
		super(SourcePage.class.getSimpleName(), Messages.dcSourcePageTitle,
				null);
		// Context and structure source must start unset, because this page is what sets them.
		assert model.getContext() == null;
		assert model.getStructureSource() == null;
		this.model = model;
		setMessage(Messages.dcSourcePageMessage);
	}

	@Override
	public void dispose() {
		if (projectMap != null) {
			for (IDataControlContext context : projectMap.values()) {
				// The context chosen into the model is left alone because the model still refers
				// to it; the page disposes every other context.
				if (this.model != null && context == this.model.getContext()) {
					continue;
				}
				context.dispose();
			}
			projectMap.clear();
		}
		this.model = null;
		this.project = null;
		this.projectViewer = null;
		this.typeViewer = null;
		this.typeDescriptionText = null;
		// Runs before the page book reference is cleared, so the viewer is detached and disposed
		// first.
		resetStructuredSourceViewer();
		this.structuredSourceViewerPageBook = null;
		if (this.toolkit != null) {
			this.toolkit.dispose();
			this.toolkit = null;
		}
		super.dispose();
	}
	
	/**
	 * Removes this page as listener before disposing the viewer, so no selection callback reaches
	 * the page afterwards.
	 */
	private void resetStructuredSourceViewer() {
		if (this.structuredSourceViewer != null) {
			this.structuredSourceViewer.removeListener(this);
			this.structuredSourceViewer.dispose();
			this.structuredSourceViewer = null;
		}
	}

	@Override
	public void createControl(Composite parent) {
		// The page stays incomplete until the structure source viewer reports a source.
		setPageComplete(false);
		Composite composite = new Composite(parent, SWT.NONE);
		setControl(composite);
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(composite);
		new Label(composite, SWT.NONE).setText(Messages.projectLabel);
		this.projectViewer = new TableComboViewer(composite);
		this.projectViewer.getTableCombo().setEditable(false);
		DTRTUIUtil.applyGrabHorizontallyGridData(this.projectViewer.getControl());
		this.projectViewer.setContentProvider(CollectionContentProvider
				.getDefault());
		this.projectViewer.setLabelProvider(new WorkbenchLabelProvider());
		this.projectViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				handleProjectSelection(event.getSelection());
			}
		});
		this.projectViewer.getControl().setFocus();
		Label typeLabel = new Label(composite, SWT.NONE);
		GridData gd = new GridData();
		gd.verticalIndent = 3;
		gd.verticalAlignment = SWT.TOP;
		typeLabel.setLayoutData(gd);
		typeLabel.setText(Messages.typeLabel);
		Composite typeComposite = new Composite(composite, SWT.NONE);
		GridLayoutFactory.fillDefaults().spacing(-1, 2).applyTo(typeComposite);
		DTRTUIUtil.applyGrabHorizontallyGridData(typeComposite);
		this.typeViewer = new TableComboViewer(typeComposite);
		this.typeViewer.getTableCombo().setEditable(false);
		// Disabled until a project is selected and its types are loaded.
		this.typeViewer.getTableCombo().setEnabled(false);
		DTRTUIUtil.applyGrabHorizontallyGridData(this.typeViewer.getControl());
		this.typeViewer.setContentProvider(CollectionContentProvider
				.getDefault());
		this.typeViewer.setLabelProvider(new DescribableLabelProvider());
		this.typeViewer.setComparator(new DTRTViewerComparator());
		this.typeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				handleTypeSelection(event.getSelection());
			}
		});
		this.typeDescriptionText = new Text(typeComposite, SWT.MULTI
				| SWT.WRAP | SWT.V_SCROLL | SWT.BORDER);
		// A height of twice the font height shows about two lines of description before scrolling.
		DTRTUIUtil.applyGrabHorizontallyGridData(this.typeDescriptionText).heightHint = 2
				* DTRTUIUtil.getFontHeight(this.typeDescriptionText);
		this.typeDescriptionText.setEditable(false);
		// start structured source viewer composite
		Label sourceLabel = new Label(composite, SWT.NONE);
		sourceLabel.setText(Messages.sourceLabel);
		gd = DTRTUIUtil.applyGrabHorizontallyGridData(sourceLabel);
		gd.verticalAlignment = SWT.BOTTOM;
		gd.verticalIndent = 5;
		Label sourceSeparator = new Label(composite, SWT.SEPARATOR
				| SWT.HORIZONTAL);
		gd = DTRTUIUtil.applyGrabHorizontallyGridData(sourceSeparator);
		gd.horizontalSpan = 2;
		gd.verticalAlignment = SWT.TOP;
		gd.verticalIndent = -1;
		Composite sourceGroup = new Composite(composite, SWT.NONE);
		GridLayoutFactory.fillDefaults().applyTo(sourceGroup);
		gd = DTRTUIUtil.applyGrabAllGridData(sourceGroup);
		gd.horizontalSpan = 2;
		gd.verticalIndent = 3;
		gd.horizontalIndent = 10;
		this.structuredSourceViewerPageBook = new PageBook(sourceGroup,
				SWT.NONE);
		DTRTUIUtil.applyGrabAllGridData(this.structuredSourceViewerPageBook);
	}

	@Override
	protected void aboutToBecomeVisible(boolean firstTime) {
		// Projects and their contexts are computed only on first display, so each context is
		// created once per page.
		if (firstTime) {
			computeProjects();
			if (projectMap != null && !projectMap.isEmpty()) {
				projectViewer.setInput(projectMap.keySet());
				IProject project = null;
				// The preselection is the project of the resource the wizard started from, or else
				// the first project in map order. The containsKey check skips the preselection
				// when that project has no entry, for example when it is inaccessible or offers no
				// types, and the combo then starts with nothing selected.
				if (model.getSelectedResource() != null) {
					project = model.getSelectedResource().getProject();
				} else {
					project = projectMap.keySet().iterator().next();
				}
				if (this.projectMap.containsKey(project)) {
					projectViewer.setSelection(new StructuredSelection(project));
				}
			} else {
				// No qualifying project means nothing can be chosen, so the page stays incomplete
				// and shows this error.
				setMessage(Messages.dcSourcePageNoProject,
						IMessageProvider.ERROR);
			}
		}
	}

	/**
	 * Creates an initialized context for each accessible project and keeps it only if it offers
	 * data control types; contexts without types are disposed at once. When the workspace has no
	 * projects, projectMap stays null, which aboutToBecomeVisible treats like an empty map.
	 */
	private void computeProjects() {
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot()
				.getProjects();
		if (projects != null && projects.length > 0) {
			projectMap = new LinkedHashMap<IProject, IDataControlContext>();
			for (IProject project : projects) {
				if (project.isAccessible()) {
					try {
						IDataControlContext context = DataControlUtil
								.createInitializedContext(project);
						if (context != null
								&& !context.getDataControlTypes().isEmpty()) {
							projectMap.put(project, context);
						} else if (context != null) {
							context.dispose();
						}
					} catch (Exception ex) {
						// projects whose context cannot be created are skipped
					}
				}
			}
		}
	}

	/**
	 * Any project selection event first drops the structure source viewer and clears the source,
	 * so a source from another project can never stay in the model.
	 */
	private void handleProjectSelection(ISelection selection) {
		Object object = DTRTUIUtil.getFirstElement(selection);
		resetStructuredSourceViewer();
		model.setStructureSource(null);
		setPageComplete(false);
		// Clearing the project also clears the type through handleTypeSelection with an empty
		// selection, which empties the description.
		if (object == null) {
			this.project = null;
			this.typeViewer.setInput(null);
			this.typeViewer.getControl().setEnabled(false);
			handleTypeSelection(StructuredSelection.EMPTY);
		} else if (!object.equals(this.project)) {
			this.project = (IProject) object;
			IDataControlContext context = this.projectMap.get(this.project);
			model.setContext(context);
			// Every project in the map has at least one type, so element 0 exists. It is the first
			// type in the comparator's order, and setting the selection fires handleTypeSelection
			// for it.
			typeViewer.setInput(context.getDataControlTypes());
			Object element = this.typeViewer.getElementAt(0);
			assert element != null;
			this.typeViewer.setSelection(new StructuredSelection(element));
			this.typeViewer.getControl().setEnabled(true);
		}
	}

	/**
	 * Records the selected type in the model and shows its tooltip text as the description.
	 * Setting the model is skipped when the same type is selected again. If a structure source
	 * viewer exists, it supplies the composite for the model's context and this type, and that
	 * composite is brought to the front. The object may be null here and is passed to the viewer
	 * as null.
	 */
	private void handleTypeSelection(ISelection selection) {
		Object object = DTRTUIUtil.getFirstElement(selection);
		if (object == null) {
			model.setDataControlType(null);
			typeDescriptionText.setText("");
		} else if (!object.equals(model.getDataControlType())) {
			model.setDataControlType((IDescribable) object);
			typeDescriptionText.setText(DTRTUtil.getToolTipText(model.getDataControlType()));
		}
		if (this.getStructuredSourceViewer() != null) {
			Composite composite = this.getStructuredSourceViewer().getViewerComposite(model.getContext(), (IDescribable)object, this.structuredSourceViewerPageBook);
			this.structuredSourceViewerPageBook.showPage(composite);
		}
	}

	/**
	 * Callback from the structure source viewer. Completion follows whether a source is set, so a
	 * selection with a null source makes the page incomplete again.
	 */
	@Override
	public void handleStructuredSourceSelection(IStructureSourceViewer.IStructureSourceSelection selection) {
		this.model.setStructureSource(selection.getStructureSource());
		this.model.setDataControlId(selection.getDataControlId());
		setPageComplete(model.getStructureSource() != null);
	}

	/**
	 * Creates the viewer on first use after each reset, since handleProjectSelection disposes it.
	 * It returns null when the model has no command executor or the executor supplies no viewer;
	 * the page then never receives a source and cannot complete.
	 */
	private IStructureSourceViewer getStructuredSourceViewer() {
		if (this.structuredSourceViewer == null
				&& this.model.getCommandExecutor() != null) {
			this.structuredSourceViewer = this.model.getCommandExecutor()
					.createStructureSourceViewer();
			if (this.structuredSourceViewer != null) {
				this.structuredSourceViewer.addListener(this);
			}
		}
		return this.structuredSourceViewer;
	}
	
}
