/* Stand-in for the Web Tools Platform data model framework: only what the callers use. */
package org.eclipse.wst.common.frameworks.datamodel;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;

public abstract class AbstractDataModelProvider implements IDataModelProvider {
	protected IDataModel model;

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Set getPropertyNames() { return new HashSet<String>(); }

	public void setDataModel(IDataModel model) { this.model = model; }
	public IDataModel getDataModel() { return model; }
	public void init() {
	}
	public Object getDefaultProperty(String propertyName) { return null; }
	public boolean isPropertyEnabled(String propertyName) { return true; }
	public boolean propertySet(String propertyName, Object propertyValue) { return true; }
	public IStatus validate(String name) { return null; }

	public DataModelPropertyDescriptor getPropertyDescriptor(String propertyName) {
		return new DataModelPropertyDescriptor(getProperty(propertyName));
	}

	public DataModelPropertyDescriptor[] getValidPropertyDescriptors(String propertyName) { return null; }
	public List<?> getExtendedContext() { return Collections.emptyList(); }
	public IDataModelOperation getDefaultOperation() { return null; }
	public String getID() { return getClass().getName(); }
	public void dispose() {
	}

	protected final Object getProperty(String propertyName) { return model.getProperty(propertyName); }
	protected final void setProperty(String propertyName, Object propertyValue) { model.setProperty(propertyName, propertyValue); }
	protected final boolean getBooleanProperty(String propertyName) { return model.getBooleanProperty(propertyName); }
	protected final void setBooleanProperty(String propertyName, boolean propertyValue) { model.setBooleanProperty(propertyName, propertyValue); }
	protected final int getIntProperty(String propertyName) { return model.getIntProperty(propertyName); }
	protected final void setIntProperty(String propertyName, int propertyValue) { model.setIntProperty(propertyName, propertyValue); }
	protected final String getStringProperty(String propertyName) { return model.getStringProperty(propertyName); }
	protected final boolean isPropertySet(String propertyName) { return model.isPropertySet(propertyName); }
}
