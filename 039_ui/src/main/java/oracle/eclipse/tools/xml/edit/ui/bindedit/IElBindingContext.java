package oracle.eclipse.tools.xml.edit.ui.bindedit;

import java.util.List;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Interface for Binding Contexts that can be used by the ElBindEditDialogCreationStrategy
 */
public interface IElBindingContext {
	/**
	 * Tabs are returned in the order of getTabs, and each method that takes a tab answers for that
	 * tab alone.
	 */
	public enum BindingContextTab {
		VARIABLES, RESOURCES
	}

	/**
	 * @return the title of the dialog
	 */
	public String getDialogTitle();

	/**
	 * @return the instructions for the dialog
	 */
	public String getDialogInstructions();

	/**
	 * @param tab
	 * @return the instructions for the tab
	 */
	public String getTabInstructions(BindingContextTab tab);

	/**
	 * @return the list of tabs associated with this context (if only 1 tab, there will be no tab folder)
	 */
	public List<BindingContextTab> getTabs();

	/**
	 * @return the default tab to show
	 */
	public BindingContextTab getDefaultTab();

	/**
	 * Returns the top level input object for the indicated tab's viewer
	 *
	 * @param tab
	 */
	public Object getModel(BindingContextTab tab);

	/**
	 * @param tab
	 * @return the content provider for the indicated tab
	 */
	public IStructuredContentProvider getContentProvider(BindingContextTab tab);

	/**
	 * @param tab
	 * @return the label provider for the indicated tab
	 */
	public IBaseLabelProvider getLabelProvider(BindingContextTab tab);

	/**
	 * @return the filters to be used for this tab
	 */
	public List<ViewerFilter> getFilters(BindingContextTab tab);

	/**
	 * Adds a filter to the list of filters provided for all tabs
	 *
	 * @param filter
	 */
	public void addFilter(ViewerFilter filter);

	/**
	 * @return the sorter for this tab
	 */
	public ViewerComparator getSorter(BindingContextTab tab);

	/**
	 * @return the validator to use for the string feature value being edited
	 */
	public IValidator getValidator(BindingContextTab tab);
}
