/*
 * Base drop listener for an outline tree or table shown beside an HTML editor. dragOver turns the
 * pointer's relative height within the hovered item into select, insert-before or insert-after
 * feedback. getInsertLocation uses the same 0.25 and 0.75 bands to pick a source offset in the
 * target DOM node, then lets SourceViewerDragDropHelper show the caret in the active editor's text
 * editor. Subclasses supply drop and getTransfer, and isEnabled accepts only events whose data
 * type that transfer supports.
 */
package oracle.eclipse.tools.webtier.ui.tagdrop;

import org.eclipse.jface.util.TransferDropTargetListener;
import org.eclipse.jst.pagedesigner.dnd.internal.SourceViewerDragDropHelper;
import org.eclipse.jst.pagedesigner.dom.EditModelQuery;
import org.eclipse.jst.pagedesigner.editors.HTMLEditor;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.w3c.dom.Node;

@SuppressWarnings("restriction")
public abstract class AbstractOEPEOutlineDropTargetListener implements
        TransferDropTargetListener
{

    public void dragEnter(final DropTargetEvent event)
    {
    }

    public void dragLeave(final DropTargetEvent event)
    {
    }

    public void dragOperationChanged(final DropTargetEvent event)
    {
    }

    public void dragOver(final DropTargetEvent event)
    {
        event.feedback = DND.FEEDBACK_SELECT;
        // Fraction of the item's height above the pointer: with bounds.y 100, height 20 and
        // pointer y 117 it is 0.85, so the feedback becomes insert-after; at 103 it is 0.15, so
        // insert-before.
        final float feedbackFloat = getHeightInItem(event);

        if (feedbackFloat > 0.75)
        {
            event.feedback = DND.FEEDBACK_INSERT_AFTER;
        }
        else if (feedbackFloat < 0.25)
        {
            event.feedback = DND.FEEDBACK_INSERT_BEFORE;
        }

        event.feedback |= DND.FEEDBACK_SCROLL | DND.FEEDBACK_EXPAND;
    }

    protected float getHeightInItem(final DropTargetEvent event)
    {

        if (event.item == null)
        {
            // With no item under the pointer, 0.5 falls in the middle band, giving plain select
            // feedback and a middle insert location.
            return 0.5f;
        }
        else if (event.item instanceof TreeItem)
        {
            final TreeItem treeItem = (TreeItem) event.item;
            final Control control = treeItem.getParent();
            // Event coordinates are display-relative, while item bounds are relative to their
            // parent control, so the point is converted before subtracting.
            final Point point = control.toControl(new Point(event.x, event.y));
            final Rectangle bounds = treeItem.getBounds();

            return ((float) point.y - (float) bounds.y) / bounds.height;
        }
        else if (event.item instanceof TableItem)
        {
            final TableItem tableItem = (TableItem) event.item;
            final Control control = tableItem.getParent();
            final Point point = control.toControl(new Point(event.x, event.y));
            // Tables measure against the first column's bounds.
            final Rectangle bounds = tableItem.getBounds(0);

            return ((float) point.y - (float) bounds.y) / bounds.height;

        }
        else
        {
            // Any other item type yields 0.0, which lands in the lower band and is treated as
            // insert-before.
            return 0.0f;
        }
    }

    public abstract void drop(DropTargetEvent event);

    public void dropAccept(final DropTargetEvent event)
    {
    }

    protected int getInsertLocation(final Node node,
            final DropTargetEvent event)
    {
        int location = 0;
        final float heightInItem = getHeightInItem(event);

        // Upper band: with children the offset is where the start tag ends, so content goes first
        // inside the node; without children it goes after the node's end.
        if (heightInItem > 0.75)
        {
            if (node.hasChildNodes())
            {
                location = EditModelQuery.getNodeStartNameEndIndex(node);
            }
            else
            {
                location = EditModelQuery.getNodeEndIndex(node);
            }
        }
        else if (heightInItem < 0.25)
        {
            location = EditModelQuery.getNodeStartIndex(node);
        }
        else
        {
            // Middle band: with children the offset is where the end tag starts, after the last
            // child; without children it is where the start tag ends.
            if (node.hasChildNodes())
            {
                location = EditModelQuery.getNodeEndNameStartIndex(node);
            }
            else
            {
                location = EditModelQuery.getNodeStartNameEndIndex(node);
            }
        }

        final SourceViewerDragDropHelper helper = SourceViewerDragDropHelper
                .getInstance();
        // The helper may adjust the offset, and its adjusted value is the one returned.
        location = helper.showCaret(getTextEditor(), location);

        return location;
    }

    protected int getInsertLocation(final DropTargetEvent event)
    {
        final Object item = event.item;

        if (item instanceof TreeItem)
        {
            final TreeItem treeItem = (TreeItem) item;

            // Tree item data is cast to a DOM Node; table items and empty space give offset 0.
            return getInsertLocation((Node) treeItem.getData(), event);
        }

        return 0;
    }

    protected HTMLEditor getEditor()
    {
        // Returns null when the active editor is not an HTMLEditor, and getTextEditor then returns
        // null too.
        final IEditorPart activeEditor = PlatformUI.getWorkbench()
                .getActiveWorkbenchWindow().getActivePage().getActiveEditor();

        if (activeEditor instanceof HTMLEditor)
        {
            return (HTMLEditor) activeEditor;
        }

        return null;
    }

    protected StructuredTextEditor getTextEditor()
    {
        final HTMLEditor htmlEditor = getEditor();

        return htmlEditor == null ? null : htmlEditor.getTextEditor();
    }

    public abstract Transfer getTransfer();

    public boolean isEnabled(final DropTargetEvent event)
    {
        return getTransfer().isSupportedType(event.currentDataType);
    }

}
