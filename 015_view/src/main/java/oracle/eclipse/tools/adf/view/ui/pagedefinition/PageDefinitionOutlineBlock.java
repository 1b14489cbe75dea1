/*
 * Supplies the outline block of the page definition editor page. It builds the outline, maps each
 * selected outline object to a details page, and fills the outline toolbar with buttons that open
 * related files. getPageKey picks a key class for an object, and getPage turns that key into a new
 * details page bound to the owning PageDefinitionPage, so the two methods must test the same three
 * page classes. doUpdateToolBarActions asks computeOpenFileAction for one action per group of
 * files: the page definition's bound sources and the context's applications. A group with one file
 * gives a plain open button, several give a drop-down menu, and none give a disabled placeholder.
 */
package oracle.eclipse.tools.adf.view.ui.pagedefinition;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IApplication;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.ui.editor.BaseOutline;
import oracle.eclipse.tools.adf.dtrt.ui.editor.EditorPage;
import oracle.eclipse.tools.adf.dtrt.ui.editor.ObjectDetailsSectionPage;
import oracle.eclipse.tools.adf.dtrt.ui.editor.OutlineBlock;
import oracle.eclipse.tools.adf.dtrt.ui.util.BaseMenuCreator;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.ide.IDE;

class PageDefinitionOutlineBlock extends OutlineBlock<IPageDefinitionContext>
{
   public PageDefinitionOutlineBlock( PageDefinitionPage editorPage )
   {
      super( editorPage );
   }


   @Override
   public PageDefinitionOutline getOutline()
   {
      // The cast holds because createOutline below always returns a PageDefinitionOutline.
      return (PageDefinitionOutline)super.getOutline();
   }


   @Override
   protected BaseOutline<IPageDefinitionContext> createOutline( EditorPage<IPageDefinitionContext> editorPage )
   {
      return new PageDefinitionOutline( editorPage, "pageDefinitionOutline.OutlineBlock" );
   }


   @Override
   protected PageDefinitionPage getEditorPage( )
   {
      return (PageDefinitionPage)super.getEditorPage( );
   }


   @Override
   public PageKey getPageKey( Object object )
   {
      // The tests run in order, so an object accepted by more than one page goes to the first that
      // matches: UsedObjectDetailsPage wins over ObjectDetailsSectionPage. A null result means the
      // object gets no details page.
      return UsedObjectDetailsPage.appliesTo( object )
         ? new PageKey( UsedObjectDetailsPage.class )
         : ObjectDetailsSectionPage.appliesTo( object )
            ? new PageKey( ObjectDetailsSectionPage.class )
            : UsedDataControlFolderDetailPage.appliesTo( object )
               ? new PageKey( UsedDataControlFolderDetailPage.class )
               : null;
   }


   @Override
   protected IDetailsPage getPage( PageKey pageKey )
   {
      Object key = pageKey.getKey( );
      // Keys are matched by class identity. Each call builds a fresh page bound to this block's
      // editor page, and an unknown key yields null.
      return key == ObjectDetailsSectionPage.class
         ? new ObjectDetailsSectionPage( getEditorPage( ) )
         : key == UsedObjectDetailsPage.class
            ? new UsedObjectDetailsPage( getEditorPage( ) )
            : key == UsedDataControlFolderDetailPage.class
               ? new UsedDataControlFolderDetailPage( getEditorPage( ) )
               : null;
   }


   @Override
   protected void doUpdateToolBarActions( IToolBarManager toolBarManager )
   {
      // open file action
      IPageDefinition pageDefinition = getEditorPage( ).getContext( ).getPageDefinition( );
      // A missing page definition counts as having no bound sources, so the toolbar shows the
      // disabled placeholder rather than leaving the button out.
      List<? extends IPageDefinition.IBoundSource> boundSources = pageDefinition != null
         ? pageDefinition.getBoundSources( )
         : Collections.<IPageDefinition.IBoundSource>emptyList( );
      // The bound sources pass false, so their drop-down uses the generic XML icon. The
      // applications below pass true, so their drop-down borrows the icon of the first application
      // the key set yields.
      IAction openFileAction = computeOpenFileAction( boundSources,
         Messages.openBoundSource,
         Messages.noWebPages,
         false );
      // The result is null only when there is exactly one bound source and its file is not
      // accessible; the toolbar then simply lacks this button.
      if( openFileAction != null )
      {
         toolBarManager.add( openFileAction );
      }
      // open data bindings file action
      IAction openDataBindingsAction = computeOpenFileAction(
         getEditorPage( ).getContext( ).getApplications( ).keySet( ),
         Messages.openDataBindings,
         Messages.noWebPages,
         true );
      if( openDataBindingsAction != null )
      {
         toolBarManager.add( openDataBindingsAction );
      }
      // open editor file action
      addOpenEditorFileAsTextEditor( toolBarManager );
      // path action, ...
      super.doUpdateToolBarActions( toolBarManager );
   }


