/*
 * Adds a validity check on top of the basic dialog strategy: the strategy is valid only while
 * getBaseDocument() returns non-null. Each call to isValid() rewrites the stored validation
 * message, so getToolTipText(), openDialog() and createToolItem() call it first and then read the
 * message it left behind. When the strategy is invalid, its tool item is disabled and tagged with
 * a data flag, and AbstractDialogPropertyEditor.setEnabled reads that flag back so it won't
 * re-enable the item. In the same case, openDialog shows the message in an error dialog and opens
 * nothing.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.ui.dialogs.DialogService;
import oracle.eclipse.tools.xml.edit.ui.Messages;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * An abstract DialogCreationStrategy that can have a valid or invalid state.
 * If it is invalid, then the validation message is returned as tooltip text, and the tool item button is disabled.
 * If the strategy is valid (ie. getBaseDocument() != null), then proper tooltip text
 *  is returned, and the button is enabled.
 */
public abstract class AbstractBindDialogCreationStrategy 
                extends AbstractDialogCreationStrategy
{
    /**
     * Data key put on a tool item disabled because the strategy was invalid;
     * AbstractDialogPropertyEditor.canBeEnabled compares its value with WIDGET_DISABLED.
     */
    public static final String IS_WIDGET_DISABLED = 
        "oracle.eclipse.tools.xml.edit.ui.isWidgetDisabled";
    public static final String WIDGET_DISABLED = "TRUE";
    
    /**
     * Starts as the OK message and only reflects the current document after isValid() has run.
     */
    private String _validationMessage =
        Messages.AbstractBindDialogCreationStrategy_OkValidationMessage;
    
    @Override
    public final String getToolTipText()
    {
        if (isValid())
            return doGetToolTipText();
        else
            return getValidationMessage();
    }
    
    public abstract String doGetToolTipText();
    
    public abstract IDocument getBaseDocument();

    /**
     * Has a side effect: it refreshes _validationMessage, so getValidationMessage is accurate only
     * after this call.
     */
    public boolean isValid() 
    {
        boolean valid = (getBaseDocument() != null);
        if (valid)
            _validationMessage = 
                Messages.AbstractBindDialogCreationStrategy_OkValidationMessage;
        else
            _validationMessage = 
                Messages.AbstractBindDialogCreationStrategy_InvalidDocumentValidationMessage;
        return valid;
    }
    
    public String getValidationMessage() 
    {
        return _validationMessage;
    }

    @Override
    public void openDialog(Control parent, IObservableValue modelObservable)
    {
        // An invalid strategy reports its message and never reaches getDialog, so subclasses may
        // assume a non-null base document there.
        if (!isValid())
        {
            DialogService.showErrorDialog(getValidationMessage());
            return;
        }
        
        Dialog dialog = getDialog(parent, modelObservable);
        // A subclass that returns null from getDialog fails this assertion rather than silently
        // doing nothing.
        Assert.isNotNull(dialog, "Could not create dialog");
        dialog.open();
    }
    
    protected abstract Dialog getDialog (Control parent, 
                                         IObservableValue modelObservable);
    
    @Override
    protected ToolItem createToolItem(ToolBar parent, 
                                      WidgetAdapter widgetAdapter,
                                      IDialogButtonLabelProvider labelProvider)
    {
        ToolItem toolItem = super.createToolItem(parent, 
                                                 widgetAdapter, 
                                                 labelProvider);
        
        // Validity is judged once, when the item is built; a document that appears later does not
        // re-enable the item here.
        if (!isValid())
        {
            toolItem.setEnabled(false);
            toolItem.setData(IS_WIDGET_DISABLED, WIDGET_DISABLED);
        }
        
        return toolItem;
    }


}
