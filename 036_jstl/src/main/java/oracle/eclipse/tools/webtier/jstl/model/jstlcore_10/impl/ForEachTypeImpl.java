package oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ForEachType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.JstlCore10Package;

import org.eclipse.emf.ecore.EClass;

/**
 * 
 * An implementation of the model object '<em><b>For Each Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl.ForEachTypeImpl#getItems <em>Items</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl.ForEachTypeImpl#getBegin <em>Begin</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl.ForEachTypeImpl#getEnd <em>End</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl.ForEachTypeImpl#getStep <em>Step</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl.ForEachTypeImpl#getVar <em>Var</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl.ForEachTypeImpl#getVarStatus <em>Var Status</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ForEachTypeImpl extends AbstractJSPTagImpl implements ForEachType {
	protected ForEachTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return JstlCore10Package.Literals.FOR_EACH_TYPE;
	}

	public String getItems() {
		return (String)eGet(JstlCore10Package.Literals.FOR_EACH_TYPE__ITEMS, true);
	}

	public void setItems(String newItems) {
		eSet(JstlCore10Package.Literals.FOR_EACH_TYPE__ITEMS, newItems);
	}

	public String getBegin() {
		return (String)eGet(JstlCore10Package.Literals.FOR_EACH_TYPE__BEGIN, true);
	}

	public void setBegin(String newBegin) {
		eSet(JstlCore10Package.Literals.FOR_EACH_TYPE__BEGIN, newBegin);
	}

	public String getEnd() {
		return (String)eGet(JstlCore10Package.Literals.FOR_EACH_TYPE__END, true);
	}

	public void setEnd(String newEnd) {
		eSet(JstlCore10Package.Literals.FOR_EACH_TYPE__END, newEnd);
	}

	public String getStep() {
		return (String)eGet(JstlCore10Package.Literals.FOR_EACH_TYPE__STEP, true);
	}

	public void setStep(String newStep) {
		eSet(JstlCore10Package.Literals.FOR_EACH_TYPE__STEP, newStep);
	}

	public String getVar() {
		return (String)eGet(JstlCore10Package.Literals.FOR_EACH_TYPE__VAR, true);
	}

	public void setVar(String newVar) {
		eSet(JstlCore10Package.Literals.FOR_EACH_TYPE__VAR, newVar);
	}

	public String getVarStatus() {
		return (String)eGet(JstlCore10Package.Literals.FOR_EACH_TYPE__VAR_STATUS, true);
	}

	public void setVarStatus(String newVarStatus) {
		eSet(JstlCore10Package.Literals.FOR_EACH_TYPE__VAR_STATUS, newVarStatus);
	}

} //ForEachTypeImpl
