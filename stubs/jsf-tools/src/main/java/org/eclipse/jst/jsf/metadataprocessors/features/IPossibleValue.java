/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.metadataprocessors.features;

import org.eclipse.jface.resource.ImageDescriptor;

/** One possible value. */
public interface IPossibleValue {
    /** @return the value */
    String getValue();

    /** @return the text shown */
    String getDisplayValue();

    /** @return more information, or null */
    String getAdditionalInformation();

    /** @return true if it is the default */
    boolean isDefaultValue();

    /** @return an icon, or null */
    ImageDescriptor getIcon();
}
