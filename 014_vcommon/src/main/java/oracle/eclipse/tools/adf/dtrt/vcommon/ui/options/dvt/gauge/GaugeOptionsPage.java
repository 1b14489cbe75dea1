/*
 * Wizard page that shows one options composite for a gauge model and tracks whether the page may
 * finish. createControl picks the composite subclass that matches the model's type, listens to it,
 * and takes an initial completeness value from the options mapper's validation. Every later
 * property change from the composite leads, through propertyChange, to the inherited status
 * update, and getStatus re-validates and refreshes the same flag. The page never offers a next
 * page, and its completeness comes only from that cached flag.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.gauge;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.ICommonGaugeOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IDialGaugeOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGaugeOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGaugeOptionsModelWithThreshold;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IRatingGaugeOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.AbstractWizardPage;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/**
 * The gauge options page.
 */
public class GaugeOptionsPage extends AbstractWizardPage implements PropertyChangeListener {

    /** The options model */
    private final ICommonGaugeOptionsModel _optionsModel;

    /** The options mapper */
    private final IOptionsMapper _optionsMapper;

    /** The GaugeOptionsComposite */
    private CommonGaugeOptionsComposite<? extends ICommonGaugeOptionsModel> _optionsComposite;

    /** Are all required attributes valid. */
    private boolean _isComplete = false;

    /**
     * Constructor.
     * @param pageName     the page name
     * @param helpContextID
     * @param model        the options model
     * @param optionsMapper
     */
    public GaugeOptionsPage(String pageName, String helpContextID, ICommonGaugeOptionsModel model,
                            IOptionsMapper optionsMapper) {
        // The help context ID handed to the superclass is read again in createControl to attach
        // context help.
        super(pageName, helpContextID);

        _optionsModel = model;
        _optionsMapper = optionsMapper;

        setTitle(getPageTitle());
    }

    /**
     * @return the options model
     */
    protected ICommonGaugeOptionsModel getModel() {
        return _optionsModel;
    }

    /**
     * Returns the page title.
     *
     * @return the page title
     */
    private String getPageTitle() {
        return Messages.GaugeOptionsPage_title;
    }

    /**
     * Create the Visualization Options Composite
     */
    public void createControl(Composite parent) {

        // Initialize the options Composite
        _optionsComposite = createOptionsComposite(parent);
        // The page listens so that any change the composite reports, such as a threshold change,
        // re-runs validation.
        _optionsComposite.addPropertyChangeListener(this);
        setControl(_optionsComposite);

        // Determine if the page is already completed
        IStatus status = _optionsMapper.validateModel();
        // Only an ERROR severity marks the page incomplete; a null status or a warning counts as
        // complete.
        if (status == null || status.getSeverity() != IStatus.ERROR) {
            _isComplete = true;
        }

        // Context help is bound to the composite only when a help context ID was given.
        if (helpContextID != null) {
            IWorkbenchHelpSystem help = PlatformUI.getWorkbench().getHelpSystem();
            help.setHelp(_optionsComposite, helpContextID);
        }
    }

    /**
     * Creates the options composite.
     *
     * @param parent the parent composite
     * @return the options composite
     */
    protected CommonGaugeOptionsComposite<? extends ICommonGaugeOptionsModel> createOptionsComposite(Composite parent) {
        // The checks run in a fixed order and the first matching interface wins, so a model
        // implementing several of them gets the earliest composite; a model matching none yields
        // null, which createControl cannot use because it registers a listener on the result.
        ICommonGaugeOptionsModel optionsModel = getModel();
        if (optionsModel instanceof IGaugeOptionsModel) {
            return new GaugeOptionsComposite(parent, SWT.NONE, (IGaugeOptionsModel) optionsModel);
        }
        if (optionsModel instanceof IDialGaugeOptionsModel) {
            return new DialGaugeOptionsComposite(parent, SWT.NONE, (IDialGaugeOptionsModel) optionsModel);
        }
        if (optionsModel instanceof IRatingGaugeOptionsModel) {
            return new RatingGaugeOptionsComposite(parent, SWT.NONE, (IRatingGaugeOptionsModel) optionsModel);
        }
        if (optionsModel instanceof IGaugeOptionsModelWithThreshold) {
            return new ThresholdGaugeOptionsComposite(parent, SWT.NONE, (IGaugeOptionsModelWithThreshold) optionsModel);
        }

        return null;
    }

    /**
     * Make sure we update the layout.
     */
    @Override
    public void setVisible(boolean visible) {
        // Layout, title and description are refreshed each time the page is shown, before the
        // superclass makes it visible, and this needs createControl to have run; the description
        // comes from the chosen composite.
        if (visible) {
            _optionsComposite.updateLayout();
            setTitle(getPageTitle());
            setDescription(_optionsComposite.getPageDescription());
        }
        super.setVisible(visible);
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.wizard.WizardPage#canFlipToNextPage()
     */
    @Override
    public boolean canFlipToNextPage() {
        // Next stays disabled whatever the page's completeness.
        return false;
    }

    @Override
    protected IStatus getStatus() {
        IStatus status = _optionsMapper.validateModel();
        // Uses the same rule as createControl, so the flag follows the latest validation result.
        _isComplete = status == null ? true : status.getSeverity() != IStatus.ERROR;
        return status;
    }

    /**
     * @return whether all required options are selected or not.
     */
    public boolean isPageComplete() {
        return _isComplete;
    }

    @Override
    public void setPageComplete(boolean complete) {
        // Overwrites the cached flag without calling the superclass; the next getStatus call
        // replaces it again.
        _isComplete = complete;
    }

    /**
     * Dispose.
     */
    @Override
    public void dispose() {
        // Stops the composite from notifying this page.
        _optionsComposite.removePropertyChangeListener(this);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        updateStatus();
    }
}
