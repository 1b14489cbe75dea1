/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.preview.IELValueResolver. */
package org.eclipse.jst.pagedesigner.preview;

public interface IELValueResolver {
}
