package oracle.eclipse.tools.xml.edit.ui.propertypage;

import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;

/**
 * A property section that follows the life of the editor it edits: once started, it listens to
 * the workbench window's parts and disposes itself when the page's editor (or the part of its
 * input) is closed, so its viewers and model adapters do not outlive the model.
 */
public abstract class AbstractPartListenerPropertySection extends AbstractPropertySection
    implements IPartListener
{
  private IPartService _partService;

  private OEPETabbedPropertySheetPage _tabbedPropertySheetPage;

  /**
   * Registers this section as part listener of the active workbench window; does nothing outside
   * the UI thread's workbench or when already listening.
   */
  protected void startListening()
  {
    if (_partService != null || !PlatformUI.isWorkbenchRunning())
    {
      return;
    }
    final IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
    if (window != null)
    {
      _partService = window.getPartService();
      _partService.addPartListener(this);
    }
  }

  protected void stopListening()
  {
    if (_partService != null)
    {
      _partService.removePartListener(this);
      _partService = null;
    }
  }

  protected void setTabbedPropertySheetPage(final OEPETabbedPropertySheetPage page)
  {
    _tabbedPropertySheetPage = page;
  }

  protected OEPETabbedPropertySheetPage getTabbedPropertySheetPage()
  {
    return _tabbedPropertySheetPage;
  }

  public void partClosed(final IWorkbenchPart part)
  {
    if (part != null && (part == getPart()
        || (_tabbedPropertySheetPage != null && part == _tabbedPropertySheetPage.getEditor())))
    {
      dispose();
    }
  }

  public void partActivated(final IWorkbenchPart part)
  {
    // nothing to do
  }

  public void partBroughtToTop(final IWorkbenchPart part)
  {
    // nothing to do
  }

  public void partDeactivated(final IWorkbenchPart part)
  {
    // nothing to do
  }

  public void partOpened(final IWorkbenchPart part)
  {
    // nothing to do
  }

  @Override
  public void dispose()
  {
    stopListening();
    _tabbedPropertySheetPage = null;
    super.dispose();
  }
}
