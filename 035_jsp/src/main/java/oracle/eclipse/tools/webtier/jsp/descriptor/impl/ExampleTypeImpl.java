/*
 * Model object for an example element; everything except its EClass comes from
 * AbstractTextTypeImpl.
 */
package oracle.eclipse.tools.webtier.jsp.descriptor.impl;

import oracle.eclipse.tools.webtier.jsp.descriptor.DescriptorPackage;
import oracle.eclipse.tools.webtier.jsp.descriptor.ExampleType;

import org.eclipse.emf.ecore.EClass;

public class ExampleTypeImpl extends AbstractTextTypeImpl implements ExampleType {
	protected ExampleTypeImpl() {
		super();
	}

	/**
	 * Ties instances to the EXAMPLE_TYPE metaclass literal.
	 */
	@Override
	protected EClass eStaticClass() {
		return DescriptorPackage.Literals.EXAMPLE_TYPE;
	}
}
