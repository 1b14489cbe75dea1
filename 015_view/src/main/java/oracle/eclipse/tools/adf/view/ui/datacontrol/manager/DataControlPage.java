/*
 * Editor page of the data control manager that lists data control objects. It supplies the page
 * image, help context and dialog settings section name, and builds both its outline block and its
 * outline view around a DataControlOutline, each with a different identifier. Editor selections
 * are accepted only when their first element is a data control object. Validation loads the
 * context's data controls, validates them, and hands the resulting object-to-status map to the
 * editor.
 */
package oracle.eclipse.tools.adf.view.ui.datacontrol.manager;

import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.ui.editor.EditorPage;
import oracle.eclipse.tools.adf.dtrt.ui.editor.OutlineView;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormToolkit;

class DataControlPage extends EditorPage<IDataControlContext>
{
  /**
   * Page identifier passed to the base page together with the localized title.
   */
  static final String ID = "Data Control Objects";

  public DataControlPage(DataControlManager editor)
  {
    super(editor, ID, Messages.dataControlObjects);
  }

  @Override
  protected String getDialogSettingsSectionName()
  {
    return "DataControlManagerDialogSettings"; //$NON-NLS-1$
  }

  @Override
  protected Image getPageImage()
  {
    return DTRTUIUtil.getImage(ImageManager.getInstance().getImageData(DTRTBundleIcon.DATA_CONTROL_GENERIC));
  }

  @Override
  protected void applyEditorHelpContext(Control control)
  {
    HelpContext.DATA_CONTROL_MANAGER.apply(control);
  }

  @Override
  protected DataControlOutlineBlock createOutlineBlock()
  {
    return new DataControlOutlineBlock(this);
  }

  @Override
  protected OutlineView<IDataControlContext> createOutlineView(FormToolkit formToolkit)
  {
    return new OutlineView<IDataControlContext>(this, formToolkit)
    {
      @Override
      protected DataControlOutline createOutline()
      {
        // The identifier differs from the one used by DataControlOutlineBlock, so the outline view
        // and the outline block each build their own outline.
        return new DataControlOutline(DataControlPage.this, "DataControlOutline.OutlineView"); //$NON-NLS-1$
      }
    };
  }

  @Override
  protected boolean canHandleEditorSelection(ISelection selection, ICommand command)
  {
    // Only the first selected element is checked; the command is not considered.
    return DTRTUIUtil.getFirstElement(selection) instanceof IDataControlObject;
  }

  @Override
  protected void validateObjects(IProgressMonitor monitor)
  {
    try
    {
      // The same monitor is used both to load the data controls and to validate them.
      Map<IObject, IStatus> map = DTRTObjectUtil.validate(getContext(),
        getContext().getDataControls(monitor),
        false, monitor);
      // Reached only when both calls finish; if either is interrupted, the exception is swallowed
      // and the editor's validation map is left as it was.
      getEditor().updateValidationMap(map);
    }
    catch (InterruptedException ex)
    {
    }
  }
}
