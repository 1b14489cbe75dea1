/*
 * Supplies form colors for dialogs, taking the foreground from the system widget foreground color.
 * It also builds a form toolkit over these colors whose hyperlinks are underlined only on hover.
 */
package oracle.eclipse.tools.adf.dtrt.ui.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.forms.FormColors;
import org.eclipse.ui.forms.HyperlinkGroup;
import org.eclipse.ui.forms.HyperlinkSettings;
import org.eclipse.ui.forms.widgets.FormToolkit;

public final class DialogColors extends FormColors
{
    public static FormToolkit createDialogToolkit( final Display display )
    {
        final FormToolkit formToolkit = new FormToolkit(new DialogColors(display));
        final HyperlinkGroup hyperlinkGroup = formToolkit.getHyperlinkGroup();
        hyperlinkGroup.setHyperlinkUnderlineMode( HyperlinkSettings.UNDERLINE_HOVER );
        return formToolkit;
    }
    
    public DialogColors( final Display display )
    {
        super(display);
    }
    
    /**
     * Replaces the base initialization. The foreground is set first, and then the color table is
     * filled and the border color is derived.
     */
    @Override
    protected void initialize()
    {
        foreground = display.getSystemColor(SWT.COLOR_WIDGET_FOREGROUND);
        initializeColorTable();
        updateBorderColor();
    }
    

}
