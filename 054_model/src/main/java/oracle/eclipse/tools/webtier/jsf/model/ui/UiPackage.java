package oracle.eclipse.tools.webtier.jsf.model.ui;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The <b>Package</b> for the model. It contains accessors for the meta objects to represent
 * each class and each feature of each class. Feature ids count the three features every tag
 * inherits from the JSP tag base (mixed content, child tags, template text) first, then the
 * features of each supertype in declaration order, then the class's own.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.ui.UiFactory
 * @model kind="package"
 * @generated
 */
public interface UiPackage extends EPackage {
    /** The package name. @generated */
    String eNAME = "ui"; //$NON-NLS-1$

    /** The package namespace URI. @generated */
    String eNS_URI = "http://java.sun.com/jsf/facelets"; //$NON-NLS-1$

    /** The package namespace name. @generated */
    String eNS_PREFIX = "ui"; //$NON-NLS-1$

    /** The singleton instance of the package. @generated */
    UiPackage eINSTANCE = oracle.eclipse.tools.webtier.jsf.model.ui.impl.UiPackageImpl.init();

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.ui.DebugType <em>DebugType</em>}' class. @generated */
    int DEBUG_TYPE = 0;
    int DEBUG_TYPE__HOTKEY = 3;
    int DEBUG_TYPE__RENDERED = 4;
    int DEBUG_TYPE_FEATURE_COUNT = 5;

    /** Returns the meta object for class '{@link DebugType <em>DebugType</em>}'. @generated */
    EClass getDebugType();
    EAttribute getDebugType_Hotkey();
    EAttribute getDebugType_Rendered();

    /**
     * Returns the factory that creates the instances of the model.
     * @generated
     */
    UiFactory getUiFactory();

    /**
     * Defines literals for the meta objects that represent each class and each feature of
     * each class.
     * @generated
     */
    interface Literals {
        EClass DEBUG_TYPE = eINSTANCE.getDebugType();
        EAttribute DEBUG_TYPE__HOTKEY = eINSTANCE.getDebugType_Hotkey();
        EAttribute DEBUG_TYPE__RENDERED = eINSTANCE.getDebugType_Rendered();
    }

} // UiPackage
