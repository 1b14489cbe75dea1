/*
 * Wizard page that shows the select-boolean options composite for the options mapper's model and
 * tracks whether the page is complete. createControl builds the composite, listens for its
 * property changes and sets the initial completeness from the mapper's validateModel. Each later
 * change calls updateStatus, and getStatus recomputes completeness by the same rule. The page
 * never allows moving to a next page.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.faces;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.ISelectBooleanOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.AbstractWizardPage;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ModelChangeComposite;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

public class SelectBooleanOptionsPage extends AbstractWizardPage implements PropertyChangeListener {

    protected SelectBooleanOptionsPage(String pageName,
                                       String helpContextID,
                                       IOptionsMapper optionsMapper
                                      ) {
        super(pageName, helpContextID);
        this._optionsMapper = optionsMapper;
    }

    public void createControl(Composite parent) {
          ModelChangeComposite<ISelectBooleanOptionsModel> _optionsComposite = createOptionsComposite(parent);
          // Registered before the control is installed, so every later edit that fires a property
          // change reaches propertyChange.
          _optionsComposite.addPropertyChangeListener(this);
          setControl(_optionsComposite);
          IStatus status = getOptionsMapper().validateModel();
          // A null status, or any severity below ERROR such as a warning, counts as complete;
          // otherwise _isComplete keeps its default of false.
          if (status == null || status.getSeverity() != IStatus.ERROR) {
              _isComplete = true;
          }

        if (helpContextID != null) {
            IWorkbenchHelpSystem help = PlatformUI.getWorkbench().getHelpSystem();
            help.setHelp(_optionsComposite, helpContextID);
         }
    }

    private String getPageTitle() {
        return Messages.SelectBooleanPage_title;
    }

    private String getPageDescription() {
        return Messages.SelectBooleanPage_description;
    }

    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            setTitle(getPageTitle());
            setDescription(getPageDescription());
        }
        super.setVisible(visible);
    }

    private ModelChangeComposite<ISelectBooleanOptionsModel> createOptionsComposite(Composite parent) {
        // A model of the wrong type, or null, fails with IllegalArgumentException, which aborts
        // createControl.
        Object model = getOptionsMapper().getModel();

        if (model instanceof ISelectBooleanOptionsModel) {
            return new SelectBooleanOptionsComposite(parent, SWT.NONE,
                                                     (ISelectBooleanOptionsModel)getOptionsMapper().getModel());
        } else {
            throw new IllegalArgumentException(
                "The getOptionsMapper().getModel() did not return the instance of ISelectBooleanOptionsModel");
        }
    }

    public IOptionsMapper getOptionsMapper() {
        return _optionsMapper;
    }
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        updateStatus();
    }

    public boolean isPageComplete() {
        return _isComplete;
    }
    @Override
    public void setPageComplete(boolean complete) {
        _isComplete = complete;
    }

   @Override
   public boolean canFlipToNextPage() {
       // Always false, so no following page can be reached from this one.
       return false;
   }

    @Override
    protected IStatus getStatus() {
        IStatus status = getOptionsMapper().validateModel();
        // Same rule as createControl: only an ERROR status marks the page incomplete.
        _isComplete = (status == null ||  status.getSeverity() != IStatus.ERROR);

        return status;
    }

    private IOptionsMapper _optionsMapper;
    private boolean _isComplete;
}
