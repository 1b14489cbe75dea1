/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.metadataprocessors;

import java.util.List;

/** An attribute value runtime type: hands out its processing features. */
public interface ITypeDescriptor {
    /**
     * @param processingFeature a feature interface
     * @return the features of that interface this type offers
     */
    List getFeatureAdapters(Class processingFeature);
}
