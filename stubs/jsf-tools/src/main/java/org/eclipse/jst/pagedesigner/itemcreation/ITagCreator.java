/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.itemcreation.ITagCreator. */
package org.eclipse.jst.pagedesigner.itemcreation;

public interface ITagCreator {
}
