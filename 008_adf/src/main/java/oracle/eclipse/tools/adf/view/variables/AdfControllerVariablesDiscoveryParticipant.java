/*
 * Finds managed-bean variables in controller configuration files. discover runs only for files the
 * controller config filter accepts; it first removes from the project-level variables cache every
 * AdfControllerExternalVariable whose marker belongs to this file, and then hands over to the base
 * class's discovery. The base class calls visit for the file's elements, and visit turns each
 * managed-bean element into a variable, skipping any that equal one already found.
 */
package oracle.eclipse.tools.adf.view.variables;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.view.controller.AdfControllerConfigTypeFilter;
import oracle.eclipse.tools.application.common.services.variables.AbstractVariablesDiscoveryParticipant;
import oracle.eclipse.tools.application.common.services.variables.ExternalVariable;
import oracle.eclipse.tools.application.common.services.variables.IVariablesCache;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IDiscoveryContext;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext;
import oracle.eclipse.tools.common.services.project.Project;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;

public class AdfControllerVariablesDiscoveryParticipant extends AbstractVariablesDiscoveryParticipant {
	
	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.application.common.services.variables.AbstractVariablesDiscoveryParticipant#discover(oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext, org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	public void discover(IResourceDiscoveryContext context, IProgressMonitor mon) {

		// Non-files and non-controller files leave the cache untouched.
		if (!isADFControllerFile(context)) {
			return;
		}
		
		IFile file = (IFile) context.getResource();
		// Remove any markers (MarkerVariables) contained in this
		// file before looking for any changes
		IDiscoveryContext projectCtx = getProjectContext();
		// The cache comes from the project context, not from the file, so variables found in all
		// controller files share it.
		IVariablesCache cache = projectCtx.getAdapter(IVariablesCache.class);
		if (cache == null) {
			return;
		}

		List<Variable> vars = cache.getVariables();
		if (vars != null && vars.size() > 0) {

			List<Variable> varsToBeRemoved = new ArrayList<Variable>();
			for (Variable var : vars) {
				// MarkerVariables - try to remove stale entries
				if (var instanceof AdfControllerExternalVariable) {
					// Variables without a marker, or with a marker on another file, are kept.
					IMarker marker = var.getMarker();
					if (marker != null) {
						IResource markerRes = marker.getResource();
						if (file.equals(markerRes)) {
							varsToBeRemoved.add(var);
						}
					}
				}
			}

			// Removed after the scan so the cache's list is not changed while it is walked.
			for (Variable var : varsToBeRemoved) {
				cache.remove(var);
			}
		}
		// Discovery runs only after this file's old variables are gone, so a bean deleted from the
		// file does not stay in the cache.
		super.discover(context, mon);
	}

	/**
	 * Return true if this is an AdfController config file.
	 *   
	 * @param context - discovery context of the resource to check
	 * @return true if this is an AdfConfig file
	 */
	private boolean isADFControllerFile(IResourceDiscoveryContext context) {
		// Both the resource type and the filter must accept the resource.
		if (context.getResource().getType() == IResource.FILE && AdfControllerConfigTypeFilter.getInstance().match(context)) {
			return true;
		}
		return false;
	}

	@Override
	protected boolean visit(IDOMElement element, IFile file, List<ExternalVariable> discoveredVars) {
		Project project = file.getProject().getAdapter(Project.class);
		String elementName = element.getNodeName();
		if ("managed-bean".equals(elementName)) {
			// Null results from elements missing a name, class or scope are skipped below.
			AdfControllerExternalVariable variable = AdfControllerExternalVariable.fromBeanElement(project, element, file);
			if (variable != null) {
				// contains uses equals, which compares definition locations too, so only a bean at
				// the same location counts as a duplicate.
				if (!discoveredVars.contains(variable)) {
					discoveredVars.add(variable);
				}
			}	
		}
		// Returns true for every element, bean or not.
		return true;
	}	
}
