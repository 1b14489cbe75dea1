/* Stand-in for the Web Tools Platform Java EE facets: only what the callers use. */
package org.eclipse.jst.j2ee.project.facet;

import java.util.Set;

import org.eclipse.wst.common.componentcore.datamodel.FacetProjectCreationDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/** Creating a Java EE project: whether and into which EAR it goes passes on to its facets' models. */
public class J2EEFacetProjectCreationDataModelProvider extends FacetProjectCreationDataModelProvider {
	public static final String ADD_TO_EAR = "IJ2EEFacetProjectCreationDataModelProperties.ADD_TO_EAR";
	public static final String EAR_PROJECT_NAME = "IJ2EEFacetProjectCreationDataModelProperties.EAR_PROJECT_NAME";
	public static final String MODULE_URI = "IJ2EEFacetProjectCreationDataModelProperties.MODULE_URI";

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Set getPropertyNames() {
		Set<String> s = super.getPropertyNames();
		s.add(ADD_TO_EAR);
		s.add(EAR_PROJECT_NAME);
		s.add(MODULE_URI);
		return s;
	}

	public Object getDefaultProperty(String name) {
		if (ADD_TO_EAR.equals(name)) {
			return Boolean.FALSE;
		}
		if (EAR_PROJECT_NAME.equals(name)) {
			return getStringProperty(FACET_PROJECT_NAME) + "EAR";
		}
		return super.getDefaultProperty(name);
	}

	public boolean propertySet(String name, Object value) {
		String target = ADD_TO_EAR.equals(name) ? IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR
				: EAR_PROJECT_NAME.equals(name) ? IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME
				: MODULE_URI.equals(name) ? IJ2EEModuleFacetInstallDataModelProperties.MODULE_URI : null;
		if (target != null) {
			for (IDataModel m : map().values()) {
				if (m.isProperty(target) && (value == null ? m.isPropertySet(target) : !value.equals(m.getProperty(target)))) {
					m.setProperty(target, value);
				}
			}
		}
		return super.propertySet(name, value);
	}
}
