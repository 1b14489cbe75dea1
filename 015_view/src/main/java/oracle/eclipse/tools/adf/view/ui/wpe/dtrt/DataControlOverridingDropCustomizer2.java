/*
 * Customizes drops of a data control definition onto a view page. Validation fails with an error
 * status unless the page context is bindable, and otherwise defers to the base customizer. The
 * widgets to create are requested from the bindable context for the drop source's data control
 * object at the insert position.
 */
package oracle.eclipse.tools.adf.view.ui.wpe.dtrt;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.typed.IBindableViewPageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IWidget;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.view.ui.wpe.DataControlDefinitionDropSourceData2;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.pagedesigner.dom.IDOMPosition;
import org.eclipse.ui.IWorkbenchPart;

public class DataControlOverridingDropCustomizer2 extends
    BaseDropCustomizer<DataControlDefinitionDropSourceData2> {

    /**
     * Constructor.
     * 
     * @param dropSourceData The drop source data.
     */
    public DataControlOverridingDropCustomizer2(DataControlDefinitionDropSourceData2 dropSourceData) {
        super(dropSourceData);
    }

    @Override
    protected IStatus doValidate(final IViewPageContext context,
        final IWorkbenchPart targetPart, final IDOMPosition bindPosition) {
        if (!(context instanceof IBindableViewPageContext)) {
            // Only bindable contexts are supported
            return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view.ui", "Unexpected context.");
        }
        return super.doValidate(context, targetPart, bindPosition);
    }

    @Override
    protected List<? extends IWidget> getCreateWidgets(IViewPageContext context, 
        IViewPageContext.IBindPosition insertPosition) {
        final IDataControlObject dataControlObject = this.getDropSourceData().getDataControlObject();
        // The context type is checked again here rather than assumed from validation. A missing
        // data control object or a non-bindable context yields an empty list, so nothing is
        // created.
        return ((dataControlObject != null) && (context instanceof IBindableViewPageContext))? 
                ((IBindableViewPageContext)context).getCreateWidgets(insertPosition, 
                            dataControlObject): Collections.emptyList();
    }
}
