/*
 * Reads and writes EMF feature values directly against a bound DOM node. getFeature first clears
 * earlier conversion diagnostics for the feature and then asks a BasicEcoreNodeReader for the
 * feature's data. On a conversion failure it records a diagnostic and returns the feature default
 * marked SET_INVALID. Otherwise, data-typed features are answered from the converted values, and
 * other features are answered by mapping the found child nodes to EObjects through the tree
 * delegate. setFeature writes only single-valued text-content features and attribute features,
 * reading the old value through getFeature before touching the DOM. A lazily created map holds
 * arbitrary keyed data for the adapter.
 */
package oracle.eclipse.tools.xml.model.emfbinding.dom;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.xml.model.emfbinding.DiagnosticAdapter;
import oracle.eclipse.tools.xml.model.emfbinding.DiagnosticFacade;
import oracle.eclipse.tools.xml.model.emfbinding.ExtendedEcoreUtil;
import oracle.eclipse.tools.xml.model.emfbinding.IEStoreNodeBindingAdapter;
import oracle.eclipse.tools.xml.model.emfbinding.ITreeHierarchyDelegate;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * An adapter that reads and writes ecore features from and to the attributes and text content of DOM nodes.
 */
public class EStoreNodeBindingAdapter extends AbstractEStoreNodeBindingAdapter implements IEStoreNodeBindingAdapter
{
    /**
     * A single handler is shared by every instance; it has no fields, so sharing it carries no
     * state between adapters.
     */
    private static final DOMHandler DOM_HANDLER = new DOMHandler();
    /**
     * Diagnostics are added and cleared under this source, so clearing removes only the conversion
     * problems this adapter raised and leaves other sources' diagnostics alone.
     */
    private static final String EDATA_TYPE_VALIDATOR_SOURCE = "EDataTypeValidator";
    private final EcoreNodeReader _ecoreNodeReader;
    private final ITreeHierarchyDelegate<Node, EObject, EStructuralFeature> _treeDelegate;
    /**
     * Stays null until the first setData call; getData treats null as having no entry for any key.
     */
    private Map<String, Object> _data = null;

    /**
     * Construct a new adapter for the given namespace context.
     * 
     * @param nsContext
     *            the namespace context used to read the nodes.
     * @param delegate
     *            the delegate to manage the implementation of the tree hierarchy.
     */
    public EStoreNodeBindingAdapter(
            final INamespaceContext nsContext,
            final ITreeHierarchyDelegate<Node, EObject, EStructuralFeature> delegate)
    {
        super();
        // The reader combines the shared INodeReader instance with the caller's namespace context,
        // so every lookup in this adapter resolves namespaces through that context.
        _ecoreNodeReader = new BasicEcoreNodeReader(INodeReader.INSTANCE, nsContext);
        this._treeDelegate = delegate;
    }

    @Override
    public boolean isAdapterForType(final Object type)
    {
        // Adds IEStoreNodeBindingAdapter to the types the superclass already answers for, so
        // lookups by that interface find this adapter.
        if (IEStoreNodeBindingAdapter.class.equals(type))
        {
            return true;
        }
        return super.isAdapterForType(type);
    }

    @Override
    public ReadResult getFeature(
            final InternalEObject boundEObject,
            final Node boundNode,
            final EStructuralFeature feature,
            final int index)
    {
        // A fresh result object is used on each call; the reader marks it bad through
        // setThrowable, which also sets the bad-value flag checked below.
        final ConversionResult result = new ConversionResult();
        IFeatureData<? extends Object> featureData = null;
        // Clearing runs before the read on every call, so a diagnostic from an earlier bad value
        // disappears once the node holds a convertible value again; if the value is still bad,
        // addProblem below records it anew.
        clearProblem(
                EDATA_TYPE_VALIDATOR_SOURCE,
                boundEObject,
                feature);

        featureData = this._ecoreNodeReader.getFeatureData(
                boundNode,
                feature,
                result);

        // A failed conversion ignores the index and returns the feature's default value with
        // SET_INVALID, which lets callers tell an invalid value apart from an unset one.
        if (result.isWasBadValue())
        {
            addProblem(
                    EDATA_TYPE_VALIDATOR_SOURCE,
                    boundNode,
                    boundEObject,
                    feature,
                    result.getThrowable());
            return ReadResult.create(
                    feature.getDefaultValue(),
                    ReadResult.SetStatus.SET_INVALID);
        }

        // Data-typed features carry converted values, while all other features carry the child
        // nodes that getComplexType turns into EObjects.
        if (feature.getEType() instanceof EDataType)
        {
            return getSimpleData(
                    feature,
                    index,
                    featureData);
        }

        return getComplexType(
                boundNode,
                index,
                featureData);
    }

