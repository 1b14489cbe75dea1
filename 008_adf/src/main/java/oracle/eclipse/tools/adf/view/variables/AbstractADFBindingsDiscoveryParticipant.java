/*
 * Finds the bindings variable for a view page and puts it into that page's variables cache.
 * discoverResource is the entry point: for a working-copy context it first tries a variable built
 * from the in-memory page context, and it falls back to discoverFromDisk when that yields nothing.
 * discoverFromDisk locates the page definition through the object locator, reuses the variable
 * held by BindingsVariableCache for that page-definition file if it has fields, or else creates a
 * new one through ADFUtil. Before adding, it removes every BindingsVariable already in the cache,
 * so the cache ends up with just one.
 */
package oracle.eclipse.tools.adf.view.variables;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.typed.IBindableViewPageContext;
import oracle.eclipse.tools.adf.dtrt.locator.IObjectLocator;
import oracle.eclipse.tools.adf.dtrt.locator.ObjectLocatorManager;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.util.ContextCache;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationUtil;
import oracle.eclipse.tools.adf.view.internal.TraceOptions;
import oracle.eclipse.tools.adf.view.util.ADFUtil;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.IFileVariablesCache;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext;
import oracle.eclipse.tools.common.services.project.Project;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

public class AbstractADFBindingsDiscoveryParticipant {

	protected void discoverResource(IResourceDiscoveryContext context, IProgressMonitor mon) {

		// Without a variables cache there is nowhere to store the result, so nothing is done.
		IFileVariablesCache cache = context.getAdapter(IFileVariablesCache.class);
		if (cache == null) {
			return;
		}

		IResource res = context.getResource();
		// Folders and projects are skipped; only files can be view pages.
		if (res instanceof IFile) {

			IFile file = (IFile) res;
			if (context.isWorkingCopy()) {
				// Returns null when the page context is missing, is neither dirty nor needs
				// saving, or has no page definition; in each of those cases control falls through
				// to the disk path.
				BindingsVariable bindingsVariable = createWorkingCopyOfBindingVariable(file);
				if (bindingsVariable != null) {
					cache.add(bindingsVariable);
					// Returning here keeps the disk-based variable from also being added for the
					// same page.
					return;
				}
			}

			discoverFromDisk(file, cache, mon);
		}
	}

	protected void discoverFromDisk(IFile file, IFileVariablesCache cache, IProgressMonitor mon) {
		// Each lookup below can fail to resolve; any null ends discovery without touching the
		// cache.
		IObjectLocator locator = ObjectLocatorManager.getDefault();
		if (locator == null) {
			return;
		}
		IProject assemblyProject = DTRTApplicationUtil.getAssemblyProject(locator, file);
		if (assemblyProject == null) {
			return;
		}

		// A page with no page definition gets no bindings variable, and old cache entries are left
		// as they are.
		IPageDefinition pageDefinition = locator.getPageDefinitionForViewPage(assemblyProject, file);
		if (pageDefinition != null) {
			IFile pageDefinitionFile = locator.getAccessibleFile(pageDefinition);
			if (pageDefinitionFile != null) {

				BindingsVariable bindingsVar = BindingsVariableCache.getInstance().getBindingsVariable(pageDefinitionFile);
				// Starts true so that a missing cached variable and one without fields both lead
				// to rebuilding at the check below.
				boolean fieldsEmpty = true;

				if (bindingsVar != null) {
					// check to see if the binding variable has no DataType
					// fields... if so then the binding variable needs to be
					// recreated
					if (TraceOptions.BINDINGS_VARIABLES) {
						TraceOptions.log("reusing binding variable in " + file);
					}

					DataType dataType = bindingsVar.getType();
					if (dataType != null) {
						// A null fields list or an empty one both leave fieldsEmpty true.
						List<DataType.Field> fields = dataType.getFields(null);
						if (fields != null && fields.size() != 0) {
							fieldsEmpty = false;
						}
					}

				}

				if (bindingsVar == null || fieldsEmpty) {
					if (TraceOptions.BINDINGS_VARIABLES) {
						TraceOptions.log("creating new binding variable in " + file);
					}
					// Uses the view file's project while reading from the page-definition file,
					// which may be located elsewhere.
					bindingsVar = ADFUtil.createBindingsVariable(file.getProject(), pageDefinitionFile, mon);
					if (TraceOptions.BINDINGS_VARIABLES) {
						TraceOptions.log("done creating new binding variable in " + file);
					}
				}

				// Remove any binding variables from the cache before
				// re-adding the current one.
				List<Variable> variables = cache.getVariables();
				if (variables != null && variables.size() > 0) {
					// Matches are collected first and removed in a second loop, so the cache is
					// not changed while its list is being walked.
					List<Variable> varsToBeRemoved = new ArrayList<Variable>();
					for (Variable var : variables) {
						if (var instanceof BindingsVariable) {
							varsToBeRemoved.add(var);
						}
					}

					for (Variable var : varsToBeRemoved) {
						cache.remove(var);
					}
				}
				// Added after the removals, so it ends up as the single BindingsVariable in this
				// cache.
				cache.add(bindingsVar);
			}
		}
	}

	/**
	 * Creates a bindings variable from the page context of the given file
	 * when that context has unsaved or dirty changes.
	 * 
	 * @param file - the view page
	 * @return - BindingsVariable (if working copy exists), otherwise null
	 */
	protected final BindingsVariable createWorkingCopyOfBindingVariable(final IFile file) {
		IBindableViewPageContext pageContext = getPageContext(file);
		BindingsVariable bindingsVar = null;
		// A context that is neither dirty nor needing a save means the on-disk data is current,
		// and null is returned so the disk path is used.
		if (pageContext != null && (pageContext.needsSaving() || pageContext.isDirty())) {
			IPageDefinition pageDef = pageContext.getPageDefinition();
			if (TraceOptions.BINDINGS_VARIABLES) {	
				TraceOptions.log("creating new binding variable from viewPageContext in " + file);
			}
			if (pageDef != null) {
				Project project = file.getProject().getAdapter(Project.class);
				IFile f = pageContext.getAccessibleFile(pageDef);	
				// The location is null when the page context cannot supply an accessible file for
				// the page definition.
				bindingsVar = new BindingsVariable(project, pageContext, f != null ? new ResourceLocation(f, null) : null);
			}
		}
		return bindingsVar;
	}

	/**
	 * Returns the pageContext for this file
	 * 
	 * @param file
	 * @return the cached page context, or null
	 */
	protected IBindableViewPageContext getPageContext(IFile file) {
		final ContextCache ctxCache = ContextCache.getInstance();
		// The context cache is keyed by context type and file; the value stored under
		// IBindableViewPageContext is cast back to that type.
		return  (IBindableViewPageContext) ctxCache.get(IBindableViewPageContext.class, file);			
	}
}
