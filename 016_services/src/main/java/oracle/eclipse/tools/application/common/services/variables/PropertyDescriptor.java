/*
 * Records a bean property of a JDT data type: its name, plus read and write method names and a
 * return type name that start null and are filled in through the setters.
 */
package oracle.eclipse.tools.application.common.services.variables;

import oracle.eclipse.tools.application.common.services.techextservices.IDataTypeIntrospector;

public class PropertyDescriptor {

	private final JDTDataType type;
	private final String propertyName;
	private String readMethodName = null;
	private String writeMethodName = null;
	private String returnType = null;
	
	public PropertyDescriptor(JDTDataType type, String propertyName) {
		this.propertyName = propertyName;
		this.type = type;
	}

	public String getName() {
		return propertyName;
	}

	public void setReadMethodName(String name) {
		this.readMethodName = name;
	}

	public void setWriteMethodName(String name) {
		this.writeMethodName = name;
	}

	public String getReadMethodName() {
		return readMethodName;
	}

	public String getWriteMethodName() {
		return writeMethodName;
	}
	
	public void setReturnType(String type) {
		this.returnType = type;
	}
	
	/**
	 * Resolves the return type name through the owning type's introspector; with no introspector
	 * or no return type set, it yields the unspecified type.
	 */
	public DataType getPropertyType() {
		IDataTypeIntrospector introspector = type.getIntrospector();
		if (introspector != null && returnType != null) {
			return introspector.introspect(returnType, null);
		}
		return DataType.getUnspecifiedType();
	}
	
	
	DataType getParentType() {
		return this.type;
	}
	
}
