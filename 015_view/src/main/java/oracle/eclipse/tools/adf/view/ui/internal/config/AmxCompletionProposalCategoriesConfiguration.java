/*
 * Tells the SSE content-assist preferences which completion proposal categories to show on the
 * default and own proposal pages, and in what order. The generic XML tags category is hidden on
 * both pages and every other category is shown. Ranks come from each category's index in the
 * matching sort-order list.
 */
package oracle.eclipse.tools.adf.view.ui.internal.config;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.wst.sse.ui.preferences.ICompletionProposalCategoriesConfigurationReader;

public class AmxCompletionProposalCategoriesConfiguration implements ICompletionProposalCategoriesConfigurationReader {
	
	/**
	 * Category ID compared against the IDs passed to the display queries; the constructor puts it
	 * into both exclusion sets.
	 */
	private static final String XML_TAGS_CATEGORY =
		"org.eclipse.wst.xml.ui.proposalCategory.xmlTags";
	
	private List<String> fOwnPageSortOrder;
	private List<String> fDefaultPageSortOrder;
	private Set<String> fShouldNotDisplayOnDefaultPage;
	private Set<String> fShouldNotDisplayOnOwnPage;
	
	public AmxCompletionProposalCategoriesConfiguration() {
	    fOwnPageSortOrder = new ArrayList<String>();
	    fDefaultPageSortOrder = new ArrayList<String>();
	    fShouldNotDisplayOnDefaultPage = new HashSet<String>();
	    fShouldNotDisplayOnOwnPage = new HashSet<String>();

	    // Don't display the generic XML tag proposals
	    fShouldNotDisplayOnDefaultPage.add(XML_TAGS_CATEGORY);
	    fShouldNotDisplayOnOwnPage.add(XML_TAGS_CATEGORY);
	  }
	
	public boolean shouldDisplayOnOwnPage(String categoryID) {
		return !fShouldNotDisplayOnOwnPage.contains(categoryID);
	}

	public boolean shouldDisplayOnDefaultPage(String categoryID) {
		return !fShouldNotDisplayOnDefaultPage.contains(categoryID);
	}

	/**
	 * Uses the category's index in the own-page list as its rank, so a lower index sorts first. A
	 * category not in the list gets -1 from indexOf, which is replaced by Integer.MAX_VALUE
	 * (2147483647) so it sorts after every listed one.
	 */
	public int getPageSortOrder(String categoryID) {
		int sortOrder = fOwnPageSortOrder.indexOf(categoryID);
		if(sortOrder == -1) {
			sortOrder = Integer.MAX_VALUE;
		}
		return sortOrder;
	}
	
	/**
	 * Same ranking rule as getPageSortOrder, applied to the default-page list.
	 */
	public int getDefaultPageSortOrder(String categoryID) {
		int sortOrder = fDefaultPageSortOrder.indexOf(categoryID);
		if(sortOrder == -1) {
			sortOrder = Integer.MAX_VALUE;
		}
		return sortOrder;
	}

}
