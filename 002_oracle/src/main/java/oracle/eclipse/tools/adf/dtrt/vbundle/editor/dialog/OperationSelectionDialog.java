/*
 * Builds a tree-selection dialog on the shared simplified tree dialog base for method operations.
 * It pairs a filter made from AttributeDefinition and the content provider with the
 * MethodOperationsFilter.INCLUDE_ONLY_METHOD_OPERATIONS constant. It differs from
 * MethodSelectionDialog only in leaving ConstructorMethod out of the class list and in using this
 * constant instead of the one that also names constructors.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog;

import java.util.Arrays;

import oracle.binding.meta.AttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.advisor.AbstractAttributeSelectionValueCreationAdvisor;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.advisor.AttributeSelectionValueCreationAdvisor;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider.FilterIsInstanceAndNoChildren;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider.MethodOperationsFilter;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common.AbstractSimplifiedTreeSelectionDialog;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.widgets.Shell;

/**
 * The dialog shows a selection tree for Data bindings. You can select
 * method operations.
 */
public class OperationSelectionDialog extends
  AbstractSimplifiedTreeSelectionDialog {

  public OperationSelectionDialog( Shell androidApplicationTitleShell,
                                   ILabelProvider labelProvider,
                                   ITreeContentProvider contentProvider,
                                   AbstractAttributeSelectionValueCreationAdvisor advisor ) {
    super( androidApplicationTitleShell, 
        labelProvider, 
        contentProvider, 
        Arrays.asList( new ViewerFilter[] { 
                        FilterIsInstanceAndNoChildren.createDecoratedObjectFilter( 
                          Arrays.asList( AttributeDefinition.class ), contentProvider ), 
                        MethodOperationsFilter.INCLUDE_ONLY_METHOD_OPERATIONS } ), 
        advisor );
    // Reading the title needs a non-null advisor, and a null one throws NullPointerException here.
    setTitle( advisor.getTitle() ); 
  }

  @Override
  public AttributeSelectionValueCreationAdvisor getAdvisor() {
    // The constructor accepts any AbstractAttributeSelectionValueCreationAdvisor, but this cast
    // throws ClassCastException unless the stored advisor is an
    // AttributeSelectionValueCreationAdvisor.
    return (AttributeSelectionValueCreationAdvisor)super.getAdvisor();
  }
}
