/*
 * Represents a data control definition as a named definition with one extra link, the structure
 * definition it exposes, read through eGet with proxy resolution and written through eSet.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDataControlDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IStructureDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaPackage;

import org.eclipse.emf.ecore.EClass;

public class IDataControlDefinitionImpl extends INamedDefinitionImpl implements IDataControlDefinition {
	protected IDataControlDefinitionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MetaPackage.Literals.IDATA_CONTROL_DEFINITION;
	}

	@Override
	public IStructureDefinition getStructure() {
		// The cast throws ClassCastException if the feature holds any object that is not an
		// IStructureDefinition.
		return (IStructureDefinition) eGet(MetaPackage.Literals.IDATA_CONTROL_DEFINITION__STRUCTURE, true);
	}

	@Override
	public void setStructure(IStructureDefinition newStructure) {
		eSet(MetaPackage.Literals.IDATA_CONTROL_DEFINITION__STRUCTURE, newStructure);
	}

} // IDataControlDefinitionImpl
