package oracle.eclipse.tools.xml.edit.ui.propeditor;

import org.eclipse.jface.viewers.BaseLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Simple implementation that supplies the tool-tip text, label and image for
 * the button that probides access to the property editor's associated dialog,
 * when the property editor requests
 */
public final class DialogButtonLabelProvider extends BaseLabelProvider implements
  IDialogButtonLabelProvider
{
  /**
   * Constructor
   */
  public DialogButtonLabelProvider()
  {
  }

  public String getToolTipText(Object element)
  {
    // Any element that is not a strategy, including null, gets null for the tool-tip, text and
    // image.
    if (element instanceof DialogCreationStrategy)
    {
      DialogCreationStrategy strategy = (DialogCreationStrategy)element;
      return strategy.getToolTipText();
    }

    return null;
  }

  public String getText(Object element)
  {
    if (element instanceof DialogCreationStrategy)
    {
      DialogCreationStrategy strategy = (DialogCreationStrategy)element;
      return strategy.getToolItemText();
    }

    return null;
  }

  public Image getImage(Object element)
  {
    if (element instanceof DialogCreationStrategy)
    {
      DialogCreationStrategy strategy = (DialogCreationStrategy)element;
      return strategy.getToolItemImage();
    }

    return null;
  }
}
