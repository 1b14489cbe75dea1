/* Stand-in for the vendor's data binding API (BaseValueObjectDefinition): only what the project's callers use. */
package oracle.binding.metaimpl;

import oracle.binding.meta.Definition;

public class BaseValueObjectDefinition implements Definition {
	public BaseValueObjectDefinition(String a0, Object a1, Object a2, Object a3) { }
}
