/*
 * Checks whether a Java type, through its public methods and accessible inherited ones, already
 * offers the method sets for transactions, range queries, managed snapshots and updates, and
 * writes stub methods into the type's source file for any that are absent. Each feature has a
 * combined filter array, used by a supports method that requires an exact match count. Each method
 * also has its own single-method filter, used by a private has method. The create methods call
 * those has checks one at a time and pass a fixed source string for each missing method to
 * JavaCodeManipulationHelper, along with an import when the stub names a type outside java.lang.
 * Stubs only return false, null or nothing, so the class compiles but does no real work until
 * someone edits it.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import java.io.Serializable;

import oracle.binding.AttributeContext;
import oracle.binding.RowContext;
import oracle.eclipse.tools.adf.dtrt.jdt.IMemberFilter;
import oracle.eclipse.tools.adf.dtrt.jdt.ITypeHelper;
import oracle.eclipse.tools.adf.dtrt.jdt.JavaCodeManipulationHelper;
import oracle.eclipse.tools.adf.dtrt.jdt.MemberFilterUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;

class DataControlCreationHelper {

	// Transaction support methods

	private final static String isTransactionDirty = "isTransactionDirty"; //$NON-NLS-1$
	/**
	 * Source text handed to createMethod; its body returns the default false so the type compiles
	 * once the method is inserted. The name constant it embeds is shared with the filters below,
	 * so renaming it changes both the check and the generated code.
	 */
	private final static String isTransactionDirtyMethod = "public boolean " + isTransactionDirty + "() {return false; }";//$NON-NLS-1$ //$NON-NLS-2$
	private final static String rollbackTransaction = "rollbackTransaction"; //$NON-NLS-1$
	private final static String rollbackTransactionMethod = "public void " + rollbackTransaction + "() { }";//$NON-NLS-1$//$NON-NLS-2$
	private final static String commitTransaction = "commitTransaction"; //$NON-NLS-1$
	private final static String commitTransactionMethod = "public void " + commitTransaction + "() { }";//$NON-NLS-1$//$NON-NLS-2$

	private final static String setAttributeValue = "setAttributeValue"; //$NON-NLS-1$
	/**
	 * This stub names AttributeContext by its simple name, which is why
	 * createUpdateableDCSupportMethods also asks for an import of that class when it adds it.
	 */
	private final static String setAttributeValueMethod = "public boolean "//$NON-NLS-1$
			+ setAttributeValue + "(AttributeContext attributeContext, Object object) {return false; }"; //$NON-NLS-1$
	private final static String createRowData = "createRowData"; //$NON-NLS-1$
	private final static String createRowDataMethod = "public Object "//$NON-NLS-1$
			+ createRowData + "(RowContext rowContext) {return null;}"; //$NON-NLS-1$
	private final static String registerDataProvider = "registerDataProvider"; //$NON-NLS-1$
	/**
	 * Takes the same single RowContext parameter as createRowData and removeRowData; each of the
	 * three requests the RowContext import when created.
	 */
	private final static String registerDataProviderMethod = "public Object "//$NON-NLS-1$
			+ registerDataProvider
			+ "(RowContext rowContext) {return null;}"; //$NON-NLS-1$
	private final static String removeRowData = "removeRowData"; //$NON-NLS-1$
	private final static String removeRowDataMethod = "public boolean "//$NON-NLS-1$
			+ removeRowData + "(RowContext rowContext) {return false;}"; //$NON-NLS-1$
	private final static String validate = "validate"; //$NON-NLS-1$
	/**
	 * Has no parameters and uses no type outside java.lang, so creating it needs no import.
	 */
	private final static String validateMethod = "public void " + validate//$NON-NLS-1$
			+ "() { }"; //$NON-NLS-1$

	private final static String createSnapshot = "createSnapshot"; //$NON-NLS-1$
	/**
	 * All three snapshot stubs refer to Serializable by simple name, hence the Serializable import
	 * requested alongside each one.
	 */
	private final static String createSnapshotMethod = "public Serializable "//$NON-NLS-1$
			+ createSnapshot + "() {return null;}"; //$NON-NLS-1$
	private final static String restoreSnapshot = "restoreSnapshot"; //$NON-NLS-1$
	private final static String restoreSnapshotMethod = "public void "//$NON-NLS-1$
			+ restoreSnapshot + "(Serializable serializable) { }"; //$NON-NLS-1$
	private final static String removeSnapshot = "removeSnapshot"; //$NON-NLS-1$
	private final static String removeSnapshotMethod = "public void "//$NON-NLS-1$
			+ removeSnapshot + "(Serializable serializable) { }"; //$NON-NLS-1$

	/**
	 * Only checked, never generated: there is no stub string and no create method for
	 * queryByRange.
	 */
	private final static String queryByRange = "queryByRange"; //$NON-NLS-1$

	/**
	 * Combined filter for supportsTransaction: it keeps public and accessible inherited members
	 * that match one of the three zero-argument transaction methods, and caps the included members
	 * at three so the count compared in supportsTransaction cannot exceed three.
	 */
	private static final IMemberFilter[] SUPPORTS_TRANSACTION_FILTER = new IMemberFilter[] {
			MemberFilterUtil.EXCLUDE_NOT_PUBLIC,
			MemberFilterUtil.EXCLUDE_NOT_ACCESSIBLE_SUPER_MEMBERS,

			new MemberFilterUtil.MemberFinder().findMethod(commitTransaction,
					new String[] {}),
			new MemberFilterUtil.MemberFinder().findMethod(
					isTransactionDirty, new String[] {}),
			new MemberFilterUtil.MemberFinder().findMethod(rollbackTransaction,
					new String[] {}),

			new MemberFilterUtil.MaximumNumberOfIncludedMembers(3) };

	/**
	 * @param typeHelper
	 * @param type
	 * @return {@code true} if the local hierarchy of the given {@code type}
	 *         implements all transaction support methods.
	 * @throws Exception
	 */
	static boolean supportsTransaction(ITypeHelper typeHelper, IType type)
			throws Exception {
		if (type != null) {
			// Requires exactly three matches. For example, a type with commitTransaction and
			// rollbackTransaction but no isTransactionDirty yields two, so the result is false. A
			// null type is also false.
			if (typeHelper.getMethods(type, true,
					SUPPORTS_TRANSACTION_FILTER).size() == 3) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @param typeHelper
	 * @param helper
	 * @param type
	 * @param monitor
	 * @return {@code true} if one or more methods were created for the
	 *         specified {@code type} to support transactions.
	 * @throws Exception
	 */
	static boolean createTransactionSupportMethods(ITypeHelper typeHelper,
			JavaCodeManipulationHelper helper, IType type,
			IProgressMonitor monitor) throws Exception {

		// Each method is checked and created on its own, so a type that already has some of the
		// three receives only the rest. Using |= rather than || means every needed createMethod
		// call still runs after an earlier one has reported a change.
		boolean modified = false;
		if (type != null) {
			// Stubs are written into the resource behind the type's compilation unit, so the type
			// must come from source. The element name tells createMethod which type in that file
			// receives the method.
			IFile javaFile = (IFile) type.getCompilationUnit().getResource();

			if (!hasIsDirtyTransactionMethod(typeHelper, type)) {
				modified |= helper.createMethod(javaFile,
						type.getElementName(), isTransactionDirtyMethod,
						monitor);
			}
			if (!hasCommitTransactionMethod(typeHelper, type)) {
				modified |= helper.createMethod(javaFile,
						type.getElementName(), commitTransactionMethod, monitor);
			}
			if (!hasRollbackTransactionMethod(typeHelper, type)) {
				modified |= helper.createMethod(javaFile,
						type.getElementName(), rollbackTransactionMethod,
						monitor);
			}
		}
		return modified;
	}

	/**
	 * Single finder for queryByRange(String, int, int). The reference parameter is given by its
	 * fully qualified class name and the primitives by their keywords.
	 */
	private static final IMemberFilter[] SUPPORTS_QUERY_FILTER = new IMemberFilter[] {
			MemberFilterUtil.EXCLUDE_NOT_PUBLIC,
			MemberFilterUtil.EXCLUDE_NOT_ACCESSIBLE_SUPER_MEMBERS,

			new MemberFilterUtil.MemberFinder(true).findMethod(queryByRange,
					new String[] { String.class.getName(), "int", "int" }) }; //$NON-NLS-1$//$NON-NLS-2$

	/**
	 * @param typeHelper
	 * @param type
	 * @return {@code true} if the local hierarchy of the given {@code type}
	 *         implements the range query method.
	 * @throws Exception
	 */
	static boolean supportsQuery(ITypeHelper typeHelper, IType type)
			throws Exception {
		if (type != null) {
			// Exactly one match is required, so a type without queryByRange in that exact
			// signature yields false.
			if (typeHelper.getMethods(type, true,
					SUPPORTS_QUERY_FILTER).size() == 1) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Per-method filters like this one let the create methods test each method separately, rather
	 * than relying on the all-or-nothing combined check.
	 */
	private static final IMemberFilter[] HAS_ROLLBACK_TRANSACTION_METHOD_FILTER = new IMemberFilter[] {
			MemberFilterUtil.EXCLUDE_NOT_PUBLIC,
			MemberFilterUtil.EXCLUDE_NOT_ACCESSIBLE_SUPER_MEMBERS,
			new MemberFilterUtil.MemberFinder(true).findMethod(
					rollbackTransaction, new String[] {}) };

	/**
	 * Returns true only when the filter yields exactly one rollbackTransaction; the create method
	 * relies on this to skip a stub that already exists.
	 */
	private static boolean hasRollbackTransactionMethod(
			ITypeHelper typeHelper, IType type) throws Exception {
		if (type != null) {
			if (typeHelper.getMethods(type, true,
					HAS_ROLLBACK_TRANSACTION_METHOD_FILTER).size() == 1) {
				return true;
			}
		}
		return false;
	}

	private static final IMemberFilter[] HAS_IS_DIRTY_TRANSACTION_METHOD_FILTER = new IMemberFilter[] {
			MemberFilterUtil.EXCLUDE_NOT_PUBLIC,
			MemberFilterUtil.EXCLUDE_NOT_ACCESSIBLE_SUPER_MEMBERS,
			new MemberFilterUtil.MemberFinder(true).findMethod(
					isTransactionDirty, new String[] {}) };

	private static boolean hasIsDirtyTransactionMethod(ITypeHelper typeHelper,
			IType type) throws Exception {
		if (type != null) {
			if (typeHelper.getMethods(type, true,
					HAS_IS_DIRTY_TRANSACTION_METHOD_FILTER).size() == 1) {
				return true;
			}
		}
		return false;
	}

	private static final IMemberFilter[] HAS_COMMIT_TRANSACTION_METHOD_FILTER = new IMemberFilter[] {
			MemberFilterUtil.EXCLUDE_NOT_PUBLIC,
			MemberFilterUtil.EXCLUDE_NOT_ACCESSIBLE_SUPER_MEMBERS,
			new MemberFilterUtil.MemberFinder(true).findMethod(
					commitTransaction, new String[] {}) };

	private static boolean hasCommitTransactionMethod(ITypeHelper typeHelper,
			IType type) throws Exception {
		if (type != null) {
			if (typeHelper.getMethods(type, true,
					HAS_COMMIT_TRANSACTION_METHOD_FILTER).size() == 1) {
				return true;
			}
		}
		return false;
	}

	/*
	 * Snapshot methods of a managed data control
	 */

	private final static IMemberFilter[] SUPPORTS_MANAGED_DC_FILTER = new IMemberFilter[] {
			MemberFilterUtil.EXCLUDE_NOT_PUBLIC,
			MemberFilterUtil.EXCLUDE_NOT_ACCESSIBLE_SUPER_MEMBERS,

			new MemberFilterUtil.MemberFinder().findMethod(createSnapshot,
					new String[] {}),
			new MemberFilterUtil.MemberFinder().findMethod(restoreSnapshot,
					new String[] { Serializable.class.getName() }),
			new MemberFilterUtil.MemberFinder().findMethod(removeSnapshot,
					new String[] { Serializable.class.getName() }),

			new MemberFilterUtil.MaximumNumberOfIncludedMembers(3) };

	/**
	 * @param typeHelper
	 * @param type
	 * @return {@code true} if the local hierarchy of the given {@code type}
	 *         implements all snapshot methods of a managed data control.
	 * @throws Exception
	 */
	static boolean supportsManagedDC(ITypeHelper typeHelper, IType type)
			throws Exception {
		if (type != null) {
			// Needs all three snapshot methods: createSnapshot with no arguments, and
			// restoreSnapshot and removeSnapshot each taking a Serializable. Two of the three
			// yields false.
			if (typeHelper.getMethods(type, true, SUPPORTS_MANAGED_DC_FILTER)
					.size() == 3)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Adds whichever of createSnapshot, restoreSnapshot and removeSnapshot the type lacks. Returns
	 * true if any method or import call reported a change; a null type returns false without
	 * touching any file.
	 */
	static boolean createManagedDCSupportMethods(ITypeHelper typeHelper,
			JavaCodeManipulationHelper helper, IType type,
			IProgressMonitor monitor) throws Exception {

		boolean modified = false;
		if (type != null) {
			IFile javaFile = (IFile) type.getCompilationUnit().getResource();

			if (!hasCreateSnapshotMethod(typeHelper, type)) {
				modified |= helper.createMethod(javaFile,
						type.getElementName(), createSnapshotMethod, monitor);
				// The import follows each created stub because the stub refers to Serializable by
				// simple name. With all three methods missing, the import is requested three
				// times, and each result is folded into modified.
				modified |= helper.createImport(javaFile,
						type.getElementName(),
						Serializable.class.getName(), monitor);
			}

			if (!hasRestoreSnapshotMethod(typeHelper, type)) {
				modified |= helper.createMethod(javaFile,
						type.getElementName(), restoreSnapshotMethod, monitor);
				modified |= helper.createImport(javaFile,
						type.getElementName(),
						Serializable.class.getName(), monitor);
			}

			if (!hasRemoveSnapshotMethod(typeHelper, type)) {
				modified |= helper.createMethod(javaFile,
						type.getElementName(), removeSnapshotMethod, monitor);
				modified |= helper.createImport(javaFile,
						type.getElementName(),
						Serializable.class.getName(), monitor);
			}

		}
		return modified;
	}

	private static final IMemberFilter[] HAS_REMOVE_SNAPSHOT_METHOD_FILTER = new IMemberFilter[] {
			MemberFilterUtil.EXCLUDE_NOT_PUBLIC,
			MemberFilterUtil.EXCLUDE_NOT_ACCESSIBLE_SUPER_MEMBERS,
			new MemberFilterUtil.MemberFinder(true).findMethod(removeSnapshot,
					new String[] { Serializable.class.getName() }) };

	private static boolean hasRemoveSnapshotMethod(ITypeHelper typeHelper,
			IType type) throws Exception {
		if (type != null) {
			if (typeHelper.getMethods(type, true,
					HAS_REMOVE_SNAPSHOT_METHOD_FILTER).size() == 1) {
				return true;
			}
		}
		return false;
	}

	private static final IMemberFilter[] HAS_RESTORE_SNAPSHOT_METHOD_FILTER = new IMemberFilter[] {
			MemberFilterUtil.EXCLUDE_NOT_PUBLIC,
			MemberFilterUtil.EXCLUDE_NOT_ACCESSIBLE_SUPER_MEMBERS,
			new MemberFilterUtil.MemberFinder(true).findMethod(restoreSnapshot,
					new String[] { Serializable.class.getName() }) };

	private static boolean hasRestoreSnapshotMethod(ITypeHelper typeHelper,
			IType type) throws Exception {
		if (type != null) {
			if (typeHelper.getMethods(type, true,
					HAS_RESTORE_SNAPSHOT_METHOD_FILTER).size() == 1) {
				return true;
			}
		}
		return false;
	}

	private static final IMemberFilter[] HAS_CREATE_SNAPSHOT_METHOD_FILTER = new IMemberFilter[] {
			MemberFilterUtil.EXCLUDE_NOT_PUBLIC,
			MemberFilterUtil.EXCLUDE_NOT_ACCESSIBLE_SUPER_MEMBERS,
			new MemberFilterUtil.MemberFinder(true).findMethod(createSnapshot,
					new String[] {}) };

	private static boolean hasCreateSnapshotMethod(ITypeHelper typeHelper,
			IType type) throws Exception {
		if (type != null) {
			if (typeHelper.getMethods(type, true,
					HAS_CREATE_SNAPSHOT_METHOD_FILTER).size() == 1) {
				return true;
			}
		}
		return false;
	}

	/*
	 * Methods of an updateable data control
	 */

	private static final IMemberFilter[] SUPPORTS_UPDATEABLE_DC_FILTER = new IMemberFilter[] {
			MemberFilterUtil.EXCLUDE_NOT_PUBLIC,
			MemberFilterUtil.EXCLUDE_NOT_ACCESSIBLE_SUPER_MEMBERS,

			new MemberFilterUtil.MemberFinder().findMethod(
					setAttributeValue,
					new String[] { AttributeContext.class.getName(),
							Object.class.getName() }),
			new MemberFilterUtil.MemberFinder().findMethod(
					createRowData,
					new String[] { RowContext.class.getName() }),
			new MemberFilterUtil.MemberFinder().findMethod(
					registerDataProvider,
					new String[] { RowContext.class.getName() }),
			new MemberFilterUtil.MemberFinder().findMethod(
					removeRowData,
					new String[] { RowContext.class.getName() }),
			new MemberFilterUtil.MemberFinder().findMethod(validate,
					new String[] {}),

			new MemberFilterUtil.MaximumNumberOfIncludedMembers(5) };

	/**
	 * @param typeHelper
	 * @param type
	 * @return {@code true} if the local hierarchy of the given {@code type}
	 *         implements all methods of an updateable data control.
	 * @throws Exception
	 */
	static boolean supportsUpdateableDC(ITypeHelper typeHelper, IType type)
			throws Exception {
		if (type != null) {
			// Five distinct methods are required, and the cap of five in the filter bounds the
			// count. A type that lacks only validate yields four, so the result is false.
			if (typeHelper.getMethods(type, true, SUPPORTS_UPDATEABLE_DC_FILTER)
					.size() == 5)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * @param typeHelper
	 * @param helper
	 * @param type
	 * @param monitor
	 * @return {@code true} if one or more methods were created for the
	 *         specified {@code type} to provide all methods of an updateable
	 *         data control
	 * @throws Exception
	 */
	static boolean createUpdateableDCSupportMethods(ITypeHelper typeHelper,
			JavaCodeManipulationHelper helper, IType type,
			IProgressMonitor monitor) throws Exception {

		// Each stub is created only when its own check fails. The three RowContext stubs each
		// request the RowContext import, setAttributeValue requests AttributeContext, and validate
		// needs no import.
		boolean modified = false;
		if (type != null) {
			IFile javaFile = (IFile) type.getCompilationUnit().getResource();

			if (!hasRegisterDataProviderMethod(typeHelper, type)) {
				modified |= helper.createMethod(javaFile,
						type.getElementName(), registerDataProviderMethod,
						monitor);
				modified |= helper.createImport(javaFile,
						type.getElementName(),
						RowContext.class.getName(), monitor);
			}
			if (!hasCreateRowDataMethod(typeHelper, type)) {
				modified |= helper.createMethod(javaFile,
						type.getElementName(), createRowDataMethod, monitor);
				modified |= helper.createImport(javaFile,
						type.getElementName(),
						RowContext.class.getName(), monitor);
			}
			if (!hasRemoveRowDataMethod(typeHelper, type)) {
				modified |= helper.createMethod(javaFile,
						type.getElementName(), removeRowDataMethod, monitor);
				modified |= helper.createImport(javaFile,
						type.getElementName(),
						RowContext.class.getName(), monitor);
			}
			if (!hasSetAttributeValueMethod(typeHelper, type)) {
				modified |= helper.createMethod(javaFile,
						type.getElementName(), setAttributeValueMethod,
						monitor);
				modified |= helper.createImport(javaFile,
						type.getElementName(),
						AttributeContext.class.getName(), monitor);
			}
			if (!hasValidateMethod(typeHelper, type)) {
				modified |= helper.createMethod(javaFile,
						type.getElementName(), validateMethod, monitor);
			}
		}
		return modified;
	}

	/**
	 * Matches setAttributeValue with an AttributeContext and an Object parameter; Object is named
	 * by its full class name like the other reference parameters.
	 */
	private static final IMemberFilter[] HAS_SET_ATTRIBUTE_VALUE_METHOD_FILTER = new IMemberFilter[] {
			MemberFilterUtil.EXCLUDE_NOT_PUBLIC,
			MemberFilterUtil.EXCLUDE_NOT_ACCESSIBLE_SUPER_MEMBERS,
			new MemberFilterUtil.MemberFinder(true).findMethod(
					setAttributeValue,
					new String[] { AttributeContext.class.getName(),
							Object.class.getName() }) };

	private static boolean hasSetAttributeValueMethod(ITypeHelper typeHelper,
			IType type) throws Exception {
		if (type != null) {
			if (typeHelper.getMethods(type, true,
					HAS_SET_ATTRIBUTE_VALUE_METHOD_FILTER).size() == 1) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The empty parameter array describes the zero-argument form of validate, which is the form
	 * validateMethod generates.
	 */
	private static final IMemberFilter[] HAS_VALIDATE_METHOD_FILTER = new IMemberFilter[] {
			MemberFilterUtil.EXCLUDE_NOT_PUBLIC,
			MemberFilterUtil.EXCLUDE_NOT_ACCESSIBLE_SUPER_MEMBERS,
			new MemberFilterUtil.MemberFinder(true).findMethod(validate,
					new String[] {}) };

	private static boolean hasValidateMethod(ITypeHelper typeHelper,
			IType type) throws Exception {
		if (type != null) {
			if (typeHelper.getMethods(type, true,
					HAS_VALIDATE_METHOD_FILTER).size() == 1) {
				return true;
			}
		}
		return false;
	}

	private static final IMemberFilter[] HAS_REMOVE_ROW_DATA_METHOD_FILTER = new IMemberFilter[] {
			MemberFilterUtil.EXCLUDE_NOT_PUBLIC,
			MemberFilterUtil.EXCLUDE_NOT_ACCESSIBLE_SUPER_MEMBERS,
			new MemberFilterUtil.MemberFinder(true).findMethod(removeRowData,
					new String[] { RowContext.class.getName() }) };

	private static boolean hasRemoveRowDataMethod(ITypeHelper typeHelper,
			IType type) throws Exception {
		if (type != null) {
			if (typeHelper.getMethods(type, true,
					HAS_REMOVE_ROW_DATA_METHOD_FILTER).size() == 1) {
				return true;
			}
		}
		return false;
	}

	private static final IMemberFilter[] HAS_REGISTER_DATA_PROVIDER_METHOD_FILTER = new IMemberFilter[] {
			MemberFilterUtil.EXCLUDE_NOT_PUBLIC,
			MemberFilterUtil.EXCLUDE_NOT_ACCESSIBLE_SUPER_MEMBERS,
			new MemberFilterUtil.MemberFinder(true).findMethod(
					registerDataProvider,
					new String[] { RowContext.class.getName() }) };

	private static boolean hasRegisterDataProviderMethod(
			ITypeHelper typeHelper, IType type) throws Exception {
		if (type != null) {
			if (typeHelper.getMethods(type, true,
					HAS_REGISTER_DATA_PROVIDER_METHOD_FILTER).size() == 1) {
				return true;
			}
		}
		return false;
	}

	private static final IMemberFilter[] HAS_CREATE_ROW_DATA_METHOD_FILTER = new IMemberFilter[] {
			MemberFilterUtil.EXCLUDE_NOT_PUBLIC,
			MemberFilterUtil.EXCLUDE_NOT_ACCESSIBLE_SUPER_MEMBERS,
			new MemberFilterUtil.MemberFinder(true).findMethod(
					createRowData,
					new String[] { RowContext.class.getName() }) };

	private static boolean hasCreateRowDataMethod(ITypeHelper typeHelper,
			IType type) throws Exception {
		if (type != null) {
			if (typeHelper.getMethods(type, true,
					HAS_CREATE_ROW_DATA_METHOD_FILTER).size() == 1) {
				return true;
			}
		}
		return false;
	}

}
