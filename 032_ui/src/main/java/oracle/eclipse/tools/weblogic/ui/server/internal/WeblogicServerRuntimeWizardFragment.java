/*
 * Builds the wizard page that defines a WebLogic server runtime: a runtime name, the WebLogic
 * home, the Java home, a patch profile and an extensions control. bindTaskModels takes the runtime
 * from the task model and derives a working copy and two WebLogic adapters from them. drainModels
 * then copies their values into the widgets. Widget listeners write user edits back to the working
 * copy through the update helpers and then call updateFragment. Validation and resetJavaHome read
 * the adapter of the original runtime, while edits go to the working copy's adapter. createContent
 * must run before binding, since bindTaskModels dereferences extensionsControl.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal;

import java.util.List;

import oracle.eclipse.tools.common.ui.util.SwtUtil;
import oracle.eclipse.tools.common.wtp.core.ServerUtil;
import oracle.eclipse.tools.weblogic.WebLogicServerVersion;
import oracle.eclipse.tools.weblogic.server.IWeblogicServerRuntime;
import oracle.eclipse.tools.weblogic.server.IWeblogicServerRuntimeWorkingCopy;
import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.sapphire.modeling.CapitalizationType;
import org.eclipse.sapphire.modeling.localization.LabelTransformer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.TaskModel;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;

/**
 * Wizard control for WebLogic Server Runtime
 * to provide a way to define new runtime
 */
public class WeblogicServerRuntimeWizardFragment extends BaseWizardFragment {

  /**
   * Attached to the parent composite in createContent.
   */
  private static final String HELP_CONTEXT_ID = "oracle.eclipse.tools.weblogic.ui.WeblogicServerRuntimeWizard"; //$NON-NLS-1$

  private Text nameText;

  private Text wlHomeText;

  private Text javaHomeText;

  private Combo patchCombo;

  private WebLogicServerExtensionsControl extensionsControl;

  /**
   * The runtime as taken from the task model; edits are not written to it directly.
   */
  private IRuntime runtime;

  /**
   * Working copy of runtime; location and name edits go here.
   */
  private IRuntimeWorkingCopy runtimeWC;

  /**
   * Adapter of the original runtime, used for validation and for resetJavaHome; null before bind
   * and after unbind.
   */
  private IWeblogicServerRuntime weblogic;

  /**
   * Adapter of the working copy, which receives Java home and patch profile edits.
   */
  private IWeblogicServerRuntimeWorkingCopy wc;

  /**
   * Set by enter and cleared by the first validation that actually runs inside the progress
   * dialog.
   */
  private boolean showValidateProgressDlg = true;


  /**
   * Fills the widgets from the bound models. The WebLogic home is shown only when the stored
   * location is non-empty and validates OK; an invalid location leaves the field as it was. The
   * patch list refresh reads isComplete, so it follows updateFragment.
   */
  @Override
  protected void drainModels()
  {
    IPath wlocation = this.runtime.getLocation();

    if( wlocation == null || wlocation.isEmpty() )
    {
      this.wlHomeText.setText( "" ); //$NON-NLS-1$
    }
    else
    {
      // Validates the original runtime's adapter, not the working copy.
      IStatus ret = this.weblogic.validate();
      if( ret.isOK() )
      {
        this.wlHomeText.setText( wlocation.toOSString() );
        updateFragment();
      }
    }

    final IPath javahome = this.wc.getJavaVmLocation();
    this.javaHomeText.setText( javahome == null ? "" : javahome.toOSString() ); //$NON-NLS-1$

    updateRuntimePatchProfileList();

    this.nameText.setText( this.runtime.getName() );

    this.extensionsControl.update();

    // Puts focus on the WebLogic home field after all values are filled.
    this.wlHomeText.forceFocus();
  }


