/*
 * Builds the display label for a runtime component by inserting its version string into the
 * localized oracleLabel message.
 */
package oracle.eclipse.tools.weblogic.ui.internal;

import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentVersion;
import org.eclipse.wst.common.project.facet.ui.IRuntimeComponentLabelProvider;

public final class OracleWebRuntimeComponentLabelProvider implements IRuntimeComponentLabelProvider {
    private final IRuntimeComponent rc;

    public OracleWebRuntimeComponentLabelProvider(final IRuntimeComponent rc) {
        this.rc = rc;
    }

    public String getLabel() {
        final IRuntimeComponentVersion rcv = this.rc.getRuntimeComponentVersion();
        final String verstr = rcv.getVersionString();

        return Resources.bind(Resources.oracleLabel, verstr);
    }

    private static final class Resources extends NLS {

        public static String oracleLabel;

        static {
            // Fills oracleLabel from the message bundle whose base name is this provider class's
            // fully qualified name.
            initializeMessages(OracleWebRuntimeComponentLabelProvider.class.getName(), Resources.class);
        }

    }

}
