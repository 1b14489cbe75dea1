package oracle.eclipse.tools.adf.view.ui.internal;

import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext;
import oracle.eclipse.tools.adf.dtrt.impl.DTRTLog;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.BindPosition;
import oracle.eclipse.tools.adf.view.ui.wpe.dtrt.ViewPageContextManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jst.pagedesigner.dom.DOMPositionHelper;
import org.eclipse.jst.pagedesigner.dom.IDOMPosition;
import org.eclipse.jst.pagedesigner.editors.HTMLEditor;
import org.eclipse.jst.pagedesigner.properties.DesignerPropertyTool;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Node;

public final class DTRTViewUIUtil
{
  private DTRTViewUIUtil()
  {
  }

  /**
   * Falls back to ViewPageContextManager when the base provider finds no context; it holds no
   * state, so one shared instance serves all callers.
   */
  private static final class ViewUIEditorContextProvider extends
      DTRTUIUtil.EditorContextProvider
  {
    public static final ViewUIEditorContextProvider INSTANCE =
      new ViewUIEditorContextProvider();

    @Override
    public IOEPEContext getContext(IEditorPart object)
    {
      // The base lookup wins; the view page manager is asked only when it returns null.
      IOEPEContext context = super.getContext(object);
      if (context == null)
      {
        // Try to get a page context from the view ui.
        // If none available, return null.
        context =
            ViewPageContextManager.getInstance().getContext(object);
      }

      return context;
    }
  }

static private final DTRTLog LOG = new DTRTLog("oracle.eclipse.tools.adf.view.ui");
  
  /**
   * Logs an {@code Exception} to this plugin's 
   * log.
   * <p>
   * @param message The logged message. Must not be {@code null}.
   * @param throwable The causing {@code Exception}. May be 
   * {@code null}.
   * @pre message != null
   */
  static public void log(
      String message, 
      Exception throwable)
  {
    LOG.log(message, throwable);
  }

  /**
   * Logs a {@code Throwable} to this plugin's 
   * log.
   * <p>
   * @param throwable The causing {@code Throwable}. May be 
   * {@code null}.
   */
  static public void log(
      Throwable throwable)
  {
    LOG.log(throwable);
  }

  /**
   * Logs an {@code IStatus} to this plugin's log.
   * <p>
   * @param status The status object to log.
   * Must not be {@code null}.
   * @pre status != null
   */
  static public void log(IStatus status)
  {
    LOG.log(status);
  }
  



  
  public static HTMLEditor getActiveEditor()
  {
    try
    {
      // Any link in this chain may be absent (no window, no page); the catch turns that into null.
      IEditorPart editorPart =
        PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
      // An active editor of any other type also gives null.
      return editorPart instanceof HTMLEditor ? (HTMLEditor) editorPart : null;
    }
    catch (Exception e)
    {
      // no active editor available; ignored
    }
    return null;
  }

  public static Node getSelectedNode(HTMLEditor htmlEditor)
  {
    if (htmlEditor != null)
    {
      ISelection selection =
        htmlEditor.getTextEditor().getSelectionProvider().getSelection();
      if (selection != null && !selection.isEmpty())
      {
        // Only a non-null, non-empty selection is reduced to a DOM node.
        return DesignerPropertyTool.normalizeSelectionToElement(htmlEditor,
                                                                selection,
                                                                htmlEditor);
      }
    }

    return null;
  }

  /**
   * Creates and returns the <code>IBindPosition</code> for the given
   * <code>IDOMPosition</code>, or <code>null</code> if the position is <code>null</code>.
   */
  public static IViewPageContext.IBindPosition createBindPosition(IDOMPosition position)
  {
    if (position != null)
    {
      Node containerNode = position.getContainerNode();
      // For a text position the container becomes the node holding the text, not the text node
      // itself.
      if (position.isText())
      {
        containerNode = containerNode.getParentNode();
      }
      
      IDOMPosition refPosition = DOMPositionHelper.toDOMRefPosition(position);
      
      Node container = containerNode;
      // For a text reference position the sibling is the one after the text node; otherwise it is
      // the reference position's next sibling.
      Node sibling = refPosition.isText() ? refPosition.getContainerNode().getNextSibling() : 
                                            refPosition.getNextSiblingNode();
      
      return new BindPosition(container, sibling);
    }
    return null;
  }

  /**
   * Finds the page designer editor open on a file.
   * 
   * @param file
   *        the file
   * @return the editor associated with the specified file or <code>null</code>
   */
  public static HTMLEditor findOpenEditor(IFile file)
  {
    // most likely the workbench is not running
    // so no open editors
    if (file == null || !(PlatformUI.isWorkbenchRunning()))
    {
      return null;
    }

    // get open editors
    IEditorReference[] editorReferences;
    try
    {
      editorReferences =
          PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                    .getEditorReferences();
    }
    catch (Exception e)
    {
      // As in getActiveEditor, a missing window or page means there are no editors to search.
      editorReferences = null;
    }

    if (editorReferences != null)
    {
      for (IEditorReference editorRef : editorReferences)
      {
        // Passing false avoids restoring editors that have not been restored yet; those return
        // null and are skipped.
        IEditorPart editor = editorRef.getEditor(false);
        // The first matching editor is returned, even if others are open on the same file.
        if (editor instanceof HTMLEditor
            && file.equals(DTRTUIUtil.getFile(editor)))
        {
          // found it; done searching
          return (HTMLEditor)editor;
        }
      }
    }

    // open editor for file not found
    return null;
  }

  /**
   * @return all the dirty editors together with their corresponding page context
   */
  public static Map<? extends IEditorPart, ? extends IOEPEContext> 
    getDirtyEditorContextMap(IWorkbenchPage page)
  {
    // With this provider, editors the base lookup cannot resolve still get a context from the view
    // page manager.
    return DTRTUIUtil.getDirtyEditorContextMap(page,
      ViewUIEditorContextProvider.INSTANCE);
  }
}
