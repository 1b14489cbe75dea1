/*
 * Exposes a list control binding as an EMF object: value and label arrays, operation mode,
 * null-value flag, most-recently-used settings, display count, delimiter, and the names of the
 * list iterator, view object, attributes and server binding. Each is read and written reflectively
 * through eGet and eSet. Two features are derived rather than stored: the eGet override answers
 * the list data control from the list iterator binding, and the list source binding from
 * ObjectImplUtil. In EMF the two-argument eGet forwards to the three-argument form, which is how
 * getListDataControl reaches that override. The target binding is likewise computed by
 * ObjectImplUtil from this object.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlList;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.INamedDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ObjectImplUtil;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

public class ICtrlListImpl extends ICtrlAttrsImpl implements ICtrlList {

	protected ICtrlListImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ExecutablePackage.Literals.ICTRL_LIST;
	}

	@Override
	public String[] getValueList() {
		return (String[]) eGet(ExecutablePackage.Literals.ICTRL_LIST__VALUE_LIST,
				true);
	}

	@Override
	public void setValueList(String[] newValueList) {
		eSet(ExecutablePackage.Literals.ICTRL_LIST__VALUE_LIST, newValueList);
	}

	@Override
	public String[] getLabelList() {
		return (String[]) eGet(ExecutablePackage.Literals.ICTRL_LIST__LABEL_LIST,
				true);
	}

	@Override
	public void setLabelList(String[] newLabelList) {
		eSet(ExecutablePackage.Literals.ICTRL_LIST__LABEL_LIST, newLabelList);
	}

	/**
	 * The int getters unbox the stored Integer, so a null stored value throws NullPointerException
	 * rather than giving 0.
	 */
	@Override
	public int getListOperMode() {
		return (Integer) eGet(ExecutablePackage.Literals.ICTRL_LIST__LIST_OPER_MODE,
				true);
	}

	@Override
	public void setListOperMode(int newListOperMode) {
		eSet(ExecutablePackage.Literals.ICTRL_LIST__LIST_OPER_MODE, newListOperMode);
	}

	@Override
	public int getNullValueFlag() {
		return (Integer) eGet(ExecutablePackage.Literals.ICTRL_LIST__NULL_VALUE_FLAG,
				true);
	}

	@Override
	public void setNullValueFlag(int newNullValueFlag) {
		eSet(ExecutablePackage.Literals.ICTRL_LIST__NULL_VALUE_FLAG,
				newNullValueFlag);
	}

	/**
	 * The same unboxing applies to this Boolean flag.
	 */
	@Override
	public boolean isStaticList() {
		return (Boolean) eGet(ExecutablePackage.Literals.ICTRL_LIST__STATIC_LIST,
				true);
	}

	@Override
	public void setStaticList(boolean newStaticList) {
		eSet(ExecutablePackage.Literals.ICTRL_LIST__STATIC_LIST, newStaticList);
	}

	@Override
	public int getMRUCount() {
		return (Integer) eGet(ExecutablePackage.Literals.ICTRL_LIST__MRU_COUNT, true);
	}

	@Override
	public void setMRUCount(int newMRUCount) {
		eSet(ExecutablePackage.Literals.ICTRL_LIST__MRU_COUNT, newMRUCount);
	}

	@Override
	public int getComboDisplayAttributeCount() {
		return (Integer) eGet(
				ExecutablePackage.Literals.ICTRL_LIST__COMBO_DISPLAY_ATTRIBUTE_COUNT,
				true);
	}

	@Override
	public void setComboDisplayAttributeCount(int newComboDisplayAttributeCount) {
		eSet(ExecutablePackage.Literals.ICTRL_LIST__COMBO_DISPLAY_ATTRIBUTE_COUNT,
				newComboDisplayAttributeCount);
	}

	@Override
	public String getDelimiter() {
		return (String) eGet(ExecutablePackage.Literals.ICTRL_LIST__DELIMITER, true);
	}

	@Override
	public void setDelimiter(String newDelimiter) {
		eSet(ExecutablePackage.Literals.ICTRL_LIST__DELIMITER, newDelimiter);
	}

	@Override
	public String getMRUId() {
		return (String) eGet(ExecutablePackage.Literals.ICTRL_LIST__MRU_ID, true);
	}

	@Override
	public void setMRUId(String newMRUId) {
		eSet(ExecutablePackage.Literals.ICTRL_LIST__MRU_ID, newMRUId);
	}

	@Override
	public String getMRUValueString() {
		return (String) eGet(ExecutablePackage.Literals.ICTRL_LIST__MRU_VALUE_STRING,
				true);
	}

	@Override
	public void setMRUValueString(String newMRUValueString) {
		eSet(ExecutablePackage.Literals.ICTRL_LIST__MRU_VALUE_STRING,
				newMRUValueString);
	}

	@Override
	public String getListIteratorBindingName() {
		return (String) eGet(
				ExecutablePackage.Literals.ICTRL_LIST__LIST_ITERATOR_BINDING_NAME,
				true);
	}

	@Override
	public void setListIteratorBindingName(String newListIteratorBindingName) {
		eSet(ExecutablePackage.Literals.ICTRL_LIST__LIST_ITERATOR_BINDING_NAME,
				newListIteratorBindingName);
	}

	@Override
	public String getListVOName() {
		return (String) eGet(ExecutablePackage.Literals.ICTRL_LIST__LIST_VO_NAME,
				true);
	}

	@Override
	public void setListVOName(String newListVOName) {
		eSet(ExecutablePackage.Literals.ICTRL_LIST__LIST_VO_NAME, newListVOName);
	}

	@Override
	public String[] getListAttrNames() {
		return (String[]) eGet(ExecutablePackage.Literals.ICTRL_LIST__LIST_ATTR_NAMES,
				true);
	}

	@Override
	public void setListAttrNames(String[] newListAttrNames) {
		eSet(ExecutablePackage.Literals.ICTRL_LIST__LIST_ATTR_NAMES, newListAttrNames);
	}

	@Override
	public String[] getListDisplayAttrNames() {
		return (String[]) eGet(
				ExecutablePackage.Literals.ICTRL_LIST__LIST_DISPLAY_ATTR_NAMES,
				true);
	}

	@Override
	public void setListDisplayAttrNames(String[] newListDisplayAttrNames) {
		eSet(ExecutablePackage.Literals.ICTRL_LIST__LIST_DISPLAY_ATTR_NAMES,
				newListDisplayAttrNames);
	}

	@Override
	public String getServerListBindingName() {
		return (String) eGet(
				ExecutablePackage.Literals.ICTRL_LIST__SERVER_LIST_BINDING_NAME,
				true);
	}

	@Override
	public void setServerListBindingName(String newServerListBindingName) {
		eSet(ExecutablePackage.Literals.ICTRL_LIST__SERVER_LIST_BINDING_NAME,
				newServerListBindingName);
	}

	@Override
	public EList<INamedDefinition> getListAttributes() {
		return (EList<INamedDefinition>) eGet(
				ExecutablePackage.Literals.ICTRL_LIST__LIST_ATTRIBUTES, true);
	}

	@Override
	public EList<INamedDefinition> getListDisplayAttributes() {
		return (EList<INamedDefinition>) eGet(
				ExecutablePackage.Literals.ICTRL_LIST__LIST_DISPLAY_ATTRIBUTES,
				true);
	}

	/**
	 * getListDataControl depends on this binding and yields null when it is null.
	 */
	@Override
	public IteratorBinding getListIteratorBinding() {
		return (IteratorBinding) eGet(
				ExecutablePackage.Literals.ICTRL_LIST__LIST_ITERATOR_BINDING,
				true);
	}

	/**
	 * Computed on each call by ObjectImplUtil from the target attribute rather than read from a
	 * feature; ICtrlHierImpl uses the tree variant of this lookup instead.
	 */
	@Override
	public IStructuredTypeObject<?> getTargetBinding() {
		return ObjectImplUtil.getDataControlObjectForTargetAttribute(this);
	}

	/**
	 * Computed by ObjectImplUtil on every call; the eGet override routes reads of
	 * LIST_SOURCE_BINDING here, so reflective and typed reads agree.
	 */
	@Override
	public IDataControlObject getListSourceBinding() {
		return ObjectImplUtil.getDataControlObjectForListSourceAttribute(this);
	}

	@Override
	public void setListSourceBinding(IDataControlObject newListSourceBinding) {
		eSet(ExecutablePackage.Literals.ICTRL_LIST__LIST_SOURCE_BINDING,
				newListSourceBinding);
	}

	/**
	 * Read through eGet, which the override below answers from the list iterator binding.
	 */
	@Override
	public IDataControl getListDataControl() {
		return (IDataControl) eGet(
				ExecutablePackage.Literals.ICTRL_LIST__LIST_DATA_CONTROL, true);
	}

	@Override
	public void setListDataControl(IDataControl newListDataControl) {
		eSet(ExecutablePackage.Literals.ICTRL_LIST__LIST_DATA_CONTROL,
				newListDataControl);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve,
			boolean coreType) {
		// Derived feature, for example: with no list iterator binding the data control is null;
		// otherwise it is that binding's data control.
		if (eFeature == ExecutablePackage.Literals.ICTRL_LIST__LIST_DATA_CONTROL) {
			IteratorBinding iteratorBinding = getListIteratorBinding();
			return iteratorBinding != null ? iteratorBinding.getDataControl()
					: null;
		}
		// getListSourceBinding never calls eGet, so delegating here cannot recurse.
		if (eFeature == ExecutablePackage.Literals.ICTRL_LIST__LIST_SOURCE_BINDING) {
			return getListSourceBinding();
		}
		// Every other feature falls through to the inherited lookup.
		return super.eGet(eFeature, resolve, coreType);
	}
}
