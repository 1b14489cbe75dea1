/*
 * A contract for adapting an arbitrary model to the palette viewer. Values are fetched per element
 * using one of the property key constants. Listeners registered here are told, through
 * firePropertyChanged, which element and which property changed.
 */
package oracle.eclipse.tools.webtier.ui.palette.model;

public interface ModelAdapter {
	// Properties that the viewer will look for and handle.
	public final static String CHILDREN_PROPERTY = "CHILDREN_PROPERTY";
	public final static String LABEL_PROPERTY = "LABEL_PROPERTY";
	public final static String IMAGE_PROPERTY = "IMAGE_PROPERTY";
	public final static String DETAIL_PROPERTY = "DETAIL_PROPERTY";
	public final static String READONLY_PROPERTY = "READONLY_PROPERTY";
	public final static String TOOLTIP_PROPERTY = "TOOLTIP_PROPERTY";
	
	public void addListener(ModelAdapterListener l);
	public void removeListener(ModelAdapterListener l);
	
	public Object getProperty(Object element, String property);
	
	public void firePropertyChanged(Object element, String property);
	
}
