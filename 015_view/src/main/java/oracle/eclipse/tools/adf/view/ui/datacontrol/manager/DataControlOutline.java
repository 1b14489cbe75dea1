/*
 * Outline tree for the data control manager that lists every data control of the editor page's
 * context, shown through a data-control layout content provider. Its tree filter is built on first
 * request from the editor page's context and reused until dispose releases it. Object updates and
 * selection-driven action updates are ignored, and the only change to the inherited actions is the
 * expand action's tooltip.
 */
package oracle.eclipse.tools.adf.view.ui.datacontrol.manager;

import java.util.Collection;
import java.util.Collections;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DataControlLayoutContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.provider.LayoutContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DataControlObjectTreeFilter;
import oracle.eclipse.tools.adf.view.ui.internal.DTRTViewUIUtil;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.dialogs.PatternFilter;

class DataControlOutline extends DCMBaseOutline
{
  /**
   * Created by createPatternFilter on first call and released in dispose; null before first use
   * and after disposal.
   */
  private DataControlObjectTreeFilter filter;

  public DataControlOutline(DataControlPage editorPage, String identifier)
  {
    super(editorPage, identifier);
  }

  @Override
  public void dispose()
  {
    // Clearing the field after disposal means a later createPatternFilter builds a new filter
    // instead of returning the disposed one.
    if (filter != null)
    {
      filter.dispose();
      filter = null;
    }

    super.dispose();
  }

  @Override
  protected LayoutContentProvider doCreateContentProvider()
  {
    return new DataControlLayoutContentProvider();
  }
  
  @Override
  protected PatternFilter createPatternFilter()
  {
    if (filter == null)
    {
      filter = new DataControlObjectTreeFilter(getEditorPage().getContext());
    }
    return filter;
  }

  @Override
  protected void handleUpdateObject(Collection<? extends IObject> objects)
  {
  }

  @Override
  protected void createActions()
  {
    super.createActions();
    expandAction.setToolTipText(Messages.expandToDataControls);
  }
  
  @Override
  protected void updateActions(ISelection selection)
  {
  }

  @Override
  protected Collection<? extends IObject> getObjects()
  {
    // Any failure while loading data controls is logged and shows an empty outline instead of propagating.
    try
    {
      // Null is passed where DataControlPage passes a progress monitor to the same call.
      return getContext().getDataControls(null);
    }
    catch (Exception ex)
    {
      DTRTViewUIUtil.log(ex);
      return Collections.emptyList();
    }
  }
}
