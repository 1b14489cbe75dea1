/*
 * Lets the user pick a library archive, see or override its name and versions, and attach source
 * and javadoc locations to its classpath entries, all held as one LibraryModule in libmodule. Each
 * input has its own handler: locationChanged builds a fresh module from the file, propertyChanged
 * rebuilds it with one changed attribute, and classpathChanged rebuilds it with new source and
 * javadoc maps. The location and property handlers end with update(), which refills the classpath
 * panel and the property table and then sets the OK button. A null libmodule stands for "no usable
 * module", and it disables the table and the OK button. The two suppress flags keep the dialog's
 * own fills from coming back as user edits. msgowner decides whether the dialog's message or the
 * property table's message shows in the shared red label.
 */
package oracle.eclipse.tools.weblogic.ui.j2eelib;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.common.ui.util.SwtUtil;
import oracle.eclipse.tools.common.ui.widgets.FileBrowserTextField;
import oracle.eclipse.tools.common.ui.widgets.PropertyTable;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.util.XmlParseException;
import oracle.eclipse.tools.weblogic.j2eelib.ClasspathEntry;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModule;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModuleRegistry;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModulesSvc;
import oracle.eclipse.tools.weblogic.j2eelib.Version;
import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog that allows configuring a LibraryModule.
 */

public class LibraryModuleConfigDialog extends Dialog
{
  /**
   * Keys for the dialog area's last size, kept in a dialog-settings section named after this
   * class.
   */
  private static final String WIDTH 
    = "width";
  
  private static final String HEIGHT 
    = "height";

  /**
   * Set once in the constructor; chooses the web-only browse filters instead of the full set.
   */
  private final boolean webOnly;
  private FileBrowserTextField location;
  private Label tableLabel;
  private PropertyTable table;
  private Label libconfigLabel;
  private LibrariesConfigurationPanel libconfig;
  private Label msglabel;
  /**
   * The dialog's own latest message, kept even while the table owns the label so that it can be
   * restored when the table clears its message.
   */
  private String msgtext = "";
  /**
   * Owner of msglabel: either this dialog or the MessageDisplay instance once the property table
   * has shown a message. While the table owns it, the dialog's displayMessage and clearMessage
   * only record msgtext.
   */
  private Object msgowner = LibraryModuleConfigDialog.this;
  /**
   * The module passed in for editing, or null when adding; it is never reassigned and is handed to
   * the registry's conflict check along with the current module.
   */
  private LibraryModule oldLibraryModule = null;
  /**
   * The module built from the current inputs. It is null when the location is missing or unusable,
   * the name is cleared, a rebuild or classpath read fails, or the dialog was cancelled.
   */
  private LibraryModule libmodule = null;
  /**
   * These flags are raised while the dialog fills the location field or the table itself, so their
   * listeners ignore the resulting modify events and don't rebuild the module.
   */
  private boolean suppressLocationChangedEvents = false;
  private boolean suppressPropertyChangedEvents = false;

  public LibraryModuleConfigDialog( final Shell shell,
                                    final boolean webOnly )
  {
    this( shell, null, webOnly );
  }

  /**
   * Passing a module puts the dialog in edit mode: the edit title is used and the location field
   * is prefilled from the module.
   */
  public LibraryModuleConfigDialog( final Shell shell,
                                    final LibraryModule libmodule,
                                    final boolean webOnly )
  {
    super( shell );
    setShellStyle( getShellStyle() | SWT.RESIZE );
    this.oldLibraryModule = libmodule;
    this.libmodule = libmodule;
    this.webOnly = webOnly;
  }

  /**
   * False before a valid file is chosen, after any failure that drops the module, and after
   * cancel.
   */
  public boolean isLibraryModuleValid()
  {
    if( this.libmodule != null )
    {
      return true;
    }
    return false;
  }

  public LibraryModule getLibraryModule()
  {
    return this.libmodule;
  }

