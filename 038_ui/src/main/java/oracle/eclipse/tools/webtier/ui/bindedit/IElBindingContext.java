package oracle.eclipse.tools.webtier.ui.bindedit;

import java.util.List;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Describes an object that handles displaying items to the user for selection at an
 * EL location. A different Eclipse dialog (or wizard page) might pop up depending upon what
 * this object describes.
 * 
 *
 */
public interface IElBindingContext
{
	/**
	 * An enum describing the different tabs into which the content can be separated.
	 * Each different tab must have a label/name, a label provider and content
	 * provider, since each is essentially a different view of the results.
	 * The getDefaultTab() method identifies which is the default/starting tab.
	 * 
	 *
	 */
	public enum BindingContextTab
	{
		/**
		 * The constants carry no data of their own; each implementation supplies the label,
		 * providers, model, filters, sorter and validator per tab through the methods below.
		 */
		VARIABLES,
		/**
		 * Declaration order here has no effect on display order, which comes only from getTabs().
		 */
		RESOURCES,
	}
	
	/**
	 * @return the title that should appear on the dialog opened to show results to the user
	 */
	public String getDialogTitle();

	/**
	 * @return the instructions to show to the user at the top of the dialog/page
	 */
	public String getDialogInstructions();
	
	
	/**
	 * @param tab
	 * @return the tooltip text, if any, for this binding context and the passed tab.
	 */
	public String getTabInstructions(BindingContextTab tab);
	
	/**
	 * @return the list of tabs to show (in order) in the dialog or wizard page opened to show
	 * the results of this binding context
	 */
	public List<BindingContextTab> getTabs();
	
	/**
	 * @return the tab that is shown first to the user, the default tab. Note that the order
	 * of the tabs is in the list returned from getTabs()
	 */
	public BindingContextTab getDefaultTab();
	
	/**
	 * @param tab
	 * @return the model used on the passed tab
	 */
	public Object getModel(BindingContextTab tab);

	/**
	 * @param tab
	 * @return the content provider for the passed tab
	 */
	public IStructuredContentProvider getContentProvider(BindingContextTab tab);
	
	/**
	 * @param tab
	 * @return the label provider for the passed tab
	 */
	public IBaseLabelProvider getLabelProvider(BindingContextTab tab);

	/**
	 * @param tab
	 * @return the filters available for the passed tab
	 */
	public List<ViewerFilter> getFilters(BindingContextTab tab);

	/**
	 * Adds a filter to ALL tabs of this binding context.
	 * @param filter
	 */
	public void addFilter(ViewerFilter filter);
	
	
	/**
	 * @param tab
	 * @return the sorter for the passed tab
	 */
	public ViewerComparator getSorter(BindingContextTab tab);
	
	/**
	 * @param tab
	 * @return the validator for the passed tab
	 */
	public IValidator getValidator(BindingContextTab tab);

}
