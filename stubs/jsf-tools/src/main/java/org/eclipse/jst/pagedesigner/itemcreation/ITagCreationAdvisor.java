/* Stand-in for the JSF tools class org.eclipse.jst.pagedesigner.itemcreation.ITagCreationAdvisor. */
package org.eclipse.jst.pagedesigner.itemcreation;

public interface ITagCreationAdvisor {
}
