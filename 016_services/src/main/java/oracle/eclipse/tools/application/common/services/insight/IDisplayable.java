/*
 * Declares the short and long labels, icon and tooltip text shown for an item.
 */
package oracle.eclipse.tools.application.common.services.insight;

/**
 * @exclude
 */
public interface IDisplayable {

	String getShortLabel();

	String getLongLabel();

	Object getIcon();

	String getToolTipText();
	
	String toString();
	
}
