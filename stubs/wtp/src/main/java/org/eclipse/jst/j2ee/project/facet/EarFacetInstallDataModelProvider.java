/* Stand-in for the Web Tools Platform Java EE facets: only what the callers use. */
package org.eclipse.jst.j2ee.project.facet;

import java.util.ArrayList;
import java.util.Set;

import org.eclipse.jst.j2ee.internal.plugin.J2EEPlugin;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.project.facet.core.IActionConfigFactory;

/** The jst.ear install configuration: its content folder and the modules it takes in. */
public class EarFacetInstallDataModelProvider extends J2EEFacetInstallDataModelProvider {
	public static final String CONTENT_DIR = "IEarFacetInstallDataModelProperties.CONTENT_DIR";
	public static final String J2EE_PROJECTS_LIST = "IEarFacetInstallDataModelProperties.J2EE_PROJECTS_LIST";
	public static final String JAVA_PROJECT_LIST = "IEarFacetInstallDataModelProperties.JAVA_PROJECT_LIST";

	/** Makes the configuration of a jst.ear install. */
	public static class Factory implements IActionConfigFactory {
		public Object create() { return DataModelFactory.createDataModel(new EarFacetInstallDataModelProvider()); }
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Set getPropertyNames() {
		Set<String> s = super.getPropertyNames();
		s.add(CONTENT_DIR);
		s.add(J2EE_PROJECTS_LIST);
		s.add(JAVA_PROJECT_LIST);
		return s;
	}

	public Object getDefaultProperty(String name) {
		if (FACET_ID.equals(name)) {
			return "jst.ear";
		}
		if (CONTENT_DIR.equals(name) || CONFIG_FOLDER.equals(name)) {
			return J2EEPlugin.getDefault().getJ2EEPreferences().getDefaultEARContentFolderName();
		}
		if (J2EE_PROJECTS_LIST.equals(name) || JAVA_PROJECT_LIST.equals(name)) {
			return new ArrayList<>();
		}
		return super.getDefaultProperty(name);
	}
}
