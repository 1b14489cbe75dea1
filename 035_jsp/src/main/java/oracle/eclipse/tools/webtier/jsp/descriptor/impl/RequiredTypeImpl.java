/*
 * Model object for a required element; apart from its EClass, all behaviour is inherited from
 * AbstractTextTypeImpl.
 */
package oracle.eclipse.tools.webtier.jsp.descriptor.impl;

import oracle.eclipse.tools.webtier.jsp.descriptor.DescriptorPackage;
import oracle.eclipse.tools.webtier.jsp.descriptor.RequiredType;

import org.eclipse.emf.ecore.EClass;

public class RequiredTypeImpl extends AbstractTextTypeImpl implements RequiredType {
	protected RequiredTypeImpl() {
		super();
	}

	/**
	 * Reports REQUIRED_TYPE as its metaclass.
	 */
	@Override
	protected EClass eStaticClass() {
		return DescriptorPackage.Literals.REQUIRED_TYPE;
	}
}
