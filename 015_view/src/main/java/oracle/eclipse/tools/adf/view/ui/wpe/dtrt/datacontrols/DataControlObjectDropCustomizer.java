/*
 * Decides whether a dropped data control object palette entry can land on a page, and which
 * widgets it may create there. Validation rejects any page context that is not bindable and
 * otherwise defers to the base customizer. The widget list comes from the bindable context, keyed
 * by the target bind position and the entry's data control object.
 */
package oracle.eclipse.tools.adf.view.ui.wpe.dtrt.datacontrols;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.typed.IBindableViewPageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IWidget;
import oracle.eclipse.tools.adf.view.ui.wpe.dtrt.BaseDropCustomizer;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.pagedesigner.dom.IDOMPosition;
import org.eclipse.ui.IWorkbenchPart;

/**
 * The drop customizer for the data control object palette entry.
 */
class DataControlObjectDropCustomizer extends BaseDropCustomizer<DataControlObjectPaletteEntry> {
	/**
	 * @param dropSourceData data representing the dropped data control object palette entry
	 */
	public DataControlObjectDropCustomizer(DataControlObjectPaletteEntry dropSourceData) {
		super(dropSourceData);
	}

	@Override
	protected IStatus doValidate(IViewPageContext context, IWorkbenchPart part, IDOMPosition target) {
		// Only bindable contexts can create bound widgets, so other contexts fail here before the
		// base checks run.
		if (!(context instanceof IBindableViewPageContext)) {
			return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view.ui",
				"Unexpected context."); // $NON-NLS-1$
		}
		return super.doValidate(context, part, target);
	}

	@Override
	protected List<? extends IWidget> getCreateWidgets(IViewPageContext context, IViewPageContext.IBindPosition target) {
		// A null or non-bindable context yields an empty list, which the insertion menu reads as
		// nothing to offer.
		return context!=null&&context instanceof IBindableViewPageContext?
				((IBindableViewPageContext)context).getCreateWidgets(target,getDropSourceData().getDataControlObject())
					:Collections.<IWidget>emptyList();
	}

}
