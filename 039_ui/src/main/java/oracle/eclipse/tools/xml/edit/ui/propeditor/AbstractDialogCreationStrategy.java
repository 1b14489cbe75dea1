/*
 * Supplies the shared tool item builder and default labels for dialog strategies. createToolItem
 * asks the widget adapter for a push item and then consults the label provider, passing this
 * strategy. An image takes priority over text, and text is used only when there is no image. A
 * tooltip is set only when the provider returns one. Default item text and tooltip come from
 * Messages constants, and getButtonImageFromRegistry looks up images by id in the plugin's shared
 * image registry.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor;

import oracle.eclipse.tools.xml.edit.ui.Activator;
import oracle.eclipse.tools.xml.edit.ui.Messages;

import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public abstract class AbstractDialogCreationStrategy
                implements DialogCreationStrategy
{
    public static final String CUSTOM_EDIT_TOOL_TIP = 
                Messages.SelectAValue;
                
    public static final String EDIT_BUTTON_TEXT = Messages.Edit;
                
    public static final IDialogButtonLabelProvider LABEL_PROVIDER = 
                                new DialogButtonLabelProvider();

    protected ToolItem createToolItem(ToolBar parent,
                                      WidgetAdapter widgetAdapter,
                                      IDialogButtonLabelProvider labelProvider)
    {
        ToolItem toolItem = widgetAdapter.createToolItem(parent,SWT.PUSH);
        
        Image image = labelProvider.getImage(this);
        // With no image, text is applied only if non-null, so an item can end up with neither text
        // nor image.
        if (image == null)
        {
            String text = labelProvider.getText(this);
            if (text != null)
                toolItem.setText(text);
        }
        else
        {
            toolItem.setImage(image);
        }
        
        String toolTip = labelProvider.getToolTipText(this);
        // A null tooltip leaves the item's tooltip unset rather than clearing it to empty.
        if (toolTip != null) 
            toolItem.setToolTipText(toolTip);

        return toolItem;
    }
    
    public String getToolItemText()
    {
        return EDIT_BUTTON_TEXT;
    }

    public String getToolTipText()
    {
        return CUSTOM_EDIT_TOOL_TIP;
    }


    protected Image getButtonImageFromRegistry(String buttonImageId)
    {
        ImageRegistry registry = Activator.getDefault().getImageRegistry();
        // ImageRegistry returns null when nothing is registered under the id, so callers must
        // handle a missing image.
        return registry.get(buttonImageId);
    }

}
