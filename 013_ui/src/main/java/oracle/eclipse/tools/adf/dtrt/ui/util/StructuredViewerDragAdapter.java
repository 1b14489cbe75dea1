package oracle.eclipse.tools.adf.dtrt.ui.util;

import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.Transfer;

/**
 * Makes the selection of a structured viewer a drag source: the selection travels through the
 * local selection transfer, which the drop helpers of the editors read.
 */
public final class StructuredViewerDragAdapter extends DragSourceAdapter {

	public static void installDragSupport(StructuredViewer viewer, int operations) {
		viewer.addDragSupport(operations, new Transfer[] { LocalSelectionTransfer.getTransfer() },
				new StructuredViewerDragAdapter(viewer));
	}

	private final StructuredViewer viewer;

	private StructuredViewerDragAdapter(StructuredViewer viewer) {
		this.viewer = viewer;
	}

	@Override
	public void dragStart(DragSourceEvent event) {
		ISelection selection = viewer.getSelection();
		// An empty selection has nothing to drag.
		event.doit = selection != null && !selection.isEmpty();
		if (event.doit) {
			LocalSelectionTransfer.getTransfer().setSelection(selection);
			LocalSelectionTransfer.getTransfer().setSelectionSetTime(event.time & 0xFFFFFFFFL);
		}
	}

	@Override
	public void dragSetData(DragSourceEvent event) {
		event.data = LocalSelectionTransfer.getTransfer().getSelection();
	}

	@Override
	public void dragFinished(DragSourceEvent event) {
		LocalSelectionTransfer.getTransfer().setSelection(null);
	}
}