  /**
   * The working copy must exist before its adapter is requested; the two adapters therefore wrap
   * different objects.
   */
  @Override
  protected void bindTaskModels()
  {
    this.runtime = (IRuntime) getTaskModel().getObject( TaskModel.TASK_RUNTIME );
    this.runtimeWC = this.runtime.createWorkingCopy();

    this.weblogic = (IWeblogicServerRuntime) this.runtime.loadAdapter( IWeblogicServerRuntime.class, null );
    this.wc = this.runtimeWC.getAdapter( IWeblogicServerRuntimeWorkingCopy.class );

    getWizard().setTitle( this.runtime.getRuntimeType().getName() );
    this.extensionsControl.setRuntime( this.runtime );
  }


  /**
   * With weblogic cleared, validateImpl reports not-initialized until the models are bound again.
   */
  @Override
  public void unbindTaskModels()
  {
    this.runtime = null;
    this.wc = null;
    this.weblogic = null;
  }


  @Override
  protected IStatus validate()
  {
    // Single-element array so the anonymous runnable can hand its result back to this method; if
    // the dialog run throws, the exception is logged below and a not-initialized status is used.
    final IStatus[] ret = new IStatus[ 1 ];

    if( this.showValidateProgressDlg )
    {
      try
      {
        final IRunnableWithProgress op = new IRunnableWithProgress()
        {
          @Override
          public void run( final IProgressMonitor monitor )
          {
            // Clearing the flag here means only the first validation after enter shows the dialog.
            // When there is no active shell this line never runs, so the next call tries the
            // dialog again.
            WeblogicServerRuntimeWizardFragment.this.showValidateProgressDlg = false;
            monitor.setTaskName( "Validating WebLogic runtime..." ); //$NON-NLS-1$
            ret[ 0 ] = validateImpl();
          }
        };

        final Shell shell = Display.getDefault().getActiveShell();
        if( shell != null )
        {
          // fork=true runs op off the UI thread; cancelable=false gives the dialog no cancel
          // button.
          new ProgressMonitorDialog( shell ).run( true, false, op );
        }
        else
        {
          ret[ 0 ] = validateImpl();
        }
      }
      catch( final Exception e )
      {
        WlsUiPlugin.log( e );
        ret[ 0 ] = STATUS_NOT_INIT;
      }

      // Not-initialized status when validation failed with an exception inside the dialog.
      return ret[ 0 ];
    }

    // Later validations run directly on the calling thread without a dialog.
    return validateImpl();
  }


  /**
   * Returns STATUS_NOT_INIT while no adapter is bound, otherwise the adapter's own validation
   * result.
   */
  private IStatus validateImpl()
  {
    if( this.weblogic == null )
    {
      return STATUS_NOT_INIT;
    }

    return this.weblogic.validate();
  }


  /**
   * The empty title leaves the wizard title that bindTaskModels sets from the runtime type name.
   */
  @Override
  public String getTitle()
  {
    return ""; //$NON-NLS-1$
  }


  @Override
  public String getDescription()
  {
    return Resources.getString( "runtimeWizardDescription" ); //$NON-NLS-1$
  }


  /**
   * Any exception is logged and swallowed, so the page can be left partly built.
   */
  @Override
  public void createContent( final Composite parent, final IWizardHandle handle )
  {
    try
    {
      createWeblogicHomeControl( parent );
      this.extensionsControl = new WebLogicServerExtensionsControl( parent );
      this.extensionsControl.setLayoutData( SwtUtil.gdfill() );
      PlatformUI.getWorkbench().getHelpSystem().setHelp( parent, HELP_CONTEXT_ID );
    }
    catch( final Exception e )
    {
      WlsUiPlugin.log( e );
    }
  }


  /**
   * Drops the widget references and marks the fragment incomplete once the controls are gone.
   */
  @Override
  public void widgetDisposed( final DisposeEvent e )
  {
    this.wlHomeText = null;
    this.patchCombo = null;
    setComplete( false );
  }


