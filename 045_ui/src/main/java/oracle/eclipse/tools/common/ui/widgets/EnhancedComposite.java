/*
 * Composite that passes its enabled state to its direct children; deeper descendants change only
 * when a child's own setEnabled does the same.
 */
package oracle.eclipse.tools.common.ui.widgets;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * A composite whose enablement reaches its children.
 */
public class EnhancedComposite extends Composite
{
    public EnhancedComposite( final Composite parent, final int style )
    {
        super( parent, style );
    }

    @Override
    public void setEnabled( final boolean enabled )
    {
        super.setEnabled( enabled );
        for( Control child : getChildren() )
        {
            child.setEnabled( enabled );
        }
    }
}
