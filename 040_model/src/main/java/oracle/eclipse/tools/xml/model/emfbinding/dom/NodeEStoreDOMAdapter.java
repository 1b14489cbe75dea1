package oracle.eclipse.tools.xml.model.emfbinding.dom;

import java.util.List;

import org.eclipse.emf.common.util.DelegatingEList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.InternalEObject;
import org.w3c.dom.Node;

/**
 * An adapter to access the bound Node in an NodeEStore World.
 */
public class NodeEStoreDOMAdapter
{
    public static final NodeEStoreDOMAdapter INSTANCE = new NodeEStoreDOMAdapter();
    
    private NodeEStoreDOMAdapter()
    {
        
    }
    
    /**
     * Will pull the underlying node from the EObject.
     * @param eObject
     * @return the node or null if the eObject didn't use a NodeEStore.
     * @see NodeEStoreFactory
     */
    public Node getBoundObject (NodeAdapterEStoreEObjectImpl eObject)
    {
        final InternalEObject.EStore eStore = eObject.eStore();
        if (eStore instanceof NodeEStoreImpl == false)
        {
            return null;
        }
        return ((NodeEStoreImpl) eStore).getBoundNode();
    }
    
    /**
     * Will pull the underlying attribute
     * @param eObject
     * @param feature
     * @param nsContext
     * @return a list of nodes matching the attribute value
     */
    public List<Node> getBoundFeature(NodeAdapterEStoreEObjectImpl eObject, EAttribute feature, INamespaceContext nsContext)
    {
        final Node nodeForEObject = getBoundObject(eObject);
        final EcoreNodeReader reader = new BasicEcoreNodeReader(INodeReader.INSTANCE,nsContext);
        final IFeatureData<Node> featureData = reader.getFeatureData(nodeForEObject, feature, ConversionResult.IGNORE_RESULT);
        final List<FeatureData.ValueHolder<Node>> values = featureData.getValues();
        // The list only wraps the holder list, so each get is delegated rather than copied.
        return new DelegatingEList.UnmodifiableEList(values)
        {
            @Override
            protected Node delegateGet(int i)
            {
                return values.get(i).getNode();
            }
        };
    }
}
