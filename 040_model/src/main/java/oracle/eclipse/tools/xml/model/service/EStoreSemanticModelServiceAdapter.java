/*
 * Keeps one cached EObject per DOM Node. Each object is made on first request by the EStore
 * factory and added to an EMF resource that this adapter owns. dispose strips the adapters from
 * every cached object, empties the cache and the resource, and tells the DOM model holder to
 * dispose. getSemanticModel and dispose run under the same private lock, so they never interleave.
 */
package oracle.eclipse.tools.xml.model.service;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.common.services.dom.AbstractServiceAdapter;
import oracle.eclipse.tools.xml.model.emfbinding.EStoreFactory;
import oracle.eclipse.tools.xml.model.emfbinding.dom.NodeAdapterEStoreEObjectImpl;

import org.eclipse.emf.ecore.resource.Resource;
import org.w3c.dom.Node;

class EStoreSemanticModelServiceAdapter extends AbstractServiceAdapter
        implements IEStoreSemanticModelServiceAdapter
{
    private final Object _lock = new Object();
    private final Resource _emfResource;
    private final SemanticModelServiceAdapter.DOMModelHolder _domModelHolder;
    private EStoreFactory<Node> _eStoreFactory;
    private final Map<Node, NodeAdapterEStoreEObjectImpl> _model = new HashMap<Node, NodeAdapterEStoreEObjectImpl>();
    
    public EStoreSemanticModelServiceAdapter(final SemanticModelServiceAdapter.DOMModelHolder holder,
            final EStoreFactory<Node> factory)
    {
        // The resource comes from the factory passed to the constructor. A factory set later
        // through setEStoreFactory only shapes objects created after that, not this resource.
        _emfResource = factory.createResource(EStoreFactory.NO_RESOURCESET);
        _domModelHolder = holder;
        _eStoreFactory = factory;
    }
    
    void setEStoreFactory(final EStoreFactory<Node> factory)
    {
        _eStoreFactory = factory;
    }
    
    public NodeAdapterEStoreEObjectImpl getSemanticModel(final Node target) 
    {
        synchronized (_lock)
        {
            // A Node for which the factory returned null is never cached, so each later call asks
            // the factory again.
            NodeAdapterEStoreEObjectImpl bo = _model.get(target);
            if (bo == null)
            {
                // The cast requires the factory to return a NodeAdapterEStoreEObjectImpl for a
                // Node; any other EObject type throws ClassCastException here.
                bo = (NodeAdapterEStoreEObjectImpl) _eStoreFactory.getEObject(target);
                if (bo != null)
                {
                    _model.put(target, bo);
                    _emfResource.getContents().add(bo);
                }
            }
            return bo;
        }
    }

    public boolean isAdapterForType(final Object type) 
    {
        return IEStoreSemanticModelServiceAdapter.class.equals(type);
    }

    public void dispose() 
    {
        synchronized (_lock)
        {
            for (Map.Entry<Node, NodeAdapterEStoreEObjectImpl> entry : _model.entrySet())
            {
                final NodeAdapterEStoreEObjectImpl value = entry.getValue();
                // Each cached object loses all its EMF adapters before the map is emptied, so none
                // stay attached once the objects are dropped.
                value.eAdapters().clear(); // clear out the adapters.
            }
            _model.clear();
            _domModelHolder.dispose();
            _emfResource.getContents().clear();
        }
    }
}
