/*
 * Wraps a SelectOneOptionsComposite as a wizard page whose completeness follows the options
 * mapper's validation. createControl builds the composite, subscribes to its property changes and
 * sets the initial complete flag. Each later edit calls updateStatus, while getStatus re-validates
 * and refreshes the flag that isPageComplete returns. A null status or any severity below error
 * counts as complete.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.faces;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.ISelectOneOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.AbstractWizardPage;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

public class SelectOneOptionsPage extends AbstractWizardPage implements PropertyChangeListener {

    private final ISelectOneOptionsModel _optionsModel;
    private final IOptionsMapper _optionsMapper;
    private SelectOneOptionsComposite _optionsComposite;
    private boolean _isComplete;

    public SelectOneOptionsPage(String pageName, String helpContextID,
                                IOptionsMapper optionsMapper) {
        super(pageName, helpContextID);
        _isComplete = false;
        _optionsMapper = optionsMapper;
        // The mapper's model must be an ISelectOneOptionsModel, or this cast fails at
        // construction.
        _optionsModel = (ISelectOneOptionsModel)optionsMapper.getModel();
    }

    protected ISelectOneOptionsModel getModel() {
        return _optionsModel;
    }

    private String getPageTitle() {
        return Messages.SelectOneOptionsPage_title;
    }

    private String getPageDescription() {
        return Messages.SelectOneOptionsPage_description;
    }


    public void createControl(Composite parent) {
        _optionsComposite = createOptionsComposite(parent);
        // This subscription routes every model edit in the composite to propertyChange and so to
        // updateStatus.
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

    private SelectOneOptionsComposite createOptionsComposite(Composite parent) {
        return new SelectOneOptionsComposite(parent, SWT.NONE, getModel());
    }

    public void setVisible(boolean visible) {
        if (visible) {
            // Layout, title and description are refreshed each time the page is shown, not when it
            // is hidden.
            _optionsComposite.updateLayout();
            setTitle(getPageTitle());
            setDescription(getPageDescription());
        }
        super.setVisible(visible);
    }

    public boolean canFlipToNextPage() {
        // The page never enables moving to a next page.
        return false;
    }

    protected IStatus getStatus() {
        IStatus status = _optionsMapper.validateModel();
        _isComplete =
                (status == null || status.getSeverity() != IStatus.ERROR);
        return status;
    }

    public boolean isPageComplete() {
        return _isComplete;
    }

    /**
     * The flag set here holds only until the next getStatus call recomputes it from validation.
     */
    public void setPageComplete(boolean complete) {
        _isComplete = complete;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        updateStatus();
    }
   
}
