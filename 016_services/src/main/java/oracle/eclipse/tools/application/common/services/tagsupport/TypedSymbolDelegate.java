/*
 * Wraps an ISymbol so that it can also carry typing information. The wrapper holds a data type
 * provider, a type name, imported type names and a declaring DOM node, all set through setters.
 * Name access, EMF reflection, containment, adapters and notification all go to the wrapped
 * symbol. The base getDataType ignores the typing fields, so they matter only to subclasses that
 * override it. The setters do no checking, and each field stays null until it is set.
 */
package oracle.eclipse.tools.application.common.services.tagsupport;

import java.lang.reflect.InvocationTargetException;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.appservices.IDatatypeProvider;
import oracle.eclipse.tools.application.common.services.variables.DataType;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jst.jsf.context.symbol.ISymbol;

/**
 * A symbol of the JSF tools that also gives its data type and the DOM node that declares it;
 * everything else is asked of the wrapped symbol. Subclasses work out the data type from the
 * type name, the imports of the page and the data type provider.
 */
public class TypedSymbolDelegate implements ITypedSymbol
{
    /**
     * The wrapped symbol receives every ISymbol and EObject call, so EMF state such as eContainer,
     * eResource and eAdapters is that of the wrapped object, not of this wrapper.
     */
    protected final ISymbol delegate;
    /**
     * These three fields are kept for subclasses to work out the data type; nothing in this class
     * reads them.
     */
    protected IDatatypeProvider dataTypeProvider;
    protected String typeName;
    protected Set<String> importedTypeNames;
    /**
     * Private, so it is reached only through setDOMNode and getDOMNode.
     */
    private IAdaptable domNode;

    public TypedSymbolDelegate(final ISymbol delegate)
    {
        this.delegate = delegate;
    }

    public void setDataTypeProvider(final IDatatypeProvider dataTypeProvider)
    {
        this.dataTypeProvider = dataTypeProvider;
    }

    public void setTypeName(final String typeName)
    {
        this.typeName = typeName;
    }

    public void setImportedTypeNames(final Set<String> importedTypeNames)
    {
        this.importedTypeNames = importedTypeNames;
    }

    public void setDOMNode(final IAdaptable domNode)
    {
        this.domNode = domNode;
    }

    @Override
    public IAdaptable getDOMNode()
    {
        return domNode;
    }

    /**
     * @return the unspecified type: a plain symbol knows no type
     */
    @Override
    public DataType getDataType()
    {
        return DataType.getUnspecifiedType();
    }

    public String getName()
    {
        return delegate.getName();
    }

    public void setName(final String value)
    {
        // Renames the wrapped symbol itself, so every other holder of it sees the new name.
        delegate.setName(value);
    }

    public EClass eClass()
    {
        return delegate.eClass();
    }

    public Resource eResource()
    {
        return delegate.eResource();
    }

    public EObject eContainer()
    {
        return delegate.eContainer();
    }

    public EStructuralFeature eContainingFeature()
    {
        return delegate.eContainingFeature();
    }

    public EReference eContainmentFeature()
    {
        return delegate.eContainmentFeature();
    }

    public EList<EObject> eContents()
    {
        return delegate.eContents();
    }

    public TreeIterator<EObject> eAllContents()
    {
        return delegate.eAllContents();
    }

    public boolean eIsProxy()
    {
        return delegate.eIsProxy();
    }

    public EList<EObject> eCrossReferences()
    {
        return delegate.eCrossReferences();
    }

    public Object eGet(final EStructuralFeature feature)
    {
        return delegate.eGet(feature);
    }

    public Object eGet(final EStructuralFeature feature, final boolean resolve)
    {
        return delegate.eGet(feature, resolve);
    }

    public void eSet(final EStructuralFeature feature, final Object newValue)
    {
        // Writes go to the wrapped object; this wrapper keeps no copy of feature values.
        delegate.eSet(feature, newValue);
    }

    public boolean eIsSet(final EStructuralFeature feature)
    {
        return delegate.eIsSet(feature);
    }

    public void eUnset(final EStructuralFeature feature)
    {
        delegate.eUnset(feature);
    }

    public Object eInvoke(final EOperation operation, final EList<?> arguments) throws InvocationTargetException
    {
        return delegate.eInvoke(operation, arguments);
    }

    public EList<Adapter> eAdapters()
    {
        // Adapters added to this list attach to the wrapped object, since the list is the wrapped
        // object's own.
        return delegate.eAdapters();
    }

    public boolean eDeliver()
    {
        return delegate.eDeliver();
    }

    public void eSetDeliver(final boolean deliver)
    {
        // Turns delivery on or off for the wrapped object, which affects every holder of it.
        delegate.eSetDeliver(deliver);
    }

    public void eNotify(final Notification notification)
    {
        delegate.eNotify(notification);
    }
}
