/*
 * Shows the details of a selected data-control object as an ordered list of sections. Subclasses
 * register extra sections through addDetailPageSection, and createContents then puts a built-in
 * object section first and builds the controls of every section. A listener on the editor page's
 * context refreshes each section with the object editor's current object after any command or
 * save. selectionChanged hands a newly selected object to every section. dispose detaches the
 * listener and disposes the sections.
 */
package oracle.eclipse.tools.adf.view.ui.datacontrol.manager;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.context.IUIObjectEditor;
import oracle.eclipse.tools.adf.dtrt.ui.editor.EditorPage;
import oracle.eclipse.tools.adf.dtrt.ui.editor.ObjectDetailsPage;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ExecutableContextAdapter;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.IFormPart;

abstract class BaseObjectDetailsPage extends
		ObjectDetailsPage<IDataControlContext> implements
		DetailsPageSectionUtil.IObjectSectionHandler {

	/**
	 * Refreshes the sections after a command runs or the context is saved, so displayed values
	 * follow model changes.
	 */
	private IOEPEExecutableContext.IExecutableContextListener contextListener =
		new ExecutableContextAdapter() {

			@Override
			public void handleCommandOperation(IOEPEExecutableContext context,
				ICommand command) {
				refreshSections();
			}

			@Override
			public void handleSave(IOEPEExecutableContext context,
				IOEPEExecutableContext.ISaveSummary saveSummary) {
				refreshSections();
			}
		};

	/**
	 * Created lazily by the first added section; after createContents it holds at least the object
	 * section.
	 */
	private List<DetailsPageSectionUtil.IDetailPageSection> detailPageSections; // = null

	public BaseObjectDetailsPage(EditorPage<IDataControlContext> editorPage) {
		super(editorPage);

		// Registered here and removed only in dispose, so a page that is never disposed keeps
		// receiving context events.
		editorPage.getContext().addListener(contextListener);
	}

	@Override
	public void dispose() {
		// The listener field is nulled after removal, so a second dispose call does not try to
		// remove it again.
		if (contextListener != null) {
			if ((getEditorPage() != null)
				&& (getEditorPage().getContext() != null)) {
				getEditorPage().getContext().removeListener(contextListener);
			}

			contextListener = null;
		}

		// Nulling the list after disposal makes any later selectionChanged or refreshSections call
		// do nothing.
		if (detailPageSections != null) {
			DTRTUtil.dispose(detailPageSections);
			detailPageSections.clear();
			detailPageSections = null;
		}

		super.dispose();
	} // dispose()

	protected final IDataControlContext getContext() {
		return getEditorPage().getContext();
	}

	public void addDetailPageSection(DetailsPageSectionUtil.IDetailPageSection detailPageSection) {
		// Null sections are ignored.
		if (detailPageSection != null) {
			if (detailPageSections == null) {
				detailPageSections = new ArrayList<DetailsPageSectionUtil.IDetailPageSection>(5);
			}

			detailPageSections.add(detailPageSection);
		}
	} // addDetailPageSection(IDetailPageSection)

	@Override
	public final void createContents(Composite parent) {
		super.createContents(parent);

		final DetailsPageSectionUtil.ObjectSection objectSection =
			new DetailsPageSectionUtil.ObjectSection(this);

		// The object section always ends up first; with sections A and B already added, the list
		// becomes [object section, A, B].
		if (detailPageSections == null) {
			addDetailPageSection(objectSection);
		} else {
			detailPageSections.add(0, objectSection);
		}

		// creates all sections
		final int max = detailPageSections.size() - 1;
		int i = 0;

		// Only the final section gets true for its last-section flag; with three sections max is
		// 2, so only index 2 is flagged.
		while (i <= max) {
			detailPageSections.get(i).createControls(getManagedForm(), parent,
				i == max);
			i++;
		}
	} // createContents(Composite)

	@Override
	public final void selectionChanged(IFormPart part, ISelection selection) {
		if ((detailPageSections != null) && !detailPageSections.isEmpty()) {
			final IObject object = DTRTUIUtil.getObject(selection);

			// Reselecting the current object changes nothing; otherwise the old object editor is
			// disposed before any section gets the new input.
			if (!isCurrentObject(object)) {
				disposeObjectEditor();

				for (DetailsPageSectionUtil.IDetailPageSection pageSection : detailPageSections) {
					setInput(pageSection, object);
				}
			} // if !isCurrentObject(object)
		}
	} // selectionChanged(IFormPart, ISelection)

	private void refreshSections() {
		// Without an object editor there is no current object, so nothing is refreshed.
		if ((detailPageSections != null) && !detailPageSections.isEmpty()
			&& (getObjectEditor() != null)) {
			final IObject object = getObjectEditor().getObject();

			for (DetailsPageSectionUtil.IDetailPageSection pageSection : detailPageSections) {
				pageSection.refresh(object);
			}
		}
	} // refreshSections()

	/**
	 * Called once per section from selectionChanged; subclasses can override it to adjust the
	 * input for each section.
	 */
	protected void setInput(DetailsPageSectionUtil.IDetailPageSection detailPageSection, IObject object) {
		detailPageSection.setInput(object);
	} // setInput(IDetailPageSection, IObject)

	@Override
	public final void setObjectEditorControl(IUIObjectEditor objectEditor,
		Control objectEditorControl) {
		this.objectEditor = objectEditor;
		this.objectEditorControl = objectEditorControl;
	}
}
