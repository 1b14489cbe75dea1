/*
 * Routes selections from per-outline selection helpers through one editor-wide helper into the
 * editor's pages. Each outline helper registers the editor helper and its outline as listeners.
 * The editor helper's listener records the selected object's URI and calls setEditorSelection,
 * which finds the first page that can take the selection and has a helper. That page's filter may
 * be cleared first, and the selection is then applied either at once or from a delayed UI job. An
 * outline's helper exists only after createSelectionHelper is called for it, and dispose releases
 * every helper.
 */
package oracle.eclipse.tools.adf.dtrt.ui.editor;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.SelectionHelper;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.ui.progress.UIJob;

/**
 * Handler for {@link SelectionHelper} objects.
 * <p>
 * Selections of the outline helpers created by {@link #createSelectionHelper(BaseOutline)}
 * are forwarded to the editor's helper, which in turn selects the object
 * in the first editor page able to handle it.
 */
final class SelectionHandler implements IDisposable
{
  private CommonEditor<?> editor;
  
  private SelectionHelper editorSelectionHelper;
  
  /** keyed by Outline.getId() */
  private Map<String, SelectionHelper> outlineSelectionHelpers;

  /**
   * Stays null until a selection's first element is an IObject with a non-null URI, and is not
   * reset by later selections that fail this test.
   */
  private URI lastSelectedObjectURI;
  
  public void dispose()
  {
    if (editorSelectionHelper != null)
    {
      editorSelectionHelper.dispose();
      editorSelectionHelper = null;
    }
    if (outlineSelectionHelpers != null)
    {
      // The helpers are disposed before the map is cleared and nulled, so a later
      // createSelectionHelper call starts from a fresh map.
      DTRTUtil.dispose(outlineSelectionHelpers.values());
      outlineSelectionHelpers.clear();
      outlineSelectionHelpers = null;
    }
  }
  
  
  public SelectionHandler(CommonEditor<?> editor)
  {
    super();
    this.editor = editor;
    editorSelectionHelper = new SelectionHelper(editor);
    
    editorSelectionHelper.addSelectionChangedListener(new ISelectionChangedListener()
    {
      public void selectionChanged(SelectionChangedEvent event)
      {
        ISelection selection = DTRTUIUtil.toNotNullSelection(event);
        Object object = DTRTUIUtil.getFirstElement(selection);
        if (object instanceof IObject)
        {
          URI uri = ((IObject) object).getURI();
          if (uri != null)
            lastSelectedObjectURI = uri;
        }
        // Passing true lets the target page clear its filter when the new selection differs from
        // what the page already shows.
        setEditorSelection(DTRTUIUtil.toNotNullSelection(event), true);
      }
    });
  }

  public URI getLastSelectedObjectURI()
  {
    return lastSelectedObjectURI;
  }
  
  public void createSelectionHelper(BaseOutline<?> outline)
  {
    if (outlineSelectionHelpers == null)
      outlineSelectionHelpers = new HashMap<String, SelectionHelper>();
    
    SelectionHelper selectionHelper = new SelectionHelper();
    // Outline ids must be unique, so a second helper for the same id raises IllegalStateException.
    if (outlineSelectionHelpers.put(outline.getId(), selectionHelper) != null)
      throw new IllegalStateException("There is already a selection helper for the outline " + outline.getId());
    // The editor helper is registered as a listener, so an outline's selection changes reach it
    // and, through its own listener, the editor pages.
    selectionHelper.addSelectionChangedListener(editorSelectionHelper);
    
    // send notification to outline so it can consider 
    // the current selection e.g. in update
    selectionHelper.addSelectionChangedListener(outline);
  }
 
  /**
   * The argument is ignored, so every call returns the single editor helper.
   */
  public SelectionHelper getSelectionHelper(CommonEditor<?> commonEditor)
  {
    return editorSelectionHelper;
  }
  
  public SelectionHelper getSelectionHelper(EditorPage<?> editorPage)
  {
    // Returns null when the page is null or its outline has no registered helper.
    return editorPage != null ? getSelectionHelper(editorPage.getOutline()) : null;
  }
  
  public SelectionHelper getSelectionHelper(BaseOutline<?> outline)
  {
    return outlineSelectionHelpers != null && outline != null ? 
           outlineSelectionHelpers.get(outline.getId()) : null;
  }
  
  
  private void setEditorSelection(final ISelection selection, final boolean clearFilter)
  {
    // Pages are tried in order, and pages without a helper are skipped, so the first page that
    // both accepts the selection and has a helper gets it.
    for (final EditorPage<?> editorPage : editor.getEditorPages())
    {
      if (editorPage.canHandleEditorSelection(selection, null))
      {
        SelectionHelper selectionHelper = getSelectionHelper(editorPage);
        if (selectionHelper != null)
        {
          // The filter is cleared only when the page's current selection differs from the new one.
          if (clearFilter && !selection.equals(editorPage.getSelection()))
          {
            if (editorPage.clearFilter())
            {
              // cannot apply new selection before page was refreshed...
              Job job = new UIJob(
                editor.getSite().getShell().getDisplay(), "Select in DataControl Page")
                {
                  public IStatus runInUIThread(IProgressMonitor monitor)
                  {
                    setEditorSelection(editorPage, selection);
                    return Status.OK_STATUS;
                  }
                };
              // The 200 ms delay gives the page time to refresh after its filter is cleared, and
              // the break skips the immediate selection below.
              job.schedule(200L);
              // return without setting editor page selection
              break; 
            }
          }
          setEditorSelection(editorPage, selection);
          break;
        }
      }
    }
  }

  
  /**
   * Callers check for a helper first, because this method uses it without a null check.
   */
  private void setEditorSelection(EditorPage<?> editorPage, ISelection selection)
  {
    SelectionHelper selectionHelper = getSelectionHelper(editorPage);
    // Pages without a managed form get the selection without notification, while the others also
    // notify their listeners.
    if (editorPage.getManagedForm() == null)
      selectionHelper.setSelection(selection);
    else
      selectionHelper.setSelectionAndNotify(selection);
    
    // ensure the editor page is visible
    editor.setActivePage(editorPage.getId());
  }
  
}
