/*
 * Wizard page that hosts ThematicMapOptionsComposite for a thematic map model and tracks whether
 * the page is complete. createControl builds the composite, registers for its change events and
 * computes the first completion state from the mapper's validation. Each change event leads to a
 * status update, and getStatus re-runs validation and resets the completion flag. Showing the page
 * refreshes the composite from the model first.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.map;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IThematicMapOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.AbstractWizardPage;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public 
class ThematicMapOptionsPage 
  extends AbstractWizardPage 
  implements PropertyChangeListener
{
  private IThematicMapOptionsModel _optionsModel;
  private IOptionsMapper _optionsMapper;
  /**
   * False until createControl or getStatus sees a validation result without error severity.
   */
  private boolean _isComplete;
  private ThematicMapOptionsComposite<IThematicMapOptionsModel> _optionsComposite;
  
  /**
   * 
   * @param pageName
   * @param helpContextID
   * @param optionsModel
   * @param optionsMapper
   */
  protected
  ThematicMapOptionsPage(String pageName,
                         String helpContextID, 
                         IThematicMapOptionsModel optionsModel,
                         IOptionsMapper optionsMapper)
  {
    super(pageName, helpContextID);
    _optionsModel = optionsModel;
    _optionsMapper = optionsMapper;
  }
  
  /**
   * Implementation of the method for the interface IDialogPage
   */
  public void 
  createControl(Composite parent) 
  {
    setTitle(Messages.ThematicMapOptionsPage_WizardTitle);
    setDescription(Messages.ThematicMapOptionsPage_WizardDesc);
    _optionsComposite = new ThematicMapOptionsComposite<>(parent, 
                                                                 SWT.NONE, 
                                                                 _optionsModel);
    _optionsComposite.addPropertyChangeListener(this);
     
    IStatus status = _optionsMapper.validateModel();
    // A null status counts as valid, just as in getStatus.
    if(status == null ||
       status.getSeverity() != IStatus.ERROR) 
    {
      _isComplete = true;
    }

    setControl(_optionsComposite);
  }

  @Override
  public void 
  propertyChange(PropertyChangeEvent evt) 
  {
    this.updateStatus();
  }

  public boolean 
  isPageComplete() 
  {
      return _isComplete;
  }

  @Override
  protected IStatus 
  getStatus() 
  {
    // Only ERROR severity marks the page incomplete; warnings and info still leave it complete.
    IStatus status = this._optionsMapper.validateModel();
    
    if(status != null && status.getSeverity() == IStatus.ERROR) 
    {
      this._isComplete = false;
    }
    else 
    {
      this._isComplete = true;
    }
    return status;
  }

  @Override
  public void 
  setVisible(boolean visible) 
  {
    if(visible) 
    {
      // Refreshing before the page becomes visible lets the area/point controls reflect the
      // model's current state.
      _optionsComposite.updateLayout();
    }
    super.setVisible(visible);
  }
  
  @Override
  public boolean canFlipToNextPage()
  {
    // The page never allows moving to a next page.
    return false;
  }
  
  @Override
  public void
  dispose()
  {
    _optionsComposite.removePropertyChangeListener(this);
  }
}
