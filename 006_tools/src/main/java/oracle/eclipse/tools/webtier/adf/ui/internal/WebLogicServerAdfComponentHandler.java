/*
 * Describes a JRF component for a server install: its display name, whether it applies to or can
 * be installed on that install, whether it is already present, and how to start installing it.
 * Version strings come from JRFRuntimeUtil. The presence check goes through a per-location cache
 * held by the handler instance, and install hands the installable version to the download wizard.
 */
package oracle.eclipse.tools.webtier.adf.ui.internal;

import java.io.File;
import java.util.HashMap;

import oracle.eclipse.tools.weblogic.JRFRuntimeUtil;
import oracle.eclipse.tools.weblogic.WebLogicServerInstall;
import oracle.eclipse.tools.weblogic.WebLogicServerVersion;
import oracle.eclipse.tools.weblogic.ui.AsyncInstallCallback;
import oracle.eclipse.tools.weblogic.ui.WebLogicServerComponentHandler;
import oracle.eclipse.tools.webtier.adf.ui.wizard.internal.JRFInstallerDownloadWizard;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;

public class WebLogicServerAdfComponentHandler extends WebLogicServerComponentHandler
{
    /**
     * Maps an install location to its detected JRF runtime version. A lookup that found nothing is
     * stored as null, which reads back as a miss, so such locations are queried again on every
     * call.
     */
    private HashMap<File, String> versions = new HashMap<File, String>();
    
    /**
     * Prefers the installable version. Otherwise it uses the implementation version found at the
     * install location, and when that is also null the result is the name followed by a single
     * space.
     */
    public String getName(WebLogicServerInstall install)
    {
        String installableVersion = JRFRuntimeUtil.getInstallableJRFVersion(install);
        
        if (installableVersion == null)
        {
            final String version = JRFRuntimeUtil.getJRFRuntimeImplVersion(install.getLocation());
            return Resources.name + " " + (version != null ? version : "");
        }
        else
        {
            return Resources.name + " " + installableVersion;
        }
    }
    
    /**
     * The range is inclusive, so 10.3.4 through 12.1.3 qualify. applicable below has no upper
     * bound, so later versions are applicable but not installable.
     */
    public boolean installable(final WebLogicServerInstall install)
    {
        final WebLogicServerVersion version = install.getVersion();
        
        if(version.compareTo(WebLogicServerVersion.VERSION_10_3_4) >= 0 && version.compareTo(WebLogicServerVersion.VERSION_12_1_3) <= 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public boolean applicable(WebLogicServerInstall install)
    {
        final WebLogicServerVersion version = install.getVersion();
        
        if(version.compareTo(WebLogicServerVersion.VERSION_10_3_4) >= 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * True only when getVersion finds a runtime version at the install location.
     */
    public boolean installed(final WebLogicServerInstall install)
    {
        final String version = getVersion(install);
        
        if (version != null)
        {
            return true;
        }
        else
        {
            final String installableVersion = JRFRuntimeUtil.getInstallableJRFVersion(install);
            
            if (installableVersion != null)
            {
                return false;
            }
            else
            {
                return false;
            }
        }
    }

    private String getVersion(final WebLogicServerInstall install)
    {
        String version = this.versions.get(install.getLocation());
        
        if (version == null)
        {
            version = JRFRuntimeUtil.getJRFRuntimeVersion(install.getLocation());
            
            this.versions.put(install.getLocation(), version);
        }
        
        return version;
    }
    
    /**
     * The shell argument is unused; the wizard takes the display's active shell as its parent.
     */
    public void install(final WebLogicServerInstall install, Shell shell, AsyncInstallCallback callback)
    {
        final String installableVersion = JRFRuntimeUtil.getInstallableJRFVersion(install);
        JRFInstallerDownloadWizard.open(install, installableVersion, callback);
    }
    
    private static final class Resources
        
        extends NLS
    {
        public static String name;
        
        static
        {
            initializeMessages( WebLogicServerAdfComponentHandler.class.getName(), Resources.class );
        }
    }
}
