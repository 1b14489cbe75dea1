/*
 * Builds a tree-selection dialog for data controls on the shared simplified tree dialog base, with
 * a filter made from the OperationDefinition class and the content provider. Unlike the attribute
 * dialogs, it takes a DataControlSelectionValueCreationAdvisor, so the cast in getAdvisor matches
 * the constructor's own parameter type.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog;

import java.util.Arrays;

import oracle.binding.meta.OperationDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.advisor.DataControlSelectionValueCreationAdvisor;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider.FilterIsInstanceAndNoChildren;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common.AbstractSimplifiedTreeSelectionDialog;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.widgets.Shell;

/**
 * The dialog shows a selection tree for Data controls.
 */
public class DataControlSelectionDialog
  extends AbstractSimplifiedTreeSelectionDialog {

  public DataControlSelectionDialog( Shell androidApplicationTitleShell,
                                   ILabelProvider labelProvider,
                                   ITreeContentProvider contentProvider,
                                   DataControlSelectionValueCreationAdvisor advisor ) {
    // The filter setup matches AttributeSelectionDialog: one entry, built from OperationDefinition
    // and the tree's content provider.
    super( androidApplicationTitleShell, 
        labelProvider, 
        contentProvider, 
        Arrays.asList( new ViewerFilter[] { 
                        FilterIsInstanceAndNoChildren.createDecoratedObjectFilter( 
                          Arrays.asList( OperationDefinition.class ), contentProvider )  } ), 
        advisor );
    setTitle( advisor.getTitle() );
  }

  @Override
  public DataControlSelectionValueCreationAdvisor getAdvisor() {
    // The cast names the constructor's parameter type, so it fails only if the base class returns
    // an object other than the advisor given here.
    return (DataControlSelectionValueCreationAdvisor)super.getAdvisor();
  }
}
