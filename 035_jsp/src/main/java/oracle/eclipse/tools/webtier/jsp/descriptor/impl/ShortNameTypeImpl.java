/*
 * Concrete EMF object of the descriptor package that inherits its text handling from
 * AbstractTextTypeImpl and differs from its siblings only in reporting SHORT_NAME_TYPE as its
 * metaclass.
 */
package oracle.eclipse.tools.webtier.jsp.descriptor.impl;

import oracle.eclipse.tools.webtier.jsp.descriptor.DescriptorPackage;
import oracle.eclipse.tools.webtier.jsp.descriptor.ShortNameType;

import org.eclipse.emf.ecore.EClass;

public class ShortNameTypeImpl extends AbstractTextTypeImpl implements ShortNameType {
	protected ShortNameTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DescriptorPackage.Literals.SHORT_NAME_TYPE;
	}
}
