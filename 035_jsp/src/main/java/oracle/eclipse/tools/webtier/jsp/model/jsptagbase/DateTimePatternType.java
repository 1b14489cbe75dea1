package oracle.eclipse.tools.webtier.jsp.model.jsptagbase;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc --> A representation of the literals of the enumeration '
 * <em><b>Date Time Pattern Type</b></em>', and utility methods for working with
 * them. <!-- end-user-doc -->
 *
 * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JsptagbasePackage#getDateTimePatternType()
 * @model
 * @generated
 */
public enum DateTimePatternType implements Enumerator {
    /**
     * The '<em><b>EMPTY VALUE</b></em>' literal object. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #EMPTY_VALUE_VALUE
     * @generated
     * @ordered
     */
    EMPTY_VALUE(0, "EMPTY_VALUE", ""),

    /**
     * The '<em><b>Mdyyhhmm</b></em>' literal object. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #MDYYHHMM_VALUE
     * @generated
     * @ordered
     */
    MDYYHHMM(1, "Mdyyhhmm", "M/d/yy hh:mm"),
    /**
     * The '<em><b>EEEMdyyhhmm</b></em>' literal object. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #EEE_MDYYHHMM_VALUE
     * @generated
     * @ordered
     */
    EEE_MDYYHHMM(2, "EEEMdyyhhmm", "EEE, M/d/yy hh:mm"),
    /**
     * The '<em><b>MMddyyyyHHmmssz</b></em>' literal object. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #MMDDYYYY_HHMMSSZ_VALUE
     * @generated
     * @ordered
     */
    MMDDYYYY_HHMMSSZ(3, "MMddyyyyHHmmssz", "MM/dd/yyyy HH:mm:ss z"),

    /**
     * The '<em><b>EEEMMddyyyyHHmmssz</b></em>' literal object. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #EEEM_MDDYYYY_HHMMSSZ_VALUE
     * @generated
     * @ordered
     */
    EEEM_MDDYYYY_HHMMSSZ(4, "EEEMMddyyyyHHmmssz", "EEE, MM/dd/yyyy HH:mm:ss z"),

    /**
     * The '<em><b>MMMdyyyyHHmmz</b></em>' literal object. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #MM_MDYYYY_HHMMZ_VALUE
     * @generated
     * @ordered
     */
    MM_MDYYYY_HHMMZ(5, "MMMdyyyyHHmmz", "MMM d, yyyy HH:mm z"),

    /**
     * The '<em><b>EEEMMMdyyyyHHmmz</b></em>' literal object. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #EEEMM_MDYYYY_HHMMZ_VALUE
     * @generated
     * @ordered
     */
    EEEMM_MDYYYY_HHMMZ(6, "EEEMMMdyyyyHHmmz", "EEE, MMM d, yyyy HH:mm z"),

    /**
     * The '<em><b>MMMMdyyyyHHmmz</b></em>' literal object. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #MMM_MDYYYY_HHMMZ_VALUE
     * @generated
     * @ordered
     */
    MMM_MDYYYY_HHMMZ(7, "MMMMdyyyyHHmmz", "MMMM d, yyyy HH:mm z"),

    /**
     * The '<em><b>EEEEMMMMdyyyyHHmmz</b></em>' literal object. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #EEEEMMM_MDYYYY_HHMMZ_VALUE
     * @generated
     * @ordered
     */
    EEEEMMM_MDYYYY_HHMMZ(8, "EEEEMMMMdyyyyHHmmz", "EEEE, MMMM d, yyyy HH:mm z");

    /**
     * The '<em><b>EMPTY VALUE</b></em>' literal value. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #EMPTY_VALUE
     * @generated
     * @ordered
     */
    public static final int EMPTY_VALUE_VALUE = 0;

    /**
     * The '<em><b>Mdyyhhmm</b></em>' literal value. <!-- begin-user-doc
     * --> <!-- end-user-doc -->
     *
     * @see #MDYYHHMM
     * @generated
     * @ordered
     */
    public static final int MDYYHHMM_VALUE = 1;

    /**
     * The '<em><b>EEEMdyyhhmm</b></em>' literal value. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #EEE_MDYYHHMM
     * @generated
     * @ordered
     */
    public static final int EEE_MDYYHHMM_VALUE = 2;

    /**
     * The '<em><b>MMddyyyyHHmmssz</b></em>' literal value. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #MMDDYYYY_HHMMSSZ
     * @generated
     * @ordered
     */
    public static final int MMDDYYYY_HHMMSSZ_VALUE = 3;

    /**
     * The '<em><b>EEEMMddyyyyHHmmssz</b></em>' literal value. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #EEEM_MDDYYYY_HHMMSSZ
     * @generated
     * @ordered
     */
    public static final int EEEM_MDDYYYY_HHMMSSZ_VALUE = 4;