  @Override
  protected Control createDialogArea( final Composite parent )
  {    
    // The area's size comes from the settings, defaulting to 400 by 300 on first use; the resize
    // listener below writes each new size back, so the next opening reuses it.
    final IDialogSettings root 
      = WlsUiPlugin.getInstance().getDialogSettings();
    
    final String clname 
      = getClass().getName();
    
    final IDialogSettings settings
      = root.getSection( clname ) != null

        ? root.getSection( clname ) 
        : root.addNewSection( clname );
        
    if( settings.get( WIDTH ) == null )
    {
      settings.put( WIDTH, 400 );
    }
    if( settings.get( HEIGHT ) == null )
    {
      settings.put( HEIGHT, 300 );
    }

    final Composite composite = new Composite( parent, SWT.NONE );
    composite.setLayout( new GridLayout( 1, false ) );

    final GridData gridData = SwtUtil.gdfill();
    gridData.widthHint = settings.getInt( WIDTH );
    gridData.heightHint = settings.getInt( HEIGHT );
    
    composite.setLayoutData( gridData );
    composite.addListener( SWT.Resize, new Listener()
    {
      public void handleEvent(Event event)
      {
        final Point size = composite.getSize();
        
        settings.put( WIDTH, size.x );
        settings.put( HEIGHT, size.y );
      }
    } );
   
    Label label = new Label( composite, SWT.NONE );
    label.setText( Resources.locationLabel );
    label.setLayoutData( SwtUtil.gdhfill() );
        
    this.location = new FileBrowserTextField( composite, SWT.NONE );
    this.location.setLayoutData( SwtUtil.gdhfill() );
    
    if( this.webOnly )
    {
      this.location.setFilterExtensions( SharedLibrariesFrameworkUi.BROWSE_FILTER_EXTENSIONS_WEBONLY );
      this.location.setFilterNames( SharedLibrariesFrameworkUi.BROWSE_FILTER_NAMES_WEBONLY );
    }
    else
    {
      this.location.setFilterExtensions( SharedLibrariesFrameworkUi.BROWSE_FILTER_EXTENSIONS );
      this.location.setFilterNames( SharedLibrariesFrameworkUi.BROWSE_FILTER_NAMES );
    }
    
    // Every change to the location text, typed or browsed, rebuilds the module from scratch unless
    // suppressed.
    this.location.addModifyListener( new ModifyListener()
    {
      public void modifyText( final ModifyEvent event )
      {
        locationChanged();
      }
    } );

    this.tableLabel = new Label( composite, SWT.NONE );
    this.tableLabel.setText( Resources.attributesLabel );
    this.tableLabel.setLayoutData( SwtUtil.gdhfill() );
        
    this.table = new PropertyTable( composite );
    this.table.setLayoutData( SwtUtil.gdhfill() );
    
    // The rows are keyed by their localized labels; setProperty and getProperty use the same
    // strings to address them.
    this.table.defineProperty( Resources.nameProperty );
    this.table.defineProperty( Resources.specVersionProperty );
    this.table.defineProperty( Resources.implVersionProperty );
    // Messages from the table go through MessageDisplay, which takes over the shared label.
    this.table.setMessageDisplay( new MessageDisplay() );

    this.table.addModifyListener( new ModifyListener()
    {
      public void modifyText( final ModifyEvent event )
      {
        propertyChanged();
      }
    } );

    this.libconfigLabel = new Label( composite, SWT.NONE );
    this.libconfigLabel.setText( Resources.classpathContribution );
    this.libconfigLabel.setLayoutData( SwtUtil.gdhfill() );

    this.libconfig = new LibrariesConfigurationPanel( composite, SWT.NONE );
    this.libconfig.setLayoutData( SwtUtil.gdfill() );    
    // Classpath edits rebuild the module but call no update(), so the panel and table are not
    // refilled from the result.
    this.libconfig.addListener( new Listener()
    {
      public void handleEvent( final Event event )
      {
        classpathChanged();
      }
    } );
    
    this.msglabel = new Label( composite, SWT.NONE );
    this.msglabel.setLayoutData( SwtUtil.gdhfill() );
    this.msglabel.setForeground( SwtUtil.color( SWT.COLOR_RED ) );

    // The field is filled with suppression on because locationChanged would otherwise replace the
    // passed module, with its overrides and source settings, by one built from the file alone.
    if( this.libmodule != null )
    {
      this.suppressLocationChangedEvents = true;
      this.location.setFile( this.libmodule.getLocation() );
      this.suppressLocationChangedEvents = false;
    }

    // Fills the panel, the table and the OK button from the initial module, or disables them when
    // adding.
    update();

    return composite;
  }

  @Override
  protected void configureShell(final Shell shell)
  {
    super.configureShell( shell );
    // configureShell runs before the dialog area exists, so libmodule here is still the
    // constructor argument.
    if( this.libmodule == null )
    {
      shell.setText( Resources.dialogTitleForAdd );
    }
    else
    {
      shell.setText( Resources.dialogTitleForEdit );
    }
  }

