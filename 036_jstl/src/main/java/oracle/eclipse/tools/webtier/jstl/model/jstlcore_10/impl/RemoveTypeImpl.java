package oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.JstlCore10Package;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.RemoveType;

import org.eclipse.emf.ecore.EClass;

/**
 * 
 * An implementation of the model object '<em><b>Remove Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl.RemoveTypeImpl#getVar <em>Var</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl.RemoveTypeImpl#getScope <em>Scope</em>}</li>
 * </ul>
 *
 * @generated
 */
public class RemoveTypeImpl extends AbstractJSPTagImpl implements RemoveType {
	protected RemoveTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return JstlCore10Package.Literals.REMOVE_TYPE;
	}

	public String getVar() {
		return (String)eGet(JstlCore10Package.Literals.REMOVE_TYPE__VAR, true);
	}

	public void setVar(String newVar) {
		eSet(JstlCore10Package.Literals.REMOVE_TYPE__VAR, newVar);
	}

	public Scope getScope() {
		return (Scope)eGet(JstlCore10Package.Literals.REMOVE_TYPE__SCOPE, true);
	}

	public void setScope(Scope newScope) {
		eSet(JstlCore10Package.Literals.REMOVE_TYPE__SCOPE, newScope);
	}

} //RemoveTypeImpl
