package oracle.eclipse.tools.common.ui.wizards;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

import oracle.eclipse.tools.common.ui.util.SwtUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * The page of a new-file wizard: a tree of the containers the file may go into (chosen by
 * {@link #createContainerContentProvider()}) and the file name, completed with the default
 * extension. Subclasses add controls and checks through the hooks.
 */
public abstract class NewFileWizardPage extends WizardPage
{
    private final IStructuredSelection selection;
    private IPath containerPath;
    private String fileName;
    private boolean validating;
    private boolean preValidate;
    /** The file name as this page last completed it with an extension; the extension is then its own to replace. */
    private String completedName;

    /** The container tree and file name; null until the controls are created. */
    protected ResourceAndContainerGroup _resourceGroup;

    /** The file last created by {@link #createNewFile()}. */
    protected IFile _newFile;

    protected NewFileWizardPage( final String pageName, final IStructuredSelection selection )
    {
        super( pageName );
        setTitle( pageName );
        this.selection = selection;
        initContainerFromSelection();
    }

    private void initContainerFromSelection()
    {
        if( this.selection == null )
        {
            return;
        }
        final Object first = this.selection.getFirstElement();
        IResource res = null;
        if( first instanceof IResource )
        {
            res = (IResource) first;
        }
        else if( first instanceof org.eclipse.core.runtime.IAdaptable )
        {
            res = ( (org.eclipse.core.runtime.IAdaptable) first ).getAdapter( IResource.class );
        }
        if( res instanceof IFile )
        {
            res = res.getParent();
        }
        if( res instanceof IContainer )
        {
            this.containerPath = res.getFullPath();
        }
    }

    public IStructuredSelection getSelection()
    {
        return this.selection;
    }

    public void createControl( final Composite parent )
    {
        final Composite composite = new Composite( parent, SWT.NONE );
        composite.setLayout( SwtUtil.glayout( 2 ) );
        composite.setFont( parent.getFont() );

        initPreContainerGroup( composite );

        _resourceGroup = new ResourceAndContainerGroup( composite, createContainerContentProvider(), "File name:", () -> { //$NON-NLS-1$
            this.containerPath = _resourceGroup.getContainerFullPath();
            this.fileName = _resourceGroup.getResource();
            setPageComplete( validatePage() );
        } );
        if( this.fileName == null && getDefaultFileName() != null )
        {
            this.fileName = getDefaultFileName();
        }
        if( this.fileName != null )
        {
            _resourceGroup.setResource( this.fileName );
        }

        createAdvancedControls( composite );
        setControl( composite );

        if( this.containerPath != null )
        {
            setContainerFullPath( this.containerPath );
        }
        updateExtension( getDefaultFileExtension() );
        initPreValidate();
        setPageComplete( validatePage() );
        if( !this.preValidate )
        {
            // The page opens with its description; problems show once the user changes something.
            setErrorMessage( null );
            setMessage( null );
        }
    }

    /**
     * Whether the problems found by the first validation show as soon as the page opens (else
     * the page opens with its description); no by default.
     */
    protected void setPreValidate( final boolean preValidate )
    {
        this.preValidate = preValidate;
    }

    /** True when the container tree offers no container at all (no project the file may go into). */
    protected boolean isContentProviderEmpty()
    {
        if( _resourceGroup != null )
        {
            return _resourceGroup.isContentEmpty();
        }
        final ITreeContentProvider provider = createContainerContentProvider();
        final Object[] roots = provider.getElements( ResourcesPlugin.getWorkspace().getRoot() );
        return roots == null || roots.length == 0;
    }

    /** The handle of the workspace file at the full path. */
    protected IFile createFileHandle( final IPath filePath )
    {
        return ResourcesPlugin.getWorkspace().getRoot().getFile( filePath );
    }

    /** True when the page has no default extension or the file has it (ignoring case). */
    protected boolean hasValidExtension( final IFile file )
    {
        final String ext = getDefaultFileExtension();
        if( ext == null || ext.length() == 0 )
        {
            return true;
        }
        return ext.equalsIgnoreCase( file.getFileExtension() );
    }

    /** Adds controls above the container tree; nothing by default. */
    protected void initPreContainerGroup( final Composite parent )
    {
    }

    /** Called once the controls exist, before the first validation. */
    protected void initPreValidate()
    {
    }

    /** The containers offered; all folders of all open projects by default. */
    protected ITreeContentProvider createContainerContentProvider()
    {
        return new ContainerContentProvider();
    }

    /** Adds controls below the file name (the linking options when linking is allowed). */
    protected void createAdvancedControls( final Composite parent )
    {
    }

    /** Whether the file may be linked to a file outside the workspace; no by default. */
    protected boolean allowLinking()
    {
        return false;
    }

    protected IStatus validateLinkedResource()
    {
        return Status.OK_STATUS;
    }

    /** The proposed name of the file, without extension; null for none. */
    protected String getDefaultFileName()
    {
        return null;
    }

    /** The extension given to names typed without one; null for none (the page then makes an XML file, see {@link #getFile()}). */
    protected String getDefaultFileExtension()
    {
        return null;
    }

    /** Whether an existing file may be chosen (it is then overwritten); no by default. */
    public boolean shouldAllowExistingResoures()
    {
        return false;
    }

    /** A hook to check the chosen file; sets the error message and answers false when wrong. */
    protected boolean validateFile( final IFile file )
    {
        return true;
    }

    /**
     * Gives the file name the extension when it has none, or has the one this page gave it before (the choice
     * made last wins), and checks the page again, as the extension it asks for may have changed.
     */
    protected void updateExtension( final String extension )
    {
        final boolean completed = this.fileName != null && this.fileName.equals( this.completedName );
        if( extension != null && extension.length() > 0 && this.fileName != null && this.fileName.length() > 0
            && ( completed || new Path( this.fileName ).getFileExtension() == null ) )
        {
            setFileName( ( completed ? this.fileName.substring( 0, this.fileName.lastIndexOf( '.' ) ) : this.fileName ) + "." + extension ); //$NON-NLS-1$
            this.completedName = this.fileName;
        }
        if( _resourceGroup != null )
        {
            setPageComplete( validatePage() );
        }
    }

    public IPath getContainerFullPath()
    {
        return this.containerPath;
    }

    public void setContainerFullPath( final IPath path )
    {
        this.containerPath = path;
        if( _resourceGroup != null )
        {
            _resourceGroup.setContainerFullPath( path );
        }
    }

    public String getFileName()
    {
        return this.fileName == null ? "" : this.fileName; //$NON-NLS-1$
    }

    public void setFileName( final String name )
    {
        this.fileName = name;
        if( _resourceGroup != null )
        {
            _resourceGroup.setResource( name );
            setPageComplete( validatePage() );
        }
    }

    /** The container chosen, when it exists or could be created; else null. */
    private IContainer getValidContainer()
    {
        if( this.containerPath == null || this.containerPath.segmentCount() == 0 )
        {
            return null;
        }
        final IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
        return this.containerPath.segmentCount() == 1 ? root.getProject( this.containerPath.segment( 0 ) ) : root.getFolder( this.containerPath );
    }

    /**
     * The handle of the file the page would create, or null while the input is incomplete, or when the page names no
     * extension of its own (it makes an XML file) and the name does not end in .xml.
     */
    public IFile getFile()
    {
        final IContainer container = getValidContainer();
        final String name = getFileName();
        final String ext = getDefaultFileExtension();
        if( container == null || name.length() == 0 || ext == null && !"xml".equalsIgnoreCase( new Path( name ).getFileExtension() ) ) //$NON-NLS-1$
        {
            return null;
        }
        String full = name;
        if( ext != null && ext.length() > 0 && new Path( name ).getFileExtension() == null )
        {
            full = name + "." + ext; //$NON-NLS-1$
        }
        return container.getType() == IResource.ROOT ? null : createFileHandle( container.getFullPath().append( full ) );
    }

    protected boolean validatePage()
    {
        if( this.validating )
        {
            return true;
        }
        this.validating = true;
        try
        {
            setErrorMessage( null );
            setMessage( null );
            final IContainer container = getValidContainer();
            if( container == null )
            {
                setErrorMessage( "Select the parent folder." ); //$NON-NLS-1$
                return false;
            }
            final IProject project = container.getProject();
            if( !project.exists() || !project.isOpen() )
            {
                setErrorMessage( "The project does not exist or is closed." ); //$NON-NLS-1$
                return false;
            }
            if( getFileName().length() == 0 )
            {
                setMessage( "Enter a file name." ); //$NON-NLS-1$
                return false;
            }
            final IStatus nameStatus = ResourcesPlugin.getWorkspace().validateName( getFileName(), IResource.FILE );
            if( !nameStatus.isOK() )
            {
                setErrorMessage( nameStatus.getMessage() );
                return false;
            }
            final IFile file = getFile();
            if( file != null && file.exists() && !shouldAllowExistingResoures() && ( _resourceGroup == null || !_resourceGroup.getAllowExistingResources() ) )
            {
                setErrorMessage( "The file already exists." ); //$NON-NLS-1$
                return false;
            }
            if( allowLinking() )
            {
                final IStatus linkStatus = validateLinkedResource();
                if( linkStatus.getSeverity() == IStatus.ERROR )
                {
                    setErrorMessage( linkStatus.getMessage() );
                    return false;
                }
            }
            return validateFile( file );
        }
        finally
        {
            this.validating = false;
        }
    }

    /** The content of the new file; empty by default. */
    protected InputStream getInitialContents()
    {
        return null;
    }

    /** Creates the file (and missing folders) with the initial contents; null when that fails. */
    public IFile createNewFile()
    {
        final IFile file = getFile();
        if( file == null )
        {
            return null;
        }
        _newFile = file;
        final InputStream contents = getInitialContents();
        final WorkspaceModifyOperation op = new WorkspaceModifyOperation()
        {
            @Override
            protected void execute( final IProgressMonitor monitor ) throws CoreException
            {
                createFolders( file.getParent(), monitor );
                final InputStream in = contents != null ? contents : new ByteArrayInputStream( new byte[ 0 ] );
                if( file.exists() )
                {
                    file.setContents( in, true, true, monitor );
                }
                else
                {
                    file.create( in, true, monitor );
                }
            }
        };
        try
        {
            getContainer().run( true, true, op );
        }
        catch( InterruptedException e )
        {
            return null;
        }
        catch( InvocationTargetException e )
        {
            LoggingService.logException( "oracle.eclipse.tools.common.ui", e.getTargetException() ); //$NON-NLS-1$
            setErrorMessage( e.getTargetException().getMessage() );
            return null;
        }
        return file;
    }

    private static void createFolders( final IContainer container, final IProgressMonitor monitor ) throws CoreException
    {
        if( container instanceof IFolder && !container.exists() )
        {
            createFolders( container.getParent(), monitor );
            ( (IFolder) container ).create( true, true, monitor );
        }
    }

    @Override
    public boolean canFlipToNextPage()
    {
        return isPageComplete() && getNextPage() != null;
    }

    @Override
    public void setVisible( final boolean visible )
    {
        super.setVisible( visible );
        if( visible && _resourceGroup != null )
        {
            _resourceGroup.setFocus();
        }
    }

}
