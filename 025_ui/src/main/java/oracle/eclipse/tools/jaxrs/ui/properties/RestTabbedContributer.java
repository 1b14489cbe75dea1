package oracle.eclipse.tools.jaxrs.ui.properties;

import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;

/**
 * 
 * This RestTabbedContributer class is used to contribute the section to properties
 * view.
 *
 */
public class RestTabbedContributer implements ITabbedPropertySheetPageContributor  {

	public RestTabbedContributer() {
		super();
	}

	/**
	 * Returns the contributor id.
	 * @return the contributor id
	 */
	public String getContributorId() {
		// Tabs and sections must be registered under this id to appear on REST property pages.
		return "oracle.eclipse.tools.jaxrs.ui.properties.elements.AnnotationElement";
	}
}
