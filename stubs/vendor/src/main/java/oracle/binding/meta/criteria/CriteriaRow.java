/* Stand-in for the vendor's data binding API (CriteriaRow): only what the project's callers use. */
package oracle.binding.meta.criteria;

public interface CriteriaRow {
}
