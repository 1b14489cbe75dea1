/* Stand-in for the vendor's ADF model library (MethodDef): a method that holds its parameters and return. */
package oracle.adf.model.adapter.dataformat;

import java.util.Hashtable;

import oracle.binding.meta.ArrayListDefinitionContainer;
import oracle.binding.meta.Definition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.OperationDefinition;
import oracle.binding.meta.OperationReturnDefinition;
import oracle.binding.meta.StructureDefinition;

public class MethodDef implements OperationDefinition {
	private final String name;
	private final Definition parent;
	private String returnType, returnName, bindPath;
	private boolean constructor, typed;
	private Definition ret;
	private StructureDefinition retCollection;
	private final ArrayListDefinitionContainer<Object> params = new ArrayListDefinitionContainer<>();
	private final Hashtable<Object, Object> props = new Hashtable<>();

	public MethodDef(String name, Definition parent) {
		this.name = name;
		this.parent = parent;
	}

	public MethodDef(String name, Definition parent, String returnType) {
		this(name, parent);
		this.returnType = returnType;
		this.typed = true;
	}

	public MethodDef(String name, Definition parent, boolean constructor) {
		this(name, parent);
		this.constructor = constructor;
	}

	public int getDefinitionType() { return TYPE_OPERATION; }
	public String getName() { return name; }
	public String getFullName() { return parent instanceof StructureDef ? ((StructureDef) parent).getFullName() + "." + name : name; }
	public Definition getDefinitionParent() { return parent; }
	public boolean isConstructor() { return constructor; }
	public String getReturnType() { return returnType; }
	public void setReturnName(String returnName) { this.returnName = returnName; }
	/** The return set, else for a method made with its return type the plain return of that type ("void" for none). */
	public OperationReturnDefinition getOperationReturnType() {
		if (ret == null && typed) ret = new MethodReturnDef("returnValue", returnType != null ? returnType : "void", this, false);
		return ret instanceof OperationReturnDefinition ? (OperationReturnDefinition) ret : null;
	}
	public void setReturnType(Definition ret) { this.ret = ret; }
	public void setReturnCollectionStructure(StructureDefinition s) { retCollection = s; }
	public DefinitionContainer getOperationParameters() { return params; }
	public void addParameter(ParamDef p) { params.add(p); }
	public String getBindPath() { return bindPath; }
	public void setBindPath(String bindPath) { this.bindPath = bindPath; }
	public Hashtable<Object, Object> getProperties() { return props; }

	public void setProperty(String name, Object value) {
		if (value == null) props.remove(name);
		else props.put(name, value);
	}

	public void addProperty(String name, Object value) { setProperty(name, value); }
}
