package oracle.eclipse.tools.adf.dtrt.ui.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DataControlObjectContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewerComparator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.FilteredTree;

/**
 * SelectDataControlObjectDialog lets the user select an IDataControlObject
 * from a filtered tree.
 */
public class SelectDataControlObjectDialog extends TitleAreaDialog
{
  /**
   * Creates an instance of SelectDataControlObjectDialog.
   * @param parentShell a Shell
   * @param input a List of IDataControlObjects
   */
  public SelectDataControlObjectDialog(Shell parentShell, List<? extends IDataControlObject> input)
  {
    super(parentShell);
    this.input = input;
  }

  /**
   * Sets the optional ISelectionValidator.
   * @param selectionValidator the ISelectionValidator.
   */
  public void setSelectionValidator(ISelectionValidator selectionValidator)
  {
    this.selectionValidator = selectionValidator;
  }

  /**
   * Gets the optional ISelectionValidator. May return null.
   * @return the ISelectionValidator.
   */
  public ISelectionValidator getSelectionValidator()
  {
    return this.selectionValidator;
  }

  /**
   * Sets the IDataControlObject selection.
   * @param dataControlObject the IDataControlObject (may be null)
   */
  public void setSelection(IDataControlObject dataControlObject)
  {
    this.dataControlObject = dataControlObject;
  }
  
  /**
   * Gets the IDataControlObject selection.
   * @return the IDataControlObject (may be null)
   */
  public IDataControlObject getSelection()
  {
    return dataControlObject;
  }

  /**
   * Sets client data.
   * @param key the key
   * @param data the data; may be null to remove entry with specified key
   * @return the previous data associated with the specified key (if any)
   */
  public Object setData(String key, Object data)
  {
    // A non-null value is stored, creating the map lazily with a small capacity; the previous
    // value for the key comes back from put.
    if (data != null)
    {
      if (this.data == null)
      {
        this.data = new HashMap<String, Object>(5);
      }
      return this.data.put(key, data);
    }
    // A null value means removal. The parameter is reused to carry the removed value back, and the
    // map is dropped once empty so it stays null when no data is held.
    if (this.data != null)
    {
      data = this.data.remove(key);
      if (this.data.isEmpty())
      {
        this.data = null;
      }
    }
    // When no map exists this returns the null that was passed in, so removing a missing key
    // always gives null.
    return data;
  }

  /**
   * Gets client data.
   * @param key the key
   * @return the data; may be null
   */
  public Object getData(String key)
  {
    return data != null ? data.get(key) : null;
  }

  @Override
  protected void configureShell(Shell newShell)
  {
    super.configureShell(newShell);
    newShell.setText(Messages.selectDataControlTitle);
  }

  
  @Override
  protected void createButtonsForButtonBar(Composite parent)
  {
    createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
    createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
    // OK starts disabled and is turned on only by handleSelectionChange after an accepted
    // selection.
    getButton(IDialogConstants.OK_ID).setEnabled(false);
  }

  @Override
  protected Point getInitialSize()
  {
    return new Point(500, 500);
  }

  @Override
  protected boolean isResizable()
  {
    return true;
  }

  @Override
  protected Control createDialogArea(Composite parent)
  {
    setTitle(Messages.selectDataControlTitle);
    setMessage(Messages.selectDataControlMessage);
    Composite composite = new Composite(parent, SWT.NONE);
    composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
    GridLayoutFactory.fillDefaults().margins(5, 5).applyTo(composite);
    // The tree is single-select, so only the first element of any selection matters.
    FilteredTree filteredTree = new FilteredTree(composite, SWT.SINGLE | SWT.BORDER, new DataControlObjectTreeFilter(), true);
    TreeViewer treeViewer = filteredTree.getViewer();
    ColumnViewerToolTipSupport.enableFor(treeViewer);
    treeViewer.setContentProvider(new DataControlObjectContentProvider());
    treeViewer.setLabelProvider(new DescribableLabelProvider().setFilteredTree(filteredTree));
    treeViewer.setComparator(new DTRTViewerComparator());
    treeViewer.setInput(input);
    // A preset selection is shown and revealed, but the listener is added afterwards, so this call
    // does not run validation and the OK button stays disabled until the user changes the
    // selection.
    if (dataControlObject != null)
    {
      treeViewer.setSelection(new StructuredSelection(dataControlObject), true);
    }
    // add a listener for selection changes
    treeViewer.addSelectionChangedListener(new ISelectionChangedListener()
      {
        @Override
        public void selectionChanged(SelectionChangedEvent event)
        {
          handleSelectionChange(event);
        }
      });
    return composite;
  }

  private void handleSelectionChange(SelectionChangedEvent event)
  {
    // The previous choice is cleared first, so any rejected or non-matching element leaves
    // getSelection returning null.
    dataControlObject = null;
    setErrorMessage(null);
    if (event != null)
    {
      // Only the first element is looked at; folders or other non-IDataControlObject nodes count
      // as invalid.
      Object selectectObject = DTRTUIUtil.getFirstElement(event.getSelection());
      if (selectectObject instanceof IDataControlObject)
      {
        IDataControlObject dataControlObject = (IDataControlObject)selectectObject;
        if (basicValidate(dataControlObject))
        {
          if (getSelectionValidator() != null)
          {
            IStatus status = getSelectionValidator().isValidSelection(this, dataControlObject);
            // Only ERROR severity rejects the choice; WARNING, INFO and OK are all accepted
            // without any message.
            if (status.getSeverity() == IStatus.ERROR)
            {
              setErrorMessage(status.getMessage());
            }
            else
            {
              this.dataControlObject = dataControlObject;
            }
          }
          else
          {
            this.dataControlObject = dataControlObject;
          }
        }
        else
        {
          setErrorMessage(Messages.SelectDataControlObjectDialog_error_invalidDCObject);
        }
      }
      else
      {
        setErrorMessage(Messages.SelectDataControlObjectDialog_error_invalidDCObject);
      }
    }
    // The field is read here, not the local, so OK is enabled only when some branch above has
    // assigned it.
    getButton(IDialogConstants.OK_ID).setEnabled(dataControlObject != null);
  }
  
  /**
   * basic validates the specified IDataControlObject
   * @param dataControlObject the DataControlObject to validate
   * @return true if basically valid, otherwise false
   */
  protected boolean basicValidate(IDataControlObject dataControlObject)
  {
    // A child counts as valid only when it has a structure object; every other kind of object
    // passes this check.
    if (dataControlObject instanceof IDataControlChild)
    {
      return ((IDataControlChild)dataControlObject).getStructureObject() != null;
    }
    return true;
  }

  /**
   * ISelectionValidator defines the interface to use
   * in order to validate an IDataControlObject selection.
   *
   */
  public interface ISelectionValidator
  {    
    /**
     * determine whether or not the specified IDataControlObject
     * is a valid selection.
     * @param dialog the SelectDataControlObjectDialog
     * @param dataControlObject the IDataControlObject to validate
     * @return an IStatus indicating validity (e.g. return
     * Status.OK_STATUS if valid, else return an IStatus
     * with a severity of IStatus.ERROR if invalid).
     */
    public IStatus isValidSelection(SelectDataControlObjectDialog dialog, IDataControlObject dataControlObject);
  }

  private List<? extends IDataControlObject> input;
  private IDataControlObject dataControlObject;
  private ISelectionValidator selectionValidator;
  private Map<String, Object> data;
}
