/*
 * Model object for the param-name read by InitParamTypeImpl; everything except its EClass comes
 * from AbstractTextTypeImpl.
 */
package oracle.eclipse.tools.webtier.jsp.descriptor.impl;

import oracle.eclipse.tools.webtier.jsp.descriptor.DescriptorPackage;
import oracle.eclipse.tools.webtier.jsp.descriptor.ParamNameType;

import org.eclipse.emf.ecore.EClass;

public class ParamNameTypeImpl extends AbstractTextTypeImpl implements ParamNameType {
	protected ParamNameTypeImpl() {
		super();
	}

	/**
	 * Binds instances to the PARAM_NAME_TYPE metaclass.
	 */
	@Override
	protected EClass eStaticClass() {
		return DescriptorPackage.Literals.PARAM_NAME_TYPE;
	}
}
