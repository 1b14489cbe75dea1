/*
 * Wraps a palette category as a GEF drawer. The label and small icon are copied from the category
 * when the drawer is built, while tooltip, id and priority are read from the category on each
 * call. Edit parts are made by the contributor's factory, and createEditPart returns null when the
 * contributor supplies no factory.
 */
package oracle.eclipse.tools.webtier.ui.palette.model;

import oracle.eclipse.tools.webtier.ui.palette.internal.IDelegatingEditPartFactoryItem;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.palette.PaletteDrawer;

public class DesignPaletteDrawer extends PaletteDrawer 
	implements IDelegatingEditPartFactoryItem {
	final private PaletteCategory _categoryModel;
	private PaletteContributor _contributor;

	public DesignPaletteDrawer(PaletteCategory categoryModel, PaletteContributor contributor) {
		super(categoryModel.getLabel(), categoryModel.getDefaultSmallItemIcon());
		// The contributor must be non-null, because createEditPart dereferences it on every call.
		assert contributor != null;
		_categoryModel = categoryModel;
		_contributor = contributor;
	}

	public int getUserModificationPermission(){
		// Users may hide this drawer but not otherwise modify it.
		return PERMISSION_HIDE_ONLY;
	}
	
	public PaletteCategory getCategoryModel() {
		return _categoryModel;
	}
	
	@Override public String getDescription() {
		return _categoryModel.getToolTip();
	}

	public String getCategoryModelID() {
		return _categoryModel.getID();
	}
	public int getPriority() {
		return _categoryModel.getPriority();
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
}
