/*
 * Models a method-based iterator binding that adds a bean class name, custom dialog tooltip text
 * and a method action reference, all reached through reflective eGet and eSet. It replaces the
 * inherited named-definition lookup for its data control object with a single ObjectImplUtil call
 * for method iterator bindings.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IMethodIteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ObjectImplUtil;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>IMethod Iterator Binding</b></em>'.
 *
 */
public class IMethodIteratorBindingImpl extends IteratorBindingImpl implements IMethodIteratorBinding {
    protected IMethodIteratorBindingImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return ExecutablePackage.Literals.IMETHOD_ITERATOR_BINDING;
    }

    @Override
    public String getBeanClassName() {
        return (String) eGet(ExecutablePackage.Literals.IMETHOD_ITERATOR_BINDING__BEAN_CLASS_NAME, true);
    }

    @Override
    public void setBeanClassName(String newBeanClassName) {
        eSet(ExecutablePackage.Literals.IMETHOD_ITERATOR_BINDING__BEAN_CLASS_NAME, newBeanClassName);
    }

    @Override
    public String getCustomDialogToolTipText() {
        return (String) eGet(ExecutablePackage.Literals.IMETHOD_ITERATOR_BINDING__CUSTOM_DIALOG_TOOL_TIP_TEXT, true);
    }

    @Override
    public void setCustomDialogToolTipText(String newCustomDialogToolTipText) {
        eSet(ExecutablePackage.Literals.IMETHOD_ITERATOR_BINDING__CUSTOM_DIALOG_TOOL_TIP_TEXT,
                newCustomDialogToolTipText);
    }

    @Override
    public ICtrlAction getMethodAction() {
        // The method action can only be read here; this class defines no setter for it.
        return (ICtrlAction) eGet(ExecutablePackage.Literals.IMETHOD_ITERATOR_BINDING__METHOD_ACTION, true);
    }

    @Override
    protected IDataControlObject doGetDataControlObject() {
        // This replaces IteratorBindingImpl's lookup by named definition full name. The parent's
        // try/catch around getNamedDefinition is not repeated here, so whatever the utility throws
        // reaches the caller.
        return ObjectImplUtil.getDataControlObjectForMethodIteratorBinding(this);
    }

} //IMethodIteratorBindingImpl
