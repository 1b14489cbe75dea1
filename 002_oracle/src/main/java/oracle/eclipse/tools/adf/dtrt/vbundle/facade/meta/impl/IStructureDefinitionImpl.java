/*
 * Describes a structure as a named definition with five definition containers (attributes,
 * accessors, operations, constructor operations and criteria) plus a link to its data control.
 * Each container is a separate IDefinitionContainer feature, read with eGet with proxy resolution
 * and replaced whole with eSet. Accessor definitions refer to structures through their structure
 * and collection structure features, and data controls through their own structure feature, so
 * those references lead to this type.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDataControlDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDefinitionContainer;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IStructureDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaPackage;

import org.eclipse.emf.ecore.EClass;

public class IStructureDefinitionImpl extends INamedDefinitionImpl implements IStructureDefinition {
	protected IStructureDefinitionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MetaPackage.Literals.ISTRUCTURE_DEFINITION;
	}

	@Override
	public IDataControlDefinition getDataControlDefinition() {
		// The cast means the feature must hold an IDataControlDefinition or null; any other object
		// fails with ClassCastException.
		return (IDataControlDefinition) eGet(MetaPackage.Literals.ISTRUCTURE_DEFINITION__DATA_CONTROL_DEFINITION, true);
	}

	@Override
	public void setDataControlDefinition(IDataControlDefinition newDataControlDefinition) {
		eSet(MetaPackage.Literals.ISTRUCTURE_DEFINITION__DATA_CONTROL_DEFINITION, newDataControlDefinition);
	}

	@Override
	public IDefinitionContainer getAttributeDefinitions() {
		// Attribute definitions have a container of their own, apart from accessors and
		// operations, so callers pick the container for the kind of definition they need.
		return (IDefinitionContainer) eGet(MetaPackage.Literals.ISTRUCTURE_DEFINITION__ATTRIBUTE_DEFINITIONS, true);
	}

	@Override
	public void setAttributeDefinitions(IDefinitionContainer newAttributeDefinitions) {
		eSet(MetaPackage.Literals.ISTRUCTURE_DEFINITION__ATTRIBUTE_DEFINITIONS, newAttributeDefinitions);
	}

	@Override
	public IDefinitionContainer getAccessorDefinitions() {
		return (IDefinitionContainer) eGet(MetaPackage.Literals.ISTRUCTURE_DEFINITION__ACCESSOR_DEFINITIONS, true);
	}

	@Override
	public void setAccessorDefinitions(IDefinitionContainer newAccessorDefinitions) {
		eSet(MetaPackage.Literals.ISTRUCTURE_DEFINITION__ACCESSOR_DEFINITIONS, newAccessorDefinitions);
	}

	@Override
	public IDefinitionContainer getOperationDefinitions() {
		return (IDefinitionContainer) eGet(MetaPackage.Literals.ISTRUCTURE_DEFINITION__OPERATION_DEFINITIONS, true);
	}

	@Override
	public void setOperationDefinitions(IDefinitionContainer newOperationDefinitions) {
		eSet(MetaPackage.Literals.ISTRUCTURE_DEFINITION__OPERATION_DEFINITIONS, newOperationDefinitions);
	}

	@Override
	public IDefinitionContainer getConstructorOperationDefinitions() {
		// Constructor operations are kept apart from getOperationDefinitions, and this class does
		// not merge the two containers.
		return (IDefinitionContainer) eGet(MetaPackage.Literals.ISTRUCTURE_DEFINITION__CONSTRUCTOR_OPERATION_DEFINITIONS, true);
	}

	@Override
	public void setConstructorOperationDefinitions(IDefinitionContainer newConstructorOperationDefinitions) {
		eSet(MetaPackage.Literals.ISTRUCTURE_DEFINITION__CONSTRUCTOR_OPERATION_DEFINITIONS, newConstructorOperationDefinitions);
	}

	@Override
	public IDefinitionContainer getCriteriaDefinitions() {
		// Criteria definitions follow the same pattern: the setter replaces the container in one
		// eSet call rather than adding entries to it.
		return (IDefinitionContainer) eGet(MetaPackage.Literals.ISTRUCTURE_DEFINITION__CRITERIA_DEFINITIONS, true);
	}

	@Override
	public void setCriteriaDefinitions(IDefinitionContainer newCriteriaDefinitions) {
		eSet(MetaPackage.Literals.ISTRUCTURE_DEFINITION__CRITERIA_DEFINITIONS, newCriteriaDefinitions);
	}

} // IStructureDefinitionImpl
