/*
 * Base for editor actions that find the active editor's structured text editor and hand it to
 * performAction. run looks at the active part in the workbench's active page and handles two
 * cases: multi-page editors, whose selected page or HTML text editor is used, and plain structured
 * text editors. Any other kind of editor makes run do nothing. Subclasses supply only
 * performAction.
 */
package oracle.eclipse.tools.webtier.jsf.ui.refactoring;

import org.eclipse.jface.action.Action;
import org.eclipse.jst.pagedesigner.editors.HTMLEditor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.wst.sse.ui.StructuredTextEditor;

public abstract class AbstractEditorAction extends Action {

        @Override
        public void run() {
                IEditorPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
                if(part instanceof MultiPageEditorPart) {
                	MultiPageEditorPart xmlEditor=(MultiPageEditorPart)part;
                    Object page = xmlEditor.getSelectedPage();
                    // With no selected page, run returns at once, so the HTML editor fallback
                    // below is skipped as well.
                    if(page == null) {
                            return;
                    }                    
                    boolean performed = false;
                    // Direct route: the selected page is itself a text editor whose input is a
                    // workspace file.
                    if(page instanceof StructuredTextEditor) {
                            StructuredTextEditor se = (StructuredTextEditor) page;
                            IEditorInput editorInput = se.getEditorInput();
                            if (editorInput instanceof IFileEditorInput) {
                                    performAction(se);
                                    performed = true;
                            }
                    }
                    // Runs whatever page is selected, unless the selected text page with a file
                    // input has already been handed to performAction.
                    if(!performed && xmlEditor instanceof HTMLEditor) {
                            HTMLEditor htmlEditor = (HTMLEditor) xmlEditor;
                            StructuredTextEditor se = htmlEditor.getTextEditor();
                            performAction(se);                            
                    }
        	}
            else if(part instanceof StructuredTextEditor) {
                StructuredTextEditor se = (StructuredTextEditor) part;
                performAction(se);
            }
                
        }



        /**
         * Receives the editor that run picked. It is called at most once per run, because the
         * performed flag keeps the HTML fallback from running a second time.
         */
        protected abstract void performAction(StructuredTextEditor se);

}
