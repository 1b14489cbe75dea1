package oracle.eclipse.tools.adf.dtrt.ui.editor;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.context.IUIObjectEditor;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.swt.widgets.Control;

/**
 * Superclass for details pages that display the details of an OEPE object
 */
public abstract class ObjectDetailsPage<T extends IOEPEExecutableContext>
  extends BaseDetailPage<T>
{
  /**
   * Editor instance held by the page
   */
  protected IUIObjectEditor   objectEditor;
  
  /**
   * Control created by the editor
   */
  protected Control objectEditorControl;
  
  public ObjectDetailsPage(EditorPage<T> editorPage)
  {
    super(editorPage);
  }

  @Override
  public void dispose()
  {
    objectEditor = null;
    objectEditorControl = null;
    super.dispose();
  }
  
  public final void setFocus()
  {
    if (objectEditor != null)
      objectEditor.setFocus();
  }

  public final boolean isStale()
  {
    // Without an editor the page is never stale.
    return ((objectEditor != null) && objectEditor.isStale());
  }

  public final void refresh()
  {
    if (objectEditor != null)
      objectEditor.refresh();
  }

  public final boolean belongsToObjectEditor(Control control)
  {
    // The result depends on how DTRTUIUtil.isAncestor treats a null objectEditorControl, which
    // happens whenever no editor control exists.
    return DTRTUIUtil.isAncestor(objectEditorControl, control);
  }
  
  /**
   * Returns the editor instance held by the page
   */
  public final IUIObjectEditor getObjectEditor()
  {
    return objectEditor;
  }

  /**
   * Sets the editor instance held by the page
   */
  protected final void setObjectEditor(IUIObjectEditor objectEditor)
  {
    this.objectEditor = objectEditor;
  }
  
  /**
   * Indicates whether the specified object is the object being edited
   */
  protected final boolean isCurrentObject(IObject object)
  {
    // Equality is delegated to DTRTUtil.equals, so it follows whatever null handling that method
    // has.
    return ((objectEditor != null) &&
            DTRTUtil.equals(objectEditor.getObject(), object));
  }
  
  /**
   * Disposes the current editor
   */
  protected final void disposeObjectEditor()
  {
    // Only the control is disposed here. The editor is simply dropped, and a subclass that set
    // only objectEditor has nothing to dispose.
    if (objectEditorControl != null)
    {
      objectEditorControl.dispose();
      objectEditorControl = null;
    }
    
    objectEditor = null;
  }

}
