/*
 * Lets an object report whether it may be selected, and read or change its selection state.
 */
package oracle.eclipse.tools.webtier.ui.palette.internal.figure;

public interface ISelectable {
	public boolean canBeSelected();
	public boolean isSelected();
	public void setSelected(boolean val);
}
