/*
 * Passes the text selected in the active editor to the EL evaluator view for evaluation. run
 * ignores the editor given to setActiveEditor and asks the workbench for the active editor itself.
 * For a multi-page editor it uses the selected page if that is a StructuredTextEditor, and a
 * SapphireEditor's own page when no page is selected. A plain StructuredTextEditor is used
 * directly. evaluate then shows the view and hands it the selected text.
 */
package oracle.eclipse.tools.adf.debugger.ui.actions;

import oracle.eclipse.tools.adf.debugger.ui.views.el.AdfELEvaluatorView;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jst.pagedesigner.editors.HTMLEditor;
import org.eclipse.sapphire.ui.SapphireEditor;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.wst.sse.ui.StructuredTextEditor;

public class ExpressionEvaluateAction extends Action implements IEditorActionDelegate {

	  /**
	   * The delegate entry point forwards to Action.run(), so menu and programmatic invocations
	   * share one path.
	   */
	  public void run(IAction action) {
	    run();
	  }
	  
	  public void run() {
		  IEditorPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor(); 
		  if (part instanceof MultiPageEditorPart) {
			  MultiPageEditorPart xmlEditor = (MultiPageEditorPart)part;
			  Object page = xmlEditor.getSelectedPage();
				// Some multi-page editors report no selected page; for a SapphireEditor its own
				// page is used instead.
				if (page == null) {
					if (part instanceof SapphireEditor) {
						page = ((SapphireEditor) part).getPage();
					}
				}
			if (page instanceof StructuredTextEditor) {
				StructuredTextEditor se = (StructuredTextEditor)page;				
				evaluate(se);		
			}
			
			// An HTML editor is also evaluated through its text editor, unless its selected page
			// is that same text editor and was already evaluated above.
			if (xmlEditor instanceof HTMLEditor) {
				HTMLEditor htmlEditor = (HTMLEditor)xmlEditor;
				StructuredTextEditor se = htmlEditor.getTextEditor();
				if (se != page) {
					evaluate(se);
				}
			}		 
			 
		  } else 
			if (part instanceof StructuredTextEditor) {
				StructuredTextEditor se = (StructuredTextEditor)part;				
				evaluate(se);				
			}
  }

	private void evaluate(StructuredTextEditor se) {
		// The cast relies on the editor's selection provider returning a text selection.
		ITextSelection ts = (ITextSelection)se.getSelectionProvider().getSelection();
		String elText = ts.getText();
		try {
			IWorkbenchPage workbenchPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			// showView opens the view if needed and brings it forward; it can throw
			// PartInitException, handled below.
			IViewPart view = workbenchPage.showView("oracle.eclipse.tools.adf.debugger.ui.AdfElEvaluatorView");
			if (view != null) {
				AdfELEvaluatorView elView = (AdfELEvaluatorView)view;
				elView.evaluate(elText);
			}
		} catch (Exception e) {
			// Any failure is only printed, so the action then has no visible effect.
			e.printStackTrace();
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {	    
	}

	@Override
	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
	}
}
