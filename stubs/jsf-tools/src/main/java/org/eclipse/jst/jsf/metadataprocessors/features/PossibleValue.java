/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.metadataprocessors.features;

import org.eclipse.jface.resource.ImageDescriptor;

/** A possible value. */
public class PossibleValue implements IPossibleValue {
    private final String value;
    private final String displayValue;
    private final boolean isDefault;
    private String additionalInformation;
    private ImageDescriptor icon;

    /** @param value the value, shown as is */
    public PossibleValue(String value) {
        this(value, value);
    }

    /**
     * @param value the value
     * @param displayValue the text shown
     */
    public PossibleValue(String value, String displayValue) {
        this(value, displayValue, false);
    }

    /**
     * @param value the value
     * @param displayValue the text shown
     * @param isDefault true if it is the default
     */
    public PossibleValue(String value, String displayValue, boolean isDefault) {
        this.value = value;
        this.displayValue = displayValue;
        this.isDefault = isDefault;
    }

    public String getValue() {
        return value;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public String getAdditionalInformation() {
        return additionalInformation;
    }

    /** @param info more information */
    public void setAdditionalInformation(String info) {
        additionalInformation = info;
    }

    public boolean isDefaultValue() {
        return isDefault;
    }

    public ImageDescriptor getIcon() {
        return icon;
    }

    /** @param icon an icon */
    public void setIcon(ImageDescriptor icon) {
        this.icon = icon;
    }
}
