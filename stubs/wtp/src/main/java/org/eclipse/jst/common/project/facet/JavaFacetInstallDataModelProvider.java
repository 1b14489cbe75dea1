/* Stand-in for the Web Tools Platform Java EE facets: only what the callers use. */
package org.eclipse.jst.common.project.facet;

import java.util.Set;

import org.eclipse.jst.j2ee.internal.plugin.J2EEPlugin;
import org.eclipse.wst.common.componentcore.datamodel.FacetInstallDataModelProvider;

/** The Java facet's install configuration as a data model: source and output folder names. */
public class JavaFacetInstallDataModelProvider extends FacetInstallDataModelProvider {
	public static final String SOURCE_FOLDER_NAME = "IJavaFacetInstallDataModelProperties.SOURCE_FOLDER_NAME";
	public static final String DEFAULT_OUTPUT_FOLDER_NAME = "IJavaFacetInstallDataModelProperties.DEFAULT_OUTPUT_FOLDER_NAME";

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Set getPropertyNames() {
		Set<String> s = super.getPropertyNames();
		s.add(SOURCE_FOLDER_NAME);
		s.add(DEFAULT_OUTPUT_FOLDER_NAME);
		return s;
	}

	public Object getDefaultProperty(String name) {
		if (FACET_ID.equals(name)) {
			return "jst.java";
		}
		if (SOURCE_FOLDER_NAME.equals(name)) {
			return J2EEPlugin.getDefault().getJ2EEPreferences().getDefaultJavaSrcFolder();
		}
		if (DEFAULT_OUTPUT_FOLDER_NAME.equals(name)) {
			return J2EEPlugin.getDefault().getJ2EEPreferences().getDefaultOutputFolderName();
		}
		return super.getDefaultProperty(name);
	}
}
