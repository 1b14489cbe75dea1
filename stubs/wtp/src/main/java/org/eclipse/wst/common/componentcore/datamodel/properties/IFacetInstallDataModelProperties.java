/* Stand-in for the Web Tools Platform component core data models: only what the callers use. */
package org.eclipse.wst.common.componentcore.datamodel.properties;

public interface IFacetInstallDataModelProperties extends IFacetDataModelProperties {
}
