/* Stand-in for the vendor's ADF model library (MethodReturnDef): what a method returns, held like an accessor. */
package oracle.adf.model.adapter.dataformat;

import oracle.binding.meta.OperationReturnDefinition;
import oracle.binding.meta.StructureDefinition;

public class MethodReturnDef extends AccessorDef implements OperationReturnDefinition {
	public MethodReturnDef(String name, String javaType, MethodDef method, boolean collection) {
		super(name, method, javaType, collection ? "element" : null, collection ? javaType : null);
	}

	public MethodReturnDef(String name, StructureDefinition structure, MethodDef method, boolean collection) {
		super(name, method, structure, collection);
	}

	public MethodReturnDef(String name, MethodDef method, String javaType, String elemType) {
		super(name, method, javaType, elemType);
	}

	public MethodReturnDef(String name, MethodDef method, String javaType, String elemName, String elemType) {
		super(name, method, javaType, elemName, elemType);
	}

	public int getDefinitionType() { return TYPE_METHODRETURN; }
	/** A return made of a structure has the structure's type. */
	public String getJavaTypeString() {
		String type = super.getJavaTypeString();
		return type == null && getStructure() != null ? getStructure().getFullName() : type;
	}
	public boolean isAccessor() { return getStructure() != null; }
}
