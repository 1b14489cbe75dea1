/* Stand-in for the Web Tools Platform component core data models: only what the callers use. */
package org.eclipse.wst.common.componentcore.datamodel;

import java.util.Set;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetInstallDataModelProperties;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/** The install configuration of a facet: its id, version and project. */
public class FacetInstallDataModelProvider extends AbstractDataModelProvider implements IFacetInstallDataModelProperties {
	public static final String NOTIFICATION_OPERATION = "FacetDataModelProvider.NOTIFICATION_OPERATION";
	public static final String MASTER_PROJECT_DM = "FacetInstallDataModelProvider.MASTER_PROJECT_DM";

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Set getPropertyNames() {
		Set<String> s = super.getPropertyNames();
		s.add(FACET_PROJECT_NAME);
		s.add(FACET_ID);
		s.add(FACET_TYPE);
		s.add(FACET_VERSION_STR);
		s.add(FACET_VERSION);
		s.add(FACETED_PROJECT_WORKING_COPY);
		s.add(SHOULD_EXECUTE);
		s.add(NOTIFICATION_OPERATION);
		s.add(MASTER_PROJECT_DM);
		return s;
	}

	public Object getDefaultProperty(String name) {
		if (FACET_TYPE.equals(name)) {
			return INSTALL;
		}
		if (SHOULD_EXECUTE.equals(name)) {
			return Boolean.TRUE;
		}
		if (FACET_VERSION.equals(name)) {
			String id = (String) getProperty(FACET_ID);
			String v = (String) getProperty(FACET_VERSION_STR);
			if (id != null && ProjectFacetsManager.isProjectFacetDefined(id)) {
				IProjectFacet f = ProjectFacetsManager.getProjectFacet(id);
				return v != null && f.hasVersion(v) ? f.getVersion(v) : f.getDefaultVersion();
			}
			return null;
		}
		if (NOTIFICATION_OPERATION.equals(name)) {
			return new AbstractDataModelOperation(model) {
				public IStatus execute(IProgressMonitor monitor, IAdaptable info) {
					return Status.OK_STATUS;
				}
			};
		}
		return super.getDefaultProperty(name);
	}

	protected IFacetedProjectWorkingCopy getWorkingCopy() {
		return (IFacetedProjectWorkingCopy) getProperty(FACETED_PROJECT_WORKING_COPY);
	}
}
