package oracle.eclipse.tools.xml.edit.ui.bindedit;

import java.util.List;

import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Interface for Binding Contexts that can be used by the ElBindEditDialogCreationStrategy
 */
public interface IMethodElBindingContext {
	/**
	 * @return the top level input object for the method dialog's tabViewer
	 */
	public Object getModel();

	/**
	 * @return the content provider for the method dialog
	 */
	public IStructuredContentProvider getContentProvider();

	/**
	 * @return the label provider for the method dialog
	 */
	public IBaseLabelProvider getLabelProvider();

	/**
	 * @return the filters to be used for the method dialog
	 */
	public List<ViewerFilter> getFilters();

	/**
	 * @return the sorter for the method dialog
	 */
	public ViewerComparator getSorter();
}
