package oracle.eclipse.tools.adf.dtrt.vbundle.context;

import java.util.Collection;
import java.util.Collections;

import oracle.adfdt.view.unified.binding.util.ExpressionUtils;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.boundsource.WebPageBoundSourceSubType;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * <p>
 * Context utilities and inner classes.
 * </p>
 */
public final class DTRTvContextUtil {

	private DTRTvContextUtil() {

	}

	/**
	 * @see org.eclipse.osgi.util.NLS
	 */
	@SuppressWarnings("javadoc")
	private static class Messages extends NLS {

		public static String invalidId;

		static {
			// Binds the invalidId field to the properties bundle named after DTRTvContextUtil.
			NLS.initializeMessages(DTRTvContextUtil.class.getName(), Messages.class);
		}
	}

	/**
	 * <p>
	 * Context utility for checking ids for uniqueness.
	 * </p>
	 */
	public static class UniqueIdChecker {

		private Collection<? extends IObject> objects;

		/**
		 * <p>
		 * Empty constructor.
		 * </p>
		 */
		public UniqueIdChecker() {
		}

		/**
		 * <p>
		 * Constructor setting the objects to match ids against.
		 * </p>
		 * 
		 * @param objects
		 */
		public UniqueIdChecker(Collection<? extends IObject> objects) {
			this.objects = objects;
		}

		/**
		 * <p>
		 * Is the specified identifier not used by any of the objects.
		 * </p>
		 * 
		 * @param id
		 * @return boolean
		 */
		public boolean isUniqueId(String id) {
			// With the empty constructor the objects field stays null, so whether an id counts as
			// unique then depends on how DTRTObjectUtil.find handles a null collection.
			if (DTRTObjectUtil.find(objects, id) == null) {
				return true;
			}
			return false;
		}
	}

	/**
	 * <p>
	 * The supported web page bound source sub-types.
	 * </p>
	 */
	public static final WebPageBoundSourceSubType[] SUPPORTED_WEB_PAGE_BOUND_SOURCE_SUB_TYPES =
			new WebPageBoundSourceSubType[] {
					WebPageBoundSourceSubType.FACELET, WebPageBoundSourceSubType.FACELET_COMPOSITION,
					WebPageBoundSourceSubType.JSPX, WebPageBoundSourceSubType.JSP_FRAGMENT };

	/**
	 * <p>
	 * Get manager for context if it is an executable context.
	 * </p>
	 * 
	 * @param context
	 * @return manager
	 */
	public static IDTRTManager getManager(IOEPEContext context) {
		// Only executable contexts have a manager; any other context, including null, gives null.
		return (context instanceof OEPEExecutableContext) ? ((OEPEExecutableContext) context)
				.getManager() : null;
	}

	/**
	 * <p>
	 * Is the specifed identifier valid for the associated data control
	 * provider.
	 * </p>
	 * 
	 * @param objectType
	 * @param objectId
	 * @param supportsDot
	 * @return validation status
	 */
	/**
	 * Is the identifier valid for an object of the type (binding ids support no dot).
	 */
	public static IStatus isValidObjectId(Class<? extends IObject> objectType, String objectId) {
		return isValidObjectId(objectType, objectId, false);
	}

	/**
	 * A valid id, unique among the binding objects of the context's page definition, from the
	 * requested id; without one (or when it cannot be sanitized) from {@code defaultBaseId}, else
	 * from the object type's name (IIteratorBinding gives iteratorBinding1, iteratorBinding2 ...).
	 */
	public static String computeUniqueId(IOEPEContext context, Class<? extends IObject> objectType,
			String baseId, String defaultBaseId) {
		IPageDefinition pageDefinition = getPageDefinition(context);
		UniqueIdChecker checker = new UniqueIdChecker(pageDefinition != null
				? DTRTObjectUtil.getBindingObjects(pageDefinition)
				: Collections.<IObject> emptyList());
		String defaultId = defaultBaseId != null ? defaultBaseId : defaultIdFor(objectType);
		return computeUniqueId(baseId, false, false, defaultId, checker);
	}

	private static String defaultIdFor(Class<?> objectType) {
		String name = objectType != null ? objectType.getSimpleName() : "object"; //$NON-NLS-1$
		if (name.length() > 1 && name.charAt(0) == 'I' && Character.isUpperCase(name.charAt(1))) {
			name = name.substring(1);
		}
		return name.isEmpty() ? "object" : Character.toLowerCase(name.charAt(0)) + name.substring(1); //$NON-NLS-1$
	}

