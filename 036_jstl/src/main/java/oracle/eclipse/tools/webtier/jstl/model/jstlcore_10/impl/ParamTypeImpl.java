package oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.JstlCore10Package;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ParamType;

import org.eclipse.emf.ecore.EClass;

/**
 * 
 * An implementation of the model object '<em><b>Param Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl.ParamTypeImpl#getName <em>Name</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl.ParamTypeImpl#getValue <em>Value</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ParamTypeImpl extends AbstractJSPTagImpl implements ParamType {
	protected ParamTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return JstlCore10Package.Literals.PARAM_TYPE;
	}

	public String getName() {
		return (String)eGet(JstlCore10Package.Literals.PARAM_TYPE__NAME, true);
	}

	public void setName(String newName) {
		eSet(JstlCore10Package.Literals.PARAM_TYPE__NAME, newName);
	}

	public String getValue() {
		return (String)eGet(JstlCore10Package.Literals.PARAM_TYPE__VALUE, true);
	}

	public void setValue(String newValue) {
		eSet(JstlCore10Package.Literals.PARAM_TYPE__VALUE, newValue);
	}

} //ParamTypeImpl
