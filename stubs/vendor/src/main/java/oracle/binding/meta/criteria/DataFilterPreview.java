/* Stand-in for the vendor's data binding API (DataFilterPreview): only what the project's callers use. */
package oracle.binding.meta.criteria;

public interface DataFilterPreview {
}
