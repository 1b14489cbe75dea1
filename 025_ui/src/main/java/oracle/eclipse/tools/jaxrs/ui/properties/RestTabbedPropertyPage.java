/*
 * A tabbed property page that, for valid JAX-RS Java editors, replaces the raw text selection with
 * the selection built by a RestPropertyContentProvider and opens the tab that the provider names.
 * The provider is rebuilt only when it reports a changed text selection, and it is disposed along
 * with the page.
 */
package oracle.eclipse.tools.jaxrs.ui.properties;

import oracle.eclipse.tools.jaxrs.ui.properties.context.RestPropertyContentProvider;

import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * 
 * Tabbed property page which shows the data provided by RestPropertyContentProvider.
 *
 */
public class RestTabbedPropertyPage extends TabbedPropertySheetPage{

	private RestPropertyContentProvider restPropertyData = new RestPropertyContentProvider();
	
	public RestTabbedPropertyPage(
			ITabbedPropertySheetPageContributor tabbedPropertySheetPageContributor) {
		super(tabbedPropertySheetPageContributor);
	}

	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		
		IWorkbenchPage page = part.getSite().getPage();
		IEditorPart editor = page.getActiveEditor();
		
		String tabIdentifier = null;
		if ((part instanceof ITextEditor) && editor != null) {
			if(RestPropertiesView.isValidPart(part)) {
				// The old provider data is disposed before selectionChanged fills the provider
				// again from the editor and the text selection.
				if (restPropertyData.hasSelectionChanged((TextSelection)selection)) {
					restPropertyData.dispose();	
					restPropertyData.selectionChanged((ITextEditor)part,(TextSelection)selection);
				}
				tabIdentifier = restPropertyData
						.getSelectionTabIdentifier((TextSelection) selection);
				// When the provider holds nothing, the original selection passes to the superclass
				// unchanged and no listening starts.
				if (!restPropertyData.isEmpty()) {
					selection = restPropertyData.getSelection();
					restPropertyData.startListening();
				}
			}
		}
			
		super.selectionChanged(part, selection);
		// The tab is chosen only after the superclass has built tabs for the new selection; a null
		// identifier leaves the superclass's default tab.
		if (tabIdentifier != null) {
			setSelectedTab(tabIdentifier);
		}
	}

	public void dispose() {
		super.dispose();
		if(restPropertyData != null){
			restPropertyData.dispose();
		}		
	}
}
