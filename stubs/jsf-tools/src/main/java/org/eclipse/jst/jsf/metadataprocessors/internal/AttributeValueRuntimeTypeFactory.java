/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.metadataprocessors.internal;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jst.jsf.common.JSFCommonPlugin;
import org.eclipse.jst.jsf.metadataprocessors.ITypeDescriptor;

/**
 * Makes attribute value runtime types from the ids contributed to the extension point
 * org.eclipse.jst.jsf.common.attributeValueRuntimeTypes (&lt;attributeValueRuntimeType id="..." class="..."/&gt;);
 * an id without a dot is qualified by the contributing bundle.
 */
public final class AttributeValueRuntimeTypeFactory {
    /** The extension point. */
    public static final String POINT = "org.eclipse.jst.jsf.common.attributeValueRuntimeTypes"; //$NON-NLS-1$
    private static final AttributeValueRuntimeTypeFactory INSTANCE = new AttributeValueRuntimeTypeFactory();

    private AttributeValueRuntimeTypeFactory() {
    }

    /** @return the shared factory */
    public static AttributeValueRuntimeTypeFactory getInstance() {
        return INSTANCE;
    }

    /**
     * @param typeId a type id
     * @return a new instance of the type, or null if none is contributed
     */
    public ITypeDescriptor getType(String typeId) {
        if (typeId == null) {
            return null;
        }
        for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(POINT)) {
            String id = e.getAttribute("id"); //$NON-NLS-1$
            if (id != null && id.indexOf('.') < 0) {
                id = e.getNamespaceIdentifier() + "." + id; //$NON-NLS-1$
            }
            if (typeId.equals(id)) {
                try {
                    Object o = e.createExecutableExtension("class"); //$NON-NLS-1$
                    return o instanceof ITypeDescriptor ? (ITypeDescriptor) o : null;
                } catch (CoreException ex) {
                    JSFCommonPlugin.log(ex.getStatus());
                }
            }
        }
        return null;
    }
}
