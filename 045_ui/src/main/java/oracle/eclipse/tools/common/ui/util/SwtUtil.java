/*
 * Shortcut factories and modifiers for SWT grid layouts, plus a few small display helpers. The gd*
 * and glayout factories each build a new object. The hspan, indent, hint, align and glspacing
 * helpers set one field on the object passed in and return that same object, so calls nest and the
 * innermost call creates the instance. The helpers color, getActiveShell and setEnabledOnChildren
 * work on the running display and widget tree and take no layout objects.
 */
package oracle.eclipse.tools.common.ui.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Short forms for grid layouts and grid data, meant to be chained:
 * {@code control.setLayoutData( hspan( gdhfill(), 2 ) )}.
 */
public final class SwtUtil
{
    private SwtUtil()
    {
    }

    public static GridData gd()
    {
        return new GridData();
    }

    public static GridData gdfill()
    {
        // Fills and grabs extra space in both directions, for controls such as tables that should
        // grow with the parent.
        return new GridData( SWT.FILL, SWT.FILL, true, true );
    }

    public static GridData gdhfill()
    {
        // Stretches and grabs extra width but stays vertically centered at its preferred height,
        // the usual choice for a text field in a row.
        return new GridData( SWT.FILL, SWT.CENTER, true, false );
    }

    public static GridData gdvfill()
    {
        // Counterpart of gdhfill for height: left-aligned at preferred width, filling and grabbing
        // extra height.
        return new GridData( SWT.LEFT, SWT.FILL, false, true );
    }

    /**
     * Mutates and returns the given object, so passing one shared GridData changes every control
     * that uses it; the same holds for all the modifiers below.
     */
    public static GridData hspan( final GridData gd, final int span )
    {
        gd.horizontalSpan = span;
        return gd;
    }

    public static GridData gdhindent( final GridData gd, final int indent )
    {
        gd.horizontalIndent = indent;
        return gd;
    }

    public static GridData gdvindent( final GridData gd, final int indent )
    {
        gd.verticalIndent = indent;
        return gd;
    }

    public static GridData gdwhint( final GridData gd, final int width )
    {
        gd.widthHint = width;
        return gd;
    }

    public static GridData gdhhint( final GridData gd, final int height )
    {
        gd.heightHint = height;
        return gd;
    }

    public static GridData valign( final GridData gd, final int alignment )
    {
        gd.verticalAlignment = alignment;
        return gd;
    }

    public static GridData halign( final GridData gd, final int alignment )
    {
        gd.horizontalAlignment = alignment;
        return gd;
    }

    public static GridLayout glayout( final int columns )
    {
        // The false argument leaves columns free to differ in width, so each column takes its
        // content's width.
        return new GridLayout( columns, false );
    }

    public static GridLayout glayout( final int columns, final int marginWidth, final int marginHeight )
    {
        final GridLayout gl = glayout( columns );
        gl.marginWidth = marginWidth;
        gl.marginHeight = marginHeight;
        return gl;
    }

    public static GridLayout glayout( final int columns, final int left, final int right, final int top, final int bottom )
    {
        // Starts from zero uniform margins so the four per-side margins are the only outer
        // spacing, since GridLayout adds marginWidth and marginHeight to the per-side values.
        final GridLayout gl = glayout( columns, 0, 0 );
        gl.marginLeft = left;
        gl.marginRight = right;
        gl.marginTop = top;
        gl.marginBottom = bottom;
        return gl;
    }

    public static GridLayout glspacing( final GridLayout gl, final int horizontalSpacing )
    {
        gl.horizontalSpacing = horizontalSpacing;
        return gl;
    }

    public static GridLayout glspacing( final GridLayout gl, final int horizontalSpacing, final int verticalSpacing )
    {
        gl.horizontalSpacing = horizontalSpacing;
        gl.verticalSpacing = verticalSpacing;
        return gl;
    }

    /** A system color (SWT.COLOR_*) of the current display; not to be disposed. */
    public static Color color( final int systemColor )
    {
        return Display.getDefault().getSystemColor( systemColor );
    }

    /** The shell of the active workbench window, or else the display's active shell. */
    public static Shell getActiveShell()
    {
        // Before the workbench runs, or when no workbench window is active, this falls back to the
        // display; the result can then be null when none of that display's shells is active.
        if( PlatformUI.isWorkbenchRunning() )
        {
            final IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
            if( window != null )
            {
                return window.getShell();
            }
        }
        // Prefers the display of the calling thread, otherwise the default one.
        final Display display = Display.getCurrent() != null ? Display.getCurrent() : Display.getDefault();
        return display.getActiveShell();
    }

    /** The tree item at the point (relative to the tree), or null. */
    public static TreeItem getTreeItem( final Tree tree, final int x, final int y )
    {
        return tree.getItem( new Point( x, y ) );
    }

    /** Enables or disables the composite's children, recursively. */
    public static void setEnabledOnChildren( final Composite composite, final boolean enabled )
    {
        // Only descendants change; the composite's own state is left to the caller, as
        // FileBrowserTextField does by calling super first.
        for( Control child : composite.getChildren() )
        {
            child.setEnabled( enabled );
            if( child instanceof Composite )
            {
                setEnabledOnChildren( (Composite) child, enabled );
            }
        }
    }
}
