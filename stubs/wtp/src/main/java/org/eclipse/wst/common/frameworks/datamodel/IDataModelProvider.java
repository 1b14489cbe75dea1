/* Stand-in for the Web Tools Platform data model framework: only what the callers use. */
package org.eclipse.wst.common.frameworks.datamodel;

import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;

public interface IDataModelProvider extends IDataModelProperties {
	void setDataModel(IDataModel model);
	IDataModel getDataModel();
	Set<String> getPropertyNames();
	void init();
	Object getDefaultProperty(String propertyName);
	boolean isPropertyEnabled(String propertyName);
	boolean propertySet(String propertyName, Object propertyValue);
	IStatus validate(String propertyName);
	DataModelPropertyDescriptor getPropertyDescriptor(String propertyName);
	DataModelPropertyDescriptor[] getValidPropertyDescriptors(String propertyName);
	List<?> getExtendedContext();
	IDataModelOperation getDefaultOperation();
	String getID();
	void dispose();
}
