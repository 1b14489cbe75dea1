/* Stand-in for the vendor's data binding API (Criteria): only what the project's callers use. */
package oracle.binding.meta.criteria;

import oracle.binding.meta.NamedDefinition;

public interface Criteria extends NamedDefinition {
}
