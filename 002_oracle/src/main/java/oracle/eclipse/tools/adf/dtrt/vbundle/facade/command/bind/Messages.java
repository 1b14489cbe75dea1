package oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind;

import org.eclipse.osgi.util.NLS;

/**
 * 
 * {@link BindCommand} i18n support
 * 
 * 
 */
class Messages extends NLS {
	/**
	 * The bundle name equals this class's name, so NLS loads a properties file of the same name
	 * from this package.
	 */
	private static final String BUNDLE_NAME = Messages.class.getName();

	/**
	 * the undo label
	 */
	public static String createBinding;

	/**
	 * the undo label
	 */
	public static String editBinding;

	/**
	 * the undo label
	 */
	public static String bind;

	/**
	 * error message for an invalid context
	 */
	public static String invalidContext;

	/**
	 * error message for an invalid data control object
	 */
	public static String mustBeDataControlObject;

	/**
	 * error message for disallowing null parent node
	 */
	public static String mustBeNonNullParent;

	/**
	 * error message for disallowing null position
	 */
	public static String mustBeNonNullPosition;

	/**
	 * error message for disallowing null node
	 */
	public static String mustNotBeNullNode;

	/**
	 * error message for disallowing an unknown document
	 */
	public static String nodeDoesNotBelongToDocument;

	/**
	 * error message for verifying no redo info exists
	 */
	public static String noRedoInfo;

	/**
	 * error message for verifying no undo info exists
	 */
	public static String noUndoInfo;

	/**
	 * error for unknown document fragment
	 */
	public static String unableToObtainFragment;

	/**
	 * error message for disallowing an unknown document
	 */
	public static String unknownDocument;

	/**
	 * error message for disallowing an unknown widget
	 */
	public static String unknownWidget;

	/**
	 * error message for disallowing an unknown widget type
	 */
	public static String unknownWidgetType;

	/**
	 * error message for disallowing null widget
	 */
	public static String widgetCannotBeNull;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
