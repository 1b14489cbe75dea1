/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.workspace.ui;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.platform.PathBridge;
import org.eclipse.sapphire.ui.def.DefinitionLoader;
import org.eclipse.sapphire.ui.forms.WizardDef;
import org.eclipse.sapphire.ui.forms.swt.SapphireWizard;
import org.eclipse.sapphire.workspace.CreateWorkspaceFileOp;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

/** A new-file wizard: the folder comes from the selection; after finish the new file opens in its editor. */
public class CreateWorkspaceFileWizard<M extends CreateWorkspaceFileOp> extends SapphireWizard<M> implements INewWizard
{
    private IWorkbench workbench;
    private IStructuredSelection selection;

    public CreateWorkspaceFileWizard( final ElementType type, final DefinitionLoader.Reference<WizardDef> definition )
    {
        super( type, definition );
    }

    public CreateWorkspaceFileWizard( final M element, final DefinitionLoader.Reference<WizardDef> definition )
    {
        super( element, definition );
    }

    @Override
    public void init( final IWorkbench workbench, final IStructuredSelection selection )
    {
        this.workbench = workbench;
        this.selection = selection;
        if( selection != null && ! selection.isEmpty() )
        {
            Object first = selection.getFirstElement();
            if( first instanceof IAdaptable && ! ( first instanceof IResource ) ) first = ( (IAdaptable) first ).getAdapter( IResource.class );
            if( first instanceof IResource )
            {
                final IResource resource = (IResource) first;
                final IContainer container = resource instanceof IContainer ? (IContainer) resource : resource.getParent();
                if( container != null && container.getType() != IResource.ROOT ) element().setFolder( PathBridge.create( container.getFullPath().makeRelative() ) );
            }
        }
    }

    public IStructuredSelection getSelection()
    {
        return this.selection;
    }

    public IWorkbench getWorkbench()
    {
        return this.workbench;
    }

    /** The id of the editor to open the new file in; null for the file's default editor. */
    protected String editor()
    {
        return null;
    }

    protected final void openFileEditor( final IFile file, final String editor )
    {
        if( file == null || ! file.exists() ) return;
        try
        {
            final IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            if( page == null ) return;
            if( editor != null ) IDE.openEditor( page, file, editor );
            else IDE.openEditor( page, file );
        }
        catch( Exception e )
        {
            org.eclipse.sapphire.Sapphire.log( e );
        }
    }

    public IFile getFileHandle()
    {
        return element().getFile().target();
    }

    @Override
    protected void performPostFinish()
    {
        openFileEditor( getFileHandle(), editor() );
    }
}
