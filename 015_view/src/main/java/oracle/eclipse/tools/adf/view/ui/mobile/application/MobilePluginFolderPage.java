/*
 * Base for mobile application folder detail pages: each subclass picks the tree element it handles
 * through pageAppliesTo, and the viewer then shows that element's children.
 */
package oracle.eclipse.tools.adf.view.ui.mobile.application;

import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.ui.editor.BaseFolderDetailPage;
import oracle.eclipse.tools.adf.dtrt.ui.editor.EditorPage;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.DescribableTreeElement;

import org.eclipse.jface.viewers.ISelection;

abstract class MobilePluginFolderPage extends BaseFolderDetailPage<IMobileApplicationContext>
{
  /**
   * Must return true only for DescribableTreeElement instances, because getViewerInput casts
   * whatever this accepts.
   */
  protected abstract boolean pageAppliesTo (Object element);

  public MobilePluginFolderPage (EditorPage parentPage)
  {
    super (parentPage);
  }

  @Override
  protected Object getViewerInput (ISelection selection)
  {
    Object element = DTRTUIUtil.getFirstElement (selection);

    // A rejected first element gives null input instead of a cast.
    return pageAppliesTo (element) ? ((DescribableTreeElement) element).getChildren () : null;
  }
}
