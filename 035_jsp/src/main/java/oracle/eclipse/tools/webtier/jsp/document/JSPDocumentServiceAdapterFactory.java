/*
 * Supplies JSP-specific document services through the adapter mechanism, and carries the
 * tag-declared variables, includes and imports that callers set on it. Adapter creation handles
 * two types, a namespace context factory and a navigation case provider, and builds a new instance
 * on each call. Any other requested type yields null.
 */
package oracle.eclipse.tools.webtier.jsp.document;

import java.util.List;

import oracle.eclipse.tools.application.common.services.documentservices.WebtierDocumentServicesFactory;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.util.INavigationCaseProvider;
import oracle.eclipse.tools.common.services.util.NavigationCaseDocumentServiceFactory;
import oracle.eclipse.tools.webtier.jsp.technology.JSPNamespaceContextFactory;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContextFactory;

/**
 * Adapter factory for JSP document services
 * 
 * 
 */

public class JSPDocumentServiceAdapterFactory extends
		WebtierDocumentServicesFactory {

	public static final String ID = "jsp.JSPDocument"; //$NON-NLS-1$

	private List<Variable> _tagVars;
	private List<String> _includes;
	private List<String> _imports;

	public List<Variable> getTagDeclaredVariables() {
		return _tagVars;
	}

	public void setTagDeclaredVariables(List<Variable> vars) {
		// The given list itself is kept, not a copy, and the getter hands back the same reference;
		// the include and import setters work the same way.
		_tagVars = vars;
	}

	public List<String> getIncludes() {
		return _includes;
	}

	public void setIncludes(List<String> includes) {
		_includes = includes;
	}

	public List<String> getImports() {
		return _imports;
	}

	public void setImports(List<String> imports) {
		_imports = imports;
	}

	@Override
	protected Object internalDoCreateAdapter(Class<?> adapterType,
			IDocument document) {

		// Matching is by exact class equality, so a subtype of either interface requested as the
		// adapter type yields null.
		if (INamespaceContextFactory.class.equals(adapterType)) {
			return new JSPNamespaceContextFactory();
		} else if (INavigationCaseProvider.class.equals(adapterType)) {
			return new NavigationCaseDocumentServiceFactory(document);
			
		} else {
			return null;
		}

	}

}
