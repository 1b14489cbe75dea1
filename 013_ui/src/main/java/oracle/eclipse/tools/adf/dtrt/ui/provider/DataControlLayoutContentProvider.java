/*
 * Feeds data control content into the LayoutContentProvider base, which is handed a new
 * DataControlContentProvider to draw the data controls from. This class answers the
 * layout-specific questions: which layouts it allows, the label of the uncategorized folder, the
 * Java type of a data control and the file that declares it. Both lookups return null for anything
 * that is not a data control object.
 */
package oracle.eclipse.tools.adf.dtrt.ui.provider;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.context.util.IDataControlProvider;
import oracle.eclipse.tools.adf.dtrt.util.IFileMarker;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.IType;
import org.eclipse.osgi.util.NLS;

/**
 * The data control layout content provider.
 * <p>
 * Provides the content for the data controls.
 * <p>
 * This content provider combines the {@link LayoutContentProvider} base class
 * methods with all the {@link DataControlContentProvider} methods.
 */
public final class DataControlLayoutContentProvider extends
		LayoutContentProvider {

	// -- Private static inner classes ---------------------------------------

	private static final class Messages extends NLS {

		// -- Public static fields ---------------------------------------------

		public static String uncategorizedFolder;

		// -- Static initializer -----------------------------------------------

		static {
			// NLS fills each public static String field from the message bundle named after this
			// class, matching keys to field names.
			initializeMessages(DataControlLayoutContentProvider.class.getName(),
					Messages.class);
		}

	}

	// -- Initializing the instance ------------------------------------------

	public DataControlLayoutContentProvider() {
		super(new DataControlContentProvider());
	}

	// -- Base class methods -------------------------------------------------
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean isSupportedLayout(Layout layout) {
		// Only the uncategorized, by-declaration and by-Java-type layouts are allowed; every other
		// layout gives false.
		if (layout == Layout.UNCATEGORIZED || layout == Layout.BY_DECLARATION
				|| layout == Layout.BY_JAVA_TYPE)
			return true;
		return false;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getUncategorizedFolderLabel() {
		return Messages.uncategorizedFolder;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected IType getType(Object object) {
		if (object instanceof IDataControlObject) {
			IStructureObject structureObject = ((IDataControlObject) object)
					.getStructureObject();
			// The type is found through a chain: the data control object, then its structure
			// object, then the structure, then an IType adapter of that structure.
			IStructure structure = DTRTObjectUtil.getStructure(structureObject);
			return DTRTUtil.getAdapter(structure, IType.class);
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected IFile getDeclarationFile(Object object) {
		// A viewer is needed because the declaration is asked of the viewer's input. Without a
		// viewer, or with an input that is not an IDataControlProvider, the result is null.
		if (object instanceof IDataControlObject && getViewer() != null) {
			Object input = getViewer().getInput();
			if (input instanceof IDataControlProvider) {
				IDataControlProvider dataControlProvider = (IDataControlProvider) input;
				IFileMarker fileMarker = dataControlProvider
						.getAccessibleDeclaration((IDataControlObject) object);
				if (fileMarker != null)
					return fileMarker.getFile();
			}
		}
		return null;
	}

}
