package oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.JstlCore10Package;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.OutType;

import org.eclipse.emf.ecore.EClass;

/**
 * 
 * An implementation of the model object '<em><b>Out Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl.OutTypeImpl#getValue <em>Value</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl.OutTypeImpl#getDefault <em>Default</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl.OutTypeImpl#getEscapeXml <em>Escape Xml</em>}</li>
 * </ul>
 *
 * @generated
 */
public class OutTypeImpl extends AbstractJSPTagImpl implements OutType {
	protected OutTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return JstlCore10Package.Literals.OUT_TYPE;
	}

	public String getValue() {
		return (String)eGet(JstlCore10Package.Literals.OUT_TYPE__VALUE, true);
	}

	public void setValue(String newValue) {
		eSet(JstlCore10Package.Literals.OUT_TYPE__VALUE, newValue);
	}

	public String getDefault() {
		return (String)eGet(JstlCore10Package.Literals.OUT_TYPE__DEFAULT, true);
	}

	public void setDefault(String newDefault) {
		eSet(JstlCore10Package.Literals.OUT_TYPE__DEFAULT, newDefault);
	}

	public Boolean getEscapeXml() {
		return (Boolean)eGet(JstlCore10Package.Literals.OUT_TYPE__ESCAPE_XML, true);
	}

	public void setEscapeXml(Boolean newEscapeXml) {
		eSet(JstlCore10Package.Literals.OUT_TYPE__ESCAPE_XML, newEscapeXml);
	}

} //OutTypeImpl
