/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.properties;

/** Constants of the tabbed property sheet. */
public interface ITabbedPropertiesConstants {
    /** Category of attributes without metadata. */
    String OTHER_CATEGORY = "Other"; //$NON-NLS-1$
}
