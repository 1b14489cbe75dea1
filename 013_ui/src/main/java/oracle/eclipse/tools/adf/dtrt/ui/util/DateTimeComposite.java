/*
 * Composite subclass that only forwards parent and style to SWT and adds nothing else.
 */
package oracle.eclipse.tools.adf.dtrt.ui.util;

import org.eclipse.swt.widgets.Composite;

public class DateTimeComposite extends Composite
{
    
    public DateTimeComposite(final Composite parent, final int style)
    {
        super( parent, style );
    }

}
