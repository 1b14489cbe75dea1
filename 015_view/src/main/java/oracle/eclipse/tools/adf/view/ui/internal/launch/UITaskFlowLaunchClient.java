/*
 * Supplies the interactive side of task flow launching: tree selection dialogs for choosing a view
 * activity, a Sapphire form for entering input parameter values, and a hand-off of the actual
 * launch to the web server launch client. The inherited launch flow calls the selection and value
 * methods. Each dialog is built and opened through runOnUIThread, which blocks until the dialog
 * closes, so the answer can be read straight after the call. Two static maps, keyed by the file
 * being launched, remember the last chosen view and the last parameter values so the next launch
 * of that file starts from them; clearCachedValues drops both.
 */
package oracle.eclipse.tools.adf.view.ui.internal.launch;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.controller.model.IADFView;
import oracle.eclipse.tools.adf.controller.model.IInputParameterDefinition;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.view.launch.TaskFlowLaunchClient;
import oracle.eclipse.tools.adf.view.launch.TaskFlowLaunchUtil;
import oracle.eclipse.tools.adf.view.launch.ViewActivityData;
import oracle.eclipse.tools.adf.view.ui.internal.Activator;
import oracle.eclipse.tools.adf.view.ui.internal.launch.parameters.IParameter;
import oracle.eclipse.tools.adf.view.ui.internal.launch.parameters.IParameterList;
import oracle.eclipse.tools.adf.view.ui.internal.launch.parameters.ParameterUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.ui.def.DefinitionLoader;
import org.eclipse.sapphire.ui.forms.swt.SapphireDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.util.HttpLaunchable;
import org.eclipse.wst.server.ui.internal.WebLaunchableClient;

public class UITaskFlowLaunchClient extends TaskFlowLaunchClient
{
  /**
   * Localized strings loaded through NLS from the bundle named after this class plus the "Ext"
   * suffix; each public static field is filled from the bundle key with the same name.
   */
  private static final class Messages extends NLS 
  {
    static
    {
      initializeMessages( UITaskFlowLaunchClient.class.getName() + "Ext", Messages.class ); //$NON-NLS-1$
    }
    
    public static String runTasKFlow;
    public static String debugTasKFlow;
    public static String profileTasKFlow;
    public static String launchTasKFlow;
    public static String runReferringView;
    public static String debugReferringView;
    public static String profileReferringView;
    public static String launchReferringView;
    public static String selectView;
    public static String pageLabel;

    /**
     * Picks the dialog title for the launch mode: "run", "debug" and "profile" get their own
     * strings, and any other mode, null included, gets the generic launch string.
     */
    public static String getLaunchTaskFlowMessage (String launchMode)
    {
    	return "run".equals( launchMode ) ? runTasKFlow : 
 			   "debug".equals( launchMode ) ? debugTasKFlow : 
 			   "profile".equals( launchMode ) ? profileTasKFlow : 
 			   					 	   launchTasKFlow;
    }

    /**
     * Same mode mapping as getLaunchTaskFlowMessage, but for the prompt asking the user to pick a
     * view that refers to the task flow.
     */
    public static String getLaunchReferringViewMessage (String launchMode)
    {
    	return "run".equals( launchMode ) ? runReferringView : 
 			   "debug".equals( launchMode ) ? debugReferringView : 
 			   "profile".equals( launchMode ) ? profileReferringView : 
 			   					 	   launchReferringView;
    }
  }

  private static final String PLUGIN_ID = "oracle.eclipse.tools.adf.view.ui";
  private static final String IMAGE_PAGE = "icons/oracle/adfdtinternal/view/rich/metadata/icons/page.png";

  /**
   * Last view chosen per launched file; both selectViewActivity overloads share it. The task flow
   * overload stores the activity id String, the referring-view overload stores the
   * ViewActivityData itself, and each reader checks the value's type so it ignores an entry
   * written by the other overload.
   */
  private static Map<IFile,Object> lastViewActivitySelectionMap = null;
  /**
   * Last parameter values per launched file, as parameter name to value, used to prefill the
   * parameter dialog.
   */
  private static Map<IFile,Map<String,String>> lastParameterValuesMap = null;
  
