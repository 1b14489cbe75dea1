/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.itemcreation.ITagDropOverrider. */
package org.eclipse.jst.pagedesigner.itemcreation;

public interface ITagDropOverrider {
}