  @Override
  protected void cancelPressed()
  {
    // Cleared so that a caller reading getLibraryModule after cancel gets null.
    this.libmodule = null;
    super.cancelPressed();
  }

  /**
   * The classpath view goes first because it can drop the module when its entries cannot be read;
   * the property view and button enablement then see the null and disable themselves.
   */
  private void update()
  {
    updateClasspathConfigView();
    updatePropertiesView();
    updateButtonEnablement();
  }

  private void updatePropertiesView()
  {
    // setProperty fires the table's modify listener, which must not feed these programmatic values
    // back into propertyChanged.
    this.suppressPropertyChangedEvents = true;
    if( this.libmodule != null )
    {
      this.tableLabel.setEnabled( true );
      this.table.setEnabled( true );
      // Each row shows the module's value and is locked, with the given explanation, when the
      // module reports that the attribute can't be overridden.
      setProperty( Resources.nameProperty, this.libmodule.getName(), 
                   this.libmodule.isNameModifiable(), Resources.cannotOverrideName );
      setProperty( Resources.specVersionProperty, this.libmodule.getSpecificationVersion(), 
                   this.libmodule.isSpecificationVersionModifiable(), Resources.cannotOverrideSpecVersion );
      setProperty( Resources.implVersionProperty, this.libmodule.getImplementationVersion(), 
                   this.libmodule.isImplementationVersionModifiable(), Resources.cannotOverrideImplVersion );
    }
    else
    {
      this.tableLabel.setEnabled( false );
      this.table.setEnabled( false );
      this.table.setProperty( Resources.nameProperty, null );
      this.table.setProperty( Resources.specVersionProperty, null );
      this.table.setProperty( Resources.implVersionProperty, null );
      this.table.clearSelection();
    }
    this.suppressPropertyChangedEvents = false;
  }

  private void updateClasspathConfigView()
  {
    // Starts empty so that a missing module or a failed read leaves the panel empty and disabled.
    Set<ClasspathEntry> cp = Collections.emptySet();
    
    if( this.libmodule != null )
    {
      try
      {
        cp = this.libmodule.getClasspathEntries();
      }
      catch( XmlParseException e )
      {
        // Both read failures drop the module, which later disables the table and the OK button;
        // only the IOException is also logged.
        displayMessage( Resources.selectValidFile );
        this.libmodule = null;
      }
      catch( IOException e )
      {
        displayMessage( Resources.selectValidFile );
        this.libmodule = null;
        LoggingService.logException( "oracle.eclipse.tools.weblogic.ui", e );
      }
    }
    
    if( cp.size() > 0 )
    {
      this.libconfigLabel.setEnabled( true );
      this.libconfig.setEnabled( true );
    }
    else
    {
      this.libconfigLabel.setEnabled( false );
      this.libconfig.setEnabled( false );
    }

    final List<LibrariesConfigurationPanel.LibraryDescription> libs
      = new ArrayList<LibrariesConfigurationPanel.LibraryDescription>( cp.size() );

    for( final ClasspathEntry cpe : cp )
    {
      // Each entry becomes a panel row of its absolute archive path, its path relative to the
      // module, an optional source path and an optional javadoc URL.
      final IPath path = new Path( cpe.getLocation().getAbsolutePath() );
      final IPath relpath = new Path( cpe.getRelativePath() );
      final File src = cpe.getSourceLocaton();
      final URL javadoc = cpe.getJavadocLocation();
      final IPath srcpath = src == null ? null : new Path( src.getAbsolutePath() ); 
        
      libs.add( new LibrariesConfigurationPanel.LibraryDescription( path, relpath, srcpath, javadoc ) );
    }

    // The list is always replaced, which empties the panel when there are no entries.
    this.libconfig.setLibraries( libs );
  }

  protected void updateButtonEnablement()
  {
    final LibraryModuleRegistry reg = LibraryModulesSvc.getRegistry();
    boolean enabled;    
    
    // OK is enabled only when a module exists and the registry reports no conflict with it, given
    // the module being edited.
    if( this.libmodule == null )
    {
      enabled = false;
    }
    else if( reg.isConflicting( this.libmodule, this.oldLibraryModule ) )
    {
      enabled = false;
      displayMessage( Resources.conflicting );
    }
    else
    {
      enabled = true;
    }
    
    setOkButtonEnabled( enabled );
  }

