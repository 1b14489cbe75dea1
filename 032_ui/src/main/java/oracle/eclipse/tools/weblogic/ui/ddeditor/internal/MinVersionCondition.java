/*
 * Decides whether the server version of the edited descriptor is at least the version given as the
 * condition's parameter, and returns false when the descriptor has no version.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal;

import oracle.eclipse.tools.weblogic.WebLogicServerVersionEx;
import oracle.eclipse.tools.weblogic.descriptors.IWebLogicDescriptor;

import org.eclipse.sapphire.ui.SapphireCondition;

public final class MinVersionCondition extends SapphireCondition 
{

    public MinVersionCondition() 
    {
        super();
    }

    @Override
    public boolean evaluate() 
    {
        final IWebLogicDescriptor descriptor = (IWebLogicDescriptor)this.context.getModelElement().getModel();

        final WebLogicServerVersionEx x = descriptor.getServerVersion().getContent();
        final WebLogicServerVersionEx y = new WebLogicServerVersionEx(parameter);

        if (x != null && y != null) 
        {
            // Equal versions pass, because a compareTo result of zero counts as meeting the
            // minimum.
            if (x.compareTo(y) >= 0) 
            {
                return true;
            }
            else
            {
                return false;
            }
        }

        return false;
    }
}
