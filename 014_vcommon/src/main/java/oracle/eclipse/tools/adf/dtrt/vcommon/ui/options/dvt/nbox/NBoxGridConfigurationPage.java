package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.nbox;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.INBoxOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.AbstractWizardPage;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ModelChangeComposite;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/**
 * Wizard page that shows the NBox grid options composite for the mapper's model and tracks its own
 * completion flag. createControl builds the composite, registers the page as its property listener
 * and sets the first completion state. Each property change calls the inherited updateStatus, and
 * getStatus, overridden here, revalidates and resets the flag. The page counts as complete unless
 * validation reports ERROR severity. isPageComplete and canFlipToNextPage both return this flag.
 */
public class NBoxGridConfigurationPage extends AbstractWizardPage implements PropertyChangeListener {
  
    private IOptionsMapper _optionsMapper;
    /**
     * False until createControl or getStatus validates, so the page is incomplete before its
     * control exists.
     */
    private boolean _isComplete;
    
    protected NBoxGridConfigurationPage(String pageName, String helpContextID, IOptionsMapper optionsMapper) {
        super(pageName, helpContextID);
        _optionsMapper = optionsMapper;
    }
    
    public void createControl(Composite parent) {
        // Registering the page makes every property change in the composite trigger propertyChange
        // and so revalidation.
        ModelChangeComposite<INBoxOptionsModel> _optionsComposite = createOptionsComposite(parent);
        _optionsComposite.addPropertyChangeListener(this);
       
        setControl(_optionsComposite);
               
        // A null status or any severity below ERROR (OK, INFO, WARNING) marks the page complete.
        // An error leaves the flag false.
        IStatus status = getOptionsMapper().validateModel();
        if (status == null || status.getSeverity() != IStatus.ERROR) {
            _isComplete = true;
        }
          // helpContextID is inherited, and help is attached to the composite only when it is set.
          if (helpContextID != null) {
            IWorkbenchHelpSystem help = PlatformUI.getWorkbench().getHelpSystem();
            help.setHelp(_optionsComposite, helpContextID);
        }
          
    }

    private String getPageTitle() {
        return Messages.NBoxGridConfigurationPage_title;
    }

    private String getPageDescription() {
        return Messages.NBoxGridConfigurationPage_description;
    }

    @Override
    public void setVisible(boolean visible) {
        // Title and description are set each time the page becomes visible, before the base class
        // shows it.
        if (visible) {
            setTitle(getPageTitle());
            setDescription(getPageDescription());
        }
        super.setVisible(visible);
    }

    /**
     * Creates the composite containing the metadata widgets.
     *
     * @param parent  the parent for this composite.
     * @return the composite containing the metadata widgets.
     */
    private ModelChangeComposite<INBoxOptionsModel> createOptionsComposite(Composite parent) {
        
       
        // Throws IllegalArgumentException when the mapper's model is not an INBoxOptionsModel, so
        // createControl fails for such mappers.
        Object nboxOptionsModel = getOptionsMapper().getModel();
        if(nboxOptionsModel instanceof INBoxOptionsModel) {
            return new NBoxGridOptionsComposite(parent, SWT.NONE, (INBoxOptionsModel)getOptionsMapper().getModel());
        }
        throw new IllegalArgumentException("The getOptionsMapper().getModel() did not return the instance of INBoxOptionsModel");
    }
    
    /**
     * Returns the options mapper.
     *
     * @return the options mapper.
     */
    public IOptionsMapper getOptionsMapper() {
        return _optionsMapper;
    }
    
   
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        updateStatus();

    }
    
    @Override
    public boolean isPageComplete() {
        return _isComplete;
    }
    
    @Override
    public void setPageComplete(boolean complete) {
        // Only stores the flag; the next getStatus call recomputes it from validation.
        _isComplete = complete;
    }
    
    @Override
    public boolean canFlipToNextPage() {
        return _isComplete;
    }

    /**
     * Validates the current mapping and updates the page's completion state.
     * @return the error status associated with the current mapping, or null;
     */
    @Override
    protected IStatus getStatus() {
        // For example, a WARNING status leaves the page complete and an ERROR status makes it
        // incomplete; the status itself is returned in both cases.
        IStatus status = getOptionsMapper().validateModel();
        _isComplete = (status == null || status.getSeverity() != IStatus.ERROR);
        return status;
    }
}
