/*
 * A resizable title-area dialog, with only an OK button, that lists the files in an ISaveSummary
 * through a SaveSummaryViewer. createDialogArea picks the header message from the summary's file
 * count. It then builds the viewer on a FormToolkit inside a margined client composite. close
 * drops the summary, toolkit and viewer, so getSaveSummary returns null once the dialog is closed.
 */
package oracle.eclipse.tools.adf.dtrt.ui.util;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.SaveSummaryViewer;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * SaveSummaryDialog presents the contents of an ISaveSummary
 * in dialog format.
 *
 */
public class SaveSummaryDialog extends TitleAreaDialog
{
  /**
   * Creates an instance of SaveSummaryDialog.
   * @param parentShell a Shell (may be null)
   * @param saveSummary the ISaveSummary
   */
  public SaveSummaryDialog(Shell parentShell, IOEPEExecutableContext.ISaveSummary saveSummary)
  {
    super(parentShell);
    this.saveSummary = saveSummary;
  }

  @Override
  public boolean close()
  {
    saveSummary = null;
    if (toolkit != null)
    {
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
   * Gets the ISaveSummary.
   * @return the ISaveSummary (null once the dialog has been closed)
   */
  public IOEPEExecutableContext.ISaveSummary getSaveSummary()
  {
    return saveSummary;
  }

  @Override
  protected void configureShell(Shell newShell)
  {
    super.configureShell(newShell);
    newShell.setText(Messages.affectedFilesTitle);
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
    setTitle(Messages.affectedFilesTitle);
    // The summary passed to the constructor must be non-null for the dialog area to be built.
    int fileCount = saveSummary.getFileCount();
    // The file count picks the message: 0 gives the no-files text and 1 the single-file text; any
    // other count, for example 3, is bound into the plural text as "3".
    switch (fileCount)
    {
      case 0:
        setMessage(Messages.noFilesAffectedMessage);
        break;
      case 1:
        setMessage(Messages.affectedFileMessage);
        break;
      default:
        setMessage(NLS.bind(Messages.affectedFilesMessage, Integer.valueOf(fileCount)));
        break;
    }
    // create the composite that will contain the toolkit
    Composite client = new Composite(composite, SWT.NONE);
    GridLayoutFactory.fillDefaults().margins(5, 5).applyTo(client);
    DTRTUIUtil.applyGrabAllGridData(client);
    // create the toolkit
    toolkit = new FormToolkit(parent.getDisplay());
    // create the tree viewer
    viewer = new SaveSummaryViewer();
    // Here the input is set before the control is created; the viewer then builds its tree under
    // the client composite.
    viewer.setInput(saveSummary);
    DTRTUIUtil.applyGrabAllGridData(viewer.createControl(toolkit, client));
    // Initial focus goes to the client composite rather than to the title area.
    client.setFocus();
    return composite;
  }
  
  private IOEPEExecutableContext.ISaveSummary saveSummary;
  private FormToolkit toolkit;
  private SaveSummaryViewer viewer;
}
