/*
 * Wizard page that shows a TreeMapComposite for the mapper's options model and tracks whether the
 * page is complete. Completeness comes from the mapper's validateModel: it is set once in
 * createControl and again each time getStatus runs, and every property change from the composite
 * calls updateStatus. The title comes from the mapper and the description from a fixed message;
 * the page never offers a next page.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.treemap;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.ITreeMapOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.AbstractWizardPage;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ModelChangeComposite;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

public class TreeMapOptionsPage extends AbstractWizardPage implements PropertyChangeListener {

    final private ITreeMapOptionsModel _optionsModel;
    final private ITreeMapOptionsMapper _optionsMapper;
    private boolean _isComplete = false;
    private ModelChangeComposite<ITreeMapOptionsModel> _optionsComposite;

    /**
     * The mapper must be an ITreeMapOptionsMapper and its model an ITreeMapOptionsModel, or these
     * casts throw ClassCastException.
     */
    public TreeMapOptionsPage(String pageName, String helpContextID, IOptionsMapper optionsMapper) {
        super(pageName, helpContextID);
        _optionsMapper = (ITreeMapOptionsMapper) optionsMapper;
        _optionsModel = (ITreeMapOptionsModel) optionsMapper.getModel();
    }

    protected ITreeMapOptionsModel getModel() {
        return _optionsModel;
    }


    private String getPageTitle() {
        return _optionsMapper.getPageTitle();
    }

    private String getPageDescription() {
        return Messages.TreeMapOptionsPage_pageDescription;
    }

    @Override
    public void createControl(Composite parent) {
        _optionsComposite = new TreeMapComposite(parent, SWT.NONE, getModel());
        _optionsComposite.addPropertyChangeListener(this);
        setControl(_optionsComposite);

        // The page starts complete unless validation returns a status with ERROR severity; a null
        // status counts as complete.
        IStatus status = _optionsMapper.validateModel();
        if (status != null && status.getSeverity() == IStatus.ERROR) {
        } else {
            _isComplete = true;
        }
        if (helpContextID != null) {
            IWorkbenchHelpSystem help = PlatformUI.getWorkbench().getHelpSystem();
            help.setHelp(_optionsComposite, helpContextID);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            // Title and description are set each time the page is shown, before the superclass
            // shows it.
            setTitle(getPageTitle());
            setDescription(getPageDescription());
        }
        super.setVisible(visible);
    }

    @Override
    public boolean canFlipToNextPage() {
        return false;
    }

    /**
     * Validates the model and updates whether this page is complete.
     *
     * @return - The validation status.
     */
    protected IStatus getStatus() {
        IStatus status = _optionsMapper.validateModel();
        // A WARNING or INFO status, or none, leaves the page complete; only ERROR makes it
        // incomplete.
        _isComplete = (status == null || status.getSeverity() != IStatus.ERROR);
        return status;
    }

    @Override
    public boolean isPageComplete() {
        return _isComplete;
    }

    @Override
    public void setPageComplete(boolean complete) {
        _isComplete = complete;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        updateStatus();
    }

    @Override
    public void dispose() {
        // The composite exists only if createControl has run.
        if (_optionsComposite != null) {
			_optionsComposite.dispose();
		}

        super.dispose();



    }

}
