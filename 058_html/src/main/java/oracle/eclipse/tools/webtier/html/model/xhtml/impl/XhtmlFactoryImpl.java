package oracle.eclipse.tools.webtier.html.model.xhtml.impl;

import oracle.eclipse.tools.webtier.html.model.xhtml.XhtmlFactory;
import oracle.eclipse.tools.webtier.html.model.xhtml.XhtmlPackage;
import oracle.eclipse.tools.xml.model.emfbinding.dom.NodeAdapterEStoreEObjectImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class XhtmlFactoryImpl extends EFactoryImpl implements XhtmlFactory {
    /**
     * Creates the default factory implementation.
     * @generated
     */
    public static XhtmlFactory init() {
        try {
            XhtmlFactory theXhtmlFactory = (XhtmlFactory)EPackage.Registry.INSTANCE.getEFactory(XhtmlPackage.eNS_URI);
            if (theXhtmlFactory != null) {
                return theXhtmlFactory;
            }
        }
        catch (Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        return new XhtmlFactoryImpl();
    }

    /**
     * An XHTML tag is bound to its DOM node as the tags of the other tag models are: the page's
     * semantic model and Properties view take it as a node-adapting EStore object.
     */
    @Override
    public EObject create(EClass eClass) {
        return new NodeAdapterEStoreEObjectImpl(eClass);
    }

    /**
     * @generated
     */
    public XhtmlPackage getXhtmlPackage() {
        return (XhtmlPackage)getEPackage();
    }

} // XhtmlFactoryImpl
