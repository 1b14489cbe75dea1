/*
 * Performs a tree-binding selection edit in a fixed order. The handler's command-start step runs
 * first, then the new attribute value for the stored selection is computed and pushed to the DTRT
 * model.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import oracle.eclipse.tools.adf.dtrt.vbundle.editor.TreeBindingEditor.TreeBindingExecutingSelectionOperationHandler;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeBindingAttributes;

import org.eclipse.jface.viewers.ISelection;

/**
 * Runnable to perform the actual selection operation
 */
class SelectionOperationRunnable implements Runnable {
  final TreeBindingExecutingSelectionOperationHandler handler;

  private final ISelection selection;

  SelectionOperationRunnable(TreeBindingExecutingSelectionOperationHandler handler, ISelection selection) {
      this.handler = handler;
      this.selection = selection;
  }

  public void run() {
      handler.runFirstInCommand();
      // A null result means there is nothing to apply, so the model is left unchanged.
      ICtrlHierTypeBindingAttributes newValue= handler.getNewValue(selection);

      if (newValue != null) {
          newValue.applyChangesToDtrt();
      }

  }
}
