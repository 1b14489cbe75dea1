/* Stand-in for the Web Tools Platform Java EE facets: only what the callers use. */
package org.eclipse.jst.j2ee.project.facet;

import java.util.Set;

import org.eclipse.jst.j2ee.internal.plugin.J2EEPlugin;
import org.eclipse.wst.common.componentcore.datamodel.FacetInstallDataModelProvider;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;

/** A Java EE facet's install configuration: its content folder and the EAR it may join. */
public class J2EEFacetInstallDataModelProvider extends FacetInstallDataModelProvider implements IJ2EEFacetInstallDataModelProperties {
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Set getPropertyNames() {
		Set<String> s = super.getPropertyNames();
		s.add(ADD_TO_EAR);
		s.add(EAR_PROJECT_NAME);
		s.add(CONFIG_FOLDER);
		s.add(GENERATE_DD);
		s.add(RUNTIME_TARGET_ID);
		s.add(IFacetProjectCreationDataModelProperties.FACET_RUNTIME);
		return s;
	}

	protected String defaultConfigFolder() { return J2EEPlugin.getDefault().getJ2EEPreferences().getDefaultJavaSrcFolder(); }

	public Object getDefaultProperty(String name) {
		if (ADD_TO_EAR.equals(name) || GENERATE_DD.equals(name)) {
			return Boolean.FALSE;
		}
		if (EAR_PROJECT_NAME.equals(name)) {
			return getStringProperty(FACET_PROJECT_NAME) + "EAR";
		}
		if (CONFIG_FOLDER.equals(name)) {
			return defaultConfigFolder();
		}
		if (IFacetProjectCreationDataModelProperties.FACET_RUNTIME.equals(name)) {
			return getWorkingCopy() == null ? null : getWorkingCopy().getPrimaryRuntime();
		}
		return super.getDefaultProperty(name);
	}
}
