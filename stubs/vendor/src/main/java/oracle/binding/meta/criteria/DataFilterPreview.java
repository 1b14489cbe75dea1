/* Stand-in for the vendor's data binding API (DataFilterPreview): the values a filter property may take. */
package oracle.binding.meta.criteria;

import java.util.List;

public interface DataFilterPreview {
	List<?> getPropertyListOfValues(String property);
}
