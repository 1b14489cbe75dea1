package oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.IfType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.JstlCore10Package;

import org.eclipse.emf.ecore.EClass;

/**
 * 
 * An implementation of the model object '<em><b>If Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl.IfTypeImpl#getTest <em>Test</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl.IfTypeImpl#getVar <em>Var</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl.IfTypeImpl#getScope <em>Scope</em>}</li>
 * </ul>
 *
 * @generated
 */
public class IfTypeImpl extends AbstractJSPTagImpl implements IfType {
	protected IfTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return JstlCore10Package.Literals.IF_TYPE;
	}

	public String getTest() {
		return (String)eGet(JstlCore10Package.Literals.IF_TYPE__TEST, true);
	}

	public void setTest(String newTest) {
		eSet(JstlCore10Package.Literals.IF_TYPE__TEST, newTest);
	}

	public String getVar() {
		return (String)eGet(JstlCore10Package.Literals.IF_TYPE__VAR, true);
	}

	public void setVar(String newVar) {
		eSet(JstlCore10Package.Literals.IF_TYPE__VAR, newVar);
	}

	public Scope getScope() {
		return (Scope)eGet(JstlCore10Package.Literals.IF_TYPE__SCOPE, true);
	}

	public void setScope(Scope newScope) {
		eSet(JstlCore10Package.Literals.IF_TYPE__SCOPE, newScope);
	}

} //IfTypeImpl