	public static IStatus isValidObjectId(Class<? extends IObject> objectType, String objectId,
			boolean supportsDot) {

		IStatus status = DTRTUtil.isValidId(objectId, supportsDot);
		if (status.isOK()) {
			/*
			 * binding ids are part of a complex syntax - check that the id
			 * survives parsing of a ${bindings.<id>} expression.
			 */
			if (IPageDefinitionChild.class.isAssignableFrom(objectType)) {
				// For an id such as "a b" the expression is "${bindings.a b}"; if parsing returns
				// anything but the exact id, the id is rejected.
				String el = "${bindings." //$NON-NLS-1$
						+ objectId + '}';
				String elId = ExpressionUtils.getBindingIdFromExpression(el);
				// was truncated or otherwise transformed...
				if (!objectId.equals(elId)) {
					// This error status is returned even when the basic id check passed; ids for
					// objects that are not page definition children skip this test.
					return new Status(IStatus.ERROR,
							"oracle.eclipse.tools.adf.dtrt.v120102", NLS.bind(Messages.invalidId, //$NON-NLS-1$
									objectId));
				}
			}
			return Status.OK_STATUS;
		}
		return status;
	}

	/**
	 * <p>
	 * Compute a valid and unique id from specified requested identifier and
	 * associated data control provider.
	 * </p>
	 * 
	 * @param baseId
	 *            - may be null
	 * @param testBaseId
	 *            - set to true if you wish to take baseId as is if available
	 * @param supportsDot
	 * @param defaultSanitizedBaseId
	 * @param uniqueIdChecker
	 * @return unique id
	 */
	public static String computeUniqueId(String baseId, boolean testBaseId, boolean supportsDot,
			String defaultSanitizedBaseId, UniqueIdChecker uniqueIdChecker) {

		// supplied?
		if (!DTRTUtil.isEmpty(baseId)) {

			baseId = sanitizeId(baseId, supportsDot);

			// The sanitized id is checked as a data control id, so it never gets the binding
			// expression test.
			if (!isValidObjectId(IDataControl.class, baseId, supportsDot).isOK()) {
				baseId = null;
			}
		}
		// not supplied or could not sanitize?
		if (DTRTUtil.isEmpty(baseId)) {
			// If the default is null as well, the method returns null instead of an id.
			baseId = defaultSanitizedBaseId;
		}

		return (baseId != null) ? computeUniqueId(uniqueIdChecker, baseId,
				testBaseId) : null;
	}

	private static String sanitizeId(String id, boolean supportsDot) {
		// Removes spaces and semicolons, plus dots when they are not allowed; for example "my.dc
		// 1;" becomes "mydc1" when supportsDot is false.
		id = id.replace(" ", ""); //$NON-NLS-1$ //$NON-NLS-2$
		id = id.replace(";", ""); //$NON-NLS-1$ //$NON-NLS-2$

		if (!supportsDot) {
			id = id.replace(".", ""); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// nothing left to sanitize
		if (id.isEmpty()) {
			// An empty result is returned as it is, and computeUniqueId then falls back to the
			// default id.
			return id;
		}

		// A leading digit or other non-letter gets an underscore prefix, for example "1dc" becomes
		// "_1dc"; '_' and ':' are already allowed as first characters.
		Character firstChar = id.charAt(0);

		// cater to values that are known not to fail the above isValidObjectId
		// test
		if ((firstChar != '_') && (firstChar != ':') && !Character.isLetter(firstChar)) {
			// prefix with '_' to get a valid first character
			id = "_" + id; //$NON-NLS-1$
		}

		return id;
	}

	private static String computeUniqueId(UniqueIdChecker uniqueIdChecker, String baseId,
			boolean testBaseId) {
		// Reduces to testBaseId && isUniqueId(baseId); when testBaseId is false the bare base id
		// is never returned, even if it is free.
		if (testBaseId && (!testBaseId || uniqueIdChecker.isUniqueId(baseId))) {
			return baseId;
		}
		String id;
		int counter = 0;
		do {
			// Suffixes start at 1 and count up, for example "dc1", "dc2" and so on, until the
			// checker accepts one; the loop only stops when a free id is found.
			id = baseId + ++counter;
		} while (!uniqueIdChecker.isUniqueId(id));
		baseId = id;
		return baseId;
	}

	/**
	 * <p>
	 * Get page definition of specified context (provided it is typed and one is
	 * available).
	 * </p>
	 * 
	 * @param context
	 * @return page definition
	 */
	public static IPageDefinition getPageDefinition(IOEPEContext context) {
		// Only page definition and web page contexts have a page definition; every other context,
		// including null, gives null.
		return (context instanceof PageDefinitionContext) ? ((PageDefinitionContext) context)
				.getPageDefinition()
				: (context instanceof WebPageContext) ? ((WebPageContext) context)
						.getPageDefinition() : null;
	}

	static Collection<? extends IStructure> getLoadedStructures(OEPEExecutableContext context) {
		if (context != null) {
			IDTRTManager manager = context.getManager();
			if (manager != null) {
				StructureProvider structureProvider = manager.getStructureProvider();
				if (structureProvider != null) {
					return structureProvider.getStructures();
				}
			}
		}
		// A null context, manager or structure provider gives an empty set instead of null.
		return Collections.emptySet();
	}
}
