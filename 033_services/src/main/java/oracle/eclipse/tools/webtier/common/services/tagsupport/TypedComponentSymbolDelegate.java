/*
 * Wraps a JSF component symbol so that it can also give a data type as a typed symbol. Three
 * setters store a data type provider, a type name and the imported type names. On each call,
 * getDataType asks the provider to resolve that name against the imports. Apart from getDOMNode,
 * which returns null, every method forwards straight to the wrapped symbol, so reads and writes
 * through the wrapper act on the delegate's own state.
 */
package oracle.eclipse.tools.webtier.common.services.tagsupport;

import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.Set;

import oracle.eclipse.tools.webtier.common.services.appservices.IDatatypeProvider;
import oracle.eclipse.tools.webtier.common.services.variables.DataType;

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
import org.eclipse.jst.jsf.context.symbol.ERuntimeSource;
import org.eclipse.jst.jsf.context.symbol.IComponentSymbol;
import org.eclipse.jst.jsf.context.symbol.ISymbol;
import org.eclipse.jst.jsf.context.symbol.ITypeDescriptor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * A component symbol of the JSF tools that also gives its data type: the type name set by the
 * discovery (type hint, type attribute, descriptor signature or static type) is resolved by the
 * data type provider against the imports of the page. Everything else is asked of the wrapped
 * symbol.
 */
public class TypedComponentSymbolDelegate implements ITypedSymbol, IComponentSymbol
{
    /**
     * The wrapped symbol; its name, description, runtime source, type descriptor, access flags and
     * EMF state are what this wrapper reports and changes.
     */
    private final IComponentSymbol delegate;
    /**
     * Both this and typeName must be set before getDataType can give anything but the unspecified
     * type; only setDataTypeProvider assigns it.
     */
    private IDatatypeProvider dataTypeProvider;
    private String typeName;
    /**
     * May stay null; getDataType then passes a fresh empty set, so the provider is never handed
     * null imports.
     */
    private Set<String> importedTypeNames;

    public TypedComponentSymbolDelegate(final IComponentSymbol delegate)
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

    /**
     * @return the type the provider gives for the type name; the unspecified type when there is
     *         no provider or no type name
     */
    public DataType getDataType()
    {
        // Nothing is cached, so each call asks the provider again; with a provider set but
        // typeName still null, the provider is not called at all.
        if (dataTypeProvider == null || typeName == null)
        {
            return DataType.getUnspecifiedType();
        }
        // as the discovery does for artificial variables: the imports go with the name
        return dataTypeProvider.getDataType(typeName, importedTypeNames == null ? new HashSet<String>() : importedTypeNames);
    }

    /**
     * @return null: the wrapped symbol is not tied to a node
     */
    public IDOMNode getDOMNode()
    {
        return null;
    }

    public String getName()
    {
        return delegate.getName();
    }

    public void setName(final String value)
    {
        // Renaming through the wrapper renames the wrapped symbol itself.
        delegate.setName(value);
    }

    public String getDetailedDescription()
    {
        return delegate.getDetailedDescription();
    }

    public void setDetailedDescription(final String value)
    {
        delegate.setDetailedDescription(value);
    }

    public ERuntimeSource getRuntimeSource()
    {
        return delegate.getRuntimeSource();
    }

    public void setRuntimeSource(final ERuntimeSource value)
    {
        delegate.setRuntimeSource(value);
    }

    /**
     * Comes from the wrapped symbol and is independent of typeName; setting a type name here does
     * not change what this returns.
     */
    public ITypeDescriptor getTypeDescriptor()
    {
        return delegate.getTypeDescriptor();
    }

    public void setTypeDescriptor(final ITypeDescriptor value)
    {
        delegate.setTypeDescriptor(value);
    }

    public boolean isReadable()
    {
        return delegate.isReadable();
    }

    public void setReadable(final boolean value)
    {
        delegate.setReadable(value);
    }

    public boolean isWritable()
    {
        return delegate.isWritable();
    }

    public void setWritable(final boolean value)
    {
        delegate.setWritable(value);
    }

    /**
     * Reports only the wrapped symbol's state; it does not consider whether getDataType can
     * resolve a type.
     */
    public boolean isTypeResolved()
    {
        return delegate.isTypeResolved();
    }

    public boolean supportsCoercion(final String typeSignature)
    {
        return delegate.supportsCoercion(typeSignature);
    }

    public ITypeDescriptor coerce(final String typeSignature)
    {
        return delegate.coerce(typeSignature);
    }

    /**
     * The call is resolved by the wrapped symbol and its result is returned as is, so that symbol
     * carries no data type from this class.
     */
    public ISymbol call(final String methodName, final EList methodArguments, final String symbolName)
    {
        return delegate.call(methodName, methodArguments, symbolName);
    }

    /**
     * The reflective EMF methods from here on also go to the wrapped symbol, so eClass, eGet and
     * eSet describe and change the delegate rather than this wrapper.
     */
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

    /**
     * Adapters added through this list are attached to the wrapped symbol, so they hear of its
     * changes, including those made through this wrapper.
     */
    public EList<Adapter> eAdapters()
    {
        return delegate.eAdapters();
    }

    public boolean eDeliver()
    {
        return delegate.eDeliver();
    }

    /**
     * Switching delivery off here silences the wrapped symbol's own notifications.
     */
    public void eSetDeliver(final boolean deliver)
    {
        delegate.eSetDeliver(deliver);
    }

    public void eNotify(final Notification notification)
    {
        delegate.eNotify(notification);
    }
}
