/*
 * Provides a JDT classpath container wizard page for choosing user libraries as a JAX-RS runtime.
 * initialize must run first because it stores the Java project that createControl, finish and
 * setSelection read. createControl builds a user-library install panel on a library install
 * delegate for the jst.jaxrs 1.1 facet and listens for changes to the selected library names. Each
 * change is moved onto the display thread and checked against an expected class list, which sets
 * the page's error or info message. finish binds one user-library container to the project for
 * each selected name, and the nested providers list the runtime entries that setSelection loads.
 */
package oracle.eclipse.tools.jaxrs.ui.jdt;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import oracle.eclipse.tools.common.util.StatusCollector;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.jaxrs.jdt.ProjectPathUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.core.UserLibraryClasspathContainer;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jdt.ui.wizards.IClasspathContainerPage;
import org.eclipse.jdt.ui.wizards.IClasspathContainerPageExtension;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.jst.common.project.facet.core.libprov.IPropertyChangeListener;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryInstallDelegate;
import org.eclipse.jst.common.project.facet.core.libprov.user.UserLibraryProviderInstallOperationConfig;
import org.eclipse.jst.common.project.facet.ui.libprov.user.UserLibraryProviderInstallPanel;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Classpath container page for selecting user libraries as the JAX-RS runtime
 *
 */
