/*
 * Extends the attribute definition with one flag, whether the parameter is an accessor, and serves
 * as the base of operation return definitions.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IParameterDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaPackage;

import org.eclipse.emf.ecore.EClass;

public class IParameterDefinitionImpl extends IAttributeDefinitionImpl implements IParameterDefinition {
	protected IParameterDefinitionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MetaPackage.Literals.IPARAMETER_DEFINITION;
	}

	@Override
	public boolean isAccessor() {
		// The eGet result is unboxed, so a null value throws NullPointerException rather than
		// reading as false.
		return (Boolean) eGet(MetaPackage.Literals.IPARAMETER_DEFINITION__ACCESSOR, true);
	}

	@Override
	public void setAccessor(boolean newAccessor) {
		eSet(MetaPackage.Literals.IPARAMETER_DEFINITION__ACCESSOR, newAccessor);
	}

} // IParameterDefinitionImpl
