/*
 * Shows, in a collapsible form-text section, where the selected page definition object is used: by
 * other entries of the page definition and, for page definition children, by tags in the bound
 * source files, grouped per file. doSetInput accepts only objects that UsedObjectDetailsPage
 * accepts and renders them through updateUsage. updateUsage builds an HTML list or a "not used"
 * line, or shows an error text when the object has no label. Clicking a link publishes the linked
 * object as a selection. Once file usages have been listed, a reset listener on the shared usage
 * manager re-renders the section on each reset, on the UI thread, until dispose removes it.
 */
package oracle.eclipse.tools.adf.view.ui.pagedefinition;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.ui.editor.BaseDetailPageSection;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.FormTextHTMLGenerator;
import oracle.eclipse.tools.adf.dtrt.ui.util.SelectionHelper;
import oracle.eclipse.tools.adf.dtrt.usage.PageDefinitionUsageManager;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.forms.IManagedForm;

final class UsageSection extends BaseDetailPageSection.FormTextSection<IPageDefinitionChild>
{
   private IPageDefinitionContext context;
   private PageDefinitionUsageManager usageManager;
   private PageDefinitionUsageManager.IResetListener resetListener;
   /**
    * The object currently shown; it changes only when doSetInput accepts an object.
    */
   private IObject input;


   public UsageSection( IPageDefinitionContext context, PageDefinitionUsageManager usageManager )
   {
      // selectionHelper is an inherited field; it carries link clicks out as selection changes.
      this.selectionHelper = new SelectionHelper( this );
      this.usageManager = usageManager;
      this.context = context;
      // The section starts collapsed.
      setExpanded( false );
   }


   @Override
   public void dispose( )
   {
      if( resetListener != null )
      {
         // The page may already have disposed the shared manager, in which case the listener is
         // not removed from it.
         if( usageManager != null && !usageManager.isDisposed( ) )
         {
            usageManager.removeResetListener( resetListener );
         }
         resetListener = null;
      }
      input = null;
      context = null;
      usageManager = null;
      super.dispose( );
   }


   public IObject getInput( )
   {
      return input;
   }


   public void createControls( IManagedForm managedForm, Composite parent, boolean grabVertical )
   {
      // Its message argument is the same text updateUsage falls back to when no usage can be
      // computed.
      createControls( managedForm, parent, Messages.usage, Messages.unableToComputeUsage, grabVertical );
      createFormText( managedForm );
      ((GridData)getSection( ).getLayoutData( )).verticalAlignment = GridData.END;
   }


   @Override
   protected void handleLinkActivated( Object object )
   {
      // Links with no object attached are ignored.
      if( object != null )
      {
         ISelection selection = new StructuredSelection( object );
         selectionHelper.setSelection( selection );
         selectionHelper.notifySelectionChangeListeners( );
      }
   }


   @SuppressWarnings( "synthetic-access" )
   @Override
   protected boolean doSetInput( IObject object )
   {
      if( UsedObjectDetailsPage.appliesTo( object ) )
      {
         input = object;
         updateUsage( );
         // The form text becomes the visible page of the section's page book only after its
         // content has been rebuilt.
         showPageBookPage( formText );
         return true;
      }
      else
      {
         return false;
      }
   }


