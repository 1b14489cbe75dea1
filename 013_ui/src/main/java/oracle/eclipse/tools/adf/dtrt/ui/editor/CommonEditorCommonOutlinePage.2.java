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

/**
 * Hosts one OutlineView per editor page id inside a PageBook. Views are created on first request
 * and cached, and the visible one follows the active editor page.
 */
final class CommonEditorCommonOutlinePage<T extends IOEPEExecutableContext>
  extends Page
  implements IContentOutlinePage
{
    private CommonEditor<? extends IOEPEExecutableContext> editor;
    private FormToolkit toolkit;
    private PageBook pageBook;
    private Composite pageBookComposite;
    private Map<String, OutlineView<T>> outlineViews;
    private String currentEditorPageId;
    
    public CommonEditorCommonOutlinePage(CommonEditor<? extends IOEPEExecutableContext> editor, FormToolkit toolkit)
    {
      super();
      this.editor = editor;
      this.toolkit = toolkit;
    }
    
    /**
     * The selection provider set in init is cleared first. Disposing pageBookComposite also
     * disposes the page book and every outline control beneath it.
     */
    public void dispose()
    {
      if (getSite() != null) {
        getSite().setSelectionProvider(null);
      }
      if (outlineViews!=null)
      {
        outlineViews.clear();
        outlineViews = null;
      }
      if (pageBookComposite != null)
      {
        pageBookComposite.dispose();
        pageBookComposite = null;
      }
      this.editor = null;
      this.pageBook = null;
      this.toolkit = null;
      super.dispose();
    }
    
    /**
     * Judged only by pageBookComposite, so this is true both before createControl and after
     * dispose.
     */
    public final boolean isDisposed()
    {
      if (pageBookComposite == null) {
        return true;
      }
      return false;
    }
    
    /**
     * The map exists only between createControl and dispose, so call this only in that window.
     */
    public void addOutline(String editorPageId, OutlineView<T> outlineView)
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
      
      // The cache starts empty on every createControl.
      this.outlineViews = new HashMap<String, OutlineView<T>>();
      
      // Shows the outline of whichever editor page is already active when the outline opens.
      if (this.editor.getEditorPage() != null) {
        String editorPageId = this.editor.getEditorPage().getId();
        showOutline(editorPageId);
      }
    }
    
    void showOutline(String editorPageId)
    {
      assert (editorPageId != null);
      // Calls made before createControl or after disposal are ignored. If no view is obtained,
      // currentEditorPageId keeps its old value.
      if (pageBook != null && !pageBook.isDisposed())
      {
        OutlineView<T> outlineView = getOutlineView(editorPageId);
        if (outlineView != null) {
          this.currentEditorPageId = editorPageId;
          pageBook.showPage(outlineView.getControl());
        }
      }
    }
    
    private OutlineView<T> getOutlineView(String editorPageId)
    {
      if (currentEditorPageId!=editorPageId)
      {
        // clear the action bar when we switch pages
        getSite().getActionBars().getToolBarManager().removeAll();
      }
      
      // On a cache miss the editor page builds the view, and its control is parented to the page
      // book so showPage can display it.
      OutlineView<T> outlineView = outlineViews.get(editorPageId);
      if (outlineView == null)
      {
        outlineView = (OutlineView<T>)this.editor.getEditorPage(editorPageId).createOutlineView();
        outlineView.createControl(pageBook);
        outlineViews.put(editorPageId, outlineView);
      }
      
      if (currentEditorPageId!=editorPageId)
      {
        // set the action bar again when we switch pages, 
        outlineView.setActionBars(getSite().getActionBars());
      }
      // Refreshed on every call so toolbar contributions appear immediately.
      getSite().getActionBars().updateActionBars();
      return outlineView;
    }
    
    public Control getControl()
    {
      return pageBookComposite;
    }

    public void init(IPageSite pageSite)
    {
      super.init(pageSite);
      // Registered as the selection provider, yet this page reports a null selection and ignores
      // listeners.
      pageSite.setSelectionProvider(this);
    }

    public void setFocus()
    {
      if(pageBook != null)
      {
        pageBook.setFocus();
      }
    }

    public void addSelectionChangedListener(ISelectionChangedListener listener)
    {
      //no-op
    }
    
    public void removeSelectionChangedListener(ISelectionChangedListener listener)
    {
    //no-op
    }

    public ISelection getSelection()
    {
      return null;
    }

    public void setSelection(ISelection selection)
    {
    //no-op
    }
}
