/* Stand-in for the Web Tools Platform Java EE facets: only what the callers use. */
package org.eclipse.jst.j2ee.project.facet;

public interface IJ2EEModuleFacetInstallDataModelProperties extends IJ2EEFacetInstallDataModelProperties {
	String MODULE_URI = "IJ2EEModuleFacetInstallDataModelProperties.MODULE_URI";
	String INSTALL_EAR_LIBRARY = "IJ2EEModuleFacetInstallDataModelProperties.INSTALL_EAR_LIBRARY";
	String PROHIBIT_ADD_TO_EAR = "IJ2EEModuleFacetInstallDataModelProperties.PROHIBIT_ADD_TO_EAR";
}