  /**
   * Empties and nulls both caches; the selection and value methods recreate them lazily on the
   * next successful dialog. Any exception while clearing is swallowed.
   */
  public static synchronized void clearCachedValues ()
  {
    try
    {
      if( lastViewActivitySelectionMap != null )
      {
        lastViewActivitySelectionMap.clear();
        lastViewActivitySelectionMap = null;
      }
      if( lastParameterValuesMap != null )
      {
        lastParameterValuesMap.clear();
        lastParameterValuesMap = null;
      }
    }
    catch( Exception e )
    {
      // ignore
    }
  }
  
  @Override
  protected IStatus launch (IServer server,HttpLaunchable httpLaunchable,String launchMode,ILaunch launch)
  {
	// The launch itself is delegated to the WTP web launch client, so this class only contributes
	// the dialogs.
	return (new WebLaunchableClient()).launch( server, httpLaunchable, launchMode, launch );
  }

  @Override
  protected IADFView selectViewActivity (String launchMode, ITaskFlow taskFlow, IFile file, IPath webResourcePath, Collection<? extends IADFView> viewActivities)
  {
    // Flat list: the dialog input is the array of view activities and no element has children.
    ITreeContentProvider contentProvider = new ITreeContentProvider()
    {
      public void dispose () {}
      public void inputChanged (Viewer viewer, Object oldInput, Object newInput) {}
      
      public Object[] getElements (Object inputElement) 
      {
        return (Object[]) inputElement;
      }

      public Object getParent (Object element)
      {
        return null;
      }

      @Override
      public boolean hasChildren (Object element)
      {
        return false;
      }

      @Override
      public Object[] getChildren (Object parentElement)
      {
        return new Object[ 0 ];
      }
    };
    
    LabelProvider labelProvider = new LabelProvider()
    {
      @Override
      public String getText (Object element)
      {
        final IADFView viewActivity = (IADFView) element;
        // Uses the display name, falling back to the activity id when the display name is null.
        String label = viewActivity.getDisplayName().content();
        
        if( label == null )
        {
          label = viewActivity.getActivityId().content();
        }
        
        return label;
      }
      
      private Image pageImage;

      @Override
      public Image getImage (Object element)
      {
        // One page image is created on first use and shared by every row; dispose releases it when
        // the dialog disposes the provider.
        if( pageImage == null )
        {
          pageImage = Activator.imageDescriptorFromPlugin( PLUGIN_ID, IMAGE_PAGE ).createImage();
        }
        return pageImage;
      }

      @Override
      public void dispose ()
      {
        if( pageImage != null )
        {
          pageImage.dispose();
          pageImage = null;
        }
        super.dispose();
      }
    };
    
    ISelectionStatusValidator validator = new ISelectionStatusValidator()
    {
      public IStatus validate (Object[] selection)
      {
        // OK only for exactly one view activity, with a message showing its page; anything else is
        // an error, which keeps the dialog's OK button disabled.
        return ( selection.length == 1 && selection[ 0 ] instanceof IADFView ) 
               ? new Status( IStatus.OK, PLUGIN_ID, NLS.bind( Messages.pageLabel, ( ( (IADFView) selection[ 0 ] ).getPage().content() ).toString() ) )
               : new Status( IStatus.ERROR, PLUGIN_ID, null );
      }
    };
    
    IADFView initialSelection = null;
    
    // Preselects the activity whose id matches the id remembered for this file, taking the first
    // match; if none matches, nothing is preselected.
    if( lastViewActivitySelectionMap != null )
    {
      Object lastViewActivityId = lastViewActivitySelectionMap.get( file );
      
      if( lastViewActivityId instanceof String )
      {
        for( IADFView viewActivity : viewActivities )
        {
          if( lastViewActivityId.equals( viewActivity.getActivityId().content() ) )
          {
            initialSelection = viewActivity;
            break;
          }
        }        
      }
    }
    final String message = NLS.bind( Messages.selectView, TaskFlowLaunchUtil.getDisplayName( taskFlow, webResourcePath ) );
    Object ret = openSelectionDialog( launchMode, message, labelProvider, contentProvider, validator, viewActivities.toArray(), initialSelection );

    // A null or non-view result means the dialog was cancelled or failed, so the cache is left
    // alone and null is returned.
    if( ret instanceof IADFView )
    {
      if( lastViewActivitySelectionMap == null )
      {
        lastViewActivitySelectionMap = new HashMap<IFile,Object>();
      }
      
      IADFView viewActivity = (IADFView) ret;
      // Stores only the activity id, so the match still works when the task flow is reloaded and
      // yields new view objects.
      lastViewActivitySelectionMap.put( file, viewActivity.getActivityId().content() );
      return viewActivity;
    }
    
    return null;
  }

