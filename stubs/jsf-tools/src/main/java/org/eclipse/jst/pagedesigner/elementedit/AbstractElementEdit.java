/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.elementedit.AbstractElementEdit. */
package org.eclipse.jst.pagedesigner.elementedit;

public abstract class AbstractElementEdit {
}
