/*
 * Maps a bound EMF object back to its DOM node, and an attribute feature to the nodes that hold
 * its values. getBoundObject returns the node only when the object's binding adapter is a node
 * binding adapter, and null otherwise. getBoundFeature reads the feature's data with a new node
 * reader for the given namespace context, ignores conversion problems, and returns a read-only
 * list that maps each value holder to its node when accessed.
 */
package oracle.eclipse.tools.xml.model.emfbinding.dom;

import java.util.List;

import oracle.eclipse.tools.xml.model.emfbinding.BoundEObject;
import oracle.eclipse.tools.xml.model.emfbinding.IBindingAdapter;

import org.eclipse.emf.common.util.DelegatingEList;
import org.eclipse.emf.ecore.EAttribute;
import org.w3c.dom.Node;

public class BoundObjectDOMAdapter
{
	public static final BoundObjectDOMAdapter INSTANCE = new BoundObjectDOMAdapter();

	public Node getBoundObject(BoundEObject eObject)
	{
		IBindingAdapter bindingAdapter = eObject.getBindingAdapter();
		if (bindingAdapter instanceof INodeBindingAdapter)
		{
			return ((INodeBindingAdapter)bindingAdapter).getBoundItem();
		}
		else
		{
			return null;
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<Node> getBoundFeature(BoundEObject eObject, EAttribute feature, INamespaceContext context)
	{
		Node nodeForEObject = getBoundObject(eObject);

		EcoreNodeReader reader = new BasicEcoreNodeReader(INodeReader.INSTANCE, context);

		final IFeatureData<Node> featureData = reader.getFeatureData(nodeForEObject, feature,
				ConversionResult.IGNORE_RESULT);

		final List<FeatureData.ValueHolder<Node>> values = featureData.getValues();
		return new DelegatingEList.UnmodifiableEList<Node>((List)values)
		{
			@Override
			protected Node delegateGet(int index)
			{
				return values.get(index).getNode();
			}
		};
	}

}