  @Override
  protected ViewActivityData selectViewActivity (String launchMode, IFile file, Collection<? extends ViewActivityData> viewActivities)
  {
    LabelProvider labelProvider = new LabelProvider()
    {
      @Override
      public String getText (Object element)
      {
        // Files are labelled by the workbench's decorating provider and view activities by their
        // id.
        return element instanceof ViewActivityData ? ( (ViewActivityData) element ).getId() : WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider().getText( element );
      }
      
      private Image pageImage;

      @Override
      public Image getImage (Object element)
      {
        // Files take the workbench icon while view activities share one page image, created lazily
        // and disposed with the provider.
        if( element instanceof ViewActivityData && pageImage == null )
        {
          pageImage = Activator.imageDescriptorFromPlugin( PLUGIN_ID, IMAGE_PAGE ).createImage();
        }
        return 
          element instanceof ViewActivityData ? 
          pageImage : 
          WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider().getImage( element );
      }

      @Override
      public void dispose ()
      {
        if( pageImage != null )
        {
          pageImage.dispose();
          pageImage = null;
        }
        super.dispose();
      }
    };
    
    final ITreeContentProvider contentProvider = new ITreeContentProvider()
    {
      // Groups the view activities by the task flow file that holds them; the files become the
      // tree roots and their activities the children.
      private Map<IFile,List<ViewActivityData>> map;

      public void dispose () 
      {
        map = null;
      }
      
      public void inputChanged (Viewer viewer, Object oldInput, Object newInput) 
      {
        // Builds the grouping only once: the explicit call before the dialog opens fills the map,
        // and later calls from the viewer find it set and only apply the expand level. For
        // example, three activities from two files give two roots, one with two children.
        if( map == null && newInput != null )
        {
          Object[] input = (Object[]) newInput;
          map = new HashMap<IFile,List<ViewActivityData>>( input.length );

          for( Object obj : input )
          {
            final ViewActivityData viewActivity = (ViewActivityData) obj;
            final IFile taskFlowFile = ( (ViewActivityData) obj ).getFile();
            List<ViewActivityData> activities = map.get( taskFlowFile );
            
            if( activities == null )
            {
              activities = new ArrayList<ViewActivityData>();
              map.put( taskFlowFile, activities );
            }
            
            activities.add( viewActivity );
          }
        }
        
        if( viewer instanceof TreeViewer )
        {
          ((TreeViewer)viewer).setAutoExpandLevel( 2 );
        }
      }
      
      public Object[] getElements (Object inputElement) 
      {
        return map.keySet().toArray();
      }
      
      public Object getParent (Object element)
      {
        return element instanceof ViewActivityData ? ( (ViewActivityData) element ).getFile() : null;
      }
      
      public boolean hasChildren (Object element)
      {
        return element instanceof IFile;
      }
      
      public Object[] getChildren (Object parentElement)
      {
        return map.get( parentElement ).toArray();
      }
    };
    
    ISelectionStatusValidator validator = new ISelectionStatusValidator()
    {
      public IStatus validate (Object[] selection)
      {
        // A single activity is OK; a single file gives INFO with its full path as the message, and
        // since the dialog enables OK only for an OK status, a file cannot be confirmed; any other
        // count is an error.
        return selection.length != 1 ? new Status( IStatus.ERROR, PLUGIN_ID, null ) :
               selection[ 0 ] instanceof ViewActivityData ? new Status( IStatus.OK, PLUGIN_ID, null ) :
               new Status( IStatus.INFO, PLUGIN_ID, ( (IResource) selection[ 0 ] ).getFullPath().toString() );
      }
    };

    Object[] input = viewActivities.toArray();
    // Builds the file grouping up front from the same array that is later handed to the dialog as
    // input.
    contentProvider.inputChanged( null, null, input );
    ViewActivityData initialSelection = null;

    if( lastViewActivitySelectionMap != null )
    {
      Object lastViewActivity = lastViewActivitySelectionMap.get( file );
      
      // Only a ViewActivityData stored by this overload is reused; an id String stored by the task
      // flow overload for the same file is ignored.
      if( lastViewActivity instanceof ViewActivityData )
      {
        initialSelection = (ViewActivityData) lastViewActivity;
      }
    }
    
    // With no remembered choice and exactly one candidate, that candidate is preselected so the
    // user only has to confirm.
    if( initialSelection == null && viewActivities.size() == 1 )
    {
      initialSelection = viewActivities.iterator().next();
    }
    
    Object ret = openSelectionDialog( launchMode, Messages.getLaunchReferringViewMessage(launchMode), (ILabelProvider)labelProvider, contentProvider, validator, input, initialSelection );
    
    if( ret instanceof ViewActivityData )
    {
      if( lastViewActivitySelectionMap == null )
      {
        lastViewActivitySelectionMap = new HashMap<IFile,Object>();
      }
      
      // The chosen ViewActivityData object itself is remembered for this file.
      lastViewActivitySelectionMap.put( file, ret );
      return (ViewActivityData) ret;
    }
    
    return null;
  }
  
