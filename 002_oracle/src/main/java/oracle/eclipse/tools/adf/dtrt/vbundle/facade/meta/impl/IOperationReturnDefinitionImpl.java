/*
 * Types an operation's return value as a parameter definition with its own EClass and adds no
 * features, so it inherits the accessor flag along with the attribute and variable properties.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IOperationReturnDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaPackage;

import org.eclipse.emf.ecore.EClass;

public class IOperationReturnDefinitionImpl extends IParameterDefinitionImpl implements IOperationReturnDefinition {
	protected IOperationReturnDefinitionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MetaPackage.Literals.IOPERATION_RETURN_DEFINITION;
	}

} // IOperationReturnDefinitionImpl
