/*
 * Wizard page hosting the timeline options panel for the model held by the options mapper.
 * Completion is stored as a flag rather than computed on demand. createControl sets it from a
 * first validation, getStatus resets it on every validation, and propertyChange re-validates
 * whenever the panel reports an edit. A null status, or any severity other than error, counts as
 * complete.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.timeline;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.ITimelineOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.AbstractWizardPage;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

public class TimelineOptionsPage
extends AbstractWizardPage
implements PropertyChangeListener {

private final IOptionsMapper _optionsMapper;
/**
 * Null until createControl runs, so setVisible depends on the control having been created first.
 */
private TimelineOptionsComposite _optionsComposite;
/**
 * Starts false, and becomes true in createControl only when the first validation has no error.
 */
private boolean _isComplete = false;

protected TimelineOptionsPage(String pageName,
                    String helpContextID,
                    IOptionsMapper optionsMapper) {
  super(pageName, helpContextID);
  _optionsMapper = optionsMapper;
}


@Override
public void createControl(Composite parent) {
  _optionsComposite = new TimelineOptionsComposite(parent, SWT.NONE, getModel());
  _optionsComposite.addPropertyChangeListener(this);
  setControl(_optionsComposite);

  IStatus status = _optionsMapper.validateModel();
  if (status == null ||
      status.getSeverity() != IStatus.ERROR) {
    _isComplete = true;
  }

  // Help is attached only when a help context id was supplied.
  if (helpContextID != null) {
    IWorkbenchHelpSystem help =
        PlatformUI.getWorkbench().getHelpSystem();
    help.setHelp(_optionsComposite, helpContextID);
  }
}


private ITimelineOptionsModel getModel() {
  return (ITimelineOptionsModel)_optionsMapper.getModel();
}


@Override
public void setVisible(boolean visible) {
  if(visible) {
    // The layout is refreshed and the title and description are set before the page is shown.
    _optionsComposite.updateLayout();
    setTitle(getPageTitle());
    setDescription(getPageDescription());
  }
  super.setVisible(visible);
}


private String getPageTitle() {
  return Messages.TimelineOptionsPage_title;
}

private String getPageDescription() {
  return Messages.TimelineOptionsPage_description;
}


@Override
public boolean canFlipToNextPage() {
  // Always false, so the wizard offers no page after this one.
  return false;
}


@Override
protected IStatus getStatus() {
  IStatus status = _optionsMapper.validateModel();
  if (status != null &&
      status.getSeverity() == IStatus.ERROR) {
    _isComplete = false;
  } else {
    _isComplete = true;
  }
  return status;
}


/**
 * If OK then return true otherwise return false.
 */
@Override
public boolean isPageComplete() {
  // Returns the flag left by the latest validation or setPageComplete call, without validating
  // again.
  return _isComplete;
}


/**
 * Sets whether the page is complete.
 */
@Override
public void setPageComplete(boolean complete) {
  // Only sets the flag; the next getStatus call overwrites it with the validation result.
  _isComplete = complete;
}


@Override
public void propertyChange(PropertyChangeEvent evt) {
  // re-validate the model whenever the options change
  updateStatus();
}
}
