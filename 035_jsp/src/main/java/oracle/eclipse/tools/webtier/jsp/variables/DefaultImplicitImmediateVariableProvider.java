/*
 * Builds the base set of implicit EL variables for a JSP page, served through one lazily created
 * shared instance. getSymbols gathers four scope groups in turn: request, session, application and
 * page. Each group pairs a map-backed scope variable made by createScopeSymbol with implicit
 * objects typed through the data type provider. Most of these objects are plain java.util.Map
 * types, and page scope adds one typed as the servlet PageContext class. Every group is returned
 * as a read-only map whose values are copied into the caller's list.
 */
package oracle.eclipse.tools.webtier.jsp.variables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.application.common.services.appservices.IDatatypeProvider;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.ImplicitVariable;
import oracle.eclipse.tools.application.common.services.variables.ResolutionTime;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.application.common.services.variables.Variable.SCOPE;
import oracle.eclipse.tools.common.services.project.Project;

import org.eclipse.core.resources.IFile;
import org.eclipse.jst.jsf.context.symbol.IMapTypeDescriptor;
import org.eclipse.jst.jsf.context.symbol.SymbolFactory;

public class DefaultImplicitImmediateVariableProvider {

	/**
	 * Shared instance, created on the first call to getInstance and kept for the life of the
	 * class.
	 */
	private static DefaultImplicitImmediateVariableProvider INSTANCE = null;

	private static final String PAGE_CONTEXT_STRING_FULLY_QUALIFIED_CLASS = "javax.servlet.jsp.PageContext"; //$NON-NLS-1$
	private static final String APPLICATION_SCOPE = "applicationScope"; //$NON-NLS-1$
	private static final String SESSION_SCOPE = "sessionScope"; //$NON-NLS-1$
	private static final String REQUEST_SCOPE = "requestScope"; //$NON-NLS-1$
	private static final String PAGE_SCOPE = "pageScope"; //$NON-NLS-1$
	private static final String COOKIE_IMPLICIT_OBJ = "cookie"; //$NON-NLS-1$
	private static final String HEADER_IMPLICIT_OBJ = "header"; //$NON-NLS-1$
	private static final String HEADER_VALUES_IMPLICIT_OBJ = "headerValues"; //$NON-NLS-1$
	private static final String INIT_PARAM_IMPLICIT_OBJ = "initParam"; //$NON-NLS-1$
	private static final String PARAM_IMPLICIT_OBJ = "param"; //$NON-NLS-1$
	private static final String PARAM_VALUES_IMPLICIT_OBJ = "paramValues"; //$NON-NLS-1$
	private static final String PAGE_CONTEXT_IMPLICIT_OBJ = "pageContext"; //$NON-NLS-1$	

	/**
	 * Synchronized so that concurrent first calls create only one instance; every later call
	 * returns that same object.
	 */
	public static synchronized DefaultImplicitImmediateVariableProvider getInstance(){
		if(INSTANCE == null){
			INSTANCE = new DefaultImplicitImmediateVariableProvider();
		}
		return INSTANCE;
	}

	/**
	 * Protected, so subclasses and same-package code can construct one; other callers must go
	 * through getInstance.
	 */
	protected DefaultImplicitImmediateVariableProvider() {
	}

	/**
	 * @return  a List<Variable> of variables derived from the core implicit objects.  JSP variable
	 *			providers will use this list as a base implicit variable list
	 */
	public List<Variable> getSymbols(IFile file, final Project project, IDatatypeProvider dataTypeProvider){
		// A new mutable list is built on each call, so callers may add their own variables to it.
		// When all names are distinct it holds eleven entries: six from request scope, one from
		// session, two from application and two from page.
		List<Variable> variables = new ArrayList<Variable>();
		
		
		// Groups are appended in request, session, application, page order. Within a group the
		// order comes from HashMap iteration, so it is not fixed.
		variables.addAll(getRequestScopeSymbols(file, project, dataTypeProvider).values());
		variables.addAll(getSessionScopeSymbols(file, project).values());
		variables.addAll(getApplicationScopeSymbols(file, project, dataTypeProvider).values());
		variables.addAll(getPageScopeSymbols(file, project, dataTypeProvider).values());
		
		return variables;
	}
	
