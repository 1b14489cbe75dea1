/*
 * Detail page for the feature-archive folder node of a mobile application tree: its section is
 * titled with that folder's label, and its viewer lists the folder's child elements.
 */
package oracle.eclipse.tools.adf.view.ui.mobile.application;

import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.ui.editor.BaseFolderDetailPage;
import oracle.eclipse.tools.adf.dtrt.ui.editor.EditorPage;
import oracle.eclipse.tools.adf.dtrt.ui.provider.MobileApplicationContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.DescribableTreeElement;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.jface.viewers.ISelection;

final class MobileFeatureArchiveFolderPage extends BaseFolderDetailPage<IMobileApplicationContext>
{
  /**
   * Public static test that matches the feature-archive folder element; getViewerInput uses the
   * same test before casting.
   */
  public static boolean appliesTo (Object element)
  {
    return MobileApplicationContentProvider.isFeatureArchiveFolderElement (element);
  }

  public MobileFeatureArchiveFolderPage (EditorPage parentPage)
  {
    super (parentPage);
  }

  @Override
  protected String getSectionTitle ()
  {
    return DTRTUtil.getLabel (MobileApplicationContentProvider.FEATURE_ARCHIVE_FOLDER);
  }

  @Override
  protected Object getViewerInput (ISelection selection)
  {
    Object element = DTRTUIUtil.getFirstElement (selection);

    // The cast to DescribableTreeElement runs only after appliesTo accepts the first selected
    // element; any other selection yields null viewer input.
    return appliesTo (element) ? ((DescribableTreeElement) element).getChildren () : null;
  }
}
