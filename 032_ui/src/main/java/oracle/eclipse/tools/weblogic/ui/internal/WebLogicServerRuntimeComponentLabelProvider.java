/*
 * Labels WebLogic server runtime components by version, using the Oracle-branded message for
 * version 10.3 and later and the BEA-branded message for earlier versions. The nested Factory
 * adapts an IRuntimeComponent into this provider. Resources loads both messages from a bundle
 * named after this class.
 */
package oracle.eclipse.tools.weblogic.ui.internal;

import oracle.eclipse.tools.weblogic.WlsRuntimeComponentType;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentVersion;
import org.eclipse.wst.common.project.facet.ui.IRuntimeComponentLabelProvider;

public final class WebLogicServerRuntimeComponentLabelProvider implements IRuntimeComponentLabelProvider {
    /**
     * Shared with Factory, which advertises the label provider as its only adapter type.
     */
    private static final Class[] ADAPTER_TYPES = new Class[] { IRuntimeComponentLabelProvider.class };
    private final IRuntimeComponent rc;

    public WebLogicServerRuntimeComponentLabelProvider(final IRuntimeComponent rc) {
        this.rc = rc;
    }

    public String getLabel() {
        IRuntimeComponentVersion rcv = this.rc.getRuntimeComponentVersion();
        final String verstr = this.rc.getRuntimeComponentVersion().getVersionString();

        // Because the test is >= 0, version 10.3 itself gets the Oracle label; for example, 10.0
        // gets beaLabel, while 10.3 and 12.1 get oracleLabel.
        if (rcv.compareTo(WlsRuntimeComponentType.VERSION_10_3) >= 0) {
            return Resources.bind(Resources.oracleLabel, verstr);
        } else {
            return Resources.bind(Resources.beaLabel, verstr);
        }
    }

    public static final class Factory implements IAdapterFactory {

        public Object getAdapter(final Object adaptable, final Class adapterType) {
            // The adaptable must be an IRuntimeComponent or the cast throws ClassCastException;
            // adapterType is not checked.
            final IRuntimeComponent rc = (IRuntimeComponent) adaptable;

            return new WebLogicServerRuntimeComponentLabelProvider(rc);
        }

        public Class[] getAdapterList() {
            return ADAPTER_TYPES;
        }
    }

    private static final class Resources extends NLS {

        public static String beaLabel;
        public static String oracleLabel;

        static {
            initializeMessages(WebLogicServerRuntimeComponentLabelProvider.class.getName(), Resources.class);
        }

    }

}
