package oracle.eclipse.tools.webtier.html.model.xhtml.impl;

import oracle.eclipse.tools.webtier.html.model.xhtml.XhtmlFactory;
import oracle.eclipse.tools.webtier.html.model.xhtml.XhtmlPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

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

        // The tags whose attributes name another page: a link's href
        theXhtmlPackage.createTag("a", "href");

        // Mark meta-data to indicate it can't be changed
        theXhtmlPackage.freeze();

        // Update the registry and return the package
        EPackage.Registry.INSTANCE.put(XhtmlPackage.eNS_URI, theXhtmlPackage);
        return theXhtmlPackage;
    }

    /**
     * Adds the class of a tag, found by its XML name, with its attributes that name another
     * resource (the tlei URI sub-type, which the page's tag collectors collect as references).
     */
    private void createTag(String tagName, String... uriAttributes) {
        EClass tag = EcoreFactory.eINSTANCE.createEClass();
        tag.setName(Character.toUpperCase(tagName.charAt(0)) + tagName.substring(1) + "Type"); //$NON-NLS-1$
        getEClassifiers().add(tag);
        ExtendedMetaData.INSTANCE.setName(tag, tagName + "_._type"); //$NON-NLS-1$
        ExtendedMetaData.INSTANCE.setContentKind(tag, ExtendedMetaData.MIXED_CONTENT);
        for (String name : uriAttributes) {
            EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
            attribute.setName(name);
            attribute.setEType(XMLTypePackage.Literals.STRING);
            tag.getEStructuralFeatures().add(attribute);
            ExtendedMetaData.INSTANCE.setName(attribute, name);
            ExtendedMetaData.INSTANCE.setFeatureKind(attribute, ExtendedMetaData.ATTRIBUTE_FEATURE);
            addAnnotation(attribute, "http://oracle.com/eclipse/tools/metadata/tlei", new String[] { "subType", "uri" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
    }

    public XhtmlFactory getXhtmlFactory() {
        return (XhtmlFactory)getEFactoryInstance();
    }

} // XhtmlPackageImpl
