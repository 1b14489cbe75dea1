/*
 * A wizard page that hosts a SelectManyOptionsComposite over the model supplied by the options
 * mapper, and keeps its own completion flag from the mapper's validation. createControl builds the
 * composite, registers the page as its property listener and sets the initial flag. Every property
 * change from the composite then calls updateStatus. getStatus revalidates and recomputes the
 * flag: the page counts as complete unless validation returns an ERROR status. A null status also
 * counts as complete.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.faces;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.ISelectManyOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.AbstractWizardPage;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

public class SelectManyOptionsPage extends AbstractWizardPage
implements PropertyChangeListener {

    private final ISelectManyOptionsModel _optionsModel;
    private final IOptionsMapper _optionsMapper;
    private SelectManyOptionsComposite _optionsComposite;
    /**
     * Stays false until createControl runs its first validation.
     */
    private boolean _isComplete = false;

  public SelectManyOptionsPage(String pageName, String helpContextID,
        IOptionsMapper optionsMapper) {
        super(pageName, helpContextID);
        _optionsMapper = optionsMapper;
        // The mapper's model must implement ISelectManyOptionsModel, otherwise this cast throws
        // ClassCastException.
        _optionsModel = (ISelectManyOptionsModel)optionsMapper.getModel();
    }

    protected ISelectManyOptionsModel getModel() {
        return _optionsModel;
    }

    private String getPageTitle() {
        return Messages.SelectManyOptionsPage_title;
    }

    private String getPageDescription() {
        return Messages.SelectManyOptionsPage_description;
    }

    public void createControl(Composite parent) {
       _optionsComposite = createOptionsComposite(parent);
        _optionsComposite.addPropertyChangeListener(this);
        setControl(_optionsComposite);

        IStatus status = _optionsMapper.validateModel();
        // Only ERROR blocks completion. A WARNING or OK status, or a null one, sets the page
        // complete.
        if (status == null || status.getSeverity() != IStatus.ERROR) {
            _isComplete = true;
        }
        if (helpContextID != null) {
            IWorkbenchHelpSystem help =
                PlatformUI.getWorkbench().getHelpSystem();
            help.setHelp(_optionsComposite, helpContextID);
        }
    }

    private SelectManyOptionsComposite createOptionsComposite(Composite parent) {
        return new SelectManyOptionsComposite(parent, SWT.NONE, getModel());
    }

    /**
     * Uses _optionsComposite, so createControl must have run before the page is shown.
     */
    public void setVisible(boolean visible) {
        if (visible == true) {
            _optionsComposite.updateLayout();
            setTitle(getPageTitle());
            setDescription(getPageDescription());
        }
        super.setVisible(visible);
    }

    public boolean canFlipToNextPage() {
        // This page never lets the wizard move on to a following page.
        return false;
    }

    @Override
    protected IStatus getStatus() {
        IStatus status = _optionsMapper.validateModel();
        _isComplete = (status == null || status.getSeverity() != IStatus.ERROR);
        return status;
    }

    public boolean isPageComplete() {
        return this._isComplete;
    }

    /**
     * Stores the flag directly; the next getStatus call overwrites it with the result of
     * validation.
     */
    public void setPageComplete(boolean complete) {
        this._isComplete = complete;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        // Every change the composite reports, whether a base attribute pick or a new display
        // attribute list, leads to a status update.
        updateStatus();
    }


}
