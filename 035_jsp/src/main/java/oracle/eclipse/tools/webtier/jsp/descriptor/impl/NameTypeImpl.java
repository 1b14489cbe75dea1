/*
 * Model object for a name element whose behaviour, except its EClass, is inherited from
 * AbstractTextTypeImpl.
 */
package oracle.eclipse.tools.webtier.jsp.descriptor.impl;

import oracle.eclipse.tools.webtier.jsp.descriptor.DescriptorPackage;
import oracle.eclipse.tools.webtier.jsp.descriptor.NameType;

import org.eclipse.emf.ecore.EClass;

public class NameTypeImpl extends AbstractTextTypeImpl implements NameType {
	protected NameTypeImpl() {
		super();
	}

	/**
	 * Reports NAME_TYPE as its metaclass.
	 */
	@Override
	protected EClass eStaticClass() {
		return DescriptorPackage.Literals.NAME_TYPE;
	}
}
