/*
 * Static holder for this bundle's identifiers, extension point ids and help context id, plus
 * helpers that log errors to the bundle's platform log.
 */
package oracle.eclipse.tools.common.upgrade.internal;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

public final class UpgradePlugin {

    public final static String SYMBOLIC_NAME = "oracle.eclipse.tools.common.upgrade"; //$NON-NLS-1$

    public static final Bundle BUNDLE = Platform.getBundle(UpgradePlugin.SYMBOLIC_NAME);

    private static final ILog LOG = Platform.getLog(BUNDLE);

    public static final String PROJECT_UPGRADE_PARTICIPANTS_EXTENSION_POINT_ID = "projectUpgradeParticipants";
    public static final String WORKSPACE_UPGRADE_PARTICIPANTS_EXTENSION_POINT_ID = "workspaceUpgradeParticipants";

    /**
     * Formed by appending ".firstPage" to the bundle's symbolic name.
     */
    public static final String UPGRADE_WIZARD_FIRST_PAGE_HELP_CONTEXT_ID = SYMBOLIC_NAME + ".firstPage"; //$NON-NLS-1$

    public static void logError(final String message) {
        log(new Status(IStatus.ERROR, UpgradePlugin.SYMBOLIC_NAME, 0, message, null));
    }

    public static void log(final Exception e) {
        // Appending "" turns a null exception message into the text "null", so the status always
        // carries a string.
        log(new Status(IStatus.ERROR, UpgradePlugin.SYMBOLIC_NAME, 0, e.getMessage() + "", e));
    }

    private static void log(final IStatus status) {
        LOG.log(status);
    }
}
