/*
 * Loads the text shown by the entities picker: NLS.initializeMessages fills each public static
 * String field from the bundle key of the same name when the class loads.
 */
package oracle.eclipse.tools.common.services.ui.jpa;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "oracle.eclipse.tools.common.services.ui.jpa.messages"; //$NON-NLS-1$

	public static String EntitiesPageComposite_addAllEntities_tooltip;
	public static String EntitiesPageComposite_availableEntities;
	public static String EntitiesPageComposite_removeAllEntities;
	public static String EntitiesPageComposite_removeEntities;
	public static String EntitiesPageComposite_selectedEntities;
	public static String EntitiesPageComposite_selectEntities;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Never instantiated; callers read the static fields.
	 */
	private Messages() {}
}
