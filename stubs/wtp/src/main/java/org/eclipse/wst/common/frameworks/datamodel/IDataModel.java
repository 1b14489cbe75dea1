/* Stand-in for the Web Tools Platform data model framework: only what the callers use. */
package org.eclipse.wst.common.frameworks.datamodel;

import java.util.Collection;

import org.eclipse.core.runtime.IStatus;

public interface IDataModel {
	int VALUE_CHG = DataModelEvent.VALUE_CHG;
	int DEFAULT_CHG = DataModelEvent.DEFAULT_CHG;
	int ENABLE_CHG = DataModelEvent.ENABLE_CHG;
	int VALID_VALUES_CHG = DataModelEvent.VALID_VALUES_CHG;

	String getID();
	IDataModelOperation getDefaultOperation();
	Collection<String> getBaseProperties();
	Collection<String> getAllProperties();
	boolean isBaseProperty(String propertyName);
	boolean isProperty(String propertyName);
	boolean isNestedProperty(String propertyName);
	Object getProperty(String propertyName);
	void setProperty(String propertyName, Object propertyValue);
	boolean getBooleanProperty(String propertyName);
	void setBooleanProperty(String propertyName, boolean propertyValue);
	int getIntProperty(String propertyName);
	void setIntProperty(String propertyName, int propertyValue);
	String getStringProperty(String propertyName);
	void setStringProperty(String propertyName, String propertyValue);
	boolean isPropertySet(String propertyName);
	boolean isPropertyEnabled(String propertyName);
	boolean isPropertyValid(String propertyName);
	IStatus validateProperty(String propertyName);
	boolean isValid();
	IStatus validate();
	IStatus validate(boolean stopAtFirstFailure);
	DataModelPropertyDescriptor getPropertyDescriptor(String propertyName);
	DataModelPropertyDescriptor[] getValidPropertyDescriptors(String propertyName);
	boolean addNestedModel(String nestedModelName, IDataModel dataModel);
	IDataModel removeNestedModel(String nestedModelName);
	boolean isNestedModel(String nestedModelName);
	IDataModel getNestedModel(String nestedModelName);
	Collection<IDataModel> getNestedModels();
	Collection<String> getNestedModelNames();
	void addListener(IDataModelListener dataModelListener);
	void removeListener(IDataModelListener dataModelListener);
	void notifyPropertyChange(String propertyName, int eventType);
	void dispose();
}