   @SuppressWarnings( "cast" )
   private void updateUsage( )
   {
      // A null label skips every branch and leaves the generator null, which shows the "unable to
      // compute" text.
      String label = DTRTUtil.getLabel( getInput( ) );
      FormTextHTMLGenerator generator = null;
      if( label != null )
      {
         if( getInput( ) instanceof IPageDefinitionChild )
         {
            // There are two sources: the usage manager gives tag usages in the bound source files,
            // and collectUsage gives other entries of the page definition.
            List<? extends PageDefinitionUsageManager.Usage> usages = usageManager.getUsages( (IPageDefinitionChild)getInput( ) );
            List<? extends IPageDefinitionChild> usedChildren = ((IPageDefinitionChild)getInput( )).collectUsage( );
            if( !usedChildren.isEmpty( ) || !usages.isEmpty( ) )
            {
               FormTextHTMLGenerator.HTMLUnorderedList unorderedList = new FormTextHTMLGenerator.HTMLUnorderedList( formText );
               if( !usedChildren.isEmpty( ) )
               {
                  unorderedList.addText( Messages.usedInPageDefinition );
                  addLIs( unorderedList, usedChildren );
               }
               if( !usages.isEmpty( ) )
               {
                  addBoundSourceUsage( unorderedList, usages );
               }
               // Headings alone don't count. Example: one used child with a null label and no file
               // usages gives zero items, so the "not used" text is shown instead.
               if( unorderedList.liCounter( ) > 0 )
               {
                  generator = unorderedList;
               }
            }
            if( generator == null )
            {
               FormTextHTMLGenerator.HTMLText text = new FormTextHTMLGenerator.HTMLText( formText );
               text.addText( NLS.bind( Messages.notUsed, label ) );
               generator = text;
            }
         }
         else if( getInput( ) instanceof IDataControlObject )
         {
            // Data control objects are looked up only inside the page definition, never in the
            // bound source files.
            List<IPageDefinitionChild> usages = DTRTObjectUtil.computePageDefinitionUsage( context.getPageDefinition( ),
               (IDataControlObject)getInput( ) );
            if( !usages.isEmpty( ) )
            {
               FormTextHTMLGenerator.HTMLUnorderedList unorderedList = new FormTextHTMLGenerator.HTMLUnorderedList( formText );
               unorderedList.addText( NLS.bind( Messages.usedInPageDefinition, label ) );
               addLIs( unorderedList, usages );
               if( unorderedList.liCounter( ) > 0 )
               {
                  generator = unorderedList;
               }
            }
            if( generator == null )
            {
               FormTextHTMLGenerator.HTMLText text = new FormTextHTMLGenerator.HTMLText( formText );
               text.addText( NLS.bind( Messages.notUsed, label ) );
               generator = text;
            }
         }
      }
      // The generator is null only when the label is null or the input is of neither type.
      if( generator != null )
      {
         generator.flush( );
      }
      else
      {
         formText.setText( Messages.unableToComputeUsage, false, false );
      }
      DTRTUIUtil.controlChanged( formText );
   }


   private void addBoundSourceUsage( FormTextHTMLGenerator.HTMLUnorderedList unorderedList, List<? extends PageDefinitionUsageManager.Usage> usages )
   {
      // Usages are grouped by file, and the first usage of each group supplies the bound source
      // shown as the heading, so every usage in a group is taken to share it.
      Map<IFile, List<PageDefinitionUsageManager.Usage>> map = PageDefinitionUsageManager.toUsageByFile( usages );
      for( Map.Entry<IFile, List<PageDefinitionUsageManager.Usage>> entry : map.entrySet( ) )
      {
         IPageDefinition.IBoundSource boundSource = entry.getValue( ).get( 0 ).getBoundSource( );
         String text = DTRTUtil.getLabel( boundSource );
         // A file whose bound source has no label is skipped together with all of its tags.
         if( text != null )
         {
            unorderedList.addText( text );
            for( PageDefinitionUsageManager.Usage usage : entry.getValue( ) )
            {
               for( PageDefinitionUsageManager.INodeProxy tagReference : usage.getNodeProxies( ) )
               {
                  // Tag items have no image. The node proxy itself is the link object passed to
                  // handleLinkActivated.
                  unorderedList.addLI( null, tagReference, tagReference.toString( ) );
               }
            }
         }
      }
      // The listener is registered at most once while it is non-null, and only after file usages
      // produced at least one item.
      if( resetListener == null && unorderedList.liCounter( ) > 0 )
      {
         resetListener = new PageDefinitionUsageManager.IResetListener( )
         {
            @SuppressWarnings( "synthetic-access" )
            @Override
            public void handleReset( PageDefinitionUsageManager manager )
            {
               // A current display means the reset came on the UI thread, so the section is
               // refreshed at once; otherwise the refresh is posted to the default display.
               Display display = Display.getCurrent( );
               if( display != null )
               {
                  updateUsage( );
               }
               else
               {
                  display = Display.getDefault( );
                  if( display != null )
                  {
                     display.asyncExec( new Runnable( )
                     {
                        @SuppressWarnings( "synthetic-access" )
                        @Override
                        public void run( )
                        {
                           updateUsage( );
                        }
                     } );
                  }
               }
            }
         };
         usageManager.addResetListener( resetListener );
      }
   }


   private void addLIs( FormTextHTMLGenerator.HTMLUnorderedList generator, List<? extends IPageDefinitionChild> bindingObjects )
   {
      if( !bindingObjects.isEmpty( ) )
      {
         // Sorts the caller's list in place, so it must be modifiable. Entries without a label are
         // left out of the list.
         Collections.sort( bindingObjects, DTRTUtil.COMPARATOR );
         for( int i = 0; i < bindingObjects.size( ); i++ )
         {
            IPageDefinitionChild bindingObject = bindingObjects.get( i );
            String label = DTRTUtil.getLabel( bindingObject );
            if( label != null )
            {
               generator.addLI( DTRTUIUtil.getImage( bindingObject ), bindingObject, label );
            }
         }
      }
   }
}
