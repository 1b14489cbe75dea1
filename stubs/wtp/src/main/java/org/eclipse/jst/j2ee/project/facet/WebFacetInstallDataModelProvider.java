/* Stand-in for the Web Tools Platform Java EE facets: only what the callers use. */
package org.eclipse.jst.j2ee.project.facet;

import java.util.Set;

import org.eclipse.jst.j2ee.internal.plugin.J2EEPlugin;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.project.facet.core.IActionConfigFactory;

/** The jst.web install configuration. */
public class WebFacetInstallDataModelProvider extends J2EEModuleFacetInstallDataModelProvider {
	public static final String CONTEXT_ROOT = "IWebFacetInstallDataModelProperties.CONTEXT_ROOT";
	public static final String SOURCE_FOLDER = "IWebFacetInstallDataModelProperties.SOURCE_FOLDER";

	/** Makes the configuration of a jst.web install. */
	public static class Factory implements IActionConfigFactory {
		public Object create() { return DataModelFactory.createDataModel(new WebFacetInstallDataModelProvider()); }
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Set getPropertyNames() {
		Set<String> s = super.getPropertyNames();
		s.add(CONTEXT_ROOT);
		s.add(SOURCE_FOLDER);
		return s;
	}

	protected String defaultConfigFolder() { return J2EEPlugin.getDefault().getJ2EEPreferences().getDefaultWebContentFolderName(); }
	protected String moduleExtension() { return ".war"; }

	public Object getDefaultProperty(String name) {
		if (FACET_ID.equals(name)) {
			return "jst.web";
		}
		if (CONTEXT_ROOT.equals(name)) {
			return getStringProperty(FACET_PROJECT_NAME).replace(' ', '_');
		}
		if (SOURCE_FOLDER.equals(name)) {
			return J2EEPlugin.getDefault().getJ2EEPreferences().getDefaultJavaSrcFolder();
		}
		return super.getDefaultProperty(name);
	}
}
