/*
 * Forms the root of the definition classes: it stores the definition type as an EMF feature and
 * keeps the decorated object in a plain Java field. The named, variable, attribute and structure
 * classes build on it and inherit its zero static feature count.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore.DtrtBoundEStoreEObjectImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaPackage;

import org.eclipse.emf.ecore.EClass;

public class IDefinitionImpl extends DtrtBoundEStoreEObjectImpl implements IDefinition {
	/**
	 * Held directly rather than as an EMF feature, so eGet, eSet and the EClass never see it;
	 * INamedDefinitionImpl.isResolved reads it.
	 */
	private Object decoratedObject;

	protected IDefinitionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MetaPackage.Literals.IDEFINITION;
	}

	/**
	 * Returning zero makes EMF treat every feature as dynamic, both here and in each subclass that
	 * inherits this.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	@Override
	public Object getDecoratedObject() {
		return decoratedObject;
	}

	@Override
	public void setDecoratedObject(Object newDecoratedObject) {
		decoratedObject = newDecoratedObject;
	}

	@Override
	public int getDefinitionType() {
		// The Integer result is unboxed to int, so a feature that comes back null throws
		// NullPointerException.
		return (Integer) eGet(MetaPackage.Literals.IDEFINITION__DEFINITION_TYPE, true);
	}

	@Override
	public void setDefinitionType(int newDefinitionType) {
		eSet(MetaPackage.Literals.IDEFINITION__DEFINITION_TYPE, newDefinitionType);
	}

	// Get the adapter for this object
	public Object getAdapter(Class adapter) {
		return null;
	}

} // IDefinitionImpl