    @Override
    public ReadResult setFeature(final InternalEObject boundObject, final Node boundNode,
            final EStructuralFeature feature, final int index, final Object value)
    {
        final ExtendedMetaData extMD = ExtendedMetaData.INSTANCE;
        // The metadata kind selects how the feature is written, and the metadata name is later
        // used directly as the attribute name.
        final int kind = extMD.getFeatureKind(feature);
        final String name = extMD.getName(feature);

        switch (kind)
        {
            // handle the text content feature
            case ExtendedMetaData.UNSPECIFIED_FEATURE:
                // Only a single-valued text-content feature is written in this case; many-valued
                // ones and other unspecified features break out and return null with no DOM
                // change.
                if (ExtendedEcoreUtil.INSTANCE.isTextContentFeature(feature) && !feature.isMany())
                {
                    // the existing text nodes are replaced by a single one holding the new value
                    final ReadResult oldValue = getFeature(
                            boundObject,
                            boundNode,
                            feature,
                            index);
                    final String cValue = UTIL.compressTextContent(feature, value);
                    DOM_HANDLER.setTextContent(
                            boundNode,
                            cValue);
                    // The returned value was read before the text nodes were replaced, so it
                    // reflects the previous content.
                    return oldValue;
                }
                break;

            // handle the attribute case
            case ExtendedMetaData.ATTRIBUTE_FEATURE:
                // The old value is read before any DOM change; if that old value fails conversion,
                // the read also records a diagnostic as a side effect.
                final ReadResult oldValue = getFeature(
                        boundObject,
                        boundNode,
                        feature,
                        index);

                final NamedNodeMap nnm = boundNode.getAttributes();
                // Lookup is by plain name through getNamedItem, not by namespace.
                final Node attributeNode = nnm.getNamedItem(name);
                // A missing attribute with a null value leaves the DOM unchanged, while a non-null
                // value creates the attribute from toString, for example Integer 5 becomes "5".
                if (attributeNode == null)
                {
                    if (value != null)
                    {
                        final Attr newAttr = boundNode.getOwnerDocument().createAttribute(
                                name);
                        newAttr.setNodeValue(value.toString());
                        boundNode.getAttributes().setNamedItem(
                                newAttr);
                    }
                }
                else
                {
                    // Anything other than an Attr stored under the name is rejected with an
                    // exception rather than cast.
                    if (attributeNode.getNodeType() != Node.ATTRIBUTE_NODE)
                    {
                        throw new IllegalStateException(String.format(
                                "Expected an attribute but found %d for feature: %s",
                                attributeNode.getNodeType(),
                                feature.toString()));
                    }
                    // For an existing attribute, a non-null value overwrites its text, and a null
                    // value removes the attribute entirely.
                    if (value != null)
                    {
                        final Attr attrNode = (Attr) attributeNode;
                        attrNode.setValue(value.toString());
                    }
                    else
                    {
                        boundNode.getAttributes().removeNamedItem(
                                name);
                    }
                }
                return oldValue;
            default:
                break;
        }

        // Features of any other kind are neither written nor read, and the caller gets null.
        return null;
    }

    @Override
    public EObject getContainer(final Node boundNode)
    {
        return _treeDelegate.getParent(boundNode);
    }

    protected void clearProblem(
            final String eDataTypeValidatorSource,
            final EObject boundEObject,
            final EStructuralFeature sf)
    {
        // Removes only diagnostics matching this source, object and feature.
        DiagnosticAdapter.clearDiagnostics(
                eDataTypeValidatorSource,
                boundEObject,
                sf);
    }

    protected void addProblem(
            final String eDataTypeValidatorSource,
            final Node boundNode,
            final EObject boundEObject,
            final EStructuralFeature feature,
            final Throwable throwable)
    {
        Resource.Diagnostic resourceDiagnostic = null;
        // A throwable that is already a Resource.Diagnostic is used as is; otherwise it is wrapped
        // with code -1 and the throwable as data. Wrapping needs an IDOMNode, and any other node
        // type raises IllegalStateException.
        if (throwable instanceof Resource.Diagnostic)
        {
            resourceDiagnostic = (Resource.Diagnostic) throwable;
        }
        else if (boundNode instanceof IDOMNode)
        {
            resourceDiagnostic = new DiagnosticFacade(
                new BasicDiagnostic(
                        eDataTypeValidatorSource,
                        -1,
                        throwable.getLocalizedMessage(),
                        new Object[] {
                            throwable
                        }),
                (IDOMNode) boundNode,
                boundEObject,
                feature);
        }
        else
        {
            throw new IllegalStateException(
                    "Unsupported diagnostic case");
        }

        DiagnosticAdapter.addDiagnostic(
                boundEObject,
                resourceDiagnostic);
    }

