/* Stand-in for the Web Tools Platform data model framework: only what the callers use. */
package org.eclipse.wst.common.frameworks.datamodel;

public interface IDataModelProperties {
	String ALLOW_EXTENSIONS = "IDataModelProperties.ALLOW_EXTENSIONS";
	String RESTRICT_EXTENSIONS = "IDataModelProperties.RESTRICT_EXTENSIONS";
}
