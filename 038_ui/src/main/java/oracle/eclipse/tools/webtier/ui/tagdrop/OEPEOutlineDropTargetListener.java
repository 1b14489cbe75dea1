/*
 * Handles palette items dropped onto the outline tree of a structured text editor. It acts only on
 * template transfer data that is an IDropSourceData landing on a tree item. It then runs a
 * PaletteDropInsertCommand at a location derived from the item's DOM node and the event.
 */
package oracle.eclipse.tools.webtier.ui.tagdrop;

import oracle.eclipse.tools.webtier.ui.internal.Messages;

import org.eclipse.gef.dnd.TemplateTransfer;
import org.eclipse.jface.util.TransferDropTargetListener;
import org.eclipse.jst.pagedesigner.commands.PaletteDropInsertCommand;
import org.eclipse.jst.pagedesigner.editors.palette.IDropSourceData;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.w3c.dom.Node;

public class OEPEOutlineDropTargetListener extends
		AbstractOEPEOutlineDropTargetListener implements
		TransferDropTargetListener {

	public OEPEOutlineDropTargetListener() {
		super();
	}

	@Override
	public void drop(final DropTargetEvent event) {
		// Any other transfer type, data, drop target, or a missing text editor means nothing is
		// inserted and the event is left unchanged.
		if (getTransfer().isSupportedType(event.currentDataType)) {
			final Object data = event.data;
			if (data instanceof IDropSourceData) {
				final IDropSourceData dropSourceData = (IDropSourceData) data;
				final Object item = event.item;
				if (item instanceof TreeItem) {
					final TreeItem treeItem = (TreeItem) item;
					final StructuredTextEditor textEditor = getTextEditor();
					if (textEditor != null) {
						// Tree items in this outline carry DOM nodes as their data, and the cast
						// relies on that.
						final int location = getInsertLocation(
								(Node) treeItem.getData(), event);
						final PaletteDropInsertCommand cmd = new PaletteDropInsertCommand(
								Messages.OEPEOutlineDropTargetListener_PaletteDropInsertCommand_label,
								textEditor, dropSourceData, location);
						if (cmd != null) {
							cmd.execute();
						}
						if ((event != null) && (event.detail != DND.DROP_NONE)) {
							// Reporting a copy tells the drag source to keep its item; a drop
							// already marked as none stays none.
							event.detail = DND.DROP_COPY;
						}
					}
				}
			}
		}
	}

	@Override
	public Transfer getTransfer() {
		return TemplateTransfer.getInstance();
	}

}
