/*
 * Extracts the key half of a ResourceBundleKeyPair. A null input gives null, and a pair with no
 * key also gives null.
 */
package oracle.eclipse.tools.webtier.ui.resource.internal;

import oracle.eclipse.tools.application.common.services.resource.ResourceBundleKeyPair;

import org.eclipse.core.databinding.conversion.Converter;

public class ResourceBundleKeyPairToKeyConverter extends Converter {

    public ResourceBundleKeyPairToKeyConverter() {
        super(ResourceBundleKeyPair.class, String.class);
    }

    public Object convert(Object fromObject_) {
        if (null == fromObject_) {
            return null;
        }
        return ((ResourceBundleKeyPair)fromObject_).getKey();
    }
}
