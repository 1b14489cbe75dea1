package oracle.eclipse.tools.adf.dtrt.vcommon.context;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.osgi.util.NLS;

class Messages extends NLS {
	public static String cannotExecute;
	public static String cannotRedo;
	public static String cannotUndo;
	public static String disposedContext;
	public static String invalidObject;
	public static String invalidUnknownObject;
	public static String mayNotBeValidObject;
	public static String mayNotBeValidUnknownObject;
	public static String notInContextObject;
	public static String notInContextUnknownObject;
	public static String disposedObject;
	public static String disposedUnknownObject;
	public static String notInitializedError;
	public static String errorSave;
	public static String noLabelObject;
	public static String noOperation;

	static {
		// Fills the public static fields by name from the bundle named after this class.
		NLS.initializeMessages(Messages.class.getName(), Messages.class);
	}

	/**
	 * Builds a message for an {@link IObject} depending on whether it has a label.
	 * @param object {@link IObject} to which the message will be applied.
	 * @param objectMessage Message for an {@link IObject} providing its label.
	 * @param unknownObjectMessage Message for an {@link IObject} without a label.
	 * @return Built message.
	 */
	public static String getObjectMessage(IObject object, String objectMessage, String unknownObjectMessage) {
		String label = DTRTUtil.getLabel(object);
		// A null label selects the unknown-object message. Otherwise the label is bound into the
		// object message's placeholder.
		return label != null ? NLS.bind(objectMessage, label) : unknownObjectMessage;
	}
}
