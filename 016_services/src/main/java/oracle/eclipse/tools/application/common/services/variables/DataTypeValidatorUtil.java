package oracle.eclipse.tools.application.common.services.variables;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jst.jsf.common.internal.types.CompositeType;
import org.eclipse.jst.jsf.common.internal.types.TypeComparator;
import org.eclipse.jst.jsf.common.internal.types.TypeComparatorDiagnosticFactory;
import org.eclipse.jst.jsf.common.internal.types.TypeComparatorPreferences;

/**
 * Utility class for validating a DataType against signatures
 */
public class DataTypeValidatorUtil {

	private DataTypeValidatorUtil() {
		// utility class -- should not be instantiated
		throw new IllegalStateException("Should not be instantiated!"); //$NON-NLS-1$
	}

	/**
	 * Checks if the given data type matches any of the signatures in the
	 * accepted binary signatures list
	 * 
	 * @param dataType
	 *            the datatype to check
	 * @param acceptedBinarySigs
	 *            the list of binary signatures
	 * @return true if the data type matches any of the signatures
	 */
	public static boolean matchesBinarySignatures(DataType dataType,
			List<String> acceptedBinarySigs) {
		final CompositeType actualType = createFromDataType(dataType);

		if (actualType == null) {
			return true; // if no type info is available then can't compare so
							// return true
		}

		final TypeComparator typeComparator = new TypeComparator(
				new TypeComparatorDiagnosticFactory(
						new TypeComparatorPreferences()));

		// this composite type represents the signatures of the accepted types
		final CompositeType expectedType = new CompositeType(acceptedBinarySigs
				.toArray(new String[0]), 2);

		// compares if this type is compatible with any of the forms represented
		// by the expected type

		final Diagnostic diag = typeComparator.calculateTypeCompatibility(
				expectedType, actualType);

		// Any status other than OK, warnings included, counts as a mismatch.
		return BasicDiagnostic.toIStatus(diag).isOK();

	}

	/**
	 * Checks if the given data type matches any of the signatures in the
	 * accepted data types list
	 * 
	 * @param dataType
	 *            the datatype to check
	 * @param acceptedDataTypesSigs
	 *            the list of datatype signatures
	 * @return true if the data type matches any of the signatures
	 */
	public static boolean matchesDataTypesSignatures(DataType dataType,
			List<DataType> acceptedDataTypesSigs) {

		// An empty list gives false. Each accepted type decides the match through its own
		// isMatchable.
		for (DataType signature : acceptedDataTypesSigs) {
			if (signature.isMatchable(dataType)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Creates a composite type from a DataType, its super classes and super
	 * interfaces.
	 * 
	 * @param dataType
	 * @return the composite type, or null if the type has no signature
	 */
	public static CompositeType createFromDataType(DataType dataType) {
		// Unknown types are checked as java.lang.Object, so null is returned only when the type
		// has a null name.
		final String typeName = getTypeSignature(dataType);

		if (typeName == null) {
			return null;
		}

		// The type's own signature comes first, then its super class and super interface
		// signatures, all as binary signatures such as "Ljava.util.List;".
		final List<String> types = new ArrayList<String>();
		types.add(typeName);

		types.addAll(dataType.getSuperClassSignatures());
		types.addAll(dataType.getSuperInterfaces());

		return new CompositeType(types.toArray(new String[types.size()]),
				2);
	}

	public static String getTypeSignature(DataType dataType) {
		if (dataType.isUnknown())
			return "Ljava.lang.Object;"; //$NON-NLS-1$
		return createBinarySignature(dataType.getName());
	}

	/**
	 * A name starting with '[' is taken as an existing array signature and returned unchanged, and
	 * null stays null. For example, "java.lang.String" becomes "Ljava.lang.String;" and "[I" is
	 * kept as is.
	 */
	public static String createBinarySignature(String name) {
		String newName = name;

		// check for already created signature
		if (newName != null && !newName.startsWith(String.valueOf('['))) {
			// does not represent a signature, so create using the
			// source type name representation
			newName = Signature.createTypeSignature(newName, true);
		}
		return newName;
	}
}
