/*
 * Turns a ResourceBaseName into its full dotted name. Any other input, including null or a Package
 * or Source node, gives null.
 */
package oracle.eclipse.tools.webtier.ui.resource.internal;

import org.eclipse.core.databinding.conversion.Converter;

public class ResourceBaseNameToStringConverter extends Converter {
    public ResourceBaseNameToStringConverter() {
        super(ResourceBaseName.class, String.class);
    }
    public Object convert(Object fromObject_) {
        if(fromObject_ instanceof ResourceBaseName) {
            return ((ResourceBaseName)fromObject_).getFullBaseName();
        }
        else {
            return null;
        }
    }
}
