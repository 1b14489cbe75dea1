/*
 * Builds a details page with one expanded section holding a table viewer. Each outline selection
 * reaches selectionChanged, which asks the subclass to turn it into the viewer's input. A double
 * click on a row passes that element to the editor as its new selection. The viewer exists only
 * between createContents and dispose, and the other methods do nothing while it is null.
 */
package oracle.eclipse.tools.adf.dtrt.ui.editor;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.MultiValueViewer;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Details page of a folder of the outline: a section listing the folder's elements; a double click
 * selects the element in the editor.
 */
public abstract class BaseFolderDetailPage<T extends IOEPEExecutableContext> extends BaseDetailPage<T> {

	/**
	 * Null before createContents and after dispose; selectionChanged, setFocus and refresh check
	 * it before use.
	 */
	private MultiValueViewer viewer;

	protected BaseFolderDetailPage(EditorPage<T> editorPage) {
		super(editorPage);
	}

	protected abstract String getSectionTitle();

	/**
	 * The elements to list for the outline selection, or null.
	 */
	protected abstract Object getViewerInput(ISelection selection);

	@Override
	public void dispose() {
		if (viewer != null) {
			viewer.dispose();
			viewer = null;
		}
		super.dispose();
	}

	@Override
	public void createContents(Composite parent) {
		super.createContents(parent);
		Section section = createSection(getManagedForm(), parent, getSectionTitle(), true, Section.EXPANDED);
		Composite composite = getManagedForm().getToolkit().createComposite(section);
		GridLayoutFactory.fillDefaults().applyTo(composite);
		section.setClient(composite);
		MultiValueViewer.MultiValueViewerCreationOptions options = MultiValueViewer.MultiValueViewerCreationOptions
				.createDefaultTableViewerCreationOptions(false);
		// The double click is the only action given to the viewer, yet the listener below still
		// checks the action before acting.
		options.setActions(new DTRTViewer.IViewerAction[] { MultiValueViewer.ACTION_DOUBLE_CLICK });
		viewer = new MultiValueViewer();
		viewer.addListener(new DTRTViewer.ViewerAdapter() {
			@Override
			public void handleAction(DTRTViewer dtrtViewer, DTRTViewer.IViewerAction action) {
				// The element comes from the viewer's own selection, not the event; with nothing
				// selected it is null and no selection is passed on.
				Object element = DTRTUIUtil.getFirstElement(viewer.getSelection());
				if (element != null && DTRTViewer.areEquivalentActions(MultiValueViewer.ACTION_DOUBLE_CLICK, action)) {
					getEditorPage().getEditor().setSelection(new StructuredSelection(element));
				}
			}
		});
		// The viewer's control is set to fill the composite both across and down.
		DTRTUIUtil.applyGrabAllGridData(viewer.createControl(getManagedForm().getToolkit(), composite, options));
	}

	public void selectionChanged(IFormPart part, ISelection selection) {
		if (viewer != null) {
			viewer.setInput(getViewerInput(selection));
		}
	}

	public void setFocus() {
		if (viewer != null && viewer.getViewer() != null) {
			viewer.getViewer().getControl().setFocus();
		}
	}

	public boolean isStale() {
		// The page never reports itself stale, so the form does not call refresh on its own when
		// the page is shown again.
		return false;
	}

	public void refresh() {
		if (viewer != null) {
			viewer.refresh();
		}
	}
}
