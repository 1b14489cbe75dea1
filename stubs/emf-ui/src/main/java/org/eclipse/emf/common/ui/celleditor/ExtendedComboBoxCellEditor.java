/*
 * Stand-in for EMF's extended combo box cell editor (org.eclipse.emf.common.ui): only the
 * helper that labels a list of choices.
 */
package org.eclipse.emf.common.ui.celleditor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ILabelProvider;

public class ExtendedComboBoxCellEditor extends ComboBoxCellEditor
{
  /**
   * Labels each item with the label provider. When sorted, the list itself is put in label
   * order too, so items[i] is always the label of list.get(i).
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public static String[] createItems(List list, ILabelProvider labelProvider, boolean sorted)
  {
    List<Object[]> pairs = new ArrayList<Object[]>(list.size());
    for (Object item : list)
    {
      String label = labelProvider.getText(item);
      pairs.add(new Object[] { label == null ? "" : label, item }); //$NON-NLS-1$
    }
    if (sorted)
    {
      Collections.sort(pairs, (a, b) -> ((String) a[0]).compareToIgnoreCase((String) b[0]));
      list.clear();
      for (Object[] pair : pairs)
      {
        list.add(pair[1]);
      }
    }
    String[] items = new String[pairs.size()];
    for (int i = 0; i < items.length; i++)
    {
      items[i] = (String) pairs.get(i)[0];
    }
    return items;
  }
}
