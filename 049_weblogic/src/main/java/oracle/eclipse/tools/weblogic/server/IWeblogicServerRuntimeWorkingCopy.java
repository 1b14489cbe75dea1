package oracle.eclipse.tools.weblogic.server;

import java.util.List;

import org.eclipse.core.runtime.IPath;

/**
 * Edits a WebLogic runtime: its JVM and its patch profile.
 */
public interface IWeblogicServerRuntimeWorkingCopy extends IWeblogicServerRuntime
{
    IPath getDefaultJavaVmLocation();

    /**
     * @param location the JVM home, or null to use the default
     */
    void setJavaVmLocation( IPath location );

    /**
     * The patch profiles of the installation; the first entry stands for the server default.
     */
    List<String> getPossiblePatchProfiles();

    String getPatchProfile();

    void setPatchProfile( String profile );
}
