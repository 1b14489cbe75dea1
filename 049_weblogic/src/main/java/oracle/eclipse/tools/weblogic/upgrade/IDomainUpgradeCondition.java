package oracle.eclipse.tools.weblogic.upgrade;

import java.io.File;

import oracle.eclipse.tools.weblogic.WebLogicServerInstall;

/**
 * Decides whether a domain needs or could use an upgrade to an installation's release;
 * registered with the domainUpgradeConditions extension point (element condition, attribute
 * class).
 */
public interface IDomainUpgradeCondition
{
    enum Result
    {
        NO_UPGRADE,
        UPGRADE_AVAILABLE,
        UPGRADE_REQUIRED
    }

    Result check( WebLogicServerInstall install, File domain );
}
