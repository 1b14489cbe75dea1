package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Labels the constants of an enumeration: by their descriptor when they are describable, else by
 * their string.
 */
public class EnumLabelProvider extends LabelProvider
{
  @Override
  public String getText(Object element)
  {
    if (element instanceof IDescribable)
    {
      String label = DTRTUtil.getLabel(element);
      if (label != null)
      {
        return label;
      }
    }
    return element != null ? element.toString() : ""; //$NON-NLS-1$
  }
}
