/*
 * Provides a JDT classpath-container wizard page for editing the system libraries container
 * definition of a project backed by a WebLogic server install. The wizard must call initialize to
 * record the project and setSelection to fix the entry before createControl and finish run.
 * createControl shows a message label when the install is missing or invalid. Otherwise it builds
 * a Sapphire form over the container definition loaded for the project, and the form's validation
 * events drive the page status. finish saves the definition and asks the container initializer to
 * initialize the selected entry's path for the project.
 */
package oracle.eclipse.tools.weblogic.ui.syslib.internal;

import oracle.eclipse.tools.common.ui.util.SwtUtil;
import oracle.eclipse.tools.weblogic.WebLogicServerInstall;
import oracle.eclipse.tools.weblogic.syslib.ISystemLibrariesContainerDef;
import oracle.eclipse.tools.weblogic.syslib.SystemLibrariesContainer;
import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jdt.ui.wizards.IClasspathContainerPage;
import org.eclipse.jdt.ui.wizards.IClasspathContainerPageExtension;
import org.eclipse.jdt.ui.wizards.NewElementWizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.modeling.ResourceStoreException;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.platform.StatusBridge;
import org.eclipse.sapphire.ui.PartValidationEvent;
import org.eclipse.sapphire.ui.def.DefinitionLoader;
import org.eclipse.sapphire.ui.forms.swt.SapphireForm;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

@SuppressWarnings( "restriction" )

public final class SystemLibrariesContainerPage extends NewElementWizardPage implements IClasspathContainerPage,
    IClasspathContainerPageExtension
{
    /**
     * Set by initialize; createControl and finish both read it, so initialize has to run before
     * either.
     */
    private IProject project;
    private WebLogicServerInstall wlsInstall;
    /**
     * Remains null when the install is missing or invalid or the definition fails to load;
     * setVisible checks for null before asking it for validation.
     */
    private ISystemLibrariesContainerDef model;
    /**
     * Set by setSelection; finish passes its path to the container initializer.
     */
    private IClasspathEntry classpathEntry;

    public SystemLibrariesContainerPage()
    {
        super( Resources.title );
        setTitle( Resources.title );
        setDescription( Resources.description );
        setImageDescriptor( JavaPluginImages.DESC_WIZBAN_ADD_LIBRARY );
    }

    public void initialize( final IJavaProject jproject, final IClasspathEntry[] cp )
    {
        this.project = jproject.getProject();
    }

    public IClasspathEntry getSelection()
    {
        return this.classpathEntry;
    }

    public void setSelection( final IClasspathEntry cpe )
    {
        if( cpe == null )
        {
            // A null selection stands for a new entry, so a container entry on the standard system
            // libraries path is created instead.
            this.classpathEntry = JavaCore.newContainerEntry( SystemLibrariesContainer.CONTAINER_PATH );
        }
        else
        {
            this.classpathEntry = cpe;
        }
    }

    public void createControl( final Composite parent )
    {
        final Composite composite = new Composite( parent, SWT.NONE );
        // The install is looked up for the recorded project each time the control is built.
        this.wlsInstall = WebLogicServerInstall.getWebLogicServerInstall( this.project );

        if( this.wlsInstall == null || this.wlsInstall.isValid() == false )
        {
            // A null install means the project cannot use this container at all, while a non-null
            // install that fails isValid gets the invalid-install text instead.
            final String msg = this.wlsInstall == null ? Resources.cannotUseWithThisProjectMessage
                : Resources.invalidInstallMessage;

            composite.setLayout( SwtUtil.glayout( 1 ) );

            final Label label = new Label( composite, SWT.NONE );
            label.setLayoutData( SwtUtil.gdhfill() );
            label.setText( msg );

            // The same text shown in the label is also reported as an error status on the page.
            updateStatus( WlsUiPlugin.createErrorStatus( msg ) );
        }
        else
        {
            composite.setLayout( SwtUtil.glayout( 1 ) );

            try
            {
                this.model = SystemLibrariesContainer.getContainerDef( this.project );
            }
            catch( final ResourceStoreException e )
            {
                WlsUiPlugin.log( e );
                updateStatus( WlsUiPlugin.createErrorStatus( e.toString() ) );
                // The control must be set before the early return, because the setControl at the
                // end of the method is skipped on this path.
                setControl( composite );
                return;
            }
            
            // If loading the container definition failed above, the page shows an error status
            // and no form is built.
            final SapphireForm sysLibPanel = new SapphireForm( composite,
                this.model, DefinitionLoader.sdef( getClass() ).form() );
            sysLibPanel.setLayoutData( SwtUtil.gdhfill() );

            // On each validation event, the status is rebuilt from the whole form part's
            // validation rather than from the event itself.
            final Listener listener = new FilteredListener<PartValidationEvent>()
            {
                @Override
                protected void handleTypedEvent( PartValidationEvent event )
                {
                    final Status st = sysLibPanel.part().validation();

                    updateStatus( StatusBridge.create( st ) );

                    // An OK result also clears any message left over from an earlier error.
                    if( st.ok() )
                    {
                        setMessage( null );
                    }
                }
            };
            
            sysLibPanel.part().attach( listener );

            // The listener is detached when the form widget is disposed; the null check covers a
            // part that is already gone.
            sysLibPanel.addDisposeListener( new DisposeListener()
            {
                public void widgetDisposed( final DisposeEvent event )
                {
                    if( sysLibPanel.part() != null )
                    {
                        sysLibPanel.part().detach( listener );
                    }
                }
            } );
        }

        setControl( composite );
    }

    public boolean finish()
    {
        try
        {
            this.model.resource().save();
            // The Java project is created from the stored IProject, and the initializer is looked
            // up by the container id.
            JavaCore.getClasspathContainerInitializer( SystemLibrariesContainer.CONTAINER_ID ).initialize( this.classpathEntry.getPath(), JavaCore.create( this.project ) );
        }
        catch( final Exception e )
        {
            WlsUiPlugin.logException( e );
            return false;
        }

        // A save or initialization failure is logged and reported as an unaccepted finish.
        return true;
    }

    @Override
    public void setVisible( final boolean visible )
    {
        super.setVisible( visible );

        if( visible )
        {
            // The shell is resized to 600 by 550 every time the page becomes visible.
            getControl().getShell().setSize( 600, 550 );

            // A valid model on display clears any leftover message, just as the validation
            // listener does.
            if( this.model != null && this.model.validation().ok() )
            {
                setMessage( null );
            }
        }
    }

    private static final class Resources extends NLS
    {
        public static String title;
        public static String description;
        public static String cannotUseWithThisProjectMessage;
        public static String invalidInstallMessage;

        static
        {
            // NLS fills each public static field from the key of the same name in the bundle named
            // after this class with "Ext" appended.
            initializeMessages( SystemLibrariesContainerPage.class.getName() + "Ext", Resources.class );
        }
    }

}
