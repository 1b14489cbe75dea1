/* Stand-in for the Web Tools Platform component core data models: only what the callers use. */
package org.eclipse.wst.common.componentcore.datamodel.properties;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelProperties;

public interface IFacetDataModelProperties extends IDataModelProperties {
	String FACET_PROJECT_NAME = "IFacetDataModelProperties.FACET_PROJECT_NAME";
	String FACET_ID = "IFacetDataModelProperties.FACET_ID";
	String FACET_TYPE = "IFacetDataModelProperties.FACET_TYPE";
	String FACET_VERSION_STR = "IFacetDataModelProperties.FACET_VERSION_STR";
	String FACET_VERSION = "IFacetDataModelPropeties.FACET_VERSION";
	String FACET_ACTION = "IFacetDataModelProperties.FACET_ACTION";
	String FACETED_PROJECT_WORKING_COPY = "IFacetDataModelProperties.FACETED_PROJECT_WORKING_COPY";
	String SHOULD_EXECUTE = "IFacetDataModelProperties.SHOULD_EXECUTE";
	String INSTALL = "install";
	String UNINSTALL = "uninstall";
	String VERSION_CHANGE = "version-change";
}
