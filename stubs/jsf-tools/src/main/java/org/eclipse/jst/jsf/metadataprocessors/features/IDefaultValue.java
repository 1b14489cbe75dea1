/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.metadataprocessors.features;

/** Tells the default value of an attribute. */
public interface IDefaultValue {
    /** @return the default, or null */
    String getDefaultValue();
}
