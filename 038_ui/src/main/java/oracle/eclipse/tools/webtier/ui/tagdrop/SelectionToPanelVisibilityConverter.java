/*
 * A data-binding converter that maps a Boolean selection state to one of two panels, so binding
 * can show the panel that matches a checked or unchecked control.
 */
package oracle.eclipse.tools.webtier.ui.tagdrop;

import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.swt.widgets.Composite;

public class SelectionToPanelVisibilityConverter extends Converter {

	private Composite _panelWhenSelected;
	private Composite _panelWhenNotSelected;
	
	public SelectionToPanelVisibilityConverter(Composite panelWhenSelected, Composite panelWhenNotSelected) {
		super(Boolean.class, Composite.class);
		_panelWhenSelected = panelWhenSelected;
		_panelWhenNotSelected = panelWhenNotSelected;
	}

	public Object convert(Object fromObject) {
		// Only Boolean.TRUE selects the first panel. False, null or any other object gives the
		// second panel.
		if (Boolean.TRUE.equals(fromObject)) {
			return _panelWhenSelected;
		}
		else {
			return _panelWhenNotSelected;
		}
	}
}
