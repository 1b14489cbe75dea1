/*
 * Model object for a JSP version element; apart from choosing its EClass, all behaviour is
 * inherited from AbstractTextTypeImpl.
 */
package oracle.eclipse.tools.webtier.jsp.descriptor.impl;

import oracle.eclipse.tools.webtier.jsp.descriptor.DescriptorPackage;
import oracle.eclipse.tools.webtier.jsp.descriptor.JspVersionType;

import org.eclipse.emf.ecore.EClass;

public class JspVersionTypeImpl extends AbstractTextTypeImpl implements JspVersionType {
	protected JspVersionTypeImpl() {
		super();
	}

	/**
	 * Returns JSP_VERSION_TYPE as the metaclass.
	 */
	@Override
	protected EClass eStaticClass() {
		return DescriptorPackage.Literals.JSP_VERSION_TYPE;
	}
}
