/*
 * Shows, in one workbench outline page, the outline view that belongs to whichever page of the
 * editor is active. A PageBook holds one outline control per editor page id. Each control is built
 * the first time its page is shown and is cached afterwards. createControl must run before
 * addOutline or showOutline, because it creates the cache and the page book. On every switch the
 * page's toolbar is emptied and refilled by the newly shown view.
 */
package oracle.eclipse.tools.adf.dtrt.ui.editor;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.part.IPageSite;
import org.eclipse.ui.part.Page;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

final class CommonEditorCommonOutlinePage<T extends IOEPEExecutableContext>
  extends Page
  implements IContentOutlinePage
{
  /**
   * Keyed by editor page id; created in createControl and set back to null in dispose, so
   * addOutline fails if it is called before createControl.
   */
  private Map<String, OutlineView<T>> outlineViews;
  private CommonEditor<? extends IOEPEExecutableContext> editor;
  private FormToolkit toolkit;
  private Composite pageBookComposite;
  private PageBook pageBook;
  /**
   * Id of the editor page whose outline is on show; getOutlineView compares incoming ids against
   * it to decide whether the toolbar must be rebuilt.
   */
  private String currentEditorPageId;
  
  public CommonEditorCommonOutlinePage(CommonEditor<? extends IOEPEExecutableContext> editor, 
                                       FormToolkit toolkit)
  {
    super();
    this.editor = editor;
    this.toolkit = toolkit;
  }
  
  public void dispose()
  {
    // Undoes the selection provider registration made in init.
    if (getSite() != null)
      getSite().setSelectionProvider(null);
    
    if (outlineViews != null)
    {
      outlineViews.clear();
      outlineViews = null;
    }
    
    if (pageBookComposite != null)
    {
      // Disposing the composite also disposes the page book and every outline control created
      // inside it; from here on isDisposed reports true.
      pageBookComposite.dispose();
      pageBookComposite = null;
    }
    
    editor = null;
    pageBook = null;
    toolkit = null;
    
    super.dispose();      
  }

  public final boolean isDisposed()
  {
    // Also true before createControl has run, since the composite only exists after it.
    return pageBookComposite == null;
  }
  
  public void addOutline(String editorPageId, 
                         OutlineView<T> outlineView)
  {
    outlineViews.put(editorPageId, outlineView);
  }

  public void createControl(Composite parent)
  {
    pageBookComposite = new Composite(parent, SWT.NONE);
    toolkit.adapt(pageBookComposite);
    DTRTUIUtil.applyGrabAllGridData(pageBookComposite);
    GridLayoutFactory.swtDefaults().applyTo(pageBookComposite);
    
    pageBook = new PageBook(pageBookComposite, SWT.NONE);
    toolkit.adapt(pageBook);
    DTRTUIUtil.applyGrabAllGridData(pageBook);
    
    outlineViews = new HashMap<String, OutlineView<T>>();
    // With an editor page already active its outline is shown at once; otherwise the page book
    // stays empty until showOutline is called.
    if (editor.getEditorPage() != null)
    {
      final String editorPageId = editor.getEditorPage().getId();
      showOutline(editorPageId);
    }
  }
  
  void showOutline(String editorPageId)
  {
    assert editorPageId != null;
    // Calls that arrive before createControl or after disposal are ignored.
    if ((pageBook != null) && !pageBook.isDisposed())
    {
      final OutlineView<T> outlineView = getOutlineView(editorPageId);
      if (outlineView != null)
      {
        currentEditorPageId = editorPageId;
        pageBook.showPage(outlineView.getControl());
      }
    }
  }
  
  @SuppressWarnings("unchecked")
  private OutlineView<T> getOutlineView(String editorPageId)
  {
    // Items that the new view adds below through setActionBars would otherwise be appended to
    // those of the old view.
    if (currentEditorPageId != editorPageId)
    {
      // The previous outline view hasn't been removed from the action bars yet
      getSite().getActionBars().getToolBarManager().removeAll();
    }
    
    OutlineView<T> outlineView = outlineViews.get(editorPageId);
    if (outlineView == null)
    {
      // The matching editor page builds the view. Its control is created as a child of the page
      // book so that showPage can display it, and it is cached for later switches.
      final EditorPage<T> editorPage = (EditorPage<T>)editor.getEditorPage(editorPageId);
      outlineView = editorPage.createOutlineView();
      outlineView.createControl(pageBook);
      outlineViews.put(editorPageId, outlineView);
    }
      
    // Contributions are added only on a switch; showing the same page again keeps the existing
    // toolbar. The update below runs in both cases so that removals and additions become visible.
    if (currentEditorPageId != editorPageId)
      outlineView.setActionBars(getSite().getActionBars());
    
    getSite().getActionBars().updateActionBars();
    return outlineView;
  }
 
  public Control getControl()
  {
    return pageBookComposite;
  }

  /**
   * Although init registers this page as the site's selection provider, it keeps no listeners and
   * getSelection returns null, so the outline never feeds a selection to the workbench.
   */
  public void addSelectionChangedListener(ISelectionChangedListener listener)
  {
    // Page is not involved in selections
  }

  public void removeSelectionChangedListener(ISelectionChangedListener listener)
  {
    // Page is not involved in selections
  }

  public ISelection getSelection()
  {
    // Page is not involved in selections
    return null;
  }

  public void setSelection(ISelection selection)
  {
   // Page is not involved in selections
  }
  
  @Override
  public void init(IPageSite pageSite)
  {
    super.init(pageSite);
    pageSite.setSelectionProvider(this);
  }

  public void setFocus() 
  {
   if (pageBook != null)
     pageBook.setFocus();
  }

}
