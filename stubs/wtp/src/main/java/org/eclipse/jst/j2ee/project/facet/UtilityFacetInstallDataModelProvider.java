/* Stand-in for the Web Tools Platform Java EE facets: only what the callers use. */
package org.eclipse.jst.j2ee.project.facet;

import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.project.facet.core.IActionConfigFactory;

/** The jst.utility install configuration. */
public class UtilityFacetInstallDataModelProvider extends J2EEModuleFacetInstallDataModelProvider implements IUtilityFacetInstallDataModelProperties {
	/** Makes the configuration of a jst.utility install. */
	public static class Factory implements IActionConfigFactory {
		public Object create() { return DataModelFactory.createDataModel(new UtilityFacetInstallDataModelProvider()); }
	}

	public Object getDefaultProperty(String name) {
		return FACET_ID.equals(name) ? "jst.utility" : super.getDefaultProperty(name);
	}
}
