/*
 * Provides an abstract EMF facade over a decorated ControlBinding and exposes its features through
 * eGet and eSet, keyed by ExecutablePackage literals. Two derived values are cached in fields, the
 * data control object and the EL metadata. Both caches are cleared on dispose and on property
 * change, and eSet also clears the data control cache for every feature outside a fixed set of
 * identity and presentation features. Each read of getDecoratedObject looks the wrapped binding up
 * again by id in its page definition and re-points the facade when the container holds a different
 * XML element. Data control lookups go through the lazy getDataControlObject, which delegates to
 * the overridable doGetDataControlObject and turns runtime failures into null.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import java.util.Collections;
import java.util.List;

import oracle.adfdt.model.dvt.objects.CtrlCubicHier;
import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.Executable;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.el.IELMetadata;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.PageDefinitionObjectCreatableType;
import oracle.eclipse.tools.adf.dtrt.vbundle.bindingobject.el.ELMetadataManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DTRTDataControl;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IControlBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IExecutable;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonUtil;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

public abstract class IControlBindingImpl extends
        IBaseElementObjectImpl implements IControlBinding {
    /**
     * Cached result of doGetDataControlObject. Null means not yet computed or not found, so the
     * next read recomputes it. Cleared by dispose, by handlePropertyChange and by eSet on any
     * non-exempt feature.
     */
    private IDataControlObject dataControlObject;

    /**
     * Cached EL metadata for the decorated binding. getELMetadata fills it lazily, and it is
     * cleared at the same points as the data control cache except in eSet.
     */
    private IELMetadata metadata;

    protected IControlBindingImpl() {
        super();
    }

    @Override
    public void dispose() {
        // Cached values are dropped before the superclass disposes, so the facade keeps no derived
        // references after disposal.
        this.dataControlObject = null;
        this.metadata = null;

        super.dispose();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void handlePropertyChange(Object... properties) {
        super.handlePropertyChange(properties);
        
        // A property change can alter what the binding refers to. Both caches are cleared after
        // the superclass has handled the change, and the next getter call recomputes them.
        this.dataControlObject = null;
        this.metadata = null;
    }

    @Override
    protected EClass eStaticClass() {
        // Reports the ICONTROL_BINDING metaclass, which EMF uses for feature lookup on this facade
        // and on subclasses that do not override it.
        return ExecutablePackage.Literals.ICONTROL_BINDING;
    }

    /**
     * {@inheritDoc}
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IControlBinding#getInstanceName()
     */
    @Override
    public String getInstanceName() {
        // Typed getters go through eGet with resolve set to true, so the eGet overrides below
        // handle the derived features.
        return (String) eGet(ExecutablePackage.Literals.ICONTROL_BINDING__INSTANCE_NAME,
            true);
    }

    /**
     * {@inheritDoc}
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IControlBinding#setInstanceName(java.lang.String)
     */
    @Override
    public void setInstanceName(String newInstanceName) {
        eSet(ExecutablePackage.Literals.ICONTROL_BINDING__INSTANCE_NAME,
            newInstanceName);
    }

    /**
     * {@inheritDoc}
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IControlBinding#getControlClassName()
     */
    @Override
    public String getControlClassName() {
        return (String) eGet(ExecutablePackage.Literals.ICONTROL_BINDING__CONTROL_CLASS_NAME,
            true);
    }

    /**
     * {@inheritDoc}
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IControlBinding#setControlClassName(java.lang.String)
     */
    @Override
    public void setControlClassName(String newControlClassName) {
        eSet(ExecutablePackage.Literals.ICONTROL_BINDING__CONTROL_CLASS_NAME,
            newControlClassName);
    }

    /**
     * {@inheritDoc}
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IControlBinding#getBindingClassName()
     */
    @Override
    public String getBindingClassName() {
        return (String) eGet(ExecutablePackage.Literals.ICONTROL_BINDING__BINDING_CLASS_NAME,
            true);
    }

    /**
     * {@inheritDoc}
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IControlBinding#setBindingClassName(java.lang.String)
     */
    @Override
    public void setBindingClassName(String newBindingClassName) {
        eSet(ExecutablePackage.Literals.ICONTROL_BINDING__BINDING_CLASS_NAME,
            newBindingClassName);
    }

    /**
     * {@inheritDoc}
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IControlBinding#getActualBindingClassName()
     */
    @Override
    public String getActualBindingClassName() {
        return (String) eGet(ExecutablePackage.Literals.ICONTROL_BINDING__ACTUAL_BINDING_CLASS_NAME,
            true);
    }

    /**
     * {@inheritDoc}
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IControlBinding#setActualBindingClassName(java.lang.String)
     */
    @Override
    public void setActualBindingClassName(String newActualBindingClassName) {
        eSet(ExecutablePackage.Literals.ICONTROL_BINDING__ACTUAL_BINDING_CLASS_NAME,
            newActualBindingClassName);
    }

    /**
     * {@inheritDoc}
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IControlBinding#getIteratorBinding()
     */
    @Override
    public IteratorBinding getIteratorBinding() {
        return (IteratorBinding) eGet(ExecutablePackage.Literals.ICONTROL_BINDING__ITERATOR_BINDING,
            true);
    }

    /**
     * {@inheritDoc}
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IControlBinding#setIteratorBinding(oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding)
     */
    @Override
    public void setIteratorBinding(IteratorBinding newIteratorBinding) {
        eSet(ExecutablePackage.Literals.ICONTROL_BINDING__ITERATOR_BINDING,
            newIteratorBinding);
    }

    /**
     * {@inheritDoc}
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IControlBinding#getDataControl()
     */
    @Override
    public IDataControl getDataControl() {
        // This call reaches the eGet override, so every call builds a new DTRTDataControl wrapper,
        // or returns null. Two calls never return the same instance.
        return (IDataControl) eGet(ExecutablePackage.Literals.ICONTROL_BINDING__DATA_CONTROL,
            true);
    }

    /**
     * {@inheritDoc}
     * @see org.eclipse.emf.ecore.impl.EObjectImpl#eGet(org.eclipse.emf.ecore.EStructuralFeature, boolean, boolean)
     */
    @Override
    public Object eGet(EStructuralFeature eFeature, boolean resolve,
            boolean coreType) {
        // The data control is not read from the store. It is built from the decorated binding's
        // DataControl and wrapped on every request.
        if (eFeature == ExecutablePackage.Literals.ICONTROL_BINDING__DATA_CONTROL) {
            if (getDecoratedObject() != null) {
                DataControl decoratedDataControl = getDecoratedObject().getDataControl();

                return decoratedDataControl != null ? new DTRTDataControl(
                    decoratedDataControl) : null;
            }

            // A disposed or unwrapped facade has no decorated object, and therefore no data
            // control.
            return null;
        }
        else if (eFeature == ExecutablePackage.Literals.ICONTROL_BINDING__DATA_CONTROL_OBJECT) {
            // Reflective access is routed to the cached getter, so eGet and getDataControlObject
            // return the same value.
            return getDataControlObject();
        }

        return super.eGet(eFeature, resolve, coreType);
    }

    /**
     * {@inheritDoc}
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IControlBinding#getIterBindingName()
     */
    @Override
    public String getIterBindingName() {
        return (String) eGet(ExecutablePackage.Literals.ICONTROL_BINDING__ITER_BINDING_NAME,
            true);
    }

    /**
     * {@inheritDoc}
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IControlBinding#setIterBindingName(java.lang.String)
     */
    @Override
    public void setIterBindingName(String newIterBindingName) {
        eSet(ExecutablePackage.Literals.ICONTROL_BINDING__ITER_BINDING_NAME,
            newIterBindingName);
    }

    /**
     * {@inheritDoc}
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IControlBinding#getInitialValue()
     */
    @Override
    public Object getInitialValue() {
        return eGet(ExecutablePackage.Literals.ICONTROL_BINDING__INITIAL_VALUE,
            true);
    }

    /**
     * {@inheritDoc}
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IControlBinding#setInitialValue(java.lang.Object)
     */
    @Override
    public void setInitialValue(Object newInitialValue) {
        eSet(ExecutablePackage.Literals.ICONTROL_BINDING__INITIAL_VALUE,
            newInitialValue);
    }

    /**
     * {@inheritDoc}
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IControlBinding#getViewableExpression()
     */
    @Override
    public String getViewableExpression() {
        return (String) eGet(ExecutablePackage.Literals.ICONTROL_BINDING__VIEWABLE_EXPRESSION,
            true);
    }

    /**
     * {@inheritDoc}
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IControlBinding#setViewableExpression(java.lang.String)
     */
    @Override
    public void setViewableExpression(String newViewableExpression) {
        eSet(ExecutablePackage.Literals.ICONTROL_BINDING__VIEWABLE_EXPRESSION,
            newViewableExpression);
    }

    /**
     * {@inheritDoc}
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IControlBinding#getParent()
     */
    @Override
    public IPageDefinitionObject getParent() {
        // The parent must be an IPageDefinitionObject or null; any other parent makes this cast
        // throw ClassCastException.
        return (IPageDefinitionObject) super.getParent();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setParent(IObject newParent) {
        // A page definition never becomes the direct parent. The facade is placed under the
        // executables folder when it also implements IExecutable, and under the bindings folder
        // otherwise. Any other parent passes through unchanged.
        if (newParent instanceof PageDefinitionImpl) {
            final PageDefinitionImpl pd = (PageDefinitionImpl) newParent;

            newParent = this instanceof IExecutable ? pd.getExecutableFolder() : pd.getBindingFolder();
        }

        super.setParent(newParent);
    }

    public IStructuredTypeChild.StructuredTypeChildKind getKind() {
        // Every control binding reports the INTRINSIC kind.
        return IStructuredTypeChild.StructuredTypeChildKind.INTRINSIC;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ImageManager.IImageData getImageData() {
        // The icon comes from the creatable type matched to the decorated binding. When no type
        // matches, the generic binding icon is used.
        PageDefinitionObjectCreatableType pdoct = PageDefinitionObjectCreatableType.findType(getDecoratedObject());

        return (pdoct != null) ? pdoct.getDescriptor().getImageData() : DTRTvCommonBundleIcon.BINDING_GENERIC;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final ControlBinding getDecoratedObject() {
        // A disposed facade returns null, so every caller of this method must handle null.
        if (basicIsDisposed()) {
            return null;
        }

        ControlBinding decorated = (ControlBinding) super.getDecoratedObject();

        try {
            // Re-resolution runs only when the binding has an XML element and a non-null id.
            // Otherwise the stored object is returned unchanged.
            if (decorated != null
                    && decorated.getElement() != null) {
                final String id = decorated.getId();

                if (id != null) {
                    PageDefinition bindingContainer = decorated.getBindingContainer();

                    // A binding that is not attached to a container falls back to the root object
                    // of this facade's tree, but only when that root is a page definition.
                    if (bindingContainer == null) {
                        IObject pd = DTRTvCommonUtil.getRootObject(this);

                        if (pd instanceof PageDefinitionImpl) {
                            bindingContainer = ((PageDefinitionImpl) pd).getDecoratedObject();
                        }
                    }

                    if (bindingContainer != null) {
                        // The finder is chosen by the binding's kind. The iterator check comes
                        // before the Executable check, so an object that is both is looked up with
                        // findIteratorBinding.
                        BaseElementObject currentBinding =
                                decorated instanceof oracle.adfdt.model.objects.IteratorBinding
                                ? bindingContainer.findIteratorBinding(id)
                                : (decorated instanceof Executable
                                   ? bindingContainer.findExecutable(id)
                                   : bindingContainer.findControlBinding(id));

                        if (currentBinding != null) {
                            // The container holds a binding with this id but on a different XML
                            // element. The facade stores the container's binding and returns it
                            // instead of the old one.
                            if (decorated.getElement() != ((ControlBinding) currentBinding).getElement()) {
                                setDecoratedObject(currentBinding);
                                decorated = (ControlBinding) currentBinding;
                            }
                        }
                        else if (decorated.getElement() != bindingContainer.getElement()) {
                            // Reached when the id is no longer found and the binding's element is
                            // not the container's own element. The stale object is removed through
                            // the remover for its kind, using the same iterator-then-executable
                            // order as the lookup.
                            if (decorated instanceof oracle.adfdt.model.objects.IteratorBinding) {
                                bindingContainer.removeIteratorBinding((oracle.adfdt.model.objects.IteratorBinding) decorated);
                            }
                            else if (decorated instanceof Executable) {
                                bindingContainer.removeExecutable((Executable) decorated);
                            }
                            else {
                                bindingContainer.removeControlBinding(decorated);
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            // do nothing
        }

        // Exceptions during re-resolution are swallowed. The result is whatever object was
        // resolved when the exception occurred, possibly the originally stored one.
        return decorated;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final IDescriptor getTypeDescriptor() {
        // A live facade takes the descriptor of its matching creatable type. A disposed facade, or
        // one with no matching type, uses the inherited descriptor.
        if (!isDisposed()) {
            PageDefinitionObjectCreatableType pdoct = PageDefinitionObjectCreatableType.findType(getDecoratedObject());

            if (pdoct != null) {
                return pdoct.getDescriptor();
            }
        }

        return super.getTypeDescriptor();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final String getTypeLabel() {
        // Reading the decorated object here also triggers the id re-resolution in
        // getDecoratedObject.
        ControlBinding decorated = getDecoratedObject();

        // An exact class match is used, so subclasses of CtrlCubicHier keep the default label. If
        // the decorated object is null, the default label is used as well.
        return (decorated != null && ((Object) decorated).getClass() == CtrlCubicHier.class) ? ((CtrlCubicHier) (Object) decorated).getDataSourceLabel()
                                                                        : super.getTypeLabel();
    }

    /**
     * {@inheritDoc}
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IControlBinding#getDataControlObject()
     */
    @Override
    public final IDataControlObject getDataControlObject() {
        // A null result is not remembered, so a failed or empty lookup is retried on each call. A
        // RuntimeException leaves the field null.
        if (this.dataControlObject == null) {
            try {
                this.dataControlObject = doGetDataControlObject();
            }
            catch (RuntimeException e) {
                // do nothing
            }
        }

        return this.dataControlObject;
    }

    /**
     * Computes {@link #getDataControlObject()}.
     * 
     * @return data control object
     */
    protected IDataControlObject doGetDataControlObject() {
        // Plain bindings prefer their iterator's data control object. With no iterator, or a null
        // result from it, the code falls back to the value stored for the DATA_CONTROL feature.
        if (getBindingObjectType() == IPageDefinitionChild.BindingObjectType.BINDING) {
            final IteratorBinding iterator = getIteratorBinding();

            if (iterator != null) {
                IDataControlObject rcc = iterator.getDataControlObject();

                if (rcc != null) {
                    return rcc;
                }
            }
        }

        // The value is read straight from eStore rather than through eGet, because eGet for this
        // feature is overridden to wrap the decorated data control. An index of -1 addresses a
        // single-valued feature.
        Object obj =
                eStore.get(this,
                    ExecutablePackage.Literals.ICONTROL_BINDING__DATA_CONTROL,
                    -1);

        // A stored value that is not an IDataControlObject, null included, yields null.
        return (obj instanceof IDataControlObject) ? (IDataControlObject) obj : null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<? extends IPageDefinitionChild> collectUsage() {
        return DTRTvUtil.computePageDefinitionUsage(this);
    }

    /**
     * {@inheritDoc}
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IControlBinding#getELMetadata()
     */
    @Override
    public IELMetadata getELMetadata() {
        // The metadata is fetched once per cache lifetime. A null result is requested again on the
        // next call.
        if (this.metadata == null) {
            this.metadata = ELMetadataManager.INSTANCE.getMetadata(getDecoratedObject());
        }

        return this.metadata;
    }

    /**
     * {@inheritDoc}
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IControlBinding#isDeleted()
     */
    @Override
    public boolean isDeleted() {
        // A binding counts as deleted when its XML element has lost its DOM parent. A null
        // decorated object or a missing element counts as not deleted. This call can itself remove
        // a binding whose id is no longer found in its container.
        BaseElementObject be = getDecoratedObject();

        if (be != null) {
            if (be.getElement() != null) {                    
                if (be.getElement().getParentNode() == null) {
                    return true;
                }
            }
        }

        return false;
    }

    public String getBindType() {
        final ControlBinding decorated = getDecoratedObject();

        // The value is read directly from the decorated binding rather than through the
        // ACTUAL_BINDING_CLASS_NAME feature, and is null when the facade is disposed.
        return decorated != null ? decorated.getActualBindingClassName() : null;
    }

    @Override
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        // Writes to the listed identity and presentation features keep the data control cache. A
        // write to any other feature clears it first, because that feature may change the target.
        // The EL metadata cache is left alone here.
        if (eFeature != ExecutablePackage.Literals.IBASE_OBJECT__DESCRIPTOR &&
                eFeature != ExecutablePackage.Literals.IBASE_OBJECT__HELP_TOPIC_ID &&
                eFeature != ExecutablePackage.Literals.IBASE_OBJECT__ID &&
                eFeature != ExecutablePackage.Literals.IBASE_OBJECT__LABEL &&
                eFeature != ExecutablePackage.Literals.IBASE_OBJECT__NAME_SPACE_URL &&
                eFeature != ExecutablePackage.Literals.IBASE_OBJECT__TYPE_DESCRIPTOR &&
                eFeature != ExecutablePackage.Literals.IBASE_OBJECT__XML_ELEMENT_TAG) {
            this.dataControlObject = null;
        }

        super.eSet(eFeature, newValue);
    }

    public final boolean mayHaveRepeatedDescendants() {
        // Always false for control bindings, and final, so subclasses cannot change it.
        return false;
    }

    /**
     * {@inheritDoc}
     * @see oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild#getChildren()
     */
    @Override
    public List<? extends IPageDefinitionChild> getChildren() {
        // Control bindings have no page definition children, and the returned empty list is
        // immutable.
        return Collections.emptyList();
    }

    /**
     * {@inheritDoc}
     * @see oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild#getBindingObjectType()
     */
    @Override
    public IPageDefinitionChild.BindingObjectType getBindingObjectType() {
        // doGetDataControlObject takes its iterator path only when this returns BINDING, so a
        // subclass that overrides it skips that path.
        return IPageDefinitionChild.BindingObjectType.BINDING;
    }
}
