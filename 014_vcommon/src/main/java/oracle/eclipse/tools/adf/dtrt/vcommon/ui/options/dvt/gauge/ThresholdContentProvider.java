/*
 * Supplies a JFace table with the gauge thresholds of the model given as the viewer's input,
 * remembering that model when the input changes and reading its threshold list on each request.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.gauge;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGaugeOptionsModelWithThreshold;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ThresholdContentProvider implements IStructuredContentProvider
{
  private IGaugeOptionsModelWithThreshold _model;

  /*
   * (non-Javadoc)
   * @see org.eclipse.jface.viewers.IContentProvider#dispose()
   */
  public void dispose()
  {
  }

  /*
   * (non-Javadoc)
   * @see
   * org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface
   * .viewers.Viewer, java.lang.Object, java.lang.Object)
   */
  public void inputChanged(Viewer viewer,
                           Object oldInput,
                           Object newInput)
  {
    _model = (IGaugeOptionsModelWithThreshold)newInput;
  }

  /*
   * (non-Javadoc)
   * @see
   * org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang
   * .Object)
   */
  public Object[] getElements(Object inputElement)
  {
    // The argument is ignored in favor of the model from the last inputChanged, so a null input
    // makes this throw NullPointerException.
    return _model.getGaugeThresholds().toArray();
  }

}