  /**
   * Opens a single-selection tree dialog on the UI thread and returns the chosen element, or null
   * when the dialog is cancelled, yields no single element or throws an SWTException.
   */
  private Object openSelectionDialog (final String launchMode,
	  								  final String message, 
                                      final ILabelProvider labelProvider,
                                      final ITreeContentProvider contentProvider,
                                      final ISelectionStatusValidator validator,
                                      final Object[] input,
                                      final Object initialSelection)
  {
    final ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog( null, labelProvider, contentProvider )
    {
      @Override
      protected void updateButtonsEnableState (IStatus status) 
      {
        final Button okButton = getOkButton();
        
        if( okButton != null && ! okButton.isDisposed() )
        {
          okButton.setEnabled( status.isOK() );
        }
      }
      
      @Override
      protected Label createMessageArea (Composite composite) 
      {
        final Label label = new Label (composite, SWT.WRAP);
        
        if (label.getParent().getLayout() instanceof GridLayout)
        {
          GridDataFactory.fillDefaults().grab(true, false).hint(400, -1).applyTo(label);
        }
        
        if (getMessage () != null) 
        {
          label.setText( getMessage() );
          composite.layout();
        }
        
        label.setFont( composite.getFont() );
        
        return label;
      }
    };

    dialog.setValidator( validator );
    // A plain ViewerComparator sorts the tree's entries by their label text.
    dialog.setComparator( new ViewerComparator() );
    dialog.setAllowMultiple( false );
    dialog.setTitle( Messages.getLaunchTaskFlowMessage( launchMode ) );
    dialog.setMessage( message );
    dialog.setInput( input );

    if( initialSelection != null )
    {
      dialog.setInitialSelection( initialSelection );
    }
    
    // One-element array so the anonymous runnable can hand back its result; it stays null on
    // cancel or error.
    final Object[] ret = new Object[ 1 ];
    Runnable runnable = new Runnable()
    {
      public void run ()
      {
        try
        {
          if( dialog.open() == Window.OK )
          {
            Object[] result = dialog.getResult();
            
            // Any result count other than exactly one is treated as no choice.
            if( result.length == 1 )
            {
              ret[ 0 ] = result[ 0 ];
            }
          }
        }
        catch( SWTException e )
        {
          // ignore
        }
      }
    };

    runOnUIThread( runnable );
    
    return ret[ 0 ];
  }

