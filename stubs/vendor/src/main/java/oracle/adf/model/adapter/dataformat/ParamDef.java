/* Stand-in for the vendor's ADF model library (ParamDef): a method parameter that holds its name, type and method. */
package oracle.adf.model.adapter.dataformat;

import oracle.binding.meta.Definition;
import oracle.binding.meta.ParameterDefinition;
import oracle.binding.meta.StructureDefinition;

public class ParamDef extends AttributeDef implements ParameterDefinition {
	private StructureDefinition structure;
	private boolean collection;

	public ParamDef(String name, String javaType, MethodDef method, boolean collection) {
		super(name, method, javaType, false, false);
		this.collection = collection;
	}

	public ParamDef(String name, StructureDefinition structure, MethodDef method, boolean accessor, boolean collection) {
		this(name, structure.getFullName(), method, collection);
		this.structure = structure;
	}

	public int getDefinitionType() { return TYPE_PARAMETER; }
	public StructureDefinition getStructure() { return structure; }
	public boolean isAccessor() { return structure != null; }
	public boolean isCollection() { return collection; }
	public void setParent(Definition parent) { super.setParent(parent); }
}
