/*
 * Controller context for form-style editing: the model is updated when a widget loses focus,
 * hyperlinks are always enabled, edits modify the existing tag, and validation and error messages
 * are ignored.
 */
package oracle.eclipse.tools.xml.edit.ui.common;

import oracle.eclipse.tools.xml.edit.ui.propeditor.WidgetAdapter;
import oracle.eclipse.tools.xml.edit.ui.provider.TagEditContext;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;

public class FormsControllerContext extends AbstractControllerContext {

    public FormsControllerContext(WidgetAdapter widgetAdapter) {
        super(widgetAdapter);
    }

    public FormsControllerContext(WidgetAdapter widgetAdapter, IFile baseFile) {
        super(widgetAdapter, baseFile);
    }

    @Override
    public void afterUIUpdate() {
        // do nothing, we'll work on it when the widget looses the focus

    }
    @Override
    public void hookUpValidation(DataBindingContext dbc) {
        // do nothing

    }
    
    @Override
    public void setErrorMessage(String errorMsg) {
        // do nothing

    }
    
    @Override
    public boolean enableHyperlinks() {
        return true;
    }
    
    @Override
    public TagEditContext getTagEditContext() {
        return TagEditContext.MODIFY_TAG;
    }
    
    @Override
    public void selectionChanged(ISelection selection) {
        // Dropping the binding context on each selection change makes the next
        // getDataBindingContext call create a fresh one for the new selection.
        disposeDataBindingContext();
    }

    @Override
    public int getObservableEvent() {
        return SWT.FocusOut;
    }
}
