/*
 * Builds a tree-selection dialog for iterators on the shared simplified tree dialog base,
 * narrowing the tree with a single FilterIsActionReturningCollectionOnly. Apart from that filter,
 * its setup matches InvokeActionActionSelectionDialog, and it also keeps the base class's advisor
 * accessor.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog;

import java.util.Arrays;

import oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider.FilterIsActionReturningCollectionOnly;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.advisor.AbstractBindingSelectionValueCreationAdvisor;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common.AbstractSimplifiedTreeSelectionDialog;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.widgets.Shell;

/**
 * A dialog for iterators.
 */
public class MethodIteratorActionSelectionDialog
  extends AbstractSimplifiedTreeSelectionDialog {

  public MethodIteratorActionSelectionDialog( final Shell shell,
                                              final ILabelProvider labelProvider,
                                              final ITreeContentProvider contentProvider,
                                              final AbstractBindingSelectionValueCreationAdvisor advisor ) {
    // The filter is created with no arguments, so it is not given the content provider passed
    // beside it.
    super( shell, 
        labelProvider, 
        contentProvider, 
        Arrays.asList( new ViewerFilter[] { 
                        new FilterIsActionReturningCollectionOnly() } ), 
        advisor );
    setTitle( advisor.getTitle() );
  }

}
