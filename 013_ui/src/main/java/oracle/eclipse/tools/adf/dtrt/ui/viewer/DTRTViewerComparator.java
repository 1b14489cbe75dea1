package oracle.eclipse.tools.adf.dtrt.ui.viewer;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;

/**
 * Viewer comparator that delegates the comparison of elements to {@link DTRTUtil#compare}.
 */
public class DTRTViewerComparator extends ViewerComparator
{
  /**
   * Leaves all ordering to DTRTUtil.compare and ignores the viewer, so the sort order never
   * depends on which viewer asks.
   */
  @Override
  public int compare(@SuppressWarnings("unused") Viewer viewer, Object e1, Object e2)
  {
    return DTRTUtil.compare(e1, e2);
  }
}
