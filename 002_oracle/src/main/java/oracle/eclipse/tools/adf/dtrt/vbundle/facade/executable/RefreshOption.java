package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc --> A representation of the literals of the enumeration
 * '<em><b>Refresh Option</b></em>', and utility methods for working with them.
 * <!-- end-user-doc -->
 */
public enum RefreshOption implements Enumerator {
	
	/**
	 * The '<em><b>PNAME opti on DEFER</b></em>' literal object. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	PNAME_OPTION_DEFER(8192, "PNAME_option_DEFER", "deferred"),

	/**
	 * The '<em><b>PNAME opti on DEFAULT</b></em>' literal object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */	
	PNAME_OPTION_DEFAULT(32768, "PNAME_option_DEFAULT", "default"),

	/**
	 * The '<em><b>PNAME opti on IF NEEDED</b></em>' literal object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	PNAME_OPTION_IF_NEEDED(-1, "PNAME_option_IF_NEEDED", "ifNeeded"),

	/**
	 * The '<em><b>PNAME opti on NEVER</b></em>' literal object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	PNAME_OPTION_NEVER(0, "PNAME_option_NEVER", "never"),

	/**
	 * The '<em><b>PNAME opti on PREPARE</b></em>' literal object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	PNAME_OPTION_PREPARE(1, "PNAME_option_PREPARE", "prepareModel"),

	/**
	 * The '<em><b>PNAME opti on PREPARE OPT</b></em>' literal object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	PNAME_OPTION_PREPARE_OPT(2, "PNAME_option_PREPARE_OPT", "prepareModelIfNeeded"),
	
	/**
	 * The '<em><b>PNAME opti on RENDER</b></em>' literal object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	PNAME_OPTION_RENDER(16, "PNAME_option_RENDER", "renderModel"),

	/**
	 * The '<em><b>PNAME opti on ALWAYS</b></em>' literal object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	PNAME_OPTION_ALWAYS(17, "PNAME_option_ALWAYS", "always"),

	/**
	 * The '<em><b>PNAME opti on RENDER OPT</b></em>' literal object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	PNAME_OPTION_RENDER_OPT(32, "PNAME_option_RENDER_OPT", "renderModelIfNeeded"),

	/**
	 * The '<em><b>REFRESH AFTER</b></em>' literal object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	REFRESH_AFTER(999999999, "RefreshAfter", "RefreshAfter");

	/**
	 * The '<em><b>PNAME opti on DEFER</b></em>' literal value. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #PNAME_OPTION_DEFER
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int PNAME_OPTION_DEFER_VALUE = 8192;
	/**
	 * The '<em><b>PNAME opti on DEFAULT</b></em>' literal value. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #PNAME_OPTION_DEFAULT
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int PNAME_OPTION_DEFAULT_VALUE = 32768;
	/**
	 * The '<em><b>PNAME opti on IF NEEDED</b></em>' literal value. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #PNAME_OPTION_IF_NEEDED
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int PNAME_OPTION_IF_NEEDED_VALUE = -1;
	/**
	 * The '<em><b>PNAME opti on NEVER</b></em>' literal value. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #PNAME_OPTION_NEVER
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int PNAME_OPTION_NEVER_VALUE = 0;
	/**
	 * The '<em><b>PNAME opti on PREPARE</b></em>' literal value. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #PNAME_OPTION_PREPARE
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int PNAME_OPTION_PREPARE_VALUE = 1;
	/**
	 * The '<em><b>PNAME opti on PREPARE OPT</b></em>' literal value. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #PNAME_OPTION_PREPARE_OPT
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int PNAME_OPTION_PREPARE_OPT_VALUE = 2;
	/**
	 * The '<em><b>PNAME opti on RENDER</b></em>' literal value. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #PNAME_OPTION_RENDER
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int PNAME_OPTION_RENDER_VALUE = 16;
	/**
	 * The '<em><b>PNAME opti on ALWAYS</b></em>' literal value. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #PNAME_OPTION_ALWAYS
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int PNAME_OPTION_ALWAYS_VALUE = 17;
	/**
	 * The '<em><b>PNAME opti on RENDER OPT</b></em>' literal value. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #PNAME_OPTION_RENDER_OPT
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int PNAME_OPTION_RENDER_OPT_VALUE = 32;
	/**
	 * The '<em><b>REFRESH AFTER</b></em>' literal value. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #REFRESH_AFTER
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int REFRESH_AFTER_VALUE = 999999999;
	
	/**
	 * An array of all the '<em><b>Refresh Option</b></em>' enumerators. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	private static final RefreshOption[] VALUES_ARRAY = new RefreshOption[] {
			PNAME_OPTION_DEFER,
			PNAME_OPTION_DEFAULT,
			PNAME_OPTION_IF_NEEDED,
			PNAME_OPTION_NEVER,
			PNAME_OPTION_PREPARE,
			PNAME_OPTION_PREPARE_OPT,
			PNAME_OPTION_RENDER,
			PNAME_OPTION_ALWAYS,
			PNAME_OPTION_RENDER_OPT,
			REFRESH_AFTER };

	/**
	 * A public read-only list of all the '<em><b>Refresh Option</b></em>'
	 * enumerators. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public static final List<RefreshOption> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Refresh Option</b></em>' literal with the specified
	 * literal value. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param literal
	 *            the literal.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static RefreshOption get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			RefreshOption result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Refresh Option</b></em>' literal with the specified
	 * name. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param name
	 *            the name.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static RefreshOption getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			RefreshOption result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Refresh Option</b></em>' literal with the specified
	 * integer value. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the integer value.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static RefreshOption get(int value) {
		switch (value) {
		case PNAME_OPTION_DEFER_VALUE:
			return PNAME_OPTION_DEFER;
		case PNAME_OPTION_DEFAULT_VALUE:
			return PNAME_OPTION_DEFAULT;
		case PNAME_OPTION_IF_NEEDED_VALUE:
			return PNAME_OPTION_IF_NEEDED;
		case PNAME_OPTION_NEVER_VALUE:
			return PNAME_OPTION_NEVER;
		case PNAME_OPTION_PREPARE_VALUE:
			return PNAME_OPTION_PREPARE;
		case PNAME_OPTION_PREPARE_OPT_VALUE:
			return PNAME_OPTION_PREPARE_OPT;
		case PNAME_OPTION_RENDER_VALUE:
			return PNAME_OPTION_RENDER;
		case PNAME_OPTION_ALWAYS_VALUE:
			return PNAME_OPTION_ALWAYS;
		case PNAME_OPTION_RENDER_OPT_VALUE:
			return PNAME_OPTION_RENDER_OPT;
		case REFRESH_AFTER_VALUE:
			return REFRESH_AFTER;
		}
		return null;
	}

	/**
	 * Only this class can construct instances. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	private RefreshOption(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * The literal value. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	private final int value;

	/**
	 * The name. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	private final String name;

	/**
	 * The literal. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	private final String literal;

	/**
	 * Returns the literal value of the enumerator, which is its int value.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Returns the name of the enumerator. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string
	 * representation. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * 
	 * @generated
	 */
	public String getLiteral() {
		return literal;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string
	 * representation. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String toString() {
		return literal;
	}
}
