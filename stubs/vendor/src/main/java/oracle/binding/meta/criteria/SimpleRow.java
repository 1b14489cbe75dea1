/* Stand-in for the vendor's data binding API (SimpleRow): only what the project's callers use. */
package oracle.binding.meta.criteria;

public interface SimpleRow {
}
