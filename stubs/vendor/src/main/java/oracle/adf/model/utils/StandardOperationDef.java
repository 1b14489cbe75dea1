/* Stand-in for the vendor's ADF model library (StandardOperationDef): a built-in operation of a collection or data control, known by its id. */
package oracle.adf.model.utils;

import oracle.adf.model.adapter.dataformat.MethodDef;
import oracle.binding.meta.Definition;

public class StandardOperationDef extends MethodDef {
	private final int id;

	public StandardOperationDef(String name, int id, Definition parent) {
		super(name, parent);
		this.id = id;
	}

	public int getOperationId() { return id; }
}
