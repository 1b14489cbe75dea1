/*
 * Describes an operation: its parameters as a definition container, its return definition, an
 * integer id, the data control it belongs to, and three flags for static, method and constructor.
 * Every value is an EMF feature read with eGet, resolving proxies, and written with eSet. Nothing
 * here ties the flags to each other, so setting constructor does not stop a caller from also
 * setting method.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDataControlDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDefinitionContainer;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IOperationDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IOperationReturnDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaPackage;

import org.eclipse.emf.ecore.EClass;

public class IOperationDefinitionImpl extends INamedDefinitionImpl implements IOperationDefinition {
	protected IOperationDefinitionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MetaPackage.Literals.IOPERATION_DEFINITION;
	}

	@Override
	public IDefinitionContainer getOperationParameters() {
		// Parameters come back as an IDefinitionContainer rather than a list, so callers reach
		// them through that container's interface.
		return (IDefinitionContainer) eGet(MetaPackage.Literals.IOPERATION_DEFINITION__OPERATION_PARAMETERS, true);
	}

	@Override
	public void setOperationParameters(IDefinitionContainer newOperationParameters) {
		eSet(MetaPackage.Literals.IOPERATION_DEFINITION__OPERATION_PARAMETERS, newOperationParameters);
	}

	@Override
	public IOperationReturnDefinition getOperationReturnType() {
		// The return type is an IOperationReturnDefinition, which is a parameter definition, so it
		// also carries attribute and variable properties such as the Java type string.
		return (IOperationReturnDefinition) eGet(MetaPackage.Literals.IOPERATION_DEFINITION__OPERATION_RETURN_TYPE, true);
	}

	@Override
	public void setOperationReturnType(IOperationReturnDefinition newOperationReturnType) {
		eSet(MetaPackage.Literals.IOPERATION_DEFINITION__OPERATION_RETURN_TYPE, newOperationReturnType);
	}

	@Override
	public int getOperationId() {
		// The Integer result is unboxed to int, so the feature must hold a value; a null would
		// throw NullPointerException.
		return (Integer) eGet(MetaPackage.Literals.IOPERATION_DEFINITION__OPERATION_ID, true);
	}

	@Override
	public void setOperationId(int newOperationId) {
		eSet(MetaPackage.Literals.IOPERATION_DEFINITION__OPERATION_ID, newOperationId);
	}

	@Override
	public IDataControlDefinition getDataControlDefinition() {
		return (IDataControlDefinition) eGet(MetaPackage.Literals.IOPERATION_DEFINITION__DATA_CONTROL_DEFINITION, true);
	}

	@Override
	public void setDataControlDefinition(IDataControlDefinition newDataControlDefinition) {
		eSet(MetaPackage.Literals.IOPERATION_DEFINITION__DATA_CONTROL_DEFINITION, newDataControlDefinition);
	}

	@Override
	public boolean isStatic() {
		// Each of the three flags is stored and read on its own feature and follows the same
		// unboxing rule as the id.
		return (Boolean) eGet(MetaPackage.Literals.IOPERATION_DEFINITION__STATIC, true);
	}

	@Override
	public void setStatic(boolean newStatic) {
		eSet(MetaPackage.Literals.IOPERATION_DEFINITION__STATIC, newStatic);
	}

	@Override
	public boolean isMethod() {
		return (Boolean) eGet(MetaPackage.Literals.IOPERATION_DEFINITION__METHOD, true);
	}

	@Override
	public void setMethod(boolean newMethod) {
		eSet(MetaPackage.Literals.IOPERATION_DEFINITION__METHOD, newMethod);
	}

	@Override
	public boolean isConstructor() {
		return (Boolean) eGet(MetaPackage.Literals.IOPERATION_DEFINITION__CONSTRUCTOR, true);
	}

	@Override
	public void setConstructor(boolean newConstructor) {
		eSet(MetaPackage.Literals.IOPERATION_DEFINITION__CONSTRUCTOR, newConstructor);
	}

} // IOperationDefinitionImpl
