/*
 * Always offers the same two tabs, a forms-based editor tab and an all-attributes tab, whatever
 * the part or selection.
 */
package oracle.eclipse.tools.xml.edit.ui.propertypage;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.ITabDescriptor;
import org.eclipse.ui.views.properties.tabbed.ITabDescriptorProvider;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;

/**
 * Tab descriptor provider for the Tabbed Properties framework that offers the
 * forms based editor tab and the attributes tab.
 * 
 */
public class OEPETabDescriptorProvider extends
        AbstractOEPETabDescriptorProvider implements ITabbedPropertySheetPageContributor,
        ITabDescriptorProvider {

    private AllTabDescriptor _attributesTabDescriptor;
    /**
     * Created with the provider and released in dispose.
     */
    private FormsBasedEditorTagDescriptor _smartEditorTabDescriptor = new FormsBasedEditorTagDescriptor();

    
    public OEPETabDescriptorProvider() {
        this._attributesTabDescriptor = new AllTabDescriptor();
    }

    @Override
    public ITabDescriptor[] getTabDescriptors(IWorkbenchPart part, ISelection selection) {
        // Neither argument is consulted: the same two descriptor instances come back on every
        // call, editor tab first.
        return new ITabDescriptor[] {
                  _smartEditorTabDescriptor
                , _attributesTabDescriptor
                };
    }


    @Override
    public String getContributorId() {
        // Differs from the id returned by OEPEFieldGroupDescriptorProvider.
        return "oracle.eclipse.tools.xml.edit.ui.tabbedPropertyContributor";
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.ui.views.properties.tabbed.ITabDescriptorProvider#dispose()
     */
    @Override
    public void dispose() {
       // Only the editor tab descriptor is disposed; nulling it makes a repeated dispose call do
       // nothing.
       if (_smartEditorTabDescriptor != null) {
    	   _smartEditorTabDescriptor.dispose();
    	   _smartEditorTabDescriptor = null;
       }
    }


}
