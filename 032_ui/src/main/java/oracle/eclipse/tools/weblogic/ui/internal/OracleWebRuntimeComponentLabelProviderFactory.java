/*
 * Adapter factory that answers every adapter request by wrapping the adaptable in an
 * OracleWebRuntimeComponentLabelProvider.
 */
package oracle.eclipse.tools.weblogic.ui.internal;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.common.project.facet.ui.IRuntimeComponentLabelProvider;

public class OracleWebRuntimeComponentLabelProviderFactory implements IAdapterFactory {
    private static final Class[] ADAPTER_TYPES = new Class[] { IRuntimeComponentLabelProvider.class };

    public Object getAdapter(final Object adaptable, final Class adapterType) {
        // The adaptable must be an IRuntimeComponent or the cast throws ClassCastException;
        // adapterType is not checked.
        final IRuntimeComponent rc = (IRuntimeComponent) adaptable;

        return new OracleWebRuntimeComponentLabelProvider(rc);
    }

    public Class[] getAdapterList() {
        return OracleWebRuntimeComponentLabelProviderFactory.ADAPTER_TYPES;
    }
}
