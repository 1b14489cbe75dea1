/*
 * Holds the object editor a details page shows, and routes focus, staleness, refresh and ownership
 * checks to it; a null editor makes each of these do nothing. Subclasses set the editor through
 * setObjectEditor and assign objectEditorControl themselves. disposeObjectEditor disposes the
 * control and clears both fields, while dispose only drops the references.
 */
package oracle.eclipse.tools.adf.dtrt.ui.editor;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.context.IUIObjectEditor;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.swt.widgets.Control;

public abstract class BaseObjectDetailsPage<T extends IOEPEExecutableContext> extends BaseDetailPage<T>
{
  protected IUIObjectEditor objectEditor;
  protected Control objectEditorControl;

  public BaseObjectDetailsPage(EditorPage<T> page)
  {
    super(page);
  }

  @Override
  public void dispose()
  {
    this.objectEditor = null;
    this.objectEditorControl = null;

    super.dispose();
  }

  public final void setFocus()
  {
    if (objectEditor != null)
      objectEditor.setFocus();
  }

  public final boolean isStale()
  {
    if (objectEditor != null && objectEditor.isStale())
      return true;
    return false;
  }

  public final void refresh()
  {
    // An editor whose object fails DTRTObjectUtil.isAccessible is left as it is rather than
    // refreshed.
    if (objectEditor != null && DTRTObjectUtil.isAccessible(objectEditor.getObject()))
      objectEditor.refresh();
  }

  public final boolean belongsToObjectEditor(Control ctrl)
  {
    // True when ctrl lies under the editor's control, as judged by DTRTUIUtil.isAncestor.
    return DTRTUIUtil.isAncestor(objectEditorControl, ctrl);
  }

  public final IUIObjectEditor getObjectEditor()
  {
    return objectEditor;
  }

  protected final void setObjectEditor(IUIObjectEditor editor)
  {
    objectEditor = editor;
  }

  protected final boolean isCurrentObject(IObject obj)
  {
    // Compares with DTRTUtil.equals rather than identity; with no editor, no object counts as
    // current.
    if (objectEditor != null && DTRTUtil.equals(objectEditor.getObject(), obj))
    {
      return true;
    }

    return false;
  }

  protected final void disposeObjectEditor()
  {
    if (objectEditorControl != null)
    {
      // The control is disposed before the editor reference is dropped, and nulling it keeps a
      // second call from disposing it again.
      objectEditorControl.dispose();
      objectEditorControl = null;
    }

    objectEditor = null;
  }
}
