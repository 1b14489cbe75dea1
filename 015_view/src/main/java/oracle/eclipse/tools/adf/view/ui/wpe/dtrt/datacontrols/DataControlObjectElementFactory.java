/*
 * Supplies the page designer with element edits for the data control object palette, and those
 * edits only choose the drop customizer. createElementEdit ignores the tag identifier and returns
 * a fresh decorator around a plain element edit each time. That decorator sends this package's
 * palette entries to the data control drop customizer and cancels every other drop.
 */
package oracle.eclipse.tools.adf.view.ui.wpe.dtrt.datacontrols;

import oracle.eclipse.tools.adf.view.ui.wpe.CancelDropCustomizer;
import oracle.eclipse.tools.webtier.ui.tagdrop.ElementEditDecorator;

import org.eclipse.jst.jsf.common.dom.TagIdentifier;
import org.eclipse.jst.pagedesigner.editors.palette.IDropSourceData;
import org.eclipse.jst.pagedesigner.elementedit.AbstractElementEdit;
import org.eclipse.jst.pagedesigner.elementedit.AbstractElementEditFactory;
import org.eclipse.jst.pagedesigner.elementedit.IElementEdit;
import org.eclipse.jst.pagedesigner.itemcreation.customizer.IDropCustomizer;

/**
 * The element factory to cast drops to the appropriate drop implementation.
 */
public final class DataControlObjectElementFactory extends AbstractElementEditFactory {
	private static class DataControlElement extends ElementEditDecorator {
		/**
		 * @see org.eclipse.jst.pagedesigner.elementedit.AbstractElementEdit
		 */
		public DataControlElement() {
			super(new AbstractElementEdit());
		}

		@Override
		public IDropCustomizer getDropCustomizer(IDropSourceData dropSource) {
			// Any drop source that is not a data control object palette entry gets a customizer
			// that cancels the drop.
			return dropSource instanceof DataControlObjectPaletteEntry?
					new DataControlObjectDropCustomizer((DataControlObjectPaletteEntry) dropSource)
					:new CancelDropCustomizer();
		}
	}
	
	/**
	 * Associates this element factory with the palette contributor id it creates drop
	 * implementations for.
	 */
	public DataControlObjectElementFactory() {
		super("DataControlObjectPalette"); // $NON-NLS-1$
	}

	@Override
	public IElementEdit createElementEdit(TagIdentifier tagId) {
		return new DataControlElement();
	}

}
