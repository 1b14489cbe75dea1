package oracle.eclipse.tools.adf.dtrt.ui.editor;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.context.UIExecutableContextAdapter;
import oracle.eclipse.tools.adf.dtrt.ui.context.IUIObjectEditor;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ExecutableContextAdapter;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.IFormPart;

/**
 * Details page made of sections for the selected object: by default the section with the object's
 * editor; subclasses add their own. The sections are shown again after each command and save of
 * the context.
 */
public class ObjectDetailsSectionPage<T extends IOEPEExecutableContext> extends ObjectDetailsPage<T> {

	/**
	 * Whether the page shows the selected element: it does for objects.
	 */
	public static boolean appliesTo(Object element) {
		return element instanceof IObject;
	}


	private IOEPEExecutableContext.IExecutableContextListener contextListener = new ExecutableContextAdapter() {
		@Override
		public void handleCommandOperation(IOEPEExecutableContext context, ICommand command) {
			refreshSections();
		}

		@Override
		public void handleSave(IOEPEExecutableContext context, IOEPEExecutableContext.ISaveSummary saveSummary) {
			refreshSections();
		}
	};

	private List<IDetailPageSection> detailPageSections;

	public ObjectDetailsSectionPage(EditorPage<T> editorPage) {
		super(editorPage);
		// the sections are refreshed in the UI thread, also after a command run in another thread
		contextListener = new UIExecutableContextAdapter(contextListener);
		editorPage.getContext().addListener(contextListener);
	}

	@Override
	public void dispose() {
		if (contextListener != null) {
			if (getEditorPage() != null && getEditorPage().getContext() != null) {
				getEditorPage().getContext().removeListener(contextListener);
			}
			contextListener = null;
		}
		if (detailPageSections != null) {
			DTRTUtil.dispose(detailPageSections);
			detailPageSections = null;
		}
		super.dispose();
	}

	protected final T getContext() {
		return getEditorPage().getContext();
	}

	/**
	 * Adds the page's sections, in the order they are shown; the default adds the object section.
	 */
	protected void addDetailPageSections() {
		addDetailPageSection(new BaseDetailPageSection.ObjectSection(this));
	}

	public void addDetailPageSection(IDetailPageSection detailPageSection) {
		if (detailPageSection != null) {
			if (detailPageSections == null) {
				detailPageSections = new ArrayList<IDetailPageSection>(5);
			}
			detailPageSections.add(detailPageSection);
		}
	}

	/**
	 * Creates the sections; only the last one takes the extra height.
	 */
	@Override
	public final void createContents(Composite parent) {
		super.createContents(parent);
		addDetailPageSections();
		if (detailPageSections != null) {
			for (int i = 0; i < detailPageSections.size(); i++) {
				detailPageSections.get(i).createControls(getManagedForm(), parent, i == detailPageSections.size() - 1);
			}
		}
	}

	public final void selectionChanged(IFormPart part, ISelection selection) {
		if (detailPageSections != null) {
			IObject object = DTRTUIUtil.getObject(selection);
			// The same object keeps its editor and sections.
			if (!isCurrentObject(object)) {
				disposeObjectEditor();
				for (IDetailPageSection section : detailPageSections) {
					setInput(section, object);
				}
			}
		}
	}

	protected void setInput(IDetailPageSection detailPageSection, IObject object) {
		detailPageSection.setInput(object);
	}

	private void refreshSections() {
		if (detailPageSections != null && getObjectEditor() != null) {
			IObject object = getObjectEditor().getObject();
			for (IDetailPageSection section : detailPageSections) {
				section.refresh(object);
			}
		}
	}

	/**
	 * The page's own editor for the object, or null for the context's.
	 */
	protected IUIObjectEditor createCustomizedObjectEditor(IObject object) {
		return null;
	}

	/**
	 * Prepares a new object editor before its controls are created.
	 */
	protected void adjustObjectEditor(IUIObjectEditor objectEditor) {
	}

	public void setObjectEditorControl(IUIObjectEditor objectEditor, Control objectEditorControl) {
		this.objectEditor = objectEditor;
		this.objectEditorControl = objectEditorControl;
	}
}
