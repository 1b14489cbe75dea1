/*
 * Creates EObjects for a semantic model, either bound to an object of BINDTOTYPE or unbound, and
 * creates the Resource that holds them.
 */
package oracle.eclipse.tools.xml.model.service;

import oracle.eclipse.tools.xml.model.emfbinding.BoundEObject;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public interface ISemanticObjectFactory<BINDTOTYPE>
{
    /**
     * A null constant; callers pass it to createResource to ask for a resource outside any
     * ResourceSet.
     */
    ResourceSet NO_RESOURCESET = null;
    
    BoundEObject createBoundEObject(BINDTOTYPE obj); 
    
    EObject createUnboundEObject(String uri, String name);
    
    Resource createResource(ResourceSet set);
}
