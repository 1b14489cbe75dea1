/*
 * Handles workspace files dropped onto the outline tree of a structured text editor. The first
 * dropped file is adapted to ITagDropSourceData and inserted through a PaletteDropInsertCommand at
 * a location computed from the event. getDropSourceData decides what can be dropped. drop returns
 * quietly when no source data or no editor is found.
 */
package oracle.eclipse.tools.webtier.ui.tagdrop;

import oracle.eclipse.tools.webtier.ui.internal.Messages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.util.TransferDropTargetListener;
import org.eclipse.jst.pagedesigner.commands.PaletteDropInsertCommand;
import org.eclipse.jst.pagedesigner.editors.palette.ITagDropSourceData;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.ui.part.ResourceTransfer;
import org.eclipse.wst.sse.ui.StructuredTextEditor;

public class OEPEOutlineTaskflowDropTargetListener extends
		AbstractOEPEOutlineDropTargetListener implements
		TransferDropTargetListener {

	public OEPEOutlineTaskflowDropTargetListener() {
		super();
	}

	@Override
	public void drop(final DropTargetEvent event) {

		if (getTransfer().isSupportedType(event.currentDataType)) {

			// Null means there is nothing to drop, so the command is never built.
			final ITagDropSourceData dropSrcData = getDropSourceData(event);

			if (dropSrcData == null) {
				return;
			}

			final StructuredTextEditor textEditor = getTextEditor();
			if (textEditor == null) {
				return;
			}

			// Unlike the palette listener, this location comes from the event alone, not from a
			// tree item's node.
			final int location = getInsertLocation(event);

			final PaletteDropInsertCommand cmd = new PaletteDropInsertCommand(
					Messages.OEPEOutlineDropTargetListener_PaletteDropInsertCommand_label,
					textEditor, dropSrcData, location);
			if (cmd != null) {
				cmd.execute();
			}
			if ((event != null) && (event.detail != DND.DROP_NONE)) {
				event.detail = DND.DROP_COPY;
			}
		}
	}

	private ITagDropSourceData getDropSourceData(final DropTargetEvent event) {

		final Object data = event.data;

		if (data instanceof IResource[]) {

			final IResource[] resources = (IResource[]) data;

			// Only the first resource is used, and only if it is a file; an empty array, a folder
			// or project in first place, or data of another type, gives null.
			if ((resources.length > 0) && (resources[0] instanceof IFile)) {

				final IFile file = (IFile) resources[0];

				// A file with no adapter to ITagDropSourceData also yields null.
				return file
						.getAdapter(ITagDropSourceData.class);

			}
		}

		return null;
	}

	@Override
	public Transfer getTransfer() {
		return ResourceTransfer.getInstance();
	}

}
