/*
 * Search result page that lists matches as a flat table of files sorted by name. When a match is
 * chosen, it opens that file in an editor with the match range selected. configureTableViewer
 * creates the content and label providers. clear and elementsChanged skip their call until those
 * providers exist, while forceRefresh assumes configureTableViewer has already run.
 */
package oracle.eclipse.tools.webtier.jsf.ui.search;

import oracle.eclipse.tools.webtier.jsf.ui.internal.Activator;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.search.ui.text.AbstractTextSearchViewPage;
import org.eclipse.search.ui.text.Match;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

public class SearchJSFVariableSearchResultPage extends AbstractTextSearchViewPage {
	private JSFELContentProvider contentProvider = null;
	private JSFELLabelProvider labelProvider;
	
	public SearchJSFVariableSearchResultPage() {
		// Only the flat layout is requested, so the tree viewer hook below is left empty.
		super(FLAG_LAYOUT_FLAT);
	}
	
	protected void clear() {
		if( contentProvider != null ) {
			contentProvider.clear();
		}
	}
	
	@Override
	protected void configureTableViewer(TableViewer viewer) {
	    viewer.setComparator(new ViewerComparator(){
	        public int compare(Viewer v, Object obj1, Object obj2) {
	            // Both elements are cast to IFile, so every table element must be a file. Names
	            // compare case-sensitively: "B.jsp" sorts before "a.jsp" because 'B' (66) is less
	            // than 'a' (97).
	            IFile elem1 = (IFile) obj1;
                IFile elem2 = (IFile) obj2;
                return elem1.getName().compareTo(elem2.getName());
	        }
        });
		contentProvider = new JSFELContentProvider();
		labelProvider = new JSFELLabelProvider();
		viewer.setContentProvider(contentProvider);
		viewer.setLabelProvider(labelProvider);
	}
	
	@Override
	protected void configureTreeViewer(TreeViewer viewer) {

	}

	@Override
	protected void elementsChanged(Object[] objects) {
		if (contentProvider != null) {
			contentProvider.elementsChanged(objects);
		}
	}
	
	public void forceRefresh() {
		contentProvider.refresh();
	}
	
	private IWorkbenchPage getActivePage() {
        IWorkbench workbench = PlatformUI.getWorkbench();
        IWorkbenchWindow window= workbench.getActiveWorkbenchWindow();
        // With no active window there is no page to return, and showMatch then does nothing.
        if(window==null)
            return null;
        return workbench.getActiveWorkbenchWindow().getActivePage();
    }

	@SuppressWarnings("restriction")
	@Override
	protected void showMatch(Match match, int currentOffset,
			int currentLength, boolean activate) throws PartInitException {
		IFile element= (IFile)match.getElement();
		IWorkbenchPage activePage= getActivePage();
		try {

			if (activePage != null) {
				// Opens the file's editor or brings it forward; the active editor is then read
				// back as the editor to select in.
				IDE.openEditor(getActivePage(), element);
				IEditorPart editor= activePage.getActiveEditor();
				if (activate) {
					editor.getSite().getPage().activate(editor);
				}
                // Selects the match range; for example, offset 120 and length 5 highlight five
                // characters starting at 120.
                editor.getEditorSite().getSelectionProvider().setSelection(new TextSelection(currentOffset,currentLength));		
			}
		} catch (PartInitException e) {
		    // Editor-open failures are logged here and not passed to the caller.
		    Activator.log(e);
		}
	}
	
}
