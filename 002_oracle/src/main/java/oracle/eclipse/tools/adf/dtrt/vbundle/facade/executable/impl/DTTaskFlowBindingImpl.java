package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ActivationOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.DTTaskFlowBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;

import org.eclipse.emf.ecore.EClass;

/**
 * Stores every attribute through reflective eGet/eSet keyed by ExecutablePackage literals rather
 * than in Java fields.
 */
public class DTTaskFlowBindingImpl extends ExecutableImpl
    implements DTTaskFlowBinding {
    /**
     * Protected, so only subclasses or classes in this package can create instances.
     */
    protected DTTaskFlowBindingImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        // Every feature literal used below must belong to this EClass. If another class is
        // returned, the reflective eGet/eSet calls reject those features.
        return ExecutablePackage.Literals.DT_TASK_FLOW_BINDING;
    }

    @Override
    public ImageManager.IImageData getImageData() {
        return DTRTvCommonBundleIcon.TASK_FLOW_BINDING;
    }

    /**
     * Returns the value of the '<em><b>Task Flow Id</b></em>' attribute.
     * @return the value of the '<em>Task Flow Id</em>' attribute.
     * @see #setTaskFlowId(String)
     */
    @Override
    public String getTaskFlowId() {
        // The cast holds only while TASK_FLOW_ID stays String-typed in the model. Passing true
        // resolves proxies before returning.
        return (String)eGet(ExecutablePackage.Literals.DT_TASK_FLOW_BINDING__TASK_FLOW_ID,
                            true);
    }

    /**
     * Sets the value of the '{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.DTTaskFlowBinding#getTaskFlowId <em>Task Flow Id</em>}' attribute.
     * @param newTaskFlowId the new value of the '<em>Task Flow Id</em>' attribute.
     * @see #getTaskFlowId()
     */
    @Override
    public void setTaskFlowId(String newTaskFlowId) {
        eSet(ExecutablePackage.Literals.DT_TASK_FLOW_BINDING__TASK_FLOW_ID,
             newTaskFlowId);
    }

    /**
     * Returns the value of the '<em><b>Activation</b></em>' attribute.
     * @return the value of the '<em>Activation</em>' attribute.
     * @see #setActivation(String)
     */
    @Override
    public String getActivation() {
        // Activation keeps its own String value next to ActivationEnum. The two are read and
        // written independently here.
        return (String)eGet(ExecutablePackage.Literals.DT_TASK_FLOW_BINDING__ACTIVATION,
                            true);
    }

    /**
     * Sets the value of the '{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.DTTaskFlowBinding#getActivation <em>Activation</em>}' attribute.
     * @param newActivation the new value of the '<em>Activation</em>' attribute.
     * @see #getActivation()
     */
    @Override
    public void setActivation(String newActivation) {
        eSet(ExecutablePackage.Literals.DT_TASK_FLOW_BINDING__ACTIVATION,
             newActivation);
    }

    /**
     * Returns the value of the '<em><b>Activation Enum</b></em>' attribute.
     * @return the value of the '<em>Activation Enum</em>' attribute.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ActivationOptions
     * @see #setActivationEnum(ActivationOptions)
     */
    @Override
    public ActivationOptions getActivationEnum() {
        // A null value comes back unchanged through the cast; the result is ActivationOptions only
        // while the model declares that type.
        return (ActivationOptions)eGet(ExecutablePackage.Literals.DT_TASK_FLOW_BINDING__ACTIVATION_ENUM,
                                       true);
    }

    /**
     * Sets the value of the '{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.DTTaskFlowBinding#getActivationEnum <em>Activation Enum</em>}' attribute.
     * @param newActivationEnum the new value of the '<em>Activation Enum</em>' attribute.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ActivationOptions
     * @see #getActivationEnum()
     */
    @Override
    public void setActivationEnum(ActivationOptions newActivationEnum) {
        eSet(ExecutablePackage.Literals.DT_TASK_FLOW_BINDING__ACTIVATION_ENUM,
             newActivationEnum);
    }

    /**
     * Returns the value of the '<em><b>Active</b></em>' attribute.
     * @return the value of the '<em>Active</em>' attribute.
     * @see #setActive(String)
     */
    @Override
    public String getActive() {
        // Active is a String attribute, so the stored text is returned without conversion to a
        // boolean.
        return (String)eGet(ExecutablePackage.Literals.DT_TASK_FLOW_BINDING__ACTIVE,
                            true);
    }

    /**
     * Sets the value of the '{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.DTTaskFlowBinding#getActive <em>Active</em>}' attribute.
     * @param newActive the new value of the '<em>Active</em>' attribute.
     * @see #getActive()
     */
    @Override
    public void setActive(String newActive) {
        eSet(ExecutablePackage.Literals.DT_TASK_FLOW_BINDING__ACTIVE,
             newActive);
    }
}
