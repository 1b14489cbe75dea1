package oracle.eclipse.tools.webtier.jsf.model.facestagbase;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each non-abstract class of
 * the model.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage
 * @generated
 */
public interface FacesTagBaseFactory extends EFactory {
    /** The singleton instance of the factory. @generated */
    FacesTagBaseFactory eINSTANCE = oracle.eclipse.tools.webtier.jsf.model.facestagbase.impl.FacesTagBaseFactoryImpl.init();

    /**
     * Returns the package supported by this factory.
     * @generated
     */
    FacesTagBasePackage getFacesTagBasePackage();

} // FacesTagBaseFactory
