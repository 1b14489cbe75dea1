/*
 * Holds the attribute items of one hierarchy type binding. getItems returns a cached adapting list
 * only while the decorated object is a CtrlHierTypeBinding. applyChangesToDtrt pushes pending
 * edits in that list back through its applyChanges call.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.adfdt.model.objects.CtrlHierTypeBinding;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore.AdaptingListOfDtrtObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore.ICtrlHierBindingAttrAdaptationStrategy;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierAttributeItem;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeBindingAttributes;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public class ICtrlHierTypeBindingAttributesImpl extends IBaseObjectImpl
		implements ICtrlHierTypeBindingAttributes {

	/**
	 * Lazily created adapter list; it stays null while the decorated object is not a
	 * CtrlHierTypeBinding.
	 */
	private EList<ICtrlHierAttributeItem> items;

	protected ICtrlHierTypeBindingAttributesImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ExecutablePackage.Literals.ICTRL_HIER_TYPE_BINDING_ATTRIBUTES;
	}

	@Override
	public EList<ICtrlHierAttributeItem> getItems() {
		if (getDecoratedObject() instanceof CtrlHierTypeBinding) {
			if (items == null)
				items = new AdaptingListOfDtrtObject<>(
						ICtrlHierAttributeItem.class, this,
						ExecutablePackage.Literals.ICTRL_HIER_TYPE_BINDING_ATTRIBUTES__ITEMS,
						new ICtrlHierBindingAttrAdaptationStrategy());
			return items;
		}
		// Otherwise a new empty list is returned on every call, so items added to it are not kept.
		return new BasicEList<>();
	}

	@Override
	public void applyChangesToDtrt() {
		EList<ICtrlHierAttributeItem> items = getItems();
		// Only the adapting list carries changes; the empty fallback list is skipped.
		if (items instanceof AdaptingListOfDtrtObject<?, ?>)
			((AdaptingListOfDtrtObject<?, ?>) items).applyChanges();
	}

	@Override
	public ImageManager.IImageData getImageData() {
		return null;
	}

}
