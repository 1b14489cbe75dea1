/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.properties.DesignerPropertyTool. */
package org.eclipse.jst.pagedesigner.properties;

public class DesignerPropertyTool {
}
