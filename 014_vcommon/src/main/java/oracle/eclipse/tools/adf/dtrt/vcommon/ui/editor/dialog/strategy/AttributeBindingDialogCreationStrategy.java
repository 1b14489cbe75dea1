/*
 * Supplies a toolbar button for attribute binding editors, with an image fixed at construction and
 * a fixed tooltip message. Pressing it leads to openDialog, which drops the parent control and the
 * model value and hands off to the subclass's doOpenDialog, so subclasses must reach their own
 * context for the dialog.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.strategy;

import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.xml.edit.ui.propeditor.AbstractDialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.WidgetAdapter;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * Creation strategy for the general Attribute Binding UI
 *
 */
public abstract class AttributeBindingDialogCreationStrategy extends AbstractDialogCreationStrategy
 {
    /**
     * Held as given and not checked for null; getToolItemImage returns it unchanged.
     */
    private Image toolTipImage;

    public AttributeBindingDialogCreationStrategy(Image image) {
        super();
        toolTipImage = image;
    }
    
    public ToolItem createToolItem(ToolBar parent, WidgetAdapter widgetAdapter) {
       // Uses the inherited LABEL_PROVIDER constant for each tool item this strategy creates.
       return super.createToolItem(parent, widgetAdapter,LABEL_PROVIDER);
    }
    
    public Image getToolItemImage() {
        return toolTipImage;
    }
    
    /** 
     * Ignores the parent and the model value and delegates to {@link #doOpenDialog()}.
     */
    public void openDialog(Control parent, IObservableValue modelObservable) {
        doOpenDialog();
    }
    
    public String getToolTipText() {
        return EditorLabelMessages.AttributeBindingDialogCreationStrategy_Browse;
    }

    /**
     * Called for every openDialog request with no arguments, so implementations open and handle
     * the dialog on their own.
     */
    protected abstract void doOpenDialog();

};
