/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.forms.swt;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;

/** Short ways to make grid layouts and grid data. */
public class GridLayoutUtil
{
    protected GridLayoutUtil()
    {
    }

    public static GridLayout glayout( final int columns )
    {
        return new GridLayout( columns, false );
    }

    public static GridLayout glayout( final int columns, final int hmargin, final int vmargin )
    {
        final GridLayout layout = new GridLayout( columns, false );
        layout.marginWidth = hmargin;
        layout.marginHeight = vmargin;
        return layout;
    }

    public static GridLayout glayout( final int columns, final int left, final int right, final int top, final int bottom )
    {
        final GridLayout layout = glayout( columns, 0, 0 );
        layout.marginLeft = left;
        layout.marginRight = right;
        layout.marginTop = top;
        layout.marginBottom = bottom;
        return layout;
    }

    public static GridLayout glspacing( final GridLayout layout, final int spacing )
    {
        layout.horizontalSpacing = spacing;
        layout.verticalSpacing = spacing;
        return layout;
    }

    public static GridLayout glspacing( final GridLayout layout, final int hspacing, final int vspacing )
    {
        layout.horizontalSpacing = hspacing;
        layout.verticalSpacing = vspacing;
        return layout;
    }

    public static GridData gd()
    {
        return new GridData();
    }

    public static GridData gdfill()
    {
        return new GridData( SWT.FILL, SWT.FILL, true, true );
    }

    public static GridData gdhfill()
    {
        return new GridData( SWT.FILL, SWT.CENTER, true, false );
    }

    public static GridData gdvfill()
    {
        return new GridData( SWT.LEFT, SWT.FILL, false, true );
    }

    public static GridData gdhhint( final GridData gd, final int heightHint )
    {
        gd.heightHint = heightHint;
        return gd;
    }

    public static GridData gdwhint( final GridData gd, final int widthHint )
    {
        gd.widthHint = widthHint;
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

    public static GridData gdvalign( final GridData gd, final int align )
    {
        gd.verticalAlignment = align;
        return gd;
    }

    public static GridData hspan( final GridData gd, final int span )
    {
        gd.horizontalSpan = span;
        return gd;
    }

    public static GridData valign( final GridData gd, final int align )
    {
        return gdvalign( gd, align );
    }
}
