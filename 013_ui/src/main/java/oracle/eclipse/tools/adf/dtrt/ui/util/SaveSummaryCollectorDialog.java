/*
 * A resizable title-area dialog, with only an OK button, that shows a SaveSummaryCollector in a
 * SaveSummaryCollectorViewer built on a FormToolkit. createDialogArea creates the toolkit and
 * viewer, gives the collector to the viewer as input, and sends double-clicks to the viewer's
 * default-selection handling. close releases the collector, toolkit and viewer before the
 * superclass closes the window, so getSaveSummaryCollector returns null after that.
 */
package oracle.eclipse.tools.adf.dtrt.ui.util;

import oracle.eclipse.tools.adf.dtrt.ui.viewer.SaveSummaryCollectorViewer;
import oracle.eclipse.tools.adf.dtrt.util.SaveSummaryCollector;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * SaveSummaryCollectorDialog presents the contents of a
 * SaveSummaryCollector in dialog format.
 *
 */
public class SaveSummaryCollectorDialog extends TitleAreaDialog
{
  /**
   * Creates an instance of SaveSummaryCollectorDialog.
   * @param parentShell a Shell (may be null)
   * @param collector the SaveSummaryCollector (may not be null)
   */
  public SaveSummaryCollectorDialog(Shell parentShell,
                                    SaveSummaryCollector collector)
  {
    super(parentShell);
    this.collector = collector;
  }

  @Override
  public boolean close()
  {
    collector = null;
    if (toolkit != null)
    {
      // Each field is nulled after it is disposed, so a second close skips the disposal.
      toolkit.dispose();
      toolkit = null;
    }
    if (viewer != null)
    {
      viewer.dispose();
      viewer = null;
    }
    return super.close();
  }

  @Override
  protected boolean isResizable()
  {
    return true;
  }

  /**
   * Gets the SaveSummaryCollector.
   * @return the SaveSummaryCollector (null once the dialog has been closed)
   */
  public SaveSummaryCollector getSaveSummaryCollector()
  {
    return collector;
  }

  @Override
  protected void configureShell(Shell newShell)
  {
    super.configureShell(newShell);
    newShell.setText(Messages.affectedFilesLogTitle);
    newShell.setSize(550, 350);
  }
  
  @Override
  protected void createButtonsForButtonBar(Composite parent)
  {
    createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
  }

  @Override
  protected Control createDialogArea(Composite parent)
  {
    Composite composite = (Composite)super.createDialogArea(parent);
    setTitle(Messages.affectedFilesLogTitle);
    setMessage(Messages.affectedFilesLogMessage);
    // create the toolkit
    toolkit = new FormToolkit(parent.getDisplay());
    // create the tree viewer
    viewer = new SaveSummaryCollectorViewer();
    // A double-click runs the viewer's own default action on the viewer that fired the event.
    viewer.addDoubleClickListener(new IDoubleClickListener()
      {
        @Override
        public void doubleClick(DoubleClickEvent event)
        {
          viewer.handleDefaultSelectionAction(event.getViewer());
        }
      });
    // The tree control fills and grabs all the space in the dialog area.
    DTRTUIUtil.applyGrabAllGridData(viewer.createControl(toolkit, composite));
    // The input is set after the control exists, so the tree is filled as soon as it is built.
    viewer.setInput(collector);
    return composite;
  }
  
  private SaveSummaryCollector collector;
  private FormToolkit toolkit;
  private SaveSummaryCollectorViewer viewer;
}
