/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.elementedit.AbstractElementEditFactory. */
package org.eclipse.jst.pagedesigner.elementedit;

public abstract class AbstractElementEditFactory {
}
