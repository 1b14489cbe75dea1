/*
 * Triggers framework initialization during workbench early startup instead of waiting for first
 * use.
 */
package oracle.eclipse.tools.common.upgrade.internal;

import oracle.eclipse.tools.common.upgrade.UpgradeFramework;

import org.eclipse.ui.IStartup;

public final class StartupHandler implements IStartup 
{
    public void earlyStartup()
    {
        UpgradeFramework.initialize();
    }
    
}
