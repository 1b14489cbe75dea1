/* Stand-in for the Web Tools Platform Java EE facets: only what the callers use. */
package org.eclipse.jst.j2ee.project.facet;

import java.util.Set;

import org.eclipse.jst.common.project.facet.core.JavaFacetInstallConfig;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/** A Java EE module facet's install configuration: also its URI in an EAR. */
public class J2EEModuleFacetInstallDataModelProvider extends J2EEFacetInstallDataModelProvider implements IJ2EEModuleFacetInstallDataModelProperties {
	protected JavaFacetInstallConfig javaFacetInstallConfig;

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Set getPropertyNames() {
		Set<String> s = super.getPropertyNames();
		s.add(MODULE_URI);
		s.add(INSTALL_EAR_LIBRARY);
		s.add(PROHIBIT_ADD_TO_EAR);
		return s;
	}

	protected String moduleExtension() { return ".jar"; }

	public Object getDefaultProperty(String name) {
		if (MODULE_URI.equals(name)) {
			return getStringProperty(FACET_PROJECT_NAME).replace(' ', '_') + moduleExtension();
		}
		if (INSTALL_EAR_LIBRARY.equals(name) || PROHIBIT_ADD_TO_EAR.equals(name)) {
			return Boolean.FALSE;
		}
		return super.getDefaultProperty(name);
	}

	public boolean propertySet(String name, Object value) {
		if (FACETED_PROJECT_WORKING_COPY.equals(name) && value instanceof IFacetedProjectWorkingCopy) {
			IFacetedProject.Action a = ((IFacetedProjectWorkingCopy) value).getProjectFacetAction(ProjectFacetsManager.getProjectFacet("jst.java"));
			if (a != null && a.getConfig() instanceof JavaFacetInstallConfig) {
				javaFacetInstallConfig = (JavaFacetInstallConfig) a.getConfig();
			}
		}
		return super.propertySet(name, value);
	}
}
