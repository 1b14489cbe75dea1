package oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.JstlCore10Package;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.RedirectType;

import org.eclipse.emf.ecore.EClass;

/**
 * 
 * An implementation of the model object '<em><b>Redirect Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl.RedirectTypeImpl#getUrl <em>Url</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl.RedirectTypeImpl#getContext <em>Context</em>}</li>
 * </ul>
 *
 * @generated
 */
public class RedirectTypeImpl extends AbstractJSPTagImpl implements RedirectType {
	protected RedirectTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return JstlCore10Package.Literals.REDIRECT_TYPE;
	}

	public String getUrl() {
		return (String)eGet(JstlCore10Package.Literals.REDIRECT_TYPE__URL, true);
	}

	public void setUrl(String newUrl) {
		eSet(JstlCore10Package.Literals.REDIRECT_TYPE__URL, newUrl);
	}

	public String getContext() {
		return (String)eGet(JstlCore10Package.Literals.REDIRECT_TYPE__CONTEXT, true);
	}

	public void setContext(String newContext) {
		eSet(JstlCore10Package.Literals.REDIRECT_TYPE__CONTEXT, newContext);
	}

} //RedirectTypeImpl
