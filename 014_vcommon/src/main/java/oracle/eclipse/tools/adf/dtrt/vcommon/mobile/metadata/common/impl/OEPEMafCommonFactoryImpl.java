/*
 * Creates instances of the common model's concrete classes and converts its two string data types
 * to and from text. The static init returns the factory already registered for the model's
 * namespace URI and builds a new one only when that lookup fails. create picks a typed creation
 * method by classifier ID. Both data types are converted by handing the value to XMLTypeFactory as
 * an XML ID or an XML string, and the eDataType argument is not used.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.impl;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICordovaPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICordovaPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IPluginReferences;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/** 
 * This is the object <b>Factory</b>.
 * It is responsible for creating the instance of model objects defined in this model.
 */
public class OEPEMafCommonFactoryImpl extends EFactoryImpl implements IOEPEMafCommonFactory {
    /** 
	 * Creates the default factory implementation. 
	 */
    public static IOEPEMafCommonFactory init() {
        // The lookup uses the namespace URI the package registers under, so once the package is
        // initialized this yields the factory the package holds rather than a second instance.
        try {
            IOEPEMafCommonFactory theOEPEMafCommonFactory =
                (IOEPEMafCommonFactory)EPackage.Registry.INSTANCE.getEFactory("http://xmlns.oracle.com/oepe/maf/common/1.0");
            if (theOEPEMafCommonFactory != null) {
                return theOEPEMafCommonFactory;
            }
        } catch (Exception exception) {
            // Any failure, including a ClassCastException when the registered factory has another
            // type, is only logged, and control falls through to building a new factory.
            EcorePlugin.INSTANCE.log(exception);
        }
        // Reached when the lookup gives null or failed; the new factory is not put into the
        // registry here.
        return new OEPEMafCommonFactoryImpl();
    }

    /** 
	 * Creates an instance of the factory.
	 */
    public OEPEMafCommonFactoryImpl() {
        super();
    }

    public EObject create(EClass eClass) {
        // Cases follow the classifier IDs assigned in the package's createPackageContents;
        // PLUGIN_REFERENCE is skipped because PluginReference is abstract and cannot be
        // instantiated, so it falls to the exception.
        switch (eClass.getClassifierID()) {
        case IOEPEMafCommonPackage.CORDOVA_PLUGIN_REFERENCE:
            return createCordovaPluginReference();
        case IOEPEMafCommonPackage.CORDOVA_PLUGIN_REFERENCES:
            return createCordovaPluginReferences();
        case IOEPEMafCommonPackage.CORE_CORDOVA_PLUGIN_REFERENCE:
            return createCoreCordovaPluginReference();
        case IOEPEMafCommonPackage.CORE_CORDOVA_PLUGIN_REFERENCES:
            return createCoreCordovaPluginReferences();
        case IOEPEMafCommonPackage.PLUGIN_REFERENCES:
            return createPluginReferences();
        default:
            // Only the numeric classifier ID is tested, so callers must pass classifiers of this
            // package; an EClass from another package whose ID equals one of these constants would
            // reach that case.
            throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    public Object createFromString(EDataType eDataType, String initialValue) {
        // Only the two data types defined by this package (COMPONENT_ID and NOT_EMPTY_STRING) are
        // handled; XML types such as boolean or NMTOKEN are converted by their own package's
        // factory.
        switch (eDataType.getClassifierID()) {
        case IOEPEMafCommonPackage.COMPONENT_ID:
            return createComponentIdFromString(eDataType, initialValue);
        case IOEPEMafCommonPackage.NOT_EMPTY_STRING:
            return createNotEmptyStringFromString(eDataType, initialValue);
        default:
            throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
        }
    }

    /**
     * Mirrors createFromString: the same two data type IDs go to the matching convert method, and
     * any other ID is rejected.
     */
    public String convertToString(EDataType eDataType, Object instanceValue) {
        switch (eDataType.getClassifierID()) {
        case IOEPEMafCommonPackage.COMPONENT_ID:
            return convertComponentIdToString(eDataType, instanceValue);
        case IOEPEMafCommonPackage.NOT_EMPTY_STRING:
            return convertNotEmptyStringToString(eDataType, instanceValue);
        default:
            throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
        }
    }

    @Override
    public ICordovaPluginReference createCordovaPluginReference() {
        CordovaPluginReferenceImpl cordovaPluginReference = new CordovaPluginReferenceImpl();
        return cordovaPluginReference;
    }

    @Override
    public ICordovaPluginReferences createCordovaPluginReferences() {
        CordovaPluginReferencesImpl cordovaPluginReferences = new CordovaPluginReferencesImpl();
        return cordovaPluginReferences;
    }

    @Override
    public ICoreCordovaPluginReference createCoreCordovaPluginReference() {
        CoreCordovaPluginReferenceImpl coreCordovaPluginReference = new CoreCordovaPluginReferenceImpl();
        return coreCordovaPluginReference;
    }

    @Override
    public ICoreCordovaPluginReferences createCoreCordovaPluginReferences() {
        CoreCordovaPluginReferencesImpl coreCordovaPluginReferences = new CoreCordovaPluginReferencesImpl();
        return coreCordovaPluginReferences;
    }

    @Override
    public IPluginReferences createPluginReferences() {
        PluginReferencesImpl pluginReferences = new PluginReferencesImpl();
        return pluginReferences;
    }

    /**
     * The result is whatever XMLTypeFactory produces for an XML ID, cast to String; this class
     * makes no check against the componentId pattern declared in the package annotations.
     */
    public String createComponentIdFromString(EDataType eDataType, String initialValue) {
        return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.ID, initialValue);
    }

    public String convertComponentIdToString(EDataType eDataType, Object instanceValue) {
        return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.ID, instanceValue);
    }

    /**
     * Likewise delegates to the XML string type; nothing in this class enforces the minimum length
     * of 1 that the package annotations give NotEmptyString.
     */
    public String createNotEmptyStringFromString(EDataType eDataType, String initialValue) {
        return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
    }

    public String convertNotEmptyStringToString(EDataType eDataType, Object instanceValue) {
        return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
    }

    @Override
    public IOEPEMafCommonPackage getOEPEMafCommonPackage() {
        // Casts the package this factory was attached to when the package constructor received the
        // factory's eINSTANCE.
        return (IOEPEMafCommonPackage)getEPackage();
    }

    /** 
	 * @deprecated
	 */
    @Deprecated
    public static IOEPEMafCommonPackage getPackage() {
        // Returns the package singleton directly, without going through this factory's own link to
        // its package.
        return IOEPEMafCommonPackage.eINSTANCE;
    }

}
