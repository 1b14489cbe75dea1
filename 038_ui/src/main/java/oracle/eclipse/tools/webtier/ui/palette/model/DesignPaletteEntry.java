/*
 * Adapts a palette item into a page designer tag tool entry. The constructor copies drop-source
 * data, label, tooltip and icons from the item, while id, URI and default prefix are read from the
 * item on each call. Edit part creation goes to the contributor's factory, or returns null when
 * there is none. getTagName replaces the tag name of the html input tag with the item id, so one
 * tag can back several palette entries.
 */
package oracle.eclipse.tools.webtier.ui.palette.model;

import oracle.eclipse.tools.webtier.ui.palette.internal.IDelegatingEditPartFactoryItem;

import org.eclipse.gef.EditPart;
import org.eclipse.jst.pagedesigner.editors.palette.ITagDropSourceData;
import org.eclipse.jst.pagedesigner.editors.palette.TagToolPaletteEntry;

public class DesignPaletteEntry extends TagToolPaletteEntry 
	implements IDelegatingEditPartFactoryItem {

	private PaletteItem _paletteItem;
	private PaletteContributor _contributor;

	public DesignPaletteEntry(PaletteItem model, PaletteContributor contrib) {
		// The cast requires the item's drop-source data to be tag data; any other type throws
		// ClassCastException here.
		super((ITagDropSourceData)model.getDropSourceData(),
				model.getLabel(), 
				model.getToolTipText(),
				model.getSmallIcon(), model.getLargeIcon());
		_paletteItem = model;
		_contributor = contrib;
	}
	
	public PaletteItem getPaletteItem(){
		return _paletteItem;
	}
	
	public PaletteContributor getPaletteContributor() {
		return _contributor;
	}

	public EditPart createEditPart(EditPart parent, Object model) {
		if (_contributor.getEditPartFactory() != null)
			return _contributor.getEditPartFactory().createEditPart(parent, model);
		else
			return null;			
	}
	
	public String getURI() {
		return _paletteItem.getURI();
	}
	
	public String getDefaultPrefix() {
		return _paletteItem.getDefaultPrefix();
	}
	
	@Override public String getId() {
		return _paletteItem.getId();
	}
	
	@Override public String getTagName() {
		// For example, uri "HTML" with tag name "Input" and item id "checkbox" yields "checkbox",
		// since both checks ignore case; any other uri or tag, or a null uri or tag name, returns
		// the tag name unchanged.
		String uri = getURI();
		String tagName = super.getTagName();
		
		// <input> tags are a special case; the palette item's id is used
		// as the tag name
		if (   uri != null 
			&& "html".equals(uri.toLowerCase()) 
			&& tagName != null
			&& "input".equals(tagName.toLowerCase()) )
			tagName = getId();
		
		return tagName;
	}
}