  private void setProperty( final String name,
                            final Object value,
                            final boolean modifiable,
                            final String nonModifiableMsg )
  {
    // Values are shown in string form; a null value is passed on as null.
    this.table.setProperty( name, value == null ? null : value.toString() );
    this.table.setModifiable( name, modifiable, nonModifiableMsg );
  }

  private void locationChanged()
  {
    if( this.suppressLocationChangedEvents )
    {
      return;
    }

    // Any location change discards the previous module, including overridden attributes and source
    // settings.
    this.libmodule = null;
    
    final File file = this.location.getFile();
    
    if( file == null )
    {
      displayMessage( Resources.selectFile );
    }
    else if( ! file.isFile() )
    {
      displayMessage( Resources.selectValidFile );
    }
    else
    {
      try
      {
        final File tmpdir = LibraryModulesSvc.getTempDir();
        
        // A new module is built from the file with null for name, both versions, and the source
        // and javadoc maps.
        this.libmodule = new LibraryModule
        ( 
          this.location.getFile(), null, null, null, null, null, tmpdir 
        );

        clearMessage();
      }
      catch( IOException e )
      {
        displayMessage( Resources.selectValidFile );
      }
    }

    update();
  }

  private void propertyChanged()
  {
    if( this.suppressPropertyChangedEvents )
    {
      return;
    }

    // The table is enabled only while a module exists (see updatePropertiesView), so libmodule is
    // expected to be set here.
    String name = this.libmodule.getName();
    Version specVersion = this.libmodule.getSpecificationVersion();
    Version implVersion = this.libmodule.getImplementationVersion();
    
    final String nameInTable = this.table.getProperty( Resources.nameProperty );
    final String specVersionInTable = this.table.getProperty( Resources.specVersionProperty );
    final String implVersionInTable = this.table.getProperty( Resources.implVersionProperty );

    // A name is required. Clearing it drops the module, and the update that follows turns off the
    // table and the OK button.
    if( nameInTable == null )
    {
      this.libmodule = null;
      displayMessage( Resources.specifyNameAttr );
      update();
      return;
    }

    // Only the first attribute that differs is applied, checked in the order name, spec version,
    // impl version. For example, with name "lib" unchanged and spec "1.0" edited to "2.0", the
    // spec branch builds Version("2.0") and keeps the implementation version. If nothing differs,
    // the method returns without rebuilding.
    if( ! name.equals( nameInTable ) )
    {
      name = nameInTable;
    }
    else if( ! equals( toStringOrNull( specVersion ), specVersionInTable ) )
    {
      // A table value of null clears the version instead of parsing it.
      specVersion = specVersionInTable == null
                    ? null
                    : new Version( specVersionInTable );      
    }
    else if( ! equals( toStringOrNull( implVersion ), implVersionInTable ) )
    {
      implVersion = implVersionInTable == null
                    ? null
                    : new Version( implVersionInTable );
    }
    else
    {
      return;
    }

    try
    {
      final File tmpdir = LibraryModulesSvc.getTempDir();

      // The rebuild keeps the location and carries the module's current source and javadoc
      // locations into the new module.
      this.libmodule = new LibraryModule
      (
        this.libmodule.getLocation(), name, specVersion, implVersion, 
        this.libmodule.getSourceLocations( true ),
        this.libmodule.getJavadocLocations( true ), tmpdir 
      );

      clearMessage();
    }
    catch( IOException e )
    {
      this.libmodule = null;
      displayMessage( Resources.selectValidFile );
    }
    
    update();
  }

  private void classpathChanged()
  {
    // Both maps are keyed by each library's relative path in portable form, such as "lib/a.jar";
    // only libraries with a source or javadoc location set get an entry.
    final Map<String,File> sourceLocations = new HashMap<String,File>();
    final Map<String,URL> javadocLocations = new HashMap<String,URL>();
    
    for( final LibrariesConfigurationPanel.LibraryDescription lib : this.libconfig.getLibraries() )
    {
      final String relstr = lib.getRelativeLibraryLocation().toPortableString();
      
      if( lib.getSourceLocation() != null )
      {
        sourceLocations.put( relstr, lib.getSourceLocation().toFile() );
      }
      
      if( lib.getJavadocLocation() != null )
      {
        javadocLocations.put( relstr, lib.getJavadocLocation() );
      }
    }
    
    try
    {
      // The name and both versions are kept from the current module; only the source and javadoc
      // maps come from the panel.
      this.libmodule = new LibraryModule
      (
        this.libmodule.getLocation(), this.libmodule.getName(),
        this.libmodule.getSpecificationVersion(),
        this.libmodule.getImplementationVersion(),
        sourceLocations, javadocLocations, LibraryModulesSvc.getTempDir()
      );
    }
    catch( IOException e )
    {
      this.libmodule = null;
      displayMessage( Resources.selectValidFile );
    }
  }

