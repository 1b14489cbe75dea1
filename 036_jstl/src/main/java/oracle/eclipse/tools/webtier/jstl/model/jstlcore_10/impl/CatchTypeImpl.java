package oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.CatchType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.JstlCore10Package;

import org.eclipse.emf.ecore.EClass;

/**
 * 
 * An implementation of the model object '<em><b>Catch Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl.CatchTypeImpl#getVar <em>Var</em>}</li>
 * </ul>
 *
 * @generated
 */
public class CatchTypeImpl extends AbstractJSPTagImpl implements CatchType {
	protected CatchTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return JstlCore10Package.Literals.CATCH_TYPE;
	}

	public String getVar() {
		return (String)eGet(JstlCore10Package.Literals.CATCH_TYPE__VAR, true);
	}

	public void setVar(String newVar) {
		eSet(JstlCore10Package.Literals.CATCH_TYPE__VAR, newVar);
	}

} //CatchTypeImpl
