package oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ChooseType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.JstlCore10Package;

import org.eclipse.emf.ecore.EClass;

/**
 * 
 * An implementation of the model object '<em><b>Choose Type</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class ChooseTypeImpl extends AbstractJSPTagImpl implements ChooseType {
	protected ChooseTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return JstlCore10Package.Literals.CHOOSE_TYPE;
	}

} //ChooseTypeImpl
