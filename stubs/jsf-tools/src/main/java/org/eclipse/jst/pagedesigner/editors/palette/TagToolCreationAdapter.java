/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.editors.palette.TagToolCreationAdapter. */
package org.eclipse.jst.pagedesigner.editors.palette;

public class TagToolCreationAdapter {
}
