package oracle.eclipse.tools.adf.dtrt.ui.editor;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IFormPart;

/**
 * Details page that sums up the objects under the outline selection: how many there are, which are
 * not valid and which are not used. Subclasses compute the summary.
 */
public abstract class SummaryDetailsPage<T extends IOEPEExecutableContext> extends BaseDetailPage<T> implements
		SummarySectionViewer.ISummaryProvider {

	private SummarySectionViewer viewer;

	protected SummaryDetailsPage(EditorPage<T> editorPage) {
		super(editorPage);
	}

	protected final SummarySectionViewer getViewer() {
		return viewer;
	}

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
		viewer = new SummarySectionViewer(this);
		DTRTUIUtil.applyGrabAllGridData(viewer.createContents(getManagedForm(), getManagedForm().getToolkit(), parent));
	}

	public void selectionChanged(IFormPart part, ISelection selection) {
		if (viewer != null) {
			viewer.setInput(DTRTUIUtil.getFirstElement(selection));
		}
	}

	public void setFocus() {
	}

	/**
	 * The counts change with the objects, so the summary is always computed again.
	 */
	public boolean isStale() {
		return true;
	}

	public void refresh() {
		if (viewer != null) {
			viewer.refresh();
		}
	}
}
