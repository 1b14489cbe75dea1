/*
 * Builds a tree-selection dialog on the shared simplified tree dialog base for method operations
 * and constructors. It combines two viewer filters with the caller's providers and advisor. The
 * first filter is made from the AttributeDefinition and ConstructorMethod classes plus the content
 * provider, and the second is the MethodOperationsFilter constant for operations and constructors.
 * The advisor titles the dialog and is returned, cast, from getAdvisor.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog;

import java.util.Arrays;

import oracle.adfdt.model.objects.ConstructorMethod;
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
 * method operations and constructors.
 */
public class MethodSelectionDialog extends
  AbstractSimplifiedTreeSelectionDialog {

  public MethodSelectionDialog( Shell androidApplicationTitleShell,
                                ILabelProvider labelProvider,
                                ITreeContentProvider contentProvider,
                                AbstractAttributeSelectionValueCreationAdvisor advisor ) {
    // Both filters are handed over in this order in a fixed-size list, and the second is a static
    // member, so every MethodSelectionDialog uses the same instance.
    super( androidApplicationTitleShell, 
        labelProvider, 
        contentProvider, 
        Arrays.asList( new ViewerFilter[] { 
                        FilterIsInstanceAndNoChildren.createDecoratedObjectFilter( 
                          Arrays.asList( AttributeDefinition.class, ConstructorMethod.class ), contentProvider ), 
                        MethodOperationsFilter.INCLUDE_ONLY_METHOD_OPERATIONS_AND_CONSTRUCTORS } ), 
        advisor );
    setTitle( advisor.getTitle() ); 
  }

  @Override
  public AttributeSelectionValueCreationAdvisor getAdvisor() {
    // Throws ClassCastException unless the advisor given to the constructor is an
    // AttributeSelectionValueCreationAdvisor.
    return (AttributeSelectionValueCreationAdvisor)super.getAdvisor();
  }
}