  /**
   * Lays out a three-column grid: label, field, browse toolbar. The name field and the patch combo
   * span the last two columns.
   */
  private void createWeblogicHomeControl( final Composite content )
  {
    final Composite locGroup = new Composite( content, SWT.RESIZE );
    locGroup.setLayout( SwtUtil.glayout( 3, 0, 0 ) );
    locGroup.setLayoutData( new GridData( GridData.FILL_HORIZONTAL ) );

    Label nameLabel = new Label( locGroup, SWT.NONE );
    nameLabel.setText( Resources.getString( "runtimeWizard.label.runtimeName" ) ); //$NON-NLS-1$

    this.nameText = new Text( locGroup, SWT.BORDER | SWT.SINGLE );
    this.nameText.setLayoutData( SwtUtil.hspan( SwtUtil.gdhfill(), 2 ) );
    this.nameText.addModifyListener( new ModifyListener()
    {
      @Override
      public void modifyText( final ModifyEvent e )
      {
        // Each listener here returns early unless isInAction() is true, so models change only
        // then.
        if( !isInAction() ) return;
        updateName();
        updateFragment();
      }
    } );

    // from TASK model
    Label wlHomeLabel = new Label( locGroup, SWT.NONE );

    wlHomeLabel.setText( Resources.getString( "runtimeWizard.label.wlhome" ) + ":" ); //$NON-NLS-1$ //$NON-NLS-2$
    GridData labelData = new GridData();
    labelData.horizontalSpan = 1;
    wlHomeLabel.setLayoutData( labelData );

    this.wlHomeText = new Text( locGroup, SWT.BORDER | SWT.SINGLE );
    this.wlHomeText.setLayoutData( new GridData( GridData.FILL_HORIZONTAL ) );
    // Order matters. updateRuntimeLocation stores the location and a preset name. updateFragment
    // runs before the patch list because that list reads isComplete. resetJavaHome rewrites
    // javaHomeText, which fires that field's own listener.
    this.wlHomeText.addModifyListener( new ModifyListener()
    {
      @Override
      public void modifyText( final ModifyEvent e )
      {
        if( !isInAction() ) return;
        updateRuntimeLocation();
        updateFragment();
        updateRuntimePatchProfileList();
        resetJavaHome();

        if( isComplete() )
        {
          WeblogicServerRuntimeWizardFragment.this.extensionsControl.update();
        }
        else
        {
          WeblogicServerRuntimeWizardFragment.this.extensionsControl.clean();
        }
      }
    } );

    ToolBar toolbar = new ToolBar( locGroup, SWT.FLAT | SWT.HORIZONTAL );

    // One image is shared by both browse buttons and disposed together with locGroup.
    final Image browseImage = WlsUiPlugin.IMG_DESC_BROWSE.createImage();
    locGroup.addDisposeListener( new DisposeListener()
    {
      @Override
      public void widgetDisposed( final DisposeEvent e )
      {
        browseImage.dispose();
      }
    } );

    ToolItem wlHomeBrowseButton = new ToolItem( toolbar, SWT.PUSH );
    wlHomeBrowseButton.setImage( browseImage );
    wlHomeBrowseButton.setToolTipText( Resources.getString( "runtimeWizard.label.browse" ) ); //$NON-NLS-1$
    wlHomeBrowseButton.setEnabled( true );
    toolbar.getAccessible().addAccessibleListener( new AccessibleAdapter()
    {
      @Override
      public void getName( final AccessibleEvent event )
      {
        // The tool item shows only an image, so the toolbar gets an accessible name. The two names
        // put the mnemonic on different letters.
        event.result = LabelTransformer.transform( "B&rowse", CapitalizationType.TITLE_STYLE, false );
      }
    } );

    wlHomeBrowseButton.addSelectionListener( new SelectionAdapter()
    {

      @Override
      public void widgetSelected( final SelectionEvent e )
      {
        if( !isInAction() ) return;
        DirectoryDialog browseDialog = new DirectoryDialog( Display.getDefault().getActiveShell() );
        // The dialog opens at the current text. Cancel returns null and leaves the field
        // unchanged, yet updateFragment and the extensions update still run. setText fires the
        // field's modify listener.
        browseDialog.setFilterPath( WeblogicServerRuntimeWizardFragment.this.wlHomeText.getText() );
        String res = browseDialog.open();
        if( res != null )
        {
          WeblogicServerRuntimeWizardFragment.this.wlHomeText.setText( res );
        }
        updateFragment();
        WeblogicServerRuntimeWizardFragment.this.extensionsControl.update();
      }

    } );

    this.wlHomeText.forceFocus();


    // JavaHome
    Label javaHomeLabel = new Label( locGroup, SWT.NONE );
    javaHomeLabel.setText( Resources.getString( "runtimeWizard.label.javahome" ) + ":" ); //$NON-NLS-1$ //$NON-NLS-2$
    GridData javaHomeLabelData = new GridData();
    javaHomeLabelData.horizontalSpan = 1;
    javaHomeLabel.setLayoutData( javaHomeLabelData );

    this.javaHomeText = new Text( locGroup, SWT.BORDER | SWT.SINGLE );
    this.javaHomeText.setLayoutData( new GridData( GridData.FILL_HORIZONTAL ) );
    this.javaHomeText.addModifyListener( new ModifyListener()
    {
      @Override
      public void modifyText( final ModifyEvent e )
      {
        if( !isInAction() ) return;
        updateJavaHome();
        updateFragment();
      }
    } );

    final ToolBar toolbar2 = new ToolBar( locGroup, SWT.FLAT | SWT.HORIZONTAL );

    final ToolItem javaHomeBrowseButton = new ToolItem( toolbar2, SWT.PUSH );
    javaHomeBrowseButton.setImage( browseImage );
    javaHomeBrowseButton.setToolTipText( Resources.getString( "runtimeWizard.label.browse" ) ); //$NON-NLS-1$
    javaHomeBrowseButton.setEnabled( true );
    toolbar2.getAccessible().addAccessibleListener( new AccessibleAdapter()
    {
      @Override
      public void getName( final AccessibleEvent event )
      {
        event.result = LabelTransformer.transform( "Br&owse", CapitalizationType.TITLE_STYLE, false );
      }
    } );

    javaHomeBrowseButton.addSelectionListener( new SelectionAdapter()
    {
      @Override
      public void widgetSelected( final SelectionEvent e )
      {
        if( !isInAction() ) return;
        DirectoryDialog browseDialog = new DirectoryDialog( Display.getDefault().getActiveShell() );
        browseDialog.setFilterPath( WeblogicServerRuntimeWizardFragment.this.javaHomeText.getText() );
        String res = browseDialog.open();
        if( res != null )
        {
          WeblogicServerRuntimeWizardFragment.this.javaHomeText.setText( res );
        }
        updateFragment();
      }
    } );

    // PatchProfile
    final Label patchComboLabel = new Label( locGroup, SWT.NONE );
    patchComboLabel.setText( Resources.getString( "runtimeWizard.label.patchProfile" ) ); //$NON-NLS-1$

    // Read-only: the user can only choose listed profiles. Index 0 is treated as the server
    // default.
    this.patchCombo = new Combo( locGroup, SWT.DROP_DOWN | SWT.READ_ONLY );
    this.patchCombo.setLayoutData( SwtUtil.hspan( SwtUtil.gdhfill(), 2 ) );
    this.patchCombo.addSelectionListener( new SelectionAdapter()
    {
      @Override
      public void widgetSelected( final SelectionEvent e )
      {
        if( !isInAction() ) return;
        updateRuntimePatchProfile();
        updateFragment();


        if( isComplete() )
        {
          WeblogicServerRuntimeWizardFragment.this.extensionsControl.update();
        }
        else
        {
          WeblogicServerRuntimeWizardFragment.this.extensionsControl.clean();
        }
      }
    } );
  }


