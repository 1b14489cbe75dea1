/*
 * Exposes an accessor definition's properties on top of the attribute properties it inherits:
 * whether it is a collection or a scalar collection, its structure and collection structure, and
 * its parent accessor. Each getter reads its feature through EMF's reflective eGet with proxy
 * resolution on. Each setter writes it with eSet, using the feature literals from MetaPackage, so
 * this class keeps no value in a field of its own.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IAccessorDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IStructureDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaPackage;

import org.eclipse.emf.ecore.EClass;

public class IAccessorDefinitionImpl extends IAttributeDefinitionImpl implements IAccessorDefinition {
	protected IAccessorDefinitionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// EMF uses the EClass returned here to look up the features read and written below; each
		// subclass overrides it with its own literal.
		return MetaPackage.Literals.IACCESSOR_DEFINITION;
	}

	@Override
	public boolean isCollection() {
		// The result is unboxed from Boolean, so a null value from eGet would throw
		// NullPointerException instead of reading as false.
		return (Boolean) eGet(MetaPackage.Literals.IACCESSOR_DEFINITION__COLLECTION, true);
	}

	@Override
	public void setCollection(boolean newCollection) {
		eSet(MetaPackage.Literals.IACCESSOR_DEFINITION__COLLECTION, newCollection);
	}

	@Override
	public boolean isScalarCollection() {
		return (Boolean) eGet(MetaPackage.Literals.IACCESSOR_DEFINITION__SCALAR_COLLECTION, true);
	}

	@Override
	public void setScalarCollection(boolean newScalarCollection) {
		eSet(MetaPackage.Literals.IACCESSOR_DEFINITION__SCALAR_COLLECTION, newScalarCollection);
	}

	@Override
	public IStructureDefinition getStructure() {
		// Structure and collection structure are separate features, so setting one leaves the
		// other unchanged.
		return (IStructureDefinition) eGet(MetaPackage.Literals.IACCESSOR_DEFINITION__STRUCTURE, true);
	}

	@Override
	public void setStructure(IStructureDefinition newStructure) {
		eSet(MetaPackage.Literals.IACCESSOR_DEFINITION__STRUCTURE, newStructure);
	}

	@Override
	public IStructureDefinition getCollectionStructure() {
		return (IStructureDefinition) eGet(MetaPackage.Literals.IACCESSOR_DEFINITION__COLLECTION_STRUCTURE, true);
	}

	@Override
	public void setCollectionStructure(IStructureDefinition newCollectionStructure) {
		eSet(MetaPackage.Literals.IACCESSOR_DEFINITION__COLLECTION_STRUCTURE, newCollectionStructure);
	}

	@Override
	public IAccessorDefinition getParentAccessor() {
		// The parent is typed as IAccessorDefinition, so a caller can follow parent links from one
		// accessor to the next.
		return (IAccessorDefinition) eGet(MetaPackage.Literals.IACCESSOR_DEFINITION__PARENT_ACCESSOR, true);
	}

	@Override
	public void setParentAccessor(IAccessorDefinition newParentAccessor) {
		eSet(MetaPackage.Literals.IACCESSOR_DEFINITION__PARENT_ACCESSOR, newParentAccessor);
	}

} // IAccessorDefinitionImpl
