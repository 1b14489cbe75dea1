/*
 * A container figure that keeps a selection flag and paints a filled, selected-colour background
 * while selected.
 */
package oracle.eclipse.tools.webtier.ui.palette.internal.figure;

import org.eclipse.gef.internal.ui.palette.PaletteColorUtil;

public class SelectableContainerFigure extends ContainerFigure implements ISelectable {
	private boolean _isSelected;

	public SelectableContainerFigure() {
		super();
	}

	public boolean isSelected() {
		return _isSelected;
	}

	public void setSelected(boolean isSelected) {
		// The stored flag is true only if selection is both requested and allowed by
		// canBeSelected.
		_isSelected = isSelected && canBeSelected();
		setBackgroundColor((isSelected) ? PaletteColorUtil.getSelectedColor() : null);
		setFill(isSelected);
		// A repaint is requested only when the figure ends up selected.
		if (_isSelected) {
			repaint();
		}
	}

	public boolean canBeSelected() {
		return true;
	}
}
