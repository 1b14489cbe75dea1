/*
 * Receives progress messages from the installer, such as the launch command.
 */
package oracle.eclipse.tools.webtier.adf.ui.wizard.internal;

public interface JRFInstallListener
{
    public void update(String msg);
}
