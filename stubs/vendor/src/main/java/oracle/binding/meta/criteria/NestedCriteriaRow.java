/* Stand-in for the vendor's data binding API (NestedCriteriaRow): only what the project's callers use. */
package oracle.binding.meta.criteria;

public interface NestedCriteriaRow {
}
