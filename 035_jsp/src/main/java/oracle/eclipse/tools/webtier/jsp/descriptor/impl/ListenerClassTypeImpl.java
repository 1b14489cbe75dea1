/*
 * Model object for a listener-class text element; only its EClass is defined here, and the rest
 * comes from AbstractTextTypeImpl.
 */
package oracle.eclipse.tools.webtier.jsp.descriptor.impl;

import oracle.eclipse.tools.webtier.jsp.descriptor.DescriptorPackage;
import oracle.eclipse.tools.webtier.jsp.descriptor.ListenerClassType;

import org.eclipse.emf.ecore.EClass;

public class ListenerClassTypeImpl extends AbstractTextTypeImpl implements ListenerClassType {
	protected ListenerClassTypeImpl() {
		super();
	}

	/**
	 * Reports LISTENER_CLASS_TYPE as its metaclass.
	 */
	@Override
	protected EClass eStaticClass() {
		return DescriptorPackage.Literals.LISTENER_CLASS_TYPE;
	}
}
