/* Stand-in for the vendor's ADF model library (StructureDef): a structure that holds the attributes, accessors and methods it is given. */
package oracle.adf.model.adapter.dataformat;

import java.util.Hashtable;

import oracle.binding.meta.ArrayListDefinitionContainer;
import oracle.binding.meta.Definition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.StructureDefinition;

public class StructureDef implements StructureDefinition {
	private String name, fullName;
	private Definition parent;
	private final Hashtable<Object, Object> props = new Hashtable<>();
	private final ArrayListDefinitionContainer<Object> attrs = new ArrayListDefinitionContainer<>(),
			accessors = new ArrayListDefinitionContainer<>(), methods = new ArrayListDefinitionContainer<>(),
			ctors = new ArrayListDefinitionContainer<>();

	public StructureDef(String fullName) {
		this(fullName.substring(fullName.lastIndexOf('.') + 1), null);
		this.fullName = fullName;
	}

	public StructureDef(String name, Definition parent) {
		this.name = name;
		this.parent = parent;
	}

	public int getDefinitionType() { return TYPE_STRUCTURE; }
	public String getName() { return name; }
	public String getFullName() { return fullName != null ? fullName : name; }
	public void setFullName(String fullName) { this.fullName = fullName; }
	public Definition getDefinitionParent() { return parent; }
	public void setParent(Definition parent) { this.parent = parent; }
	public Hashtable<Object, Object> getProperties() { return props; }

	public void addProperty(String name, Object value) {
		if (value == null) props.remove(name);
		else props.put(name, value);
	}

	public DefinitionContainer getAttributeDefinitions() { return attrs; }
	public DefinitionContainer getAccessorDefinitions() { return accessors; }
	public DefinitionContainer getOperationDefinitions() { return methods; }
	public DefinitionContainer getConstructorOperationDefinitions() { return ctors; }
	public void addAttribute(Object attr) { attrs.add(attr); }
	public void addAccessor(AccessorDef acc) { accessors.add(acc); }
	public void addMethod(MethodDef m) { methods.add(m); }
	public void addConstructorMethod(MethodDef m) { ctors.add(m); }

	public void clearMetadata() {
		attrs.clear();
		accessors.clear();
		methods.clear();
		ctors.clear();
	}
}
