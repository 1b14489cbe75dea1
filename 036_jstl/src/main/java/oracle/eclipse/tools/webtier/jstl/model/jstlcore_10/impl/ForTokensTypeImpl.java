package oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ForTokensType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.JstlCore10Package;

import org.eclipse.emf.ecore.EClass;

/**
 * 
 * An implementation of the model object '<em><b>For Tokens Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl.ForTokensTypeImpl#getItems <em>Items</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl.ForTokensTypeImpl#getDelims <em>Delims</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl.ForTokensTypeImpl#getBegin <em>Begin</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl.ForTokensTypeImpl#getEnd <em>End</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl.ForTokensTypeImpl#getStep <em>Step</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl.ForTokensTypeImpl#getVar <em>Var</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl.ForTokensTypeImpl#getVarStatus <em>Var Status</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ForTokensTypeImpl extends AbstractJSPTagImpl implements ForTokensType {
	protected ForTokensTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return JstlCore10Package.Literals.FOR_TOKENS_TYPE;
	}

	public String getItems() {
		return (String)eGet(JstlCore10Package.Literals.FOR_TOKENS_TYPE__ITEMS, true);
	}

	public void setItems(String newItems) {
		eSet(JstlCore10Package.Literals.FOR_TOKENS_TYPE__ITEMS, newItems);
	}

	public String getDelims() {
		return (String)eGet(JstlCore10Package.Literals.FOR_TOKENS_TYPE__DELIMS, true);
	}

	public void setDelims(String newDelims) {
		eSet(JstlCore10Package.Literals.FOR_TOKENS_TYPE__DELIMS, newDelims);
	}

	public String getBegin() {
		return (String)eGet(JstlCore10Package.Literals.FOR_TOKENS_TYPE__BEGIN, true);
	}

	public void setBegin(String newBegin) {
		eSet(JstlCore10Package.Literals.FOR_TOKENS_TYPE__BEGIN, newBegin);
	}

	public String getEnd() {
		return (String)eGet(JstlCore10Package.Literals.FOR_TOKENS_TYPE__END, true);
	}

	public void setEnd(String newEnd) {
		eSet(JstlCore10Package.Literals.FOR_TOKENS_TYPE__END, newEnd);
	}

	public String getStep() {
		return (String)eGet(JstlCore10Package.Literals.FOR_TOKENS_TYPE__STEP, true);
	}

	public void setStep(String newStep) {
		eSet(JstlCore10Package.Literals.FOR_TOKENS_TYPE__STEP, newStep);
	}

	public String getVar() {
		return (String)eGet(JstlCore10Package.Literals.FOR_TOKENS_TYPE__VAR, true);
	}

	public void setVar(String newVar) {
		eSet(JstlCore10Package.Literals.FOR_TOKENS_TYPE__VAR, newVar);
	}

	public String getVarStatus() {
		return (String)eGet(JstlCore10Package.Literals.FOR_TOKENS_TYPE__VAR_STATUS, true);
	}

	public void setVarStatus(String newVarStatus) {
		eSet(JstlCore10Package.Literals.FOR_TOKENS_TYPE__VAR_STATUS, newVarStatus);
	}

} //ForTokensTypeImpl
