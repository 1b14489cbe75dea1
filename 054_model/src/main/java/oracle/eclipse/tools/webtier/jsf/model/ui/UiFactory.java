package oracle.eclipse.tools.webtier.jsf.model.ui;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each non-abstract class of
 * the model.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.ui.UiPackage
 * @generated
 */
public interface UiFactory extends EFactory {
    /** The singleton instance of the factory. @generated */
    UiFactory eINSTANCE = oracle.eclipse.tools.webtier.jsf.model.ui.impl.UiFactoryImpl.init();

    /**
     * Returns a new object of class '<em>DebugType</em>'.
     * @generated
     */
    DebugType createDebugType();

    /**
     * Returns the package supported by this factory.
     * @generated
     */
    UiPackage getUiPackage();

} // UiFactory
