/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.internal.pde;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

/**
 * Reads the classes contributed to an extension point: each configuration element of a given name
 * gives an instance of its class attribute.
 *
 * @param <T> the type of the contributed classes
 */
public abstract class AbstractSimpleClassExtensionRegistryReader<T> {
    /** Keep the registry order. */
    protected static final Comparator NO_SORT = null;
    private final String bundleId;
    private final String extPointId;
    private final String configElementName;
    private final String classAttributeName;
    private final Comparator<T> comparator;
    private List<T> extensions;

    /**
     * @param bundleId the bundle declaring the extension point
     * @param extPointId the point's simple id
     * @param configElementName the element naming a class
     * @param classAttributeName its class attribute
     * @param comparator orders the instances, or NO_SORT
     */
    protected AbstractSimpleClassExtensionRegistryReader(String bundleId, String extPointId,
        String configElementName, String classAttributeName, Comparator<T> comparator) {
        this.bundleId = bundleId;
        this.extPointId = extPointId;
        this.configElementName = configElementName;
        this.classAttributeName = classAttributeName;
        this.comparator = comparator;
    }

    /** @return the contributed instances, read once */
    @SuppressWarnings("unchecked")
    public final synchronized List<T> getExtensions() {
        if (extensions == null) {
            List<T> result = new ArrayList<T>();
            IExtensionPoint point = Platform.getExtensionRegistry().getExtensionPoint(bundleId, extPointId);
            if (point != null) {
                for (IExtension ext : point.getExtensions()) {
                    for (IConfigurationElement e : ext.getConfigurationElements()) {
                        if (configElementName.equals(e.getName())) {
                            try {
                                result.add((T) e.createExecutableExtension(classAttributeName));
                            } catch (CoreException ce) {
                                handleLoadFailure(ce);
                            } catch (ClassCastException cce) {
                                handleLoadFailure(new CoreException(new org.eclipse.core.runtime.Status(
                                    org.eclipse.core.runtime.IStatus.ERROR, bundleId, cce.getMessage(), cce)));
                            }
                        }
                    }
                }
            }
            if (comparator != null) {
                Collections.sort(result, comparator);
            }
            extensions = Collections.unmodifiableList(result);
        }
        return extensions;
    }

    /** @param ce a contribution that could not be made */
    protected abstract void handleLoadFailure(CoreException ce);
}
