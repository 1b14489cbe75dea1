package oracle.eclipse.tools.adf.view.ui.datacontrol.manager;

import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.ui.editor.EditorPage;

/**
 * The outline of the Data Control Manager pages; the name its outlines use for
 * {@link BaseOutline}.
 */
abstract class DCMBaseOutline extends BaseOutline
{
  DCMBaseOutline(EditorPage<IDataControlContext> editorPage, String id)
  {
    super(editorPage, id);
  }
}
