package oracle.eclipse.tools.webtier.html.model.xhtml.impl;

import oracle.eclipse.tools.webtier.html.model.xhtml.XhtmlFactory;
import oracle.eclipse.tools.webtier.html.model.xhtml.XhtmlPackage;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class XhtmlPackageImpl extends EPackageImpl implements XhtmlPackage {
    private XhtmlPackageImpl() {
        super(eNS_URI, XhtmlFactory.eINSTANCE);
    }

    private static boolean isInited = false;

    /**
     * Creates, registers, and initializes the <b>Package</b> for this model.
     */
    public static XhtmlPackage init() {
        if (isInited) return (XhtmlPackage)EPackage.Registry.INSTANCE.getEPackage(XhtmlPackage.eNS_URI);

        // Obtain or create and register package
        XhtmlPackageImpl theXhtmlPackage = (XhtmlPackageImpl)(EPackage.Registry.INSTANCE.get(eNS_URI) instanceof XhtmlPackageImpl ? EPackage.Registry.INSTANCE.get(eNS_URI) : new XhtmlPackageImpl());

        isInited = true;

        // Initialize the package: name, prefix and namespace
        theXhtmlPackage.setName(eNAME);
        theXhtmlPackage.setNsPrefix(eNS_PREFIX);
        theXhtmlPackage.setNsURI(eNS_URI);
        theXhtmlPackage.createResource(eNS_URI);

        // Mark meta-data to indicate it can't be changed
        theXhtmlPackage.freeze();

        // Update the registry and return the package
        EPackage.Registry.INSTANCE.put(XhtmlPackage.eNS_URI, theXhtmlPackage);
        return theXhtmlPackage;
    }

    public XhtmlFactory getXhtmlFactory() {
        return (XhtmlFactory)getEFactoryInstance();
    }

} // XhtmlPackageImpl
