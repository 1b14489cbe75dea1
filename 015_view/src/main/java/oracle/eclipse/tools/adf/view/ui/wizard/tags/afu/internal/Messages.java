/*
 * Holds localized texts for the list binding wizard and its list type selection page. When the
 * class loads, NLS.initializeMessages fills each public static String field from the properties
 * bundle named by BUNDLE_NAME, matching fields to keys by name.
 */
package oracle.eclipse.tools.adf.view.ui.wizard.tags.afu.internal;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.view.ui.wizard.tags.afu.internal.messages"; //$NON-NLS-1$

	/**
	 * The constructor is private because the class only holds static fields.
	 */
	private Messages() {
	}

	/**
	 * A field stays without a loaded text if its name has no matching key in the bundle.
	 */
	public static String ListBindingDropWizard_BoundDataSource;
	public static String ListBindingDropWizard_DisplayAttribute;
	public static String ListBindingDropWizard_element;
	public static String ListBindingDropWizard_ListBindingPage;
	public static String ListBindingDropWizard_ListDataSource;
	public static String ListBindingDropWizard_title;
	public static String ListTypeSelectionDropWizardPage_MustSetListControlAccessor;
	public static String ListTypeSelectionDropWizardPage_PleaseSelectAnAccessor;
	public static String ListTypeSelectionDropWizardPage_SelectAListSourceThatIsACollection;
	public static String ListTypeSelectionDropWizardPage_ShouldSetTheDisplayName;
	public static String ListTypeSelectionDropWizardPage_TheTypeXIsNotAssignableToY;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

}