   /**
    * Chooses by collection size. One describable gives a direct open button, or null if its file
    * can't be resolved. More than one gives a drop-down whose menu lists the accessible files.
    * Zero gives a disabled push button.
    */
   private IAction computeOpenFileAction( final Collection<? extends IDescribable> describables, String multiFileActionTitle, String noFilesActionTitle, boolean useDescribabaleImageAsMultiFileActionImage )
   {
      IAction openFileAction = null;
      if( describables.size( ) == 1 )
      {
         IDescribable describable = describables.iterator( ).next( );
         IFile file = getOpenFileActionAccessibleFile( describable );
         if( file != null )
         {
            String text = DTRTUtil.getLabel( describable );
            ImageDescriptor imageDescriptor = DTRTUIUtil.getImageDescriptor( describable );
            // The tooltip names the file by its web resource path; the label and icon come from
            // the describable itself.
            openFileAction = createOpenFileAction( file,
               text,
               NLS.bind( Messages.openTheFile, DTRTUtil.getWebResourcePath( file ) ),
               imageDescriptor );
         }
      }
      else if( describables.size( ) > 1 )
      {
         // Files are resolved inside initializeMenu, when the menu is built, not when the action
         // is made. Inaccessible entries are skipped, so the menu can end up shorter than the
         // collection, or even empty.
         BaseMenuCreator menuCreator = new BaseMenuCreator( )
         {
            @SuppressWarnings( { "synthetic-access", "unqualified-field-access" } )
            @Override
            protected void initializeMenu( Menu menu )
            {
               for( IDescribable describable : describables )
               {
                  IFile file = getOpenFileActionAccessibleFile( describable );
                  if( file != null )
                  {
                     String text = DTRTUtil.getLabel( describable );
                     ImageDescriptor imageDescriptor = DTRTUIUtil.getImageDescriptor( describable );
                     IAction action = createOpenFileAction( file, text, null, imageDescriptor );
                     ActionContributionItem item = new ActionContributionItem( action );
                     // An index of -1 appends the item at the end of the menu.
                     item.fill( menu, -1 );
                  }
               }
            }
         };
         // Action is abstract, so an empty subclass is needed. Its run does nothing, so the files
         // are reached only through the menu items.
         openFileAction = new Action( multiFileActionTitle, IAction.AS_DROP_DOWN_MENU )
         {/*nothing*/
         };
         openFileAction.setToolTipText( multiFileActionTitle );
         // Example: with two applications and the flag true, the icon of whichever application the
         // iterator returns first is used; with the flag false, the generic XML icon is used.
         ImageDescriptor imageDescriptor = useDescribabaleImageAsMultiFileActionImage
            ? DTRTUIUtil.getImageDescriptor( describables.iterator( ).next( ) )
            : DTRTUIUtil.getImageDescriptor( DTRTBundleIcon.RESOURCE_XML );
         openFileAction.setImageDescriptor( imageDescriptor );
         openFileAction.setMenuCreator( menuCreator );
      }
      else
      {
         // The zero-size case still yields a visible but disabled button, so the toolbar layout
         // does not change with the file count.
         openFileAction = new Action( noFilesActionTitle, IAction.AS_PUSH_BUTTON )
         {/*nothing*/
         };
         openFileAction.setToolTipText( noFilesActionTitle );
         openFileAction.setImageDescriptor( DTRTUIUtil.getImageDescriptor( DTRTBundleIcon.RESOURCE_XML ) );
         openFileAction.setEnabled( false );
      }
      return openFileAction;
   }


   /**
    * Bound sources need a file that exists and is accessible, and applications defer to the
    * outline context. Any other type throws, and the exception would surface from the toolbar
    * update or from building the menu.
    */
   private IFile getOpenFileActionAccessibleFile( IDescribable describable )
   {
      if( describable instanceof IPageDefinition.IBoundSource )
      {
         IFile file = ((IPageDefinition.IBoundSource)describable).getFile( );
         return file != null && file.isAccessible( ) ? file : null;
      }
      else if( describable instanceof IApplication )
      {
         return getOutline( ).getContext( ).getAccessibleFile( (IApplication)describable );
      }
      else
      {
         throw new IllegalArgumentException( "Unknown object: " + describable );
      }
   }


   /**
    * @param toolTipText may be <code>null</code> iff no tooltip needed
    * @return an action
    */
   private IAction createOpenFileAction( final IFile file, String text, String toolTipText, ImageDescriptor imageDescriptor )
   {
      // The file is captured when the action is created; the editor opens only when the action
      // runs.
      IAction action = new Action( text, imageDescriptor )
      {
         @SuppressWarnings( "synthetic-access" )
         @Override
         public void run( )
         {
            try
            {
               // With no active workbench window or page, running the action does nothing.
               IWorkbenchWindow workbench = PlatformUI.getWorkbench( ).getActiveWorkbenchWindow( );
               if( workbench != null )
               {
                  IWorkbenchPage page = workbench.getActivePage( );
                  if( page != null )
                  {
                     // Passing true activates the opened editor.
                     IDE.openEditor( page, file, true );
                  }
               }
            }
            catch( CoreException e )
            {
               // A failure to open is shown to the user under the editor page's shell instead of
               // being thrown out of run.
               DTRTUIUtil.handleError( DTRTUIUtil.getShell( getEditorPage( ) ), e );
            }
         }
      };
      if( toolTipText != null )
      {
         action.setToolTipText( toolTipText );
      }
      return action;
   }
}
