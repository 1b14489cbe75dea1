package oracle.eclipse.tools.webtier.html.model.xhtml;

import org.eclipse.emf.ecore.EPackage;

/**
 * The <b>Package</b> of the XHTML tags. Pages tell XHTML tags from tags of tag libraries by the
 * namespace of their class's package.
 *
 * @see oracle.eclipse.tools.webtier.html.model.xhtml.XhtmlFactory
 * @model kind="package"
 * @generated
 */
public interface XhtmlPackage extends EPackage {
    /** The package name. @generated */
    String eNAME = "xhtml"; //$NON-NLS-1$

    /** The package namespace URI. @generated */
    String eNS_URI = "http://www.w3.org/1999/xhtml"; //$NON-NLS-1$

    /** The package namespace name. @generated */
    String eNS_PREFIX = "xhtml"; //$NON-NLS-1$

    /** The singleton instance of the package. @generated */
    XhtmlPackage eINSTANCE = oracle.eclipse.tools.webtier.html.model.xhtml.impl.XhtmlPackageImpl.init();

    /**
     * Returns the factory that creates the instances of the model.
     * @generated
     */
    XhtmlFactory getXhtmlFactory();

} // XhtmlPackage
