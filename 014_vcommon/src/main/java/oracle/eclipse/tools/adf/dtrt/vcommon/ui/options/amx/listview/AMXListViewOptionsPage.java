/*
 * Wizard page that hosts the list-view options composite. createControl builds the composite on
 * the given model. Each time the page becomes visible, it refreshes the composite from the model
 * and marks itself complete. It never offers a following page.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.amx.listview;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amx.IAMXListViewOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.AbstractWizardPage;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class AMXListViewOptionsPage<O extends IAMXListViewOptionsModel>  extends AbstractWizardPage implements
    PropertyChangeListener
{
    /**
     * Shared options model; the same instance is handed to the composite, which edits it directly.
     */
    private final IAMXListViewOptionsModel _optionsModel;
    private AMXListViewOptionsComposite<IAMXListViewOptionsModel> _optionsComposite;
    
    public AMXListViewOptionsPage(String pageName, String helpContextId, IAMXListViewOptionsModel optionsModel, IOptionsMapper optionsMapper) {
        super(pageName, helpContextId);
        _optionsModel = optionsModel;
    }

    /**
     * The composite becomes this page's control, and setVisible later uses it for refreshes.
     */
    public void createControl(final Composite parent) {
        setTitle(Messages.CREATE_LIST_VIEW_WIZARD_TITLE);
        setDescription(Messages.CREATE_LIST_VIEW_WIZARD_DESCRIPTION);
        
        _optionsComposite = new AMXListViewOptionsComposite<>(parent, SWT.NONE, _optionsModel);
        setControl(_optionsComposite);
    }
    
    @Override
    public boolean canFlipToNextPage() {
        // no more pages to flip to
        return false;
    }
    
    @Override
    protected IStatus getStatus() {
        return null;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        
    }
    
    /**
     * The refresh runs before super.setVisible, so the controls already show the model's state
     * when the page appears.
     */
    @Override
    public void setVisible(boolean visible) {
      if (visible) {
        // when this page is made visible, refresh its composite's controls from the model
        _optionsComposite.updateLayout();
        setPageComplete(true);
      }
      super.setVisible(visible);
    }
}
