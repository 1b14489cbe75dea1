/* Stand-in for the Web Tools Platform data model framework: only what the callers use. */
package org.eclipse.wst.common.frameworks.datamodel;

public class DataModelEvent {
	public static final int VALUE_CHG = 1;
	public static final int DEFAULT_CHG = 2;
	public static final int ENABLE_CHG = 3;
	public static final int VALID_VALUES_CHG = 4;

	private final IDataModel dataModel;
	private final String propertyName;
	private final int flag;

	public DataModelEvent(IDataModel dataModel, String propertyName, int flag) {
		this.dataModel = dataModel;
		this.propertyName = propertyName;
		this.flag = flag;
	}

	public IDataModel getDataModel() { return dataModel; }
	public String getPropertyName() { return propertyName; }
	public int getFlag() { return flag; }
	public Object getProperty() { return dataModel.getProperty(propertyName); }
	public boolean isPropertyEnabled() { return dataModel.isPropertyEnabled(propertyName); }
	public DataModelPropertyDescriptor[] getValidPropertyDescriptors() { return dataModel.getValidPropertyDescriptors(propertyName); }
}
