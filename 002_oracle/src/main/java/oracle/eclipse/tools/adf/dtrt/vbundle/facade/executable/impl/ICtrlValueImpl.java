/*
 * Models a value control binding whose plain properties, from null-value settings to attribute
 * names and change-event policy, are stored and fetched through EMF reflective eGet and eSet on
 * ExecutablePackage feature literals. The target binding is computed rather than stored. The
 * three-argument eGet is overridden so that a reflective read of that feature is answered by
 * getTargetBinding. That method returns a variable-based structure when the iterator binding is a
 * variables iterator, and otherwise the data control object. The data control object is resolved
 * from the first attribute through ObjectImplUtil; if that fails, the superclass lookup is used
 * and then narrowed by the first non-null attribute name.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariablesIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ObjectImplUtil;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * An implementation of the model object '<em><b>ICtrl Value</b></em>'.
 *
 */
public class ICtrlValueImpl extends IControlBindingImpl implements ICtrlValue {

    protected ICtrlValueImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return ExecutablePackage.Literals.ICTRL_VALUE;
    }

    @Override
    public String getNullValueId() {
        // Passing resolve=true makes EMF resolve proxy references. The two-argument eGet delegates
        // to the three-argument one, so every getter in this class passes through the eGet
        // override at the end of the class.
        return (String) eGet(ExecutablePackage.Literals.ICTRL_VALUE__NULL_VALUE_ID, true);
    }

    @Override
    public void setNullValueId(String newNullValueId) {
        eSet(ExecutablePackage.Literals.ICTRL_VALUE__NULL_VALUE_ID, newNullValueId);
    }

    @Override
    public Object getNullValueString() {
        return eGet(ExecutablePackage.Literals.ICTRL_VALUE__NULL_VALUE_STRING, true);
    }

    @Override
    public void setNullValueString(Object newNullValueString) {
        eSet(ExecutablePackage.Literals.ICTRL_VALUE__NULL_VALUE_STRING, newNullValueString);
    }

    @Override
    public String[] getAttrNames() {
        return (String[]) eGet(ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES, true);
    }

    @Override
    public void setAttrNames(String[] newAttrNames) {
        eSet(ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES, newAttrNames);
    }

    @Override
    public String getFirstAttribute() {
        return (String) eGet(ExecutablePackage.Literals.ICTRL_VALUE__FIRST_ATTRIBUTE, true);
    }

    @Override
    public void setFirstAttribute(String newFirstAttribute) {
        eSet(ExecutablePackage.Literals.ICTRL_VALUE__FIRST_ATTRIBUTE, newFirstAttribute);
    }

    @Override
    public String[] getAttrViewableExpressions() {
        return (String[]) eGet(ExecutablePackage.Literals.ICTRL_VALUE__ATTR_VIEWABLE_EXPRESSIONS, true);
    }

    @Override
    public void setAttrViewableExpressions(String[] newAttrViewableExpressions) {
        eSet(ExecutablePackage.Literals.ICTRL_VALUE__ATTR_VIEWABLE_EXPRESSIONS, newAttrViewableExpressions);
    }

    @Override
    public String getInputValueHandler() {
        return (String) eGet(ExecutablePackage.Literals.ICTRL_VALUE__INPUT_VALUE_HANDLER, true);
    }

    @Override
    public void setInputValueHandler(String newInputValueHandler) {
        eSet(ExecutablePackage.Literals.ICTRL_VALUE__INPUT_VALUE_HANDLER, newInputValueHandler);
    }

    @Override
    public boolean isApplyValidation() {
        // The cast unboxes to boolean, so the feature must yield a non-null Boolean or this throws
        // NullPointerException; isUseRowHints has the same requirement.
        return (Boolean) eGet(ExecutablePackage.Literals.ICTRL_VALUE__APPLY_VALIDATION, true);
    }

    @Override
    public void setApplyValidation(boolean newApplyValidation) {
        eSet(ExecutablePackage.Literals.ICTRL_VALUE__APPLY_VALIDATION, newApplyValidation);
    }

    @Override
    public boolean isUseRowHints() {
        return (Boolean) eGet(ExecutablePackage.Literals.ICTRL_VALUE__USE_ROW_HINTS, true);
    }

    @Override
    public void setUseRowHints(boolean newUseRowHints) {
        eSet(ExecutablePackage.Literals.ICTRL_VALUE__USE_ROW_HINTS, newUseRowHints);
    }

    @Override
    public String getChangeEventPolicy() {
        return (String) eGet(ExecutablePackage.Literals.ICTRL_VALUE__CHANGE_EVENT_POLICY, true);
    }

    @Override
    public void setChangeEventPolicy(String newChangeEventPolicy) {
        eSet(ExecutablePackage.Literals.ICTRL_VALUE__CHANGE_EVENT_POLICY, newChangeEventPolicy);
    }

    @Override
    public String getName() {
        return (String) eGet(ExecutablePackage.Literals.ICTRL_VALUE__NAME, true);
    }

    @Override
    public void setName(String newName) {
        eSet(ExecutablePackage.Literals.ICTRL_VALUE__NAME, newName);
    }

    @Override
    public String getPayLoadType() {
        return (String) eGet(ExecutablePackage.Literals.ICTRL_VALUE__PAY_LOAD_TYPE, true);
    }

    @Override
    public void setPayLoadType(String newPayLoadType) {
        eSet(ExecutablePackage.Literals.ICTRL_VALUE__PAY_LOAD_TYPE, newPayLoadType);
    }

    @Override
    public IDefinition getFirstAttributeDefinition() {
        return (IDefinition) eGet(ExecutablePackage.Literals.ICTRL_VALUE__FIRST_ATTRIBUTE_DEFINITION, true);
    }

    @Override
    public IStructuredTypeObject<?> getTargetBinding() {
        // When the iterator binding is a variables iterator, the structure comes from
        // ObjectImplUtil's variable lookup for this control. Any other iterator binding, including
        // null, takes the data control branch.
        if (getIteratorBinding() instanceof IVariablesIterator) {
            return ObjectImplUtil.getStructureTypeObjectForVariable(this);

        } else {
            // The data control object must also implement IStructuredTypeObject for this cast to
            // succeed; a null data control object passes through the cast and is returned as null.
            return (IStructuredTypeObject<?>) getDataControlObject();
        }
    }

    @Override
    public void setTargetBinding(IStructuredTypeObject<?> newTargetBinding) {
        eSet(ExecutablePackage.Literals.ICTRL_VALUE__TARGET_BINDING, newTargetBinding);
    }

    @Override
    public EList<IDefinition> getAttributeDefinitions() {
        return (EList<IDefinition>) eGet(ExecutablePackage.Literals.ICTRL_VALUE__ATTRIBUTE_DEFINITIONS, true);
    }

    @Override
    protected IDataControlObject doGetDataControlObject() {
        IDataControlObject result = null;
        // If the first-attribute lookup returns a structure that is not an IDataControlObject, it
        // is ignored. Any exception the lookup throws is swallowed. Both cases leave result null,
        // so the fallback below runs.
        try {
            IStructuredTypeObject<?> dataControlOrVariablesIterator =
                ObjectImplUtil.getDataControlObjectForFirstAttribute(this);
            if (dataControlOrVariablesIterator instanceof IDataControlObject) {
                result = (IDataControlObject) dataControlOrVariablesIterator;
            }
        } catch (Exception e) {
        }

        if (result == null) {
            // Fallback: the superclass resolves the data control object, and
            // adjustDataControlObject then narrows it to the child named by the first attribute.
            IDataControlObject dcObject = super.doGetDataControlObject();
            result      = adjustDataControlObject(dcObject);
        }
        return result;
    }

    /**
     * Narrows the given data control object to its child whose id matches the
     * first non-null attribute name, if there is such a child.
     */
    private IDataControlObject adjustDataControlObject(IDataControlObject dcObject) {

        if (dcObject != null) {
            // Only the first non-null attribute name is used, because the break after its child
            // scan ends the outer loop. For attrNames {null, "Dept", "Emp"}, null is skipped,
            // "Dept" is matched against the children, and "Emp" is never examined.
            String[] attrNames = getAttrNames();
            if (attrNames != null) {

                for (String attrName : attrNames) {
                    if (attrName != null) {
                        for (IDataControlChild child : dcObject.getChildren()) {
                            // The inner loop keeps going after a match, so if several children
                            // share the id, the last one wins. With no match, the parent passed in
                            // is returned unchanged. Only one level is ever narrowed.
                            if (attrName.equals(child.getId())) {
                                dcObject = child;
                            }
                        }
                        break;
                    }
                }
            }
        }
        return dcObject;
    }

    @Override
    public Object eGet(EStructuralFeature eFeature, boolean resolve, boolean coreType) {
       // Reflective reads of the target-binding feature, including those from generic EMF code,
       // get the computed getTargetBinding result instead of a stored value. Every other feature
       // falls through to the normal lookup.
       if (eFeature == ExecutablePackage.Literals.ICTRL_VALUE__TARGET_BINDING) {
          return getTargetBinding();
      }
      return super.eGet(eFeature, resolve, coreType);
    }

} //ICtrlValueImpl
