package oracle.eclipse.tools.xml.model.metadata.tlei;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>ECore Annotations</b></em>',
 * and utility methods for working with them.
 * <!-- end-user-doc -->
 */
public enum ECoreAnnotations implements Enumerator {
	SUB_TYPE(
		0, 
		"subType", 
		"subType"),
	SUB_TYPE_VARIATION(1, "subTypeVariation", "subTypeVariation"),
	DEPENDENCY_TYPE(2, "dependencyType", "dependency-type"),
	INCLUSION_URI(3, "inclusionUri", "inclusion-uri"),
	ACTION_RESULT_EXPORT(4, "actionResultExport", "action-result-export"),
	ACTION_SERVLET_CONTEXT(5, "actionServletContext", "action-servlet-context"),
	DELEGATE_TO_RUNTIME_TYPE(6, "delegateToRuntimeType", "delegate-to-runtime-type"),
	HELP_ID(7, "helpId", "help-id");

	/**
	 * The '<em><b>Sub Type</b></em>' literal value.
	 * 
	 * @see #SUB_TYPE
	 * @model name="subType"
	 * @generated
	 * @ordered
	 */
	public static final int SUB_TYPE_VALUE = 0;

	/**
	 * The '<em><b>Sub Type Variation</b></em>' literal value.
	 * 
	 * @see #SUB_TYPE_VARIATION
	 * @model name="subTypeVariation"
	 * @generated
	 * @ordered
	 */
	public static final int SUB_TYPE_VARIATION_VALUE = 1;

	/**
	 * The '<em><b>Dependency Type</b></em>' literal value.
	 * 
	 * @see #DEPENDENCY_TYPE
	 * @model name="dependencyType" literal="dependency-type"
	 * @generated
	 * @ordered
	 */
	public static final int DEPENDENCY_TYPE_VALUE = 2;

	/**
	 * The '<em><b>Inclusion Uri</b></em>' literal value.
	 * 
	 * @see #INCLUSION_URI
	 * @model name="inclusionUri" literal="inclusion-uri"
	 * @generated
	 * @ordered
	 */
	public static final int INCLUSION_URI_VALUE = 3;

	/**
	 * The '<em><b>Action Result Export</b></em>' literal value.
	 * 
	 * @see #ACTION_RESULT_EXPORT
	 * @model name="actionResultExport" literal="action-result-export"
	 * @generated
	 * @ordered
	 */
	public static final int ACTION_RESULT_EXPORT_VALUE = 4;

	/**
	 * The '<em><b>Action Servlet Context</b></em>' literal value.
	 * 
	 * @see #ACTION_SERVLET_CONTEXT
	 * @model name="actionServletContext" literal="action-servlet-context"
	 * @generated
	 * @ordered
	 */
	public static final int ACTION_SERVLET_CONTEXT_VALUE = 5;

	/**
	 * The '<em><b>Delegate To Runtime Type</b></em>' literal value.
	 * 
	 * @see #DELEGATE_TO_RUNTIME_TYPE
	 * @model name="delegateToRuntimeType" literal="delegate-to-runtime-type"
	 * @generated
	 * @ordered
	 */
	public static final int DELEGATE_TO_RUNTIME_TYPE_VALUE = 6;

	/**
	 * The '<em><b>Help Id</b></em>' literal value.
	 * 
	 * @see #HELP_ID
	 * @model name="helpId" literal="help-id"
	 * @generated
	 * @ordered
	 */
	public static final int HELP_ID_VALUE = 7;

	/**
	 * An array of all the '<em><b>ECore Annotations</b></em>' enumerators.
	 * 
	 * @generated
	 */
	private static final ECoreAnnotations[] VALUES_ARRAY =
		new ECoreAnnotations[] {
			SUB_TYPE,
			SUB_TYPE_VARIATION,
			DEPENDENCY_TYPE,
			INCLUSION_URI,
			ACTION_RESULT_EXPORT,
			ACTION_SERVLET_CONTEXT,
			DELEGATE_TO_RUNTIME_TYPE,
			HELP_ID,
		};

	/**
	 * A public read-only list of all the '<em><b>ECore Annotations</b></em>' enumerators.
	 * 
	 * @generated
	 */
	public static final List<ECoreAnnotations> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>ECore Annotations</b></em>' literal with the specified literal value.
	 * 
	 * @param literal
	 *            the literal.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static ECoreAnnotations get(final String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			final ECoreAnnotations result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>ECore Annotations</b></em>' literal with the specified name.
	 * 
	 * @param name
	 *            the name.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static ECoreAnnotations getByName(final String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			final ECoreAnnotations result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>ECore Annotations</b></em>' literal with the specified integer value.
	 * 
	 * @param value
	 *            the integer value.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static ECoreAnnotations get(final int value) {
		switch (value) {
		case SUB_TYPE_VALUE:
			return SUB_TYPE;
		case SUB_TYPE_VARIATION_VALUE:
			return SUB_TYPE_VARIATION;
		case DEPENDENCY_TYPE_VALUE:
			return DEPENDENCY_TYPE;
		case INCLUSION_URI_VALUE:
			return INCLUSION_URI;
		case ACTION_RESULT_EXPORT_VALUE:
			return ACTION_RESULT_EXPORT;
		case ACTION_SERVLET_CONTEXT_VALUE:
			return ACTION_SERVLET_CONTEXT;
		case DELEGATE_TO_RUNTIME_TYPE_VALUE:
			return DELEGATE_TO_RUNTIME_TYPE;
		case HELP_ID_VALUE:
			return HELP_ID;
		}
		return null;
	}

	/**
	 * The literal value.
	 * 
	 * @generated
	 * @ordered
	 */
	private final int value;

	/**
	 * The name.
	 * 
	 * @generated
	 * @ordered
	 */
	private final String name;

	/**
	 * The literal.
	 * 
	 * @generated
	 * @ordered
	 */
	private final String literal;

	/**
	 * Only this class can construct instances.
	 * 
	 * @generated
	 */
	private ECoreAnnotations(final int value, final String name, final String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Returns the literal value.
	 * 
	 * @return the literal value.
	 * @generated
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Returns the name.
	 * 
	 * @return the name.
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the literal.
	 * 
	 * @return the literal.
	 * @generated
	 */
	public String getLiteral() {
		return literal;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 * 
	 * @generated
	 */
	@Override
	public String toString() {
		return literal;
	}
}
