/*
 * Called with the element and the property key that changed.
 */
package oracle.eclipse.tools.webtier.ui.palette.model;

public interface ModelAdapterListener {
	public void propertyChanged(Object element,String property);
}
