/*
 * Models a group of definitions as an EMF object whose only stored feature is an empty flag, read
 * and written reflectively like the other definitions in this package.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl;

import java.util.Iterator;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore.DtrtBoundEStoreEObjectImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDefinitionContainer;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaPackage;

import org.eclipse.emf.ecore.EClass;

public class IDefinitionContainerImpl extends DtrtBoundEStoreEObjectImpl implements IDefinitionContainer {
	protected IDefinitionContainerImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MetaPackage.Literals.IDEFINITION_CONTAINER;
	}

	/**
	 * With zero static features, EMF routes every feature access, including the empty flag,
	 * through its dynamic path instead of generated fields.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	@Override
	public boolean isEmpty() {
		// The flag is read back from its feature, not counted from any contents here; a null value
		// would throw NullPointerException on unboxing.
		return (Boolean) eGet(MetaPackage.Literals.IDEFINITION_CONTAINER__EMPTY, true);
	}

	@Override
	public void setEmpty(boolean newEmpty) {
		eSet(MetaPackage.Literals.IDEFINITION_CONTAINER__EMPTY, newEmpty);
	}

	@Override
	public IDefinition find(String definitionId) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Iterator iterator() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Returns null for every requested class, so no adapter is offered.
	 */
	public Object getAdapter(Class adapter) {
		return null;
	}

} // IDefinitionContainerImpl