public class RuntimeUserLibClasspathContainerPage extends WizardPage
   implements IClasspathContainerPage, IClasspathContainerPageExtension
   {
   // Entries (normally from additional container)
   private IClasspathEntry[] realEntries;

   /**
    * Kept only so handleLibraryNamesChanged can reach the Display and its UI thread.
    */
   private Composite rootComposite;
   
   // Type image
   private Image projectImage;
   private Image libraryImage;
   /**
    * Shown for library entries that have a source attachment; libraryImage is shown for those
    * without one.
    */
   private Image slibraryImage;

   /**
    * Set by setSelection, then overwritten in finish once per selected library, so getSelection
    * returns the container entry for the last library name.
    */
   private IClasspathEntry entry;
   /**
    * Set by initialize and dereferenced in createControl, finish and createRealEntries, so those
    * calls depend on initialize having run.
    */
   private IJavaProject javaProject;
   
   private IClasspathEntry[] currentEntries;

   /**
    * Assigned in createControl; finish and the library-name listener read it, so they depend on
    * the page control having been created.
    */
   private UserLibraryProviderInstallOperationConfig libConfig;
   
   /**
    * validatePage decides page completion from this field; handleLibraryNamesChanged validates
    * into a local variable of the same name, so its result does not reach this field.
    */
   private IStatus status = Status.OK_STATUS;

   /**
    * Class handling the tree content
    */
   class EntryContentProvider implements IStructuredContentProvider
      {
      @Override
      public Object[] getElements( Object inputElement )
         {
         // The input element is ignored; before setSelection has loaded entries an empty array is
         // returned.
         if( realEntries != null )
            return realEntries;
         
         return new Object[ 0 ];
         }
      
      @Override
      public void dispose()
         {
         }

      @Override
      public void inputChanged( Viewer viewer, Object oldInput, Object newInput )
         {
         }
      }   
   
   
   /**
    * Class for handling the tree label
    */
   class EntryLabelProvider extends LabelProvider implements ITableLabelProvider
      {
      @Override
      public String getText( Object element )
         {
         // Elements are assumed to be classpath entries; any other type fails the cast.
         IClasspathEntry entry = (IClasspathEntry)element;
         int kind = entry.getEntryKind();
         
         // Project entries show only the project name, the first path segment.
         if( kind == IClasspathEntry.CPE_PROJECT )
            return entry.getPath().segment( 0 );
         
         // For a library path /a/b/x.jar the text is "x.jar - " followed by /a/b in the platform's
         // separator form.
         IPath path = entry.getPath();
         
         // return the last segment of the path
         String name = path.lastSegment();
         
         // return the name of the last segment followed by the leading path
         return name + " - " + path.uptoSegment( path.segmentCount() - 1 ).toOSString();
         }
   
      @Override
      public Image getImage( Object element )
         {
         IClasspathEntry entry = (IClasspathEntry)element;
         
         int kind = entry.getEntryKind();
   
         // Project entries get the project image, library entries one of the two jar images, and
         // every other kind no image.
         if( kind == IClasspathEntry.CPE_PROJECT )
            return projectImage;
         
         if( kind == IClasspathEntry.CPE_LIBRARY )
            {
            // get source attachment path
            IPath sourceAtt = entry.getSourceAttachmentPath();
            
            if( sourceAtt != null )
               return slibraryImage;
            
            return libraryImage;
            }
         
         return null;
         }
   
      @Override
      public String getColumnText( Object element, int column )
         {
         // The column index is ignored, so every column shows the same text as getText.
         return getText( element );
         }
   
      @Override
      public Image getColumnImage( Object element, int column )
         {
         // Like the text, the image is the same for every column.
         return getImage( element );
         }
      }
   
   /**
    * Constructor.
    */
   public RuntimeUserLibClasspathContainerPage()
      {
      super( "Runtime Classpath Container" );
   
      // Images come from the workbench and JDT shared image registries, which own them, so the
      // page does not dispose them.
      projectImage = PlatformUI.getWorkbench().getSharedImages().getImage( "IMG_OBJ_PROJECT" );
      libraryImage = JavaUI.getSharedImages().getImage( "org.eclipse.jdt.ui.jar_l_obj.gif" );
      slibraryImage = JavaUI.getSharedImages().getImage( "org.eclipse.jdt.ui.jar_lsrc_obj.gif" );

      setTitle( Messages.USER_LIB_PAGE_TITLE );
      setDescription( Messages.USER_LIB_PAGE_DESCRIPTION );
      }   
   
   /**
    * Called when the user presses 'Finish'
    */
   @Override
   public boolean finish()
      {
      // A CoreException stops the loop and is logged, yet finish still returns true, so the wizard
      // closes. With no selected names, entry keeps whatever setSelection stored.
      try 
         {
         // Add user library to the project
         // iterate over all user libraries selected, usually this is one
         List<String> libraryNames = libConfig.getLibraryNames();
      
         for( String libraryName : libraryNames ) 
            {
            // add new classpath container to the java project
            UserLibraryClasspathContainer container = new UserLibraryClasspathContainer( libraryName );
            
            // The same container path is used for the entry and for registering the container;
            // false marks the entry as not exported.
            entry = JavaCore.newContainerEntry( container.getPath(), false );
       
            // Associate the user library entries with the project.
            JavaCore.setClasspathContainer( entry.getPath(), new IJavaProject[] { javaProject },
               new IClasspathContainer[] { container }, null );
            }
         } 
      catch( CoreException e ) 
         {
         LoggingService.logException( "oracle.eclipse.tools.jaxrs.ui", e );
         }
      
      return true;
      }
   
   
   // IClasspathContainerPage implementation
   public IClasspathEntry getSelection()
      {
      return this.entry;
      }
   
   public void setSelection( IClasspathEntry containerEntry )
      {
      this.entry = containerEntry;
      
      // Each new selection reloads the runtime entries shown by the content provider.
      createRealEntries();
      }

   private void createRealEntries()
      {
      // A null result becomes an empty array, so getElements never has to handle null.
      realEntries = ProjectPathUtil.getRuntimeClasspathEntries( javaProject );
      
      if( realEntries == null )
         realEntries = new IClasspathEntry[ 0 ];
      }

   /**
    * Page creation.
    */ 
   @Override
   public void createControl( Composite parent )
      {
      try
         {
         rootComposite = parent;

         UserLibraryProviderInstallPanel installPanel = new UserLibraryProviderInstallPanel();
         
         // Although the project is passed, createLibraryInstallDelegate builds the delegate on a
         // new faceted working copy rather than on it.
         LibraryInstallDelegate delegate = createLibraryInstallDelegate( javaProject.getProject() );
         
         // The cast assumes the delegate's current provider uses a user-library configuration; any
         // other configuration type fails here.
         this.libConfig = (UserLibraryProviderInstallOperationConfig)delegate.getLibraryProviderOperationConfig();

         IPropertyChangeListener listener = new IPropertyChangeListener()
            {
            @Override
            public void propertyChanged( String propertyName, Object oldValue, Object newValue )
               {
               handleLibraryNamesChanged();
               }
            };
         
         // The listener is registered only for the library names property, so other configuration
         // changes do not trigger validation.
         libConfig.addListener( listener, UserLibraryProviderInstallOperationConfig.PROP_LIBRARY_NAMES );
         
         installPanel.setOperationConfig( libConfig );
         
         Composite container = (Composite)installPanel.createControl( parent );
         
         setControl( container );
         }
      catch( CoreException e )
         {
         // On a CoreException no control is set for the page; the exception is only printed.
         e.printStackTrace();
         }
      }

   private void handleLibraryNamesChanged()
      {
      // Property events may arrive on a non-UI thread; the method then reposts itself with
      // asyncExec, and the reposted call takes the else branch on the UI thread.
      if( rootComposite.getDisplay().getThread() != Thread.currentThread() )
         {
         rootComposite.getDisplay().asyncExec
            ( 
            new Runnable()
               {
               @Override
               public void run()
                  {
                  handleLibraryNamesChanged();
                  }
               } 
             );
         }
      else
         {
         UserLibraryProviderInstallOperationConfig cfg = getOperationConfig();
         
         JaxrsKeyClassesValidator libraryValidator = new JaxrsKeyClassesValidator();
         
         // The validator is rebuilt and re-initialised with the expected class list on every
         // change.
         libraryValidator.init( ProjectPathUtil.getExpectedJerseyClassList() );
         
         IStatus status = libraryValidator.validate( cfg );
         
         // Clearing first removes an error left from the previous selection. WARNING and other
         // non-ERROR, non-INFO severities fall through to the last branch and only clear the
         // error.
         setErrorMessage( null );
         
         if( status.getSeverity() == IStatus.ERROR )
            setErrorMessage( status.getMessage() );
         else if( status.getSeverity() == IStatus.INFO )
            setMessage( status.getMessage(), IMessageProvider.INFORMATION );
         else // OK
            setErrorMessage( null );
         }
      }
   
   /**
    * Protected so subclasses can supply a different configuration to validate.
    */
   protected UserLibraryProviderInstallOperationConfig getOperationConfig()
      {
      return this.libConfig;
      }
      
   protected LibraryInstallDelegate createLibraryInstallDelegate( IProject project )
      throws CoreException
      {
      // The facet id "jst.jaxrs" and version "1.1" are fixed, so the delegate always offers
      // libraries for that version.
      IFacetedProjectWorkingCopy fprojwc = FacetedProjectFramework.createNewProject();

      final IProjectFacet FACET = ProjectFacetsManager.getProjectFacet( "jst.jaxrs" );
      final IProjectFacetVersion FACET_V11 = FACET.getVersion( "1.1" );
       
      IProjectFacetVersion fv = FACET_V11;
         
      return new LibraryInstallDelegate( fprojwc, fv );
      }

   // IClasspathContainerPageExtension implementation
   public void initialize( IJavaProject project, IClasspathEntry[] currentEntries )
      {
      this.javaProject = project;
      
      this.currentEntries = currentEntries;
      }

   /**
    * Guards validatePage against re-entrant calls, for example when setPageComplete triggers
    * validation again.
    */
   private boolean isValidating = false;
   /**
    * A no-argument hook distinct from WizardPage.setErrorMessage(String); validatePage calls it
    * only when forced.
    */
   protected void setErrorMessage()
      {
      // default impl. do nothing
      }

   protected void validatePage( boolean force )
      {
      if( isValidating )
         return;

      isValidating = true;

      try
         {
         if (force)
            {
            setErrorMessage();
            }
         // Completion depends solely on the status field, not on the library validation result.
         setPageComplete( status.isOK() );
         }
      finally
         {
         // Reset in finally so an exception during validation does not leave validation
         // permanently blocked.
         isValidating = false;
         }
      }   
   
   /**
    * checks that certain class files are contained in the existing jar files
    */
   protected IStatus validate( final Iterable<IPath> libraryPaths, final Set<String> classNames )
      {
      // convert qualified class names to file names (with "." to "/" conversion)
      
      Set<String> classFileNames = new HashSet<String>();
      
      // Lets error messages report the dotted class name rather than the entry path.
      Map<String,String> classFileNameToClassName = new HashMap<String,String>();   // from class file name to class name
      
      for( String className : classNames )
         {
         // For example "javax.ws.rs.Path" becomes "javax/ws/rs/Path.class"; duplicate class names
         // collapse into one set entry.
         String classFileName = className.replace( '.', '/' ) + ".class";
         
         classFileNames.add( classFileName );
         
         classFileNameToClassName.put( classFileName, className );
         }
      
      Map<String,Integer> classAppearanceCounts = new HashMap<String,Integer>();   // for each class file name, how many times it was found
      
      for( String classFileName : classFileNames )
         {
         // Every class starts at zero so a class found in no jar can be detected afterwards.
         classAppearanceCounts.put( classFileName, 0 );
         }
      
      for( IPath libraryPath : libraryPaths )
         {
         File file = libraryPath.toFile();
         
         // Paths with no file behind them are skipped silently, and an unreadable archive is
         // ignored through the IOException catch below, so both simply contribute no matches.
         if( file.exists() )
            {
            // open the jar and see if each of the arbitrary class files are found in the jar
            // (dont read the jar, just see if there are entries that match. no need to deserialize the class files)
            
            ZipFile zip = null;
            
            try
               {
               zip = new ZipFile( file );
               
               Enumeration<? extends ZipEntry> itr = zip.entries();
               
               while( itr.hasMoreElements() )
                  {
                  ZipEntry zipEntry = itr.nextElement();
                  
                  String name = zipEntry.getName();
                  
                  // Only entry names that match a tracked class file yield a count; all other
                  // entries return null and are skipped.
                  Integer count = classAppearanceCounts.get( name );
                  
                  if( count != null )
                     {
                     // increment the counter since we have a match
                     classAppearanceCounts.put( name, count + 1 );
                     }
                  }
               }
            catch( IOException e )
               {
               // fall through
               }
            finally
               {
               // The archive is closed whether or not reading succeeded; a failed open leaves zip
               // null and nothing to close.
               if( zip != null )
                  {
                  try
                     {
                     zip.close();
                     }
                  catch( IOException e )
                     {
                     // fall through
                     }
                  }
               }
            }
         }
      
      StatusCollector statusCollector = new StatusCollector( "oracle.eclipse.tools.jaxrs.ui" );

      for( Map.Entry<String,Integer> entry : classAppearanceCounts.entrySet() )
         {
         int count = entry.getValue();

         // Only missing classes are reported; a class found in several jars is not flagged.
         if( count == 0 )
            {
            String classFileName = entry.getKey();
            
            String className = classFileNameToClassName.get( classFileName );
            
            String message = NLS.bind( Messages.USER_LIBRARY_VALIDATOR_CLASS_NOT_FOUND, className );
            
            statusCollector.add
               (
               new Status
                  (
                  IStatus.ERROR,
                  "oracle.eclipse.tools.jaxrs.ui",
                  message
                  )
               );
            }
         }
      
      // The collected status carries one ERROR per missing class; with none collected, as for an
      // empty class set, no error is reported.
      return statusCollector.getStatus();
      }   
   }
