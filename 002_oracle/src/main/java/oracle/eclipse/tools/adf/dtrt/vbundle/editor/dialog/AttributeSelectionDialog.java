/*
 * Builds a tree-selection dialog on the shared simplified tree dialog base with a single viewer
 * filter. That filter is made from the OperationDefinition class and the content provider the tree
 * itself uses. The advisor passed in gives the dialog its title and comes back, cast, from
 * getAdvisor.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog;

import java.util.Arrays;

import oracle.binding.meta.OperationDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.advisor.AbstractAttributeSelectionValueCreationAdvisor;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.advisor.AttributeSelectionValueCreationAdvisor;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider.FilterIsInstanceAndNoChildren;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common.AbstractSimplifiedTreeSelectionDialog;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.widgets.Shell;

/**
 * The dialog shows a selection tree for Data bindings. Operations are
 * filtered out.
 */
public class AttributeSelectionDialog
  extends AbstractSimplifiedTreeSelectionDialog {

  public AttributeSelectionDialog( Shell androidApplicationTitleShell,
                                   ILabelProvider labelProvider,
                                   ITreeContentProvider contentProvider,
                                   AbstractAttributeSelectionValueCreationAdvisor advisor ) {
    // The one-element array becomes a fixed-size list, and its filter gets the same
    // contentProvider the tree is built with.
    super( androidApplicationTitleShell, 
        labelProvider, 
        contentProvider, 
        Arrays.asList( new ViewerFilter[] { 
                        FilterIsInstanceAndNoChildren.createDecoratedObjectFilter( 
                          Arrays.asList( OperationDefinition.class ), contentProvider )  } ), 
        advisor );
    // A null advisor cannot get past this line, because calling getTitle on it throws
    // NullPointerException.
    setTitle( advisor.getTitle() );
  }

  @Override
  public AttributeSelectionValueCreationAdvisor getAdvisor() {
    // Throws ClassCastException unless the advisor given to the constructor is an
    // AttributeSelectionValueCreationAdvisor, which the parameter type does not enforce.
    return (AttributeSelectionValueCreationAdvisor)super.getAdvisor();
  }
}