  /**
   * Lets the user edit values for the task flow's input parameters, writing them back into
   * valuesMap; returns false without touching valuesMap or the cache when the dialog is not
   * confirmed.
   */
  @Override
  protected boolean setValues (String launchMode, IFile file, Map<IInputParameterDefinition,String> valuesMap)
  {
    final IParameterList parameterList = IParameterList.TYPE.instantiate();
    Map<String,String> lastValuesMap = lastParameterValuesMap != null ? lastParameterValuesMap.get( file ) : null;
    final Map<IParameter,IInputParameterDefinition> parametersMap = new HashMap<IParameter,IInputParameterDefinition>( valuesMap.size() );

    for( IInputParameterDefinition inputParameterDefinition : valuesMap.keySet() ) 
    {
      // A parameter is required only when isRequired is exactly TRUE; a null flag counts as not
      // required.
      final IParameter parameter 
        = ParameterUtil.createParameter
            ( parameterList, 
              inputParameterDefinition.getParameterClass().text(),
              inputParameterDefinition.getName().content(),
              Boolean.TRUE.equals( inputParameterDefinition.isRequired().content() ) );
      
      if( lastValuesMap != null )
      {
        // Prefills from the values last entered for this file, matched by parameter name.
        parameter.setValue( lastValuesMap.get( parameter.getName().content() ) );
      }
      
      // Remembers which definition each parameter came from; the write-back loop relies on
      // getParameters returning these same parameter objects.
      parametersMap.put( parameter, inputParameterDefinition );
    }
    
    if( ! openParameterDialog( launchMode, parameterList ) )
    {
      return false;
    }
    
    if( lastParameterValuesMap == null )
    {
      lastParameterValuesMap = new HashMap<IFile,Map<String,String>>();
    }

    // A fresh map replaces the old one, so names no longer present do not carry over to the next
    // launch.
    lastValuesMap = new HashMap<String,String>( valuesMap.size() );
    lastParameterValuesMap.put( file, lastValuesMap );

    for( IParameter parameter : parameterList.getParameters() )
    {
      final IInputParameterDefinition inputParameterDefinition = parametersMap.get( parameter );
      final String value = parameter.getValue().content();
      // Null values are still written to valuesMap, but a null entry is left out of the remembered
      // map.
      valuesMap.put( inputParameterDefinition, value );
      
      if( value != null )
      {
        lastValuesMap.put( parameter.getName().content(), value );
      }
      else
      {
        lastValuesMap.remove( parameter.getName().content() );
      }
    }
    
    return true;
  }

  /**
   * Shows the parameter form titled by launch mode and reports whether the user pressed OK.
   */
  private boolean openParameterDialog (String launchMode, IParameterList parameterList)
  {
    final Display display = getDisplay();
    final String title = Messages.getLaunchTaskFlowMessage( launchMode );
    
    // Starts as a value other than Window.OK, so if creating or opening the dialog throws, the
    // method reports false.
    final int[] ret = new int[] { 100 };
    
    // Run on Server calls the client off the UI thread, so the shell is looked up and the dialog
    // made on the UI thread too.
    Runnable runnable = new Runnable()
    {
      @Override
      public void run() 
      {
        try 
        {
          // The form layout comes from the dialog definition loaded for this class, and the dialog
          // is parented to the display's active shell.
          final SapphireDialog dialog 
            = new SapphireDialog( display.getActiveShell(), parameterList, DefinitionLoader.sdef( UITaskFlowLaunchClient.class ).dialog() )
                {
                  @Override
                  protected Control createDialogArea( Composite parent ) 
                  {
                    Control control = super.createDialogArea( parent );
                    // Sets the shell title after the parent has built the dialog area.
                    getShell().setText( title );
                    return control;
                  }
                };
          ret[ 0 ] = dialog.open();
        } 
        catch( Exception e ) 
        {
          // ignore
        }
      }
    };

    runOnUIThread( display, runnable );
    
    return 
      ret[ 0 ] == Window.OK;
  }
  
  /**
   * Prefers the workbench display; if the workbench is not available, falls back to the current
   * thread's display and then to the default display.
   */
  private static Display getDisplay()
  {
    try
    {
      return PlatformUI.getWorkbench().getDisplay();
    }
    catch( Exception e )
    {
      final Display display = Display.getCurrent();
      return display != null ? display : Display.getDefault();
    }
  }

  private static void runOnUIThread( Runnable runnable )
  {
    runOnUIThread( null, runnable );
  }
  
  /**
   * On a thread without a display, syncExec runs the runnable on the UI thread and blocks until it
   * finishes, which is what lets callers read the result arrays right after this call; on a UI
   * thread the runnable runs inline.
   */
  private static void runOnUIThread( Display display, Runnable runnable )
  {
    if( display == null )
    {
      display = getDisplay();
    }
    
    if( Display.getCurrent() == null )
    {
      display.syncExec( runnable );
    }
    else
    {
      runnable.run();
    }
  }
  
}