  /**
   * Versions are compared with the table's text through their string form.
   */
  private static String toStringOrNull( final Object obj )
  {
    return obj == null ? null : obj.toString();
  }

  /**
   * Null-aware equality: two nulls are equal and exactly one null is unequal.
   */
  private static boolean equals( final Object obj1,
                                 final Object obj2 )
  {
    if( obj1 == obj2 )
    {
      return true;
    }
    else if( obj1 == null || obj2 == null )
    {
      return false;
    }
    return obj1.equals( obj2 );
  }

  /**
   * JFace creates the button bar after createDialogArea, so the first call from update() runs
   * before the OK button exists and takes the waiting branch.
   */
  protected void setOkButtonEnabled( final boolean enabled )
  {
    final Button button = getButton( IDialogConstants.OK_ID );

    if( button != null )
    {
      button.setEnabled( enabled );
    }
    else
    {
      // The OK button is not yet available. Let's start a thread
      // to wait for it.

      final Display display = Display.getCurrent();

      // Polls every 50 ms until the OK button exists, then hands the enable call back to the UI
      // thread.
      final Thread t = new Thread()
      {
        public void run()
        {
          Button button = LibraryModuleConfigDialog.this.getButton( IDialogConstants.OK_ID );

          while( button == null )
          {
            try { Thread.sleep( 50 ); } catch( final InterruptedException e ) {}
            button = LibraryModuleConfigDialog.this.getButton( IDialogConstants.OK_ID );
          }

          final Button finalButton = button;

          // Widgets may only be touched on the UI thread, so the state change is posted through
          // asyncExec.
          display.asyncExec( new Runnable()
          {
            public void run()
            {
              finalButton.setEnabled( enabled );
            }
          } );
        }
      };

      t.start();
    }
  }

  /**
   * The text is always recorded but only shown while the dialog owns the label.
   */
  protected void displayMessage( final String msg )
  {
    this.msgtext = msg;

    if( this.msgowner == LibraryModuleConfigDialog.this )
    {
      this.msglabel.setText( msg );
    }
  }

  protected void clearMessage()
  {
    this.msgtext = "";

    if( this.msgowner == LibraryModuleConfigDialog.this )
    {
      this.msglabel.setText( "" );
    }
  }

  /**
   * Lets the property table borrow the dialog's message label, then return it to the dialog.
   */
  private final class MessageDisplay

    implements PropertyTable.IMessageDisplay
    
  {
    /**
     * Takes the label from the dialog; later dialog messages are stored but not shown until the
     * table clears.
     */
    public void displayMessage( final String msg )
    {
      LibraryModuleConfigDialog.this.msgowner = this;
      LibraryModuleConfigDialog.this.msglabel.setText( msg );
    }

    public void clearMessage()
    {
      // The label may already be disposed when the table clears its message late; in that case
      // nothing is touched.
      if( ! LibraryModuleConfigDialog.this.msglabel.isDisposed() )
      {
        LibraryModuleConfigDialog.this.msgowner = LibraryModuleConfigDialog.this;
        // Hands the label back and shows the dialog's latest message, or blank if it was cleared
        // meanwhile.
        LibraryModuleConfigDialog.this.msglabel.setText( LibraryModuleConfigDialog.this.msgtext );
      }
    }

  }

  /**
   * NLS fills these static fields from the message bundle named after the dialog class when the
   * class is first loaded.
   */
  private static final class Resources

    extends NLS
  
  {
    public static String locationLabel;
    public static String attributesLabel;
    public static String classpathContribution;
    public static String nameProperty;
    public static String specVersionProperty;
    public static String implVersionProperty;
    public static String dialogTitleForAdd;
    public static String dialogTitleForEdit;
    public static String selectFile;
    public static String selectValidFile;
    public static String specifyNameAttr;
    public static String cannotOverrideName;
    public static String cannotOverrideSpecVersion;
    public static String cannotOverrideImplVersion;
    public static String conflicting;
  
    static
    {
      initializeMessages( LibraryModuleConfigDialog.class.getName(), 
                          Resources.class );
    }
      
  }
  
}
