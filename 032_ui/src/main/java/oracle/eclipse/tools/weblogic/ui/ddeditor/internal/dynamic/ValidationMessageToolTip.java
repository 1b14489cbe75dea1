/*
 * Shows a hover tool tip with an element's validation message whenever the pointer rests over a
 * model element whose validation is not OK. A MousePositionResolver turns the event's x and y into
 * the Element under the pointer. Both shouldCreateToolTip and createToolTipContentArea look the
 * element up again through that resolver. JFace ToolTip calls shouldCreateToolTip before building
 * content, so the content code relies on having a non-null element at the same position.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal.dynamic;

import oracle.eclipse.tools.common.ui.util.SwtUtil;

import org.eclipse.jface.window.ToolTip;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public final class ValidationMessageToolTip extends ToolTip
{
    private final MousePositionResolver mousePositionResolver;

    /**
     * Maps control-relative pointer coordinates to a model element, or null when no element is
     * under the pointer.
     */
    public abstract static class MousePositionResolver
    {
        public abstract Element getElement( int x, int y );
    }

    public static class TreeMousePositionResolver extends MousePositionResolver
    {
        protected final Tree tree;

        public TreeMousePositionResolver(final Tree tree)
        {
            this.tree = tree;
        }

        /**
         * Returns the data of the tree item at (x, y) only if that data is an Element; an empty
         * spot or an item carrying other data gives null, which suppresses the tool tip.
         */
        public Element getElement( final int x, final int y )
        {
            final TreeItem treeItem = SwtUtil.getTreeItem( this.tree, x, y );

            if( treeItem != null )
            {
                final Object data = treeItem.getData();

                if( data instanceof Element )
                {
                    return (Element) data;
                }
            }

            return null;
        }
    }

    public ValidationMessageToolTip( final Control control,
                                     final MousePositionResolver mousePositionResolver )
    {
        super( control );
        this.mousePositionResolver = mousePositionResolver;
        // Waits 250 ms of hovering before popping up, and offsets the popup 10 pixels right and 3
        // down from the cursor.
        setPopupDelay( 250 );
        setShift( new Point( 10, 3 ) );
    }

    public ValidationMessageToolTip( final Tree tree )
    {
        this( tree, new TreeMousePositionResolver( tree ) );
    }

    protected final Composite createToolTipContentArea( final Event event,
                                                        final Composite parent )
    {
        final Element element = this.mousePositionResolver.getElement( event.x, event.y );
        // Only the top-level status message is shown, as a single label; any child statuses are
        // not listed.
        final Status status = element.validation();
        final Display display = parent.getDisplay();

        final Composite composite = new Composite( parent, SWT.NONE );
        // The composite and the label both take the system info background so the popup looks like
        // a native tool tip.
        composite.setBackground( display.getSystemColor( SWT.COLOR_INFO_BACKGROUND ) );
        composite.setLayout( SwtUtil.glayout( 1, 2, 2, 2, 2 ) );

        final Label titleLabel = new Label( composite, SWT.NONE );
        titleLabel.setLayoutData( SwtUtil.gdhfill() );
        titleLabel.setBackground( display.getSystemColor( SWT.COLOR_INFO_BACKGROUND ) );
        titleLabel.setText( status.message() );

        return composite;
    }

    protected final boolean shouldCreateToolTip( final Event event )
    {
        final Element element = this.mousePositionResolver.getElement( event.x, event.y );

        if( element != null )
        {
            // A tool tip appears only for elements with a non-OK validation status, for example a
            // warning or error, and never for null.
            return ( ! element.validation().ok() );
        }
        else
        {
            return false;
        }
    }
}
