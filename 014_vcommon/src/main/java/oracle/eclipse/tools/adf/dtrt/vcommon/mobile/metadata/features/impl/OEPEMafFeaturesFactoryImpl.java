/*
 * Creates the objects and data values of the features model for EMF. The static init first asks
 * the global package registry for the factory registered under the features namespace URI, and
 * only builds a new instance when none is found or the lookup fails. The create, createFromString
 * and convertToString methods look at the classifier ID of the given type and pass the call to a
 * typed helper. Any other ID raises IllegalArgumentException. Component-id values are kept as
 * plain Strings and are converted through the XML Schema string type.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.impl;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IDocumentRoot;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeature;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeatures;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IOEPEMafFeaturesFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IOEPEMafFeaturesPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * Factory for the features model: maps classifier IDs DOCUMENT_ROOT, FEATURE and FEATURES to new
 * model objects and ADFMF_COMPONENT_ID to String conversion for AdfmfComponentId.
 */
public class OEPEMafFeaturesFactoryImpl extends EFactoryImpl implements IOEPEMafFeaturesFactory
{
    /**
     * Creates the default factory implementation.
     */
    public static IOEPEMafFeaturesFactory init ()
    {
        try
        {
            // The cast sits inside the try, so a non-matching factory registered under this URI
            // ends up in the catch below as a ClassCastException.
            IOEPEMafFeaturesFactory theOEPEMafFeaturesFactory = (IOEPEMafFeaturesFactory) EPackage.Registry.INSTANCE
                    .getEFactory("http://xmlns.oracle.com/oepe/maf/features/1.0");
            // A null result means nothing is registered for the URI yet, so control falls through
            // to building a new factory.
            if (theOEPEMafFeaturesFactory != null)
            {
                return theOEPEMafFeaturesFactory;
            }
        }
        catch (Exception exception)
        {
            // The error is logged rather than rethrown, so callers still get a usable factory from
            // the fallback below.
            EcorePlugin.INSTANCE.log(exception);
        }
        // This fresh factory is not put into the registry here, so repeated calls in that state
        // each return a new instance.
        return new OEPEMafFeaturesFactoryImpl();
    }

    /**
     * Creates an instance of the factory.
     */
    public OEPEMafFeaturesFactoryImpl ()
    {
        super();
    }

    @Override
    public EObject create (EClass eClass)
    {
        // Only classifier IDs of this package's classes are handled; any EClass whose ID matches
        // none of the three cases is rejected.
        switch (eClass.getClassifierID())
        {
        case IOEPEMafFeaturesPackage.DOCUMENT_ROOT:
            return createDocumentRoot();
        case IOEPEMafFeaturesPackage.FEATURE:
            return createFeature();
        case IOEPEMafFeaturesPackage.FEATURES:
            return createFeatures();
        default:
            // Data types such as ADFMF_COMPONENT_ID are not instantiable here and end up in this
            // branch.
            throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    @Override
    public Object createFromString (EDataType eDataType, String initialValue)
    {
        // ADFMF_COMPONENT_ID is the only data type; values are plain Strings handled by the XML
        // string type.
        switch (eDataType.getClassifierID())
        {
        case IOEPEMafFeaturesPackage.ADFMF_COMPONENT_ID:
            return createAdfmfComponentIdFromString(eDataType, initialValue);
        default:
            throw new IllegalArgumentException("The datatype '" + eDataType.getName()
                    + "' is not a valid classifier");
        }
    }

    @Override
    public String convertToString (EDataType eDataType, Object instanceValue)
    {
        // Mirrors createFromString, so a type that parses can also be written back.
        switch (eDataType.getClassifierID())
        {
        case IOEPEMafFeaturesPackage.ADFMF_COMPONENT_ID:
            return convertAdfmfComponentIdToString(eDataType, instanceValue);
        default:
            throw new IllegalArgumentException("The datatype '" + eDataType.getName()
                    + "' is not a valid classifier");
        }
    }

    @Override
    public IDocumentRoot createDocumentRoot ()
    {
        DocumentRootImpl documentRoot = new DocumentRootImpl();
        return documentRoot;
    }

    @Override
    public IFeature createFeature ()
    {
        FeatureImpl feature = new FeatureImpl();
        return feature;
    }

    @Override
    public IFeatures createFeatures ()
    {
        FeaturesImpl features = new FeaturesImpl();
        return features;
    }

    public String createAdfmfComponentIdFromString (EDataType eDataType, String initialValue)
    {
        // The eDataType argument is not used, and the text is not checked against any pattern at
        // this point.
        return (String) XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
    }

    public String convertAdfmfComponentIdToString (EDataType eDataType, Object instanceValue)
    {
        // Writing a value back uses the same XML string type as parsing, so values round-trip
        // without change.
        return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
    }

    @Override
    public IOEPEMafFeaturesPackage getOEPEMafFeaturesPackage ()
    {
        // The cast expects the factory to be attached to the features package.
        return (IOEPEMafFeaturesPackage) getEPackage();
    }

    /**
     * @deprecated
     */
    @Deprecated
    public static IOEPEMafFeaturesPackage getPackage ()
    {
        // Returns the package singleton directly, without going through any factory instance.
        return IOEPEMafFeaturesPackage.eINSTANCE;
    }

} //OEPEMafFeaturesFactoryImpl