  /**
   * Setting the home always overwrites the runtime name, including any name the user typed. A
   * detected version supplies its own default name, otherwise a generic default for the runtime
   * type is used. Writing nameText fires the name listener as well.
   */
  private void updateRuntimeLocation()
  {
    if( this.runtimeWC != null )
    {
      final IPath location = new Path( this.wlHomeText.getText() );
      this.runtimeWC.setLocation( location );

      // Preset name
      final WebLogicServerVersion version = WebLogicServerVersion.detect( location.toFile() );
      String name;
      if( version == null )
      {
        name = ServerUtil.createDefaultRuntimeName( IWeblogicServerRuntime.TYPE );
      }
      else
      {
        name = version.createDefaultRuntimeName();
      }

      this.runtimeWC.setName( name );
      this.nameText.setText( name );
    }
  }


  /**
   * Selection 0 clears the profile to null. A positive index stores the matching entry from
   * getPossiblePatchProfiles. An index of -1, or a disabled combo, changes nothing.
   */
  private void updateRuntimePatchProfile()
  {
    if( this.wc != null && this.patchCombo.isEnabled() )
    {
      final int selection = this.patchCombo.getSelectionIndex();

      if( selection == 0 )
      {
        this.wc.setPatchProfile( null );
      }
      else if( selection > 0 )
      {
        final String profile = this.patchCombo.getItem( selection );
        final List< String > profiles = this.wc.getPossiblePatchProfiles();
        for( String possible : profiles )
        {
          if( possible.equals( profile ) )
          {
            this.wc.setPatchProfile( possible );
            break;
          }
        }
      }
    }
  }


