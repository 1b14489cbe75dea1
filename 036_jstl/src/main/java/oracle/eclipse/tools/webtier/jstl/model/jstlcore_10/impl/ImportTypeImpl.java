package oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ImportType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.JstlCore10Package;

import org.eclipse.emf.ecore.EClass;

/**
 * 
 * An implementation of the model object '<em><b>Import Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl.ImportTypeImpl#getUrl <em>Url</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl.ImportTypeImpl#getVar <em>Var</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl.ImportTypeImpl#getScope <em>Scope</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl.ImportTypeImpl#getVarReader <em>Var Reader</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl.ImportTypeImpl#getContext <em>Context</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl.ImportTypeImpl#getCharEncoding <em>Char Encoding</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ImportTypeImpl extends AbstractJSPTagImpl implements ImportType {
	protected ImportTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return JstlCore10Package.Literals.IMPORT_TYPE;
	}

	public String getUrl() {
		return (String)eGet(JstlCore10Package.Literals.IMPORT_TYPE__URL, true);
	}

	public void setUrl(String newUrl) {
		eSet(JstlCore10Package.Literals.IMPORT_TYPE__URL, newUrl);
	}

	public String getVar() {
		return (String)eGet(JstlCore10Package.Literals.IMPORT_TYPE__VAR, true);
	}

	public void setVar(String newVar) {
		eSet(JstlCore10Package.Literals.IMPORT_TYPE__VAR, newVar);
	}

	public Scope getScope() {
		return (Scope)eGet(JstlCore10Package.Literals.IMPORT_TYPE__SCOPE, true);
	}

	public void setScope(Scope newScope) {
		eSet(JstlCore10Package.Literals.IMPORT_TYPE__SCOPE, newScope);
	}

	public String getVarReader() {
		return (String)eGet(JstlCore10Package.Literals.IMPORT_TYPE__VAR_READER, true);
	}

	public void setVarReader(String newVarReader) {
		eSet(JstlCore10Package.Literals.IMPORT_TYPE__VAR_READER, newVarReader);
	}

	public String getContext() {
		return (String)eGet(JstlCore10Package.Literals.IMPORT_TYPE__CONTEXT, true);
	}

	public void setContext(String newContext) {
		eSet(JstlCore10Package.Literals.IMPORT_TYPE__CONTEXT, newContext);
	}

	public String getCharEncoding() {
		return (String)eGet(JstlCore10Package.Literals.IMPORT_TYPE__CHAR_ENCODING, true);
	}

	public void setCharEncoding(String newCharEncoding) {
		eSet(JstlCore10Package.Literals.IMPORT_TYPE__CHAR_ENCODING, newCharEncoding);
	}

} //ImportTypeImpl
