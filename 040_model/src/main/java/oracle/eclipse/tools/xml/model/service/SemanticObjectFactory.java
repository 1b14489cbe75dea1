/*
 * Base for factories that turn a namespace URI and an element name into an EObject. The name is
 * first mapped through ExtendedEcoreUtil's annotation name. The EClass is then looked up in
 * ExtendedMetaData, and the EFactory in the EPackage registry for the same URI. Subclasses supply
 * createBoundEObject.
 */
package oracle.eclipse.tools.xml.model.service;

import oracle.eclipse.tools.xml.model.emfbinding.BoundEObject;
import oracle.eclipse.tools.xml.model.emfbinding.ExtendedEcoreUtil;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.ExtendedMetaData;

public abstract class SemanticObjectFactory<BINDTOTYPE> implements ISemanticObjectFactory<BINDTOTYPE>
{
    public abstract BoundEObject createBoundEObject(BINDTOTYPE node);
    
    public EObject createUnboundEObject(String uri, String name)
    {
        return createEObject(uri, name);
    }
    
    protected final EClass getEClass(final String uri, final String name)
    {
        final EClassifier eClass = ExtendedMetaData.INSTANCE.getType(uri, name);
        // Null is returned when no classifier is found or when the classifier is not an EClass,
        // such as a data type.
        if (eClass instanceof EClass) {
            return (EClass) eClass;
        }
        return null;
    }
    
    protected final EObject createEObject(final String uri, final String name)
    {
        
        final String findName = ExtendedEcoreUtil.INSTANCE.getAnnotationName(name);
        final EClass eClass = getEClass(uri, findName);
        final EFactory factory = EPackage.Registry.INSTANCE.getEFactory(uri);
                
        // Both a registered factory and a matching EClass are needed; if either is missing the
        // result is null, not an exception.
        if (factory != null && eClass != null) {
            return factory.create(eClass);
        }
        return null;
    }
}