    protected ReadResult getSimpleData(
            EStructuralFeature feature,
            int index,
            IFeatureData<? extends Object> fieldData)
    {
        // No values means unset whatever index is asked for.
        if (fieldData.getOnlyValues().isEmpty())
        {
            return ReadResult.UNSET_RESULT;
        }

        // An index of -1 asks for the whole feature: the full list for a many-valued feature, else
        // only the first value; any other index must be below the number of values.
        if (index == -1)
        {
            if (feature.isMany())
            {
                return ReadResult.create(
                        fieldData.getOnlyValues(),
                        ReadResult.SetStatus.SET_VALID);
            }
            return ReadResult.create(
                    fieldData.getOnlyValues().get(
                            0),
                    ReadResult.SetStatus.SET_VALID);
        }

        return ReadResult.create(
                fieldData.getOnlyValues().get(
                        index),
                ReadResult.SetStatus.SET_VALID);
    }

    protected ReadResult getComplexType(
            Node ownerNode,
            int index,
            IFeatureData<? extends Object> fieldData)
    {
        // For non-data features the collected values are the matched child nodes.
        final List<Node> nodes = fieldData.<Node>getOnlyValues();
        if (nodes.isEmpty())
        {
            return ReadResult.UNSET_RESULT;
        }

        if (index == -1)
        {
            Object proxyOrProxies = null;
            if (fieldData.getFeature().isMany())
            {
                // For a many-valued feature all matched nodes are passed to the delegate in one
                // call.
                final List<EObject> children = _treeDelegate.getChildren(nodes);
                proxyOrProxies = children;
            }
            else
            {
                // For a single-valued feature only the first matched node is used, even if more
                // were found.
                proxyOrProxies = _treeDelegate.getChild(
                        ownerNode,
                        nodes.get(0));
            }

            // A null answer from the delegate is reported as unset rather than as a null value.
            if (proxyOrProxies == null)
            {
                return ReadResult.UNSET_RESULT;
            }
            return ReadResult.create(
                    proxyOrProxies,
                    ReadResult.SetStatus.SET_VALID);
        }

        // An explicit index selects one node, which the delegate resolves against the owner node.
        final Node node = nodes.get(index);
        final Object proxy = _treeDelegate.getChild(
                ownerNode,
                node);
        if (proxy == null)
        {
            return ReadResult.UNSET_RESULT;
        }
        return ReadResult.create(
                proxy,
                ReadResult.SetStatus.SET_VALID);
    }

    @Override
    public void setData(String key, Object data)
    {
        if (this._data == null)
        {
            this._data = new HashMap<String, Object>();
        }
        // A later call with the same key replaces the earlier value.
        this._data.put(key, data);
    }

    @Override
    public <T> T getData(String key)
    {
        if (this._data == null)
        {
            return null;
        }
        // The cast is unchecked; the caller picks T, so a wrong type fails later with a
        // ClassCastException where the result is used.
        return (T) this._data.get(key);
    }

    private static class DOMHandler
    {

        public DOMHandler()
        {
            super();
        }

        public void setTextContent(final Node boundNode, final String value)
        {
            replaceTextNodes(
                    boundNode,
                    value);
        }

        private void replaceTextNodes(final Node boundNode, final String value)
        {
            final NodeList children = boundNode.getChildNodes();
            // iterate backwards since the child list is live and shrinks on removal
            for (int i = children.getLength() - 1; i >= 0; --i)
            {
                final Node current = children.item(i);
                // Only direct TEXT_NODE children are removed; CDATA sections, comments and
                // elements stay in place.
                if (current.getNodeType() == Node.TEXT_NODE)
                {
                    boundNode.removeChild(current);
                }
            }
            // The new text node is appended after whatever children remain, so it ends up last.
            Node textNode = boundNode.getOwnerDocument().createTextNode(
                value);
            boundNode.appendChild(
                    textNode);
        }
    }
}