    /**
     * The '<em><b>MMMdyyyyHHmmz</b></em>' literal value. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #MM_MDYYYY_HHMMZ
     * @generated
     * @ordered
     */
    public static final int MM_MDYYYY_HHMMZ_VALUE = 5;

    /**
     * The '<em><b>EEEMMMdyyyyHHmmz</b></em>' literal value. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #EEEMM_MDYYYY_HHMMZ
     * @generated
     * @ordered
     */
    public static final int EEEMM_MDYYYY_HHMMZ_VALUE = 6;

    /**
     * The '<em><b>MMMMdyyyyHHmmz</b></em>' literal value. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #MMM_MDYYYY_HHMMZ
     * @generated
     * @ordered
     */
    public static final int MMM_MDYYYY_HHMMZ_VALUE = 7;

    /**
     * The '<em><b>EEEEMMMMdyyyyHHmmz</b></em>' literal value. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #EEEEMMM_MDYYYY_HHMMZ
     * @generated
     * @ordered
     */
    public static final int EEEEMMM_MDYYYY_HHMMZ_VALUE = 8;

    /**
     * An array of all the '<em><b>Date Time Pattern Type</b></em>' enumerators.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    private static final DateTimePatternType[] VALUES_ARRAY =
        new DateTimePatternType[] { EMPTY_VALUE, MDYYHHMM, EEE_MDYYHHMM, MMDDYYYY_HHMMSSZ, EEEM_MDDYYYY_HHMMSSZ,
                                    MM_MDYYYY_HHMMZ, EEEMM_MDYYYY_HHMMZ, MMM_MDYYYY_HHMMZ, EEEEMMM_MDYYYY_HHMMZ, };

    /**
     * A public read-only list of all the '<em><b>Date Time Pattern Type</b></em>'
     * enumerators. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public static final List<DateTimePatternType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Returns the '<em><b>Date Time Pattern Type</b></em>' literal with the
     * specified literal value. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     *
     * @generated
     */
    public static DateTimePatternType get(String literal) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            DateTimePatternType result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>Date Time Pattern Type</b></em>' literal with the
     * specified name. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public static DateTimePatternType getByName(String name) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            DateTimePatternType result = VALUES_ARRAY[i];
            if (result.getName().equals(name)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>Date Time Pattern Type</b></em>' literal with the
     * specified integer value. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     *
     * @generated
     */
    public static DateTimePatternType get(int value) {
        switch (value) {
        case EMPTY_VALUE_VALUE:
            return EMPTY_VALUE;
        case MDYYHHMM_VALUE:
            return MDYYHHMM;
        case EEE_MDYYHHMM_VALUE:
            return EEE_MDYYHHMM;
        case MMDDYYYY_HHMMSSZ_VALUE:
            return MMDDYYYY_HHMMSSZ;
        case EEEM_MDDYYYY_HHMMSSZ_VALUE:
            return EEEM_MDDYYYY_HHMMSSZ;
        case MM_MDYYYY_HHMMZ_VALUE:
            return MM_MDYYYY_HHMMZ;
        case EEEMM_MDYYYY_HHMMZ_VALUE:
            return EEEMM_MDYYYY_HHMMZ;
        case MMM_MDYYYY_HHMMZ_VALUE:
            return MMM_MDYYYY_HHMMZ;
        case EEEEMMM_MDYYYY_HHMMZ_VALUE:
            return EEEEMMM_MDYYYY_HHMMZ;
        }
        return null;
    }

    /**
     * Only this class can construct instances. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    private DateTimePatternType(int value, String name, String literal) {
        this.value = value;
        this.name = name;
        this.literal = literal;
    }

    /**
     * The '<em><b>Date Time Pattern Type</b></em>' literal object
     * value. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     * @ordered
     */
    private final int value;

    /**
     * The '<em><b>Date Time Pattern Type</b></em>' literal object
     * name. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     * @ordered
     */
    private final String name;

    /**
     * The '<em><b>Date Time Pattern Type</b></em>' literal object
     * literal. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     * @ordered
     */
    private final String literal;

    /**
     * Returns the literal value of the enumerator, which is its
     * string representation. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     *
     * @generated
     */
    @Override
    public String toString() {
        return literal;
    }

    /**
     * Returns the integer value of the enumerator. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public int getValue() {
        return value;
    }

    /**
     * Returns the name of the enumerator. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Returns the literal value of the enumerator, which is its
     * string representation. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     *
     * @generated
     */
    @Override
    public String getLiteral() {
        return literal;
    }

} // DateTimePatternType
