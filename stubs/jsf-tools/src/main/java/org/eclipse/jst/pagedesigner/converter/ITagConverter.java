/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.converter.ITagConverter. */
package org.eclipse.jst.pagedesigner.converter;

public interface ITagConverter {
}
