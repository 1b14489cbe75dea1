/*
 * Models the JSP getProperty action as an EMF object with two String features, name and property,
 * each read through the inherited reflective eGet and written through eSet with
 * GET_PROPERTY_TYPE__* literals.
 */
package oracle.eclipse.tools.webtier.jsp.model.jsp.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsp.GetPropertyType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;

import org.eclipse.emf.ecore.EClass;

/**
 * 
 * Class corresponding to complex type <code>getProperty</code> element.
 *
 */
public class GetPropertyTypeImpl extends AbstractJSPTagImpl implements GetPropertyType {
	
	protected GetPropertyTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return JspPackage.Literals.GET_PROPERTY_TYPE;
	}

	public String getName() {
		return (String)eGet(JspPackage.Literals.GET_PROPERTY_TYPE__NAME, true);
	}

	/**
	 * Stores the name as given; this class does not check that it matches any bean defined
	 * elsewhere in the page.
	 */
	public void setName(String newName) {
		eSet(JspPackage.Literals.GET_PROPERTY_TYPE__NAME, newName);
	}

	public String getProperty() {
		return (String)eGet(JspPackage.Literals.GET_PROPERTY_TYPE__PROPERTY, true);
	}

	public void setProperty(String newProperty) {
		eSet(JspPackage.Literals.GET_PROPERTY_TYPE__PROPERTY, newProperty);
	}

} // end of GetPropertyTypeImpl
