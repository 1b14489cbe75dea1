/*
 * Builds a tree-selection dialog for action binding values on the shared simplified tree dialog
 * base. It narrows the tree with a fresh FilterIsActionOnly and takes its title from the advisor.
 * It has no getAdvisor override, so callers get the base class's advisor type.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog;

import java.util.Arrays;

import oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider.FilterIsActionOnly;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.advisor.AbstractBindingSelectionValueCreationAdvisor;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common.AbstractSimplifiedTreeSelectionDialog;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.widgets.Shell;

/**
 * A dialog for selecting the action binding values.
 */
public class InvokeActionActionSelectionDialog
  extends AbstractSimplifiedTreeSelectionDialog {

  public InvokeActionActionSelectionDialog( final Shell shell,
                                            final ILabelProvider labelProvider,
                                            final ITreeContentProvider contentProvider,
                                            final AbstractBindingSelectionValueCreationAdvisor advisor ) {
    // Only one filter is passed, and unlike the attribute dialogs it is created without the
    // content provider.
    super( shell, 
        labelProvider, 
        contentProvider, 
        Arrays.asList( new ViewerFilter[] { 
                        new FilterIsActionOnly() } ), 
        advisor );
    setTitle( advisor.getTitle() );
  }

}
