/*
 * Concrete EMF object of the descriptor package that takes all its state and behaviour from
 * AbstractTextTypeImpl and only reports RTEXPRVALUE_TYPE as its own metaclass.
 */
package oracle.eclipse.tools.webtier.jsp.descriptor.impl;

import oracle.eclipse.tools.webtier.jsp.descriptor.DescriptorPackage;
import oracle.eclipse.tools.webtier.jsp.descriptor.RtexprvalueType;

import org.eclipse.emf.ecore.EClass;

public class RtexprvalueTypeImpl extends AbstractTextTypeImpl implements RtexprvalueType {
	protected RtexprvalueTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Reflective feature lookup and serialization use the metaclass returned here, so it must
		// be this type's own literal and not the inherited one.
		return DescriptorPackage.Literals.RTEXPRVALUE_TYPE;
	}
}
