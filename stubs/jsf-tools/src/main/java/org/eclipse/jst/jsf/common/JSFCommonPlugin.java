/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.jsf.context.symbol.source.AbstractContextSymbolFactory;

/** The JSF common library: the context symbol factories contributed by other bundles. */
public final class JSFCommonPlugin {
    /** The bundle of the stand-in. */
    public static final String PLUGIN_ID = "org.eclipse.jst.jsf.core"; //$NON-NLS-1$
    /** Extension point: &lt;contextSymbolFactory id="..." factory="class"/&gt;. */
    public static final String SYMBOL_FACTORY_POINT = "org.eclipse.jst.jsf.common.contextSymbolFactory"; //$NON-NLS-1$
    private static Map<String, AbstractContextSymbolFactory> factories;

    private JSFCommonPlugin() {
    }

    /** @return the contributed symbol factories by id */
    public static synchronized Map<String, AbstractContextSymbolFactory> getSymbolFactories() {
        if (factories == null) {
            Map<String, AbstractContextSymbolFactory> map = new HashMap<String, AbstractContextSymbolFactory>();
            for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(SYMBOL_FACTORY_POINT)) {
                try {
                    Object f = e.createExecutableExtension("factory"); //$NON-NLS-1$
                    if (f instanceof AbstractContextSymbolFactory) {
                        map.put(e.getAttribute("id"), (AbstractContextSymbolFactory) f); //$NON-NLS-1$
                    }
                } catch (CoreException ex) {
                    log(ex.getStatus());
                }
            }
            factories = Collections.unmodifiableMap(map);
        }
        return factories;
    }

    /** @param status logged to the stand-in bundle's log */
    public static void log(IStatus status) {
        ILog log = Platform.getLog(JSFCommonPlugin.class);
        log.log(status);
    }

    /**
     * @param message a message
     * @param e the cause
     */
    public static void log(String message, Throwable e) {
        log(new Status(IStatus.ERROR, PLUGIN_ID, message, e));
    }
}