  /**
   * Example: possible is [default, p1]. If the current profile is p1, index 1 is selected. A
   * current profile not in the list selects index 0. An incomplete fragment or an empty list
   * leaves the combo empty and disabled, which updateRuntimePatchProfile then ignores.
   */
  private void updateRuntimePatchProfileList()
  {
    if( this.wc != null && isComplete() )
    {

      final List< String > possible = this.wc.getPossiblePatchProfiles();
      if( possible.size() > 0 )
      {
        final String current = this.wc.getPatchProfile();
        int index = possible.indexOf( current );
        if( index == -1 )
        {
          index = 0; // server default
        }
        this.patchCombo.setItems( possible.toArray( new String[ possible.size() ] ) );
        this.patchCombo.select( index );
        this.patchCombo.setEnabled( true );
      }
      else
      {
        this.patchCombo.setItems( new String[ 0 ] );
        this.patchCombo.setEnabled( false );
      }
    }
    else
    {
      this.patchCombo.setItems( new String[ 0 ] );
      this.patchCombo.setEnabled( false );
    }
  }


  /**
   * Stores the trimmed name; runtimeWC must already be bound.
   */
  private void updateName()
  {
    this.runtimeWC.setName( this.nameText.getText().trim() );
  }


  /**
   * Reads the Java VM location from the original runtime's adapter after a home change. The text
   * update then reaches the working copy through the Java home listener.
   */
  private void resetJavaHome()
  {
    final IPath path = this.weblogic.getJavaVmLocation();
    if( path == null )
    {
      this.javaHomeText.setText( "" ); //$NON-NLS-1$
    }
    else
    {
      this.javaHomeText.setText( path.toOSString() );
    }
  }


  /**
   * Only a non-default Java home is stored. Blank text becomes null. Example: the default is /jdk
   * and the user types "/jdk ". Trimming gives a path equal to the default, so null is stored.
   */
  private void updateJavaHome()
  {
    if( this.runtimeWC != null )
    {
      String javaHomeStr = this.javaHomeText.getText().trim();
      if( javaHomeStr.length() == 0 )
      {
        javaHomeStr = null;
      }

      IPath javaHome = javaHomeStr == null ? null : new Path( javaHomeStr );
      final IPath defaultJavaHome = this.wc.getDefaultJavaVmLocation();
      if( javaHome != null && defaultJavaHome != null && javaHome.equals( defaultJavaHome ) )
      {
        javaHome = null;
      }

      this.wc.setJavaVmLocation( javaHome );
    }
  }


  @Override
  public void performFinish( final IProgressMonitor monitor ) throws CoreException
  {
    // not used
  }


  /**
   * Re-arms the progress dialog for the next validation. The Eclipse environment check is reported
   * through statusUpdated only when it is not OK.
   */
  @Override
  public void enter()
  {
    super.enter();
    this.showValidateProgressDlg = true;

    IStatus envValidationStatus = this.weblogic.validateEclipseEnv();

    if( !envValidationStatus.isOK() )
    {
      statusUpdated( envValidationStatus );
    }
  }
}
