/*
 * Implements the page definition editor page, wiring together its outline block, an outline view,
 * a usage manager and validation. The usage manager is built from the editor's context in the
 * constructor and released in dispose, after which getUsageManager returns null. Validation runs
 * the object validator over the page definition, then merges each container's child problems into
 * the container's own status before the map reaches the editor, so folders show the problems of
 * their contents. Markers map back to objects through the URI they carry.
 */
package oracle.eclipse.tools.adf.view.ui.pagedefinition;

import java.net.URI;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.ui.editor.EditorPage;
import oracle.eclipse.tools.adf.dtrt.ui.editor.OutlineView;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.PageDefinitionMarkerManager;
import oracle.eclipse.tools.adf.dtrt.usage.PageDefinitionUsageManager;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormToolkit;

class PageDefinitionPage extends EditorPage<IPageDefinitionContext>
{
   private static final String DIALOG_SETTINGS_SECTION_NAME = "PageDefinitionDialogSettings";
   /**
    * Owned by this page and shared with sections such as the usage section through
    * getUsageManager; null once the page is disposed.
    */
   private PageDefinitionUsageManager usageManager;


   public PageDefinitionPage( PageDefinitionEditor editor )
   {
      super( editor, "PageDefinition", Messages.pageDefinitionPageTitle );
      usageManager = new PageDefinitionUsageManager( editor.getContext( ) );
   }


   @SuppressWarnings( "synthetic-access" )
   @Override
   public void dispose( )
   {
      // The null check lets dispose run more than once without disposing the manager twice.
      if( usageManager != null )
      {
         usageManager.dispose( );
         usageManager = null;
      }
      super.dispose( );
   }


   public PageDefinitionUsageManager getUsageManager( )
   {
      return usageManager;
   }


   @Override
   protected Image getPageImage( )
   {
      return DTRTUIUtil.getImage( DTRTBundleIcon.PAGE_DEFINITION );
   }


   @Override
   protected void applyEditorHelpContext( Control control )
   {
      HelpContext.PAGE_DEFINITION_EDITOR.apply( control );
   }


   @Override
   protected String getDialogSettingsSectionName( )
   {
      return DIALOG_SETTINGS_SECTION_NAME;
   }


   @Override
   protected PageDefinitionOutlineBlock createOutlineBlock( )
   {
      return new PageDefinitionOutlineBlock( this );
   }


   @Override
   protected OutlineView<IPageDefinitionContext> createOutlineView( FormToolkit toolkit )
   {
      return new OutlineView<IPageDefinitionContext>( this, toolkit )
      {
         @Override
         protected PageDefinitionOutline createOutline( )
         {
            // The view's outline gets its own id string, distinct from the one the outline block
            // uses.
            return new PageDefinitionOutline( PageDefinitionPage.this, "pageDefinitionOutline.OutlineView" );
         }
      };
   }


   @Override
   protected void validateObjects( IProgressMonitor monitor )
   {
      // setStatusesOnFolders changes this map in place, so the editor receives the folder statuses
      // after they are merged.
      Map<IObject, IStatus> map = DTRTObjectUtil.validate( getContext( ), getContext( ).getPageDefinition( ), true, monitor );
      setStatusesOnFolders( map );
      getEditor( ).updateValidationMap( map );
   }


   private void setStatusesOnFolders( Map<IObject, IStatus> map )
   {
      // Only page definition children of kind CONTAINER count as folders. Each folder is already a
      // key of the map, so the later put only replaces a value and does not disturb this
      // iteration.
      for( IObject object : map.keySet( ) )
      {
         if( object instanceof IPageDefinitionChild )
         {
            IPageDefinitionChild pageDefinitionChild = (IPageDefinitionChild)object;
            if( pageDefinitionChild.getKind( ) == IStructuredTypeChild.StructuredTypeChildKind.CONTAINER )
            {
               collectChildStatuses( pageDefinitionChild, map );
            }
         }
      }
   }


   private void collectChildStatuses( IPageDefinitionChild folder, Map<IObject, IStatus> map )
   {
      // The folder's own status, taken from the map, supplies the plugin id for the combined
      // status.
      IStatus oldStatus = map.get( folder );
      MultiStatus folderStatus = new MultiStatus( oldStatus.getPlugin( ),
         0,
         NLS.bind( Messages.pageDefinitionFolderProblems, folder.getDescriptor( ).getLabel( ) ),
         null );
      // Only direct children are collected. A deeper problem shows up only if a child folder's
      // status was already replaced earlier in the same pass, which depends on the map's iteration
      // order.
      for( IPageDefinitionChild child : folder.getChildren( ) )
      {
         IStatus status = map.get( child );
         if( status != null && !status.isOK( ) )
         {
            folderStatus.add( status );
         }
      }
      // The folder's status is replaced only when some child has a problem. For example, two child
      // warnings produce a MultiStatus with WARNING severity that holds both.
      if( !folderStatus.isOK( ) )
      {
         map.put( folder, folderStatus );
      }
   }

   /**
    * A page definition marker names its object by URI.
    */
   @Override
   protected IObject getObject( IMarker marker )
   {
      URI uri = PageDefinitionMarkerManager.getObjectURI( marker );
      // A marker without an object URI maps to no object.
      return uri != null ? DTRTObjectUtil.find( getContext( ), uri ) : null;
   }
}
