/*
 * Early-startup hook whose constructor and earlyStartup method do nothing.
 */
package oracle.eclipse.tools.common.services.ui;

import org.eclipse.ui.IStartup;

public class EarlyStartup 
implements IStartup 
{
    public EarlyStartup() 
    {        
    }

    public void earlyStartup() 
    {        
    }
}
