/*
 * Static logging helpers that wrap messages and exceptions in Status objects tagged with ID and
 * write them to the platform log of the bundle with that ID.
 */
package oracle.eclipse.tools.javaee.doc.v6.internal;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

@SuppressWarnings("nls")
public final class DocumentationBundle {

    public static final String ID = "oracle.eclipse.tools.adf";

    public static final Bundle INSTANCE = Platform.getBundle(ID);

    /**
     * Declared after INSTANCE because static fields initialize in text order and this log needs
     * the resolved bundle.
     */
    private static final ILog LOG = Platform.getLog(INSTANCE);

    public static void log(IStatus status) {
        LOG.log(status);
    }

    public static void log(Exception e) {
        // String.valueOf turns a null exception message into the text "null", so the status never
        // carries a null message.
        String msg = String.valueOf(e.getMessage());
        log(new Status(IStatus.ERROR, ID, IStatus.OK, msg, e));
    }

    /**
     * Behaves exactly like logError: a plain string is recorded at ERROR severity with no
     * exception attached.
     */
    public static void log(String msg) {
        log(new Status(IStatus.ERROR, ID, IStatus.OK, msg, null));
    }

    public static void logError(String msg) {
        log(new Status(IStatus.ERROR, ID, IStatus.OK, msg, null));
    }

    public static void logWarning(String msg) {
        log(new Status(IStatus.WARNING, ID, IStatus.OK, msg, null));
    }
}
