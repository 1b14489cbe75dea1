/*
 * Provides the details page for the outline's used data control folder, chosen by
 * PageDefinitionOutlineBlock through appliesTo. It shows only a fixed, wrapped description in the
 * form's title colour. It keeps no state, so selection changes, focus and refresh do nothing.
 */
package oracle.eclipse.tools.adf.view.ui.pagedefinition;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.ui.editor.BaseDetailPage;
import oracle.eclipse.tools.adf.dtrt.ui.provider.PageDefinitionEditorContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.widgets.FormToolkit;

class UsedDataControlFolderDetailPage extends BaseDetailPage<IPageDefinitionContext>
{
   public static boolean appliesTo( Object object )
   {
      return PageDefinitionEditorContentProvider.isUsedDataControlFolder( object );
   }


   public UsedDataControlFolderDetailPage( PageDefinitionPage pageDefinitionPage )
   {
      super( pageDefinitionPage );
   }


   @Override
   public void createContents( Composite parent )
   {
      super.createContents( parent );
      FormToolkit toolkit = getManagedForm( ).getToolkit( );
      Label info = toolkit.createLabel( parent, Messages.usedDataControlFolderDescription, SWT.WRAP );
      GridData data = DTRTUIUtil.applyGrabHorizontallyGridData( info );
      // Indents the description by 3 pixels on both axes, apart from the page edges.
      data.horizontalIndent = 3;
      data.verticalIndent = 3;
      info.setForeground( toolkit.getColors( ).getColor( IFormColors.TITLE ) );
   }


   @Override
   public void selectionChanged( IFormPart part, ISelection selection )
   {
      // nothing
   }


   @Override
   public void setFocus( )
   {
      // nothing
   }


   @Override
   public boolean isStale( )
   {
      // The content never changes, so the form never asks this page to refresh.
      return false;
   }


   @Override
   public void refresh( )
   {
      // nothing
   }
}
