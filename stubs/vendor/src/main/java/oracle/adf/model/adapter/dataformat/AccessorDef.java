/* Stand-in for the vendor's ADF model library (AccessorDef): an accessor that holds its structure and whether it is a collection (a collection of a scalar element type: a structure of one attribute, the element). */
package oracle.adf.model.adapter.dataformat;

import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.StructureDefinition;

public class AccessorDef extends AttributeDef implements AccessorDefinition {
	private StructureDefinition structure, collectionStructure;
	private boolean collection;
	private String elemName, elemType;

	public AccessorDef(String name, Definition parent, boolean collection) {
		super(name, parent, null, true, false);
		this.collection = collection;
	}

	public AccessorDef(String name, Definition parent, StructureDefinition structure, boolean collection) {
		this(name, parent, collection);
		this.structure = structure;
	}

	public AccessorDef(String name, Definition parent, String javaType) {
		super(name, parent, javaType, true, false);
	}

	public AccessorDef(String name, Definition parent, String javaType, String elemType) {
		this(name, parent, javaType, "element", elemType);
	}

	public AccessorDef(String name, Definition parent, String javaType, String elemName, String elemType) {
		super(name, parent, javaType, true, false);
		this.collection = elemType != null;
		this.elemName = elemName;
		this.elemType = elemType;
		if (elemType != null) {
			// a scalar collection's structure holds its one element attribute
			final StructureDef elements = new StructureDef(elemName, this);
			elements.addAttribute(new AttributeDef(elemName, elements, elemType, false, false));
			structure = elements;
		}
	}

	public int getDefinitionType() { return TYPE_ACCESSOR; }
	public StructureDefinition getStructure() { return structure; }
	public void setStructure(StructureDefinition structure) { this.structure = structure; }
	public StructureDefinition getCollectionStructure() { return collectionStructure; }
	public void setCollectionStructure(StructureDefinition s) { collectionStructure = s; }
	public boolean isCollection() { return collection; }
	public boolean isScalarCollection() { return collection && elemType != null; }
	public String getElementName() { return elemName; }
	public String getElementType() { return elemType; }
}
