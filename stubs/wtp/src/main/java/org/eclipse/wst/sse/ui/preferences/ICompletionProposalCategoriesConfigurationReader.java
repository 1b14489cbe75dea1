/* Stand-in for the Web Tools Platform structured source editor UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.sse.ui.preferences;

public interface ICompletionProposalCategoriesConfigurationReader {
	boolean shouldDisplayOnDefaultPage(String categoryID);
	boolean shouldDisplayOnOwnPage(String categoryID);
	int getPageSortOrder(String categoryID);
	int getDefaultPageSortOrder(String categoryID);
}
