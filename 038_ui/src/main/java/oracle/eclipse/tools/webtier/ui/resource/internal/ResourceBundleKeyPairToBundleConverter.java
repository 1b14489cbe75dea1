/*
 * Extracts the bundle half of a ResourceBundleKeyPair. A null input gives null.
 */
package oracle.eclipse.tools.webtier.ui.resource.internal;

import oracle.eclipse.tools.application.common.services.resource.IResourceBundleExt;
import oracle.eclipse.tools.application.common.services.resource.ResourceBundleKeyPair;

import org.eclipse.core.databinding.conversion.Converter;

public class ResourceBundleKeyPairToBundleConverter extends Converter {

    public ResourceBundleKeyPairToBundleConverter() {
        super(ResourceBundleKeyPair.class, IResourceBundleExt.class);
    }

    public Object convert(Object fromObject_) {
        if (null == fromObject_) {
            return null;
        }
        // Any non-null input must be a ResourceBundleKeyPair, or the cast throws
        // ClassCastException.
        return ((ResourceBundleKeyPair)fromObject_).getBundleExt();
    }
}
