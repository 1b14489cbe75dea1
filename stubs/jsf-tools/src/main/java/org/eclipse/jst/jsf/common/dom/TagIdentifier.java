/* Stand-in for the JSF tools class org.eclipse.jst.jsf.common.dom.TagIdentifier. */
package org.eclipse.jst.jsf.common.dom;

public abstract class TagIdentifier {
}
