/* Stand-in for the Web Tools Platform Java EE facets: only what the callers use. */
package org.eclipse.jst.j2ee.project.facet;

import java.util.Set;

import org.eclipse.jst.j2ee.internal.plugin.J2EEPlugin;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.project.facet.core.IActionConfigFactory;

/** The jst.ejb install configuration. */
public class EjbFacetInstallDataModelProvider extends J2EEModuleFacetInstallDataModelProvider {
	public static final String CREATE_CLIENT = "IEjbFacetInstallDataModelProperties.CREATE_CLIENT";
	public static final String CLIENT_NAME = "IEjbFacetInstallDataModelProperties.CLIENT_NAME";

	/** Makes the configuration of a jst.ejb install. */
	public static class Factory implements IActionConfigFactory {
		public Object create() { return DataModelFactory.createDataModel(new EjbFacetInstallDataModelProvider()); }
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Set getPropertyNames() {
		Set<String> s = super.getPropertyNames();
		s.add(CREATE_CLIENT);
		s.add(CLIENT_NAME);
		return s;
	}

	protected String defaultConfigFolder() { return J2EEPlugin.getDefault().getJ2EEPreferences().getDefaultEJBContentFolderName(); }

	public Object getDefaultProperty(String name) {
		if (FACET_ID.equals(name)) {
			return "jst.ejb";
		}
		if (CREATE_CLIENT.equals(name)) {
			return Boolean.FALSE;
		}
		if (CLIENT_NAME.equals(name)) {
			// This stub defaults the client name to an empty string, while the Web Tools Platform
			// defaults it to the project name followed by Client.
			return "";
		}
		return super.getDefaultProperty(name);
	}
}
