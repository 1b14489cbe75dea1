/*
 * Model object for the param-value held by InitParamTypeImpl; only its EClass is chosen here, and
 * the rest is inherited from AbstractTextTypeImpl.
 */
package oracle.eclipse.tools.webtier.jsp.descriptor.impl;

import oracle.eclipse.tools.webtier.jsp.descriptor.DescriptorPackage;
import oracle.eclipse.tools.webtier.jsp.descriptor.ParamValueType;

import org.eclipse.emf.ecore.EClass;

public class ParamValueTypeImpl extends AbstractTextTypeImpl implements ParamValueType {
	protected ParamValueTypeImpl() {
		super();
	}

	/**
	 * Returns PARAM_VALUE_TYPE as the metaclass.
	 */
	@Override
	protected EClass eStaticClass() {
		return DescriptorPackage.Literals.PARAM_VALUE_TYPE;
	}
}
