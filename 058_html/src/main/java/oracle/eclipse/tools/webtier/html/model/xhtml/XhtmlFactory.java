package oracle.eclipse.tools.webtier.html.model.xhtml;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model.
 *
 * @see oracle.eclipse.tools.webtier.html.model.xhtml.XhtmlPackage
 * @generated
 */
public interface XhtmlFactory extends EFactory {
    /** The singleton instance of the factory. @generated */
    XhtmlFactory eINSTANCE = oracle.eclipse.tools.webtier.html.model.xhtml.impl.XhtmlFactoryImpl.init();

    /**
     * Returns the package supported by this factory.
     * @generated
     */
    XhtmlPackage getXhtmlPackage();

} // XhtmlFactory
