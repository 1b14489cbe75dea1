/*
 * Concrete EMF object of the descriptor package that inherits its text handling from
 * AbstractTextTypeImpl and differs from its siblings only in reporting TAG_CLASS_TYPE as its
 * metaclass.
 */
package oracle.eclipse.tools.webtier.jsp.descriptor.impl;

import oracle.eclipse.tools.webtier.jsp.descriptor.DescriptorPackage;
import oracle.eclipse.tools.webtier.jsp.descriptor.TagClassType;

import org.eclipse.emf.ecore.EClass;

public class TagClassTypeImpl extends AbstractTextTypeImpl implements TagClassType {
	protected TagClassTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DescriptorPackage.Literals.TAG_CLASS_TYPE;
	}
}
