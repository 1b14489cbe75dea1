package oracle.eclipse.tools.adf.dtrt.ui.context;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;

import org.eclipse.osgi.util.NLS;

public class BasicStructureObjectEditor extends BasicObjectEditor {

	/**
	 * Message-backing class required to externalize each message down to an
	 * independent instance of {@link String}. Each {@link String} instance
	 * representing a message will be referenced as a constant instance of
	 * {@link String}.
	 */
	private static final class Messages extends NLS {

		public static String unknown;

		static {
			// initialize resource bundle
			NLS.initializeMessages(BasicStructureObjectEditor.class.getName(), Messages.class);
		}
	}

	/**
	 * Passes the structure object up as the object being edited, so getObject can cast it back.
	 */
	public BasicStructureObjectEditor(IStructureObject structureObject) {
		super(structureObject);
	}

	@Override
	public IStructureObject getObject() {
		return (IStructureObject) super.getObject();
	}

	@Override
	protected String getType() {
		// Returns the unknown message when there is no structure object or no source type
		// descriptor.
		IStructureObject structureObject = getObject();
		if (structureObject != null) {
			if (structureObject.getSourceTypeDescriptor() != null) {
				return structureObject.getSourceTypeDescriptor().getLabel();
			}
		}
		return Messages.unknown;
	}

}
