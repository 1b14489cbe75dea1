/*
 * Decides whether a domain should be upgraded to an installation's release. A built-in version
 * check runs first, then each condition contributed to this plug-in's domainUpgradeConditions
 * extension point. The highest Result by enum order wins: NO_UPGRADE, then UPGRADE_AVAILABLE, then
 * UPGRADE_REQUIRED. Because the maximum is kept, a contributed condition can raise the version
 * check's answer but never lower it.
 */
package oracle.eclipse.tools.weblogic.upgrade;

import java.io.File;

import oracle.eclipse.tools.weblogic.WebLogicServerInstall;
import oracle.eclipse.tools.weblogic.WebLogicServerVersion;
import oracle.eclipse.tools.weblogic.internal.WlsCorePlugin;
import oracle.eclipse.tools.weblogic.server.internal.ServerConfiguration;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

/**
 * Asks whether a domain should be upgraded to an installation's release: a domain of an older
 * release than the installation needs an upgrade; registered conditions may ask for more. The
 * strongest answer wins.
 */
public final class DomainUpgradeConditionsExtensionPoint
{
    private DomainUpgradeConditionsExtensionPoint()
    {
    }

    public static IDomainUpgradeCondition.Result checkConditions( final WebLogicServerInstall install, final File domain )
    {
        IDomainUpgradeCondition.Result result = versionCondition( install, domain );
        // Outside a running platform, such as in plain unit tests, only the version check applies.
        if( Platform.isRunning() )
        {
            for( IConfigurationElement el : Platform.getExtensionRegistry().getConfigurationElementsFor( WlsCorePlugin.PLUGIN_ID, "domainUpgradeConditions" ) ) //$NON-NLS-1$
            {
                try
                {
                    // A new condition instance is created on every call; none is cached between
                    // checks.
                    final IDomainUpgradeCondition.Result r = ( (IDomainUpgradeCondition) el.createExecutableExtension( "class" ) ).check( install, domain ); //$NON-NLS-1$
                    // A null result is ignored. For example, NO_UPGRADE from the version check and
                    // UPGRADE_AVAILABLE from a condition give UPGRADE_AVAILABLE.
                    if( r != null && r.ordinal() > result.ordinal() )
                    {
                        result = r;
                    }
                }
                catch( CoreException | ClassCastException e )
                {
                    // A condition that fails to load, does not implement the interface, or throws
                    // one of these is logged and skipped, so the other conditions still count.
                    WlsCorePlugin.logException( e );
                }
            }
        }
        return result;
    }

    private static IDomainUpgradeCondition.Result versionCondition( final WebLogicServerInstall install, final File domain )
    {
        // Missing inputs give NO_UPGRADE rather than an error.
        if( install == null || domain == null || install.getVersion() == null )
        {
            return IDomainUpgradeCondition.Result.NO_UPGRADE;
        }
        try
        {
            // Reads the config version from the domain's configuration. If convert gives null for
            // an unrecognized value, the next line yields NO_UPGRADE.
            final WebLogicServerVersion v = WebLogicServerVersion.convert( new ServerConfiguration( new Path( domain.getAbsolutePath() ) ).getServerInfo().getConfigVersion() );
            // Only a domain older than the installation needs an upgrade. An equal or newer domain
            // gives NO_UPGRADE.
            return v != null && v.compareTo( install.getVersion() ) < 0 ? IDomainUpgradeCondition.Result.UPGRADE_REQUIRED : IDomainUpgradeCondition.Result.NO_UPGRADE;
        }
        catch( CoreException e )
        {
            // An unreadable domain configuration counts as needing no upgrade.
            return IDomainUpgradeCondition.Result.NO_UPGRADE;
        }
    }
}
