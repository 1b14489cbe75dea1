package oracle.eclipse.tools.webtier.ui.resource.internal;

import org.eclipse.jface.viewers.ViewerComparator;

/**
 * {@link ViewerComparator} for time zone nodes.
 */
public class TimeZoneNodeComparator extends ViewerComparator
{
  @Override
  public int category(Object element)
  {
    // Every node falls in the same category, so ordering comes from the label text alone.
    return 10;
  }

  @Override
  public boolean isSorterProperty(Object element, String property)
  {
    // No property change affects the sort order
    return false;
  }  
}
