/*
 * Wizard page that hosts the NBox node options composite for the model held by its options mapper
 * and tracks whether that model validates. createControl builds the composite, registers the page
 * as its property-change listener and attaches help. Each change then runs updateStatus from
 * AbstractWizardPage, and getStatus revalidates the model and stores the result in _isComplete.
 * setVisible passes visibility to the model and, when the page is shown, sets its title and
 * description. The page reports completion from its own flag and never allows moving to a next
 * page.
 */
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

public class NBoxNodeConfigurationPage extends AbstractWizardPage implements PropertyChangeListener
{
    private IOptionsMapper _optionsMapper;
    /**
     * Completion flag read by isPageComplete and written by setPageComplete, setVisible and
     * getStatus; it stays false until one of them sets it.
     */
    private boolean _isComplete;
    private ModelChangeComposite<INBoxOptionsModel> _optionsComposite;

    /**
     * The mapper's model must be an INBoxOptionsModel by the time createControl runs, or building
     * the composite throws.
     */
    protected NBoxNodeConfigurationPage(String pageName, String helpContextID, IOptionsMapper optionsMapper)
    {
        super(pageName, helpContextID);

        this._optionsMapper = optionsMapper;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    @Override
    public void createControl(Composite parent)
    {
        this._optionsComposite = createOptionsComposite(parent);

        // Registered here and removed in dispose, so composite changes drive validation only while
        // the page is alive.
        this._optionsComposite.addPropertyChangeListener(this);
        setControl(this._optionsComposite);

        // helpContextID is set by the superclass constructor; a null id skips help registration.
        if (this.helpContextID != null)
        {
            IWorkbenchHelpSystem help = PlatformUI.getWorkbench().getHelpSystem();
            help.setHelp(this._optionsComposite, this.helpContextID);
        }
    }

    private String getPageTitle()
    {
        return Messages.NBoxNodeConfigurationPage_title;
    }

    private String getPageDescription()
    {
        return Messages.NBoxNodeConfigurationPage_description;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
     */
    @Override
    public void setVisible(boolean visible)
    {
        // The model's node-options visibility follows the page's visibility for both showing and
        // hiding, before the super call.
        Object model = getOptionsMapper().getModel();

        if (model instanceof INBoxOptionsModel)
        {
            INBoxOptionsModel nboxOptionsModel = (INBoxOptionsModel) model;

            nboxOptionsModel.setNodeOptionsVisible(visible);
        }

        if (visible)
        {
            IStatus status = this.getOptionsMapper().validateModel();

            // A null status counts as valid, and any severity below ERROR, such as a warning, also
            // marks the page complete.
            if (status == null || status.getSeverity() != IStatus.ERROR)
            {
                this._isComplete = true;
            }

            setTitle(getPageTitle());
            setDescription(getPageDescription());
        }
        super.setVisible(visible);
    }

    /**
     * Returns a options composite to be shown in this page.
     * 
     * @param parent
     *            The parent to host the created composite.
     */
    private ModelChangeComposite<INBoxOptionsModel> createOptionsComposite(Composite parent)
    {
        Object nboxOptionsModel = getOptionsMapper().getModel();

        if (nboxOptionsModel instanceof INBoxOptionsModel)
        {
            return new NBoxNodeOptionsComposite(parent, SWT.NONE, (INBoxOptionsModel) getOptionsMapper().getModel());
        }
        else
        {
            // Thrown for any other model type, including null.
            throw new IllegalArgumentException("The getOptionsMapper().getModel() did not return the instance of INBoxOptionsModel"); //$NON-NLS-1$
        }
    }

    /**
     * Returns the options mapper that belongs to this page.
     */
    public IOptionsMapper getOptionsMapper()
    {
        return this._optionsMapper;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        updateStatus();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.wizard.WizardPage#isPageComplete()
     */
    @Override
    public boolean isPageComplete()
    {
        return this._isComplete;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.wizard.WizardPage#setPageComplete(boolean)
     */
    @Override
    public void setPageComplete(boolean complete)
    {
        // Only the local flag is updated, so isPageComplete returns this value rather than the
        // base page state.
        this._isComplete = complete;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.wizard.WizardPage#canFlipToNextPage()
     */
    @Override
    public boolean canFlipToNextPage()
    {
        // Always false, so this page never offers Next, whatever its completion state.
        return false;
    }

    /**
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.AbstractWizardPage#getStatus()
     */
    @Override
    protected IStatus getStatus()
    {
        IStatus status = this.getOptionsMapper().validateModel();
        // Unlike setVisible, this assignment also clears the flag when validation reports an
        // error.
        _isComplete = status == null || status.getSeverity() != IStatus.ERROR;

        return status;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.DialogPage#dispose()
     */
    @Override
    public void dispose()
    {
        // The composite is null when createControl never ran; the listener is removed before
        // disposal so the page stops receiving its events first.
        if (this._optionsComposite != null)
        {
            this._optionsComposite.removePropertyChangeListener(this);
            this._optionsComposite.dispose();
        }

        super.dispose();
    }
}