	/**
	 * Creates an immutable map of the request scope implicit variable symbols.
	 */
	private Map<String, Variable> getRequestScopeSymbols(IFile file, Project project, IDatatypeProvider dataTypeProvider) {
		Map<String, Variable> requestSymbols = new HashMap<String, Variable>();
		// The scope variable is keyed by its own reported name rather than the constant, so
		// lookups match whatever getName returns.
		Variable symbol = createScopeSymbol(file, SCOPE.REQUEST_SCOPE, REQUEST_SCOPE, project);
		requestSymbols.put(symbol.getName(), symbol);
		
		// Each of these request objects is typed only as java.util.Map, with no detail about its
		// keys or values.
		requestSymbols.put(COOKIE_IMPLICIT_OBJ, createUnknownImplicitVariable(dataTypeProvider, "java.util.Map", COOKIE_IMPLICIT_OBJ, SCOPE.REQUEST_SCOPE)); //$NON-NLS-1$
		requestSymbols.put(HEADER_IMPLICIT_OBJ, createUnknownImplicitVariable(dataTypeProvider, "java.util.Map", HEADER_IMPLICIT_OBJ, SCOPE.REQUEST_SCOPE));	 //$NON-NLS-1$
		requestSymbols.put(HEADER_VALUES_IMPLICIT_OBJ, createUnknownImplicitVariable(dataTypeProvider, "java.util.Map", HEADER_VALUES_IMPLICIT_OBJ, SCOPE.REQUEST_SCOPE));	 //$NON-NLS-1$
		requestSymbols.put(PARAM_IMPLICIT_OBJ, createUnknownImplicitVariable(dataTypeProvider, "java.util.Map", PARAM_IMPLICIT_OBJ, SCOPE.REQUEST_SCOPE));	 //$NON-NLS-1$
		requestSymbols.put(PARAM_VALUES_IMPLICIT_OBJ, createUnknownImplicitVariable(dataTypeProvider, "java.util.Map", PARAM_VALUES_IMPLICIT_OBJ, SCOPE.REQUEST_SCOPE));	 //$NON-NLS-1$
		
		// Wrapped read-only, so a put on the returned map throws UnsupportedOperationException.
		return Collections.unmodifiableMap(requestSymbols);
	}

	private Map<String, Variable> getSessionScopeSymbols(IFile file, Project project) {
		Variable symbol = createScopeSymbol(file, SCOPE.SESSION_SCOPE, SESSION_SCOPE, project);
		// Session scope holds only its scope variable, with no extra implicit objects.
		return Collections.unmodifiableMap(Collections.singletonMap(symbol.getName(), symbol));
	}
	
	private Map<String, Variable> getApplicationScopeSymbols(IFile file, Project project, IDatatypeProvider dataTypeProvider) {
		Map<String, Variable> symbols = new HashMap<String, Variable>();
		
		// initParam belongs to application scope and, like the request objects, is typed only as
		// java.util.Map.
		symbols.put(INIT_PARAM_IMPLICIT_OBJ, createUnknownImplicitVariable(dataTypeProvider, "java.util.Map", INIT_PARAM_IMPLICIT_OBJ, SCOPE.APPLICATION_SCOPE)); //$NON-NLS-1$
		
		Variable symbol = createScopeSymbol(file, SCOPE.APPLICATION_SCOPE, APPLICATION_SCOPE, project);
		symbols.put(symbol.getName(), symbol);
		
		return Collections.unmodifiableMap(symbols);
	}
	
	private Map<String, Variable> getPageScopeSymbols(IFile file, Project project, IDatatypeProvider dataTypeProvider) {
		Map<String, Variable> symbols = new HashMap<String, Variable>();
			
		// pageContext gets the PageContext type looked up by its fully qualified name, with null
		// as the provider's second argument, as the Map lookups do.
		Variable variable = new ImplicitVariable(PAGE_CONTEXT_IMPLICIT_OBJ, dataTypeProvider.getDataType(PAGE_CONTEXT_STRING_FULLY_QUALIFIED_CLASS, null), SCOPE.PAGE_SCOPE, ResolutionTime.PAGE_COMPILE);		
		symbols.put(variable.getName(), variable);
		
		Variable symbol = createScopeSymbol(file, SCOPE.PAGE_SCOPE, PAGE_SCOPE, project);
		symbols.put(symbol.getName(), symbol);
		
		return Collections.unmodifiableMap(symbols);
	}


	/*
	 * Scope based implicit objects
	 */
	private Variable createScopeSymbol(IFile file, SCOPE scope, String name, Project project) {
		// A new empty map is made on each call, so no two scope variables share the same source
		// map. The descriptor is marked mutable rather than fixed.
		Map mapSource = new HashMap();
		IMapTypeDescriptor bndMapTypeDesc = SymbolFactory.eINSTANCE.createIBoundedMapTypeDescriptor();
		bndMapTypeDesc.setMapSource(mapSource);
		bndMapTypeDesc.setImmutable(false);

		return new JSPImplicitScopeVariable(name, bndMapTypeDesc, project, scope);
	}

	/**
	 * Resolves the type name through the provider and wraps it as an implicit variable resolved at
	 * page compile time.
	 */
	private Variable createUnknownImplicitVariable(IDatatypeProvider dataTypeProvider, String varType, String varName, SCOPE scope) {
		DataType dt = dataTypeProvider.getDataType(varType, null);
		return new ImplicitVariable(varName, dt, scope, ResolutionTime.PAGE_COMPILE);
	}

}
