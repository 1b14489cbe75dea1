/*
 * Forms hyperlink that is underlined and colored: the platform hyperlink color while enabled, a
 * system shadow color while disabled.
 */
package oracle.eclipse.tools.common.ui.widgets;

import org.eclipse.jface.resource.JFaceColors;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.Hyperlink;

/**
 * A hyperlink in the platform's link color, underlined, and grayed while disabled.
 */
public class EnhancedHyperlink extends Hyperlink
{
    public EnhancedHyperlink( final Composite parent, final int style )
    {
        super( parent, style );
        setUnderlined( true );
        setForeground( JFaceColors.getHyperlinkText( getDisplay() ) );
    }

    @Override
    public void setEnabled( final boolean enabled )
    {
        super.setEnabled( enabled );
        setForeground( enabled ? JFaceColors.getHyperlinkText( getDisplay() ) : getDisplay().getSystemColor( SWT.COLOR_WIDGET_NORMAL_SHADOW ) );
        // Forces a repaint so the new color shows at once.
        redraw();
    }
}
