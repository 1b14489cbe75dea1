/*
 * Builds a tree-selection dialog on the shared simplified tree dialog base. It passes the base the
 * caller's label and content providers, an advisor and two viewer filters. The advisor supplies
 * the title and is read back later through a narrowed accessor.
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

public class AccessorSelectionDialog extends
  AbstractSimplifiedTreeSelectionDialog {

  public AccessorSelectionDialog( Shell shell,
                                  ILabelProvider labelProvider,
                                  ITreeContentProvider contentProvider,
                                  AbstractAttributeSelectionValueCreationAdvisor advisor,
                                  ViewerFilter processChainFilter ) {
    // Filters reach the base class in this order: first one built from OperationDefinition and the
    // same content provider, then processChainFilter, which Arrays.asList keeps as an element even
    // if it is null.
    super( shell, 
        labelProvider, 
        contentProvider, 
        Arrays.asList( new ViewerFilter[] { 
                        FilterIsInstanceAndNoChildren.createDecoratedObjectFilter( 
                          Arrays.asList( OperationDefinition.class ), contentProvider ), 
                        processChainFilter } ), 
        advisor );
    setTitle( advisor.getTitle() );
  }

  @Override
  public AttributeSelectionValueCreationAdvisor getAdvisor() {
    // Throws ClassCastException unless the stored advisor is an
    // AttributeSelectionValueCreationAdvisor, a type the constructor does not require.
    return (AttributeSelectionValueCreationAdvisor)super.getAdvisor();
  }
}
