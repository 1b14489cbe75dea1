package oracle.eclipse.tools.adf.dtrt.ui.provider;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.IViewerLabelProvider;
import org.eclipse.jface.viewers.ViewerLabel;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.dialogs.FilteredTree;

/**
 * The describable label provider.
 * <p>
 * Provides the labels for the describable objects.
 */
public class DescribableLabelProvider extends ColumnLabelProvider 
		implements IViewerLabelProvider {

	// -- Private instance fields --------------------------------------------

	private FilteredTree filteredTree;

	// -- Overriding ColumnLabelProvider methods --------------------------------------------
	
	public void dispose() {
		// Releases the tree reference so the provider does not keep the widget alive after
		// disposal.
		filteredTree = null;
		super.dispose();
	}
	
	// -- Public instance methods --------------------------------------------

	public DescribableLabelProvider setFilteredTree(FilteredTree filteredTree) {
		this.filteredTree = filteredTree;
		return this;
	}

	public FilteredTree getFilteredTree() {
		return filteredTree;
	}

	// -- Interface methods --------------------------------------------------
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getText(Object element) {
		return DTRTUtil.getLabel(getDescriptor(element));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getToolTipText(Object element) {
		return DTRTUtil.getToolTipText(getDescriptor(element));
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Image getImage(Object element) {
		return doGetImage(element);
	}

	/**
	 * The image of the element's descriptor; subclasses add images for other elements.
	 */
	protected Image doGetImage(Object element) {
		return DTRTUIUtil.getImage(getDescriptor(element));
	}

	/**
	 * The validation status of an element, or null when it has none; this provider knows none.
	 */
	protected IStatus getValidationStatus(Object element) {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void updateLabel(ViewerLabel label, Object element) {
		// Text and tool tip are turned into non-null strings because the viewer label is given
		// them directly; the image may be null.
		label.setText(DTRTUtil.toNotNullString(getText(element)));
		label.setTooltipText(DTRTUtil.toNotNullString(getToolTipText(element)));
		label.setImage(getImage(element));
	}
	
	// -- Protected instance methods -----------------------------------------
	
	/**
	 * Gets the describable's descriptor.
	 * @param object the object that describes the describable
	 * @return the describable's descriptor
	 */
	protected IDescriptor getDescriptor(Object object) {
		// Accepts either a describable or a descriptor itself; anything else yields null, which
		// the label helpers receive.
		return object instanceof IDescribable ? ((IDescribable) object)
				.getDescriptor()
				: object instanceof IDescriptor ? (IDescriptor) object : null;
	}
	
	// -- Base class methods -------------------------------------------------
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Font getFont(Object element) {
		// With a filtered tree, elements that match the filter pattern are shown in bold.
		return getFilteredTree() == null ? super.getFont(element) : FilteredTree
				.getBoldFont(element, filteredTree, filteredTree
						.getPatternFilter());
	}

}
