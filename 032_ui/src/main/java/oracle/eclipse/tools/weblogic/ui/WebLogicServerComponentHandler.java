/*
 * Base type for an installable add-on of a WebLogic server install. Subclasses give its name,
 * whether it applies and whether it is installed, and perform the install. By default every
 * component is installable and none can be uninstalled.
 */
package oracle.eclipse.tools.weblogic.ui;

import oracle.eclipse.tools.weblogic.WebLogicServerInstall;

import org.eclipse.swt.widgets.Shell;

public abstract class WebLogicServerComponentHandler
{
    public abstract String getName( final WebLogicServerInstall server );
    public abstract boolean applicable( final WebLogicServerInstall server );
    public abstract boolean installed( final WebLogicServerInstall server );
    public boolean installable( final WebLogicServerInstall server ) { return true; }
    /**
     * The callback, when given, is told when the install finishes, which may be after this method
     * returns.
     */
    public abstract void install( final WebLogicServerInstall server, final Shell shell, final AsyncInstallCallback callback );
    public boolean uninstallable( final WebLogicServerInstall server ) { return false; }
    /**
     * Fails unless a subclass overrides it; callers should check uninstallable first.
     */
    public void uninstall( final WebLogicServerInstall server, final Shell shell ) { throw new UnsupportedOperationException(); }
}
