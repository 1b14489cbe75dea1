/*
 * Builds two rows in a two-column parent: a single-selection tree of workspace containers fed by
 * the given provider, and a text field for the file name. Choosing a container in the tree stores
 * its full path, and both that and any edit of the name call the listener, which reads the state
 * back through getContainerFullPath and getResource. The setters change the widgets with the
 * updating flag raised, so a change made by code never calls the listener back; the caller must
 * validate on its own after using them.
 */
package oracle.eclipse.tools.common.ui.wizards;

import oracle.eclipse.tools.common.ui.util.SwtUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * The controls of a {@link NewFileWizardPage}: a tree of the containers the file may go into
 * and the name of the file. Tells the page through the listener whenever either changes.
 */
public class ResourceAndContainerGroup
{
    private final TreeViewer containerViewer;
    private final ITreeContentProvider contentProvider;
    private final Text resourceText;
    private final Runnable listener;
    private IPath containerPath;
    private boolean allowExistingResources;
    /**
     * Raised while a setter changes a widget, so the two listeners ignore the events this causes
     * and the page is not called back in the middle of its own update.
     */
    private boolean updating;

    public ResourceAndContainerGroup( final Composite parent, final ITreeContentProvider contentProvider, final String resourceLabel,
                                      final Runnable listener )
    {
        this.contentProvider = contentProvider;
        this.listener = listener;

        final Label containerLabel = new Label( parent, SWT.NONE );
        containerLabel.setText( "Enter or select the parent folder:" ); //$NON-NLS-1$
        containerLabel.setLayoutData( SwtUtil.hspan( SwtUtil.gdhfill(), 2 ) );

        this.containerViewer = new TreeViewer( parent, SWT.BORDER | SWT.SINGLE );
        this.containerViewer.getControl().setLayoutData( SwtUtil.hspan( SwtUtil.gdhhint( SwtUtil.gdfill(), 200 ), 2 ) );
        this.containerViewer.setContentProvider( contentProvider );
        this.containerViewer.setLabelProvider( WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider() );
        this.containerViewer.setInput( ResourcesPlugin.getWorkspace().getRoot() );
        this.containerViewer.addSelectionChangedListener( e -> {
            if( this.updating )
            {
                return;
            }
            final Object sel = ( (IStructuredSelection) e.getSelection() ).getFirstElement();
            // A selection that is not a container, or an empty one, clears the path, which the
            // page then reports as a missing parent folder.
            this.containerPath = sel instanceof IContainer ? ( (IContainer) sel ).getFullPath() : null;
            this.listener.run();
        } );

        final Label nameLabel = new Label( parent, SWT.NONE );
        nameLabel.setText( resourceLabel );
        this.resourceText = new Text( parent, SWT.BORDER );
        this.resourceText.setLayoutData( SwtUtil.gdhfill() );
        this.resourceText.addModifyListener( e -> {
            if( !this.updating )
            {
                this.listener.run();
            }
        } );
    }

    /** The chosen container, or null. */
    public IPath getContainerFullPath()
    {
        return this.containerPath;
    }

    /** Chooses the container and selects it in the tree when the tree offers it. */
    public void setContainerFullPath( final IPath path )
    {
        // The path is kept even when nothing exists there yet, so a folder still to be created can
        // be chosen; the tree only follows when findMember finds the resource.
        this.containerPath = path;
        if( path != null )
        {
            final IResource res = ResourcesPlugin.getWorkspace().getRoot().findMember( path );
            if( res != null )
            {
                this.updating = true;
                try
                {
                    // Passing true expands and scrolls the tree down to the container.
                    this.containerViewer.setSelection( new StructuredSelection( res ), true );
                }
                finally
                {
                    this.updating = false;
                }
            }
        }
    }

    /** The name typed for the file. */
    public String getResource()
    {
        return this.resourceText.getText();
    }

    public void setResource( final String name )
    {
        final String value = name == null ? "" : name; //$NON-NLS-1$
        // Only a real change is written, so a name the page writes back unchanged leaves the field
        // as the user typed it.
        if( !this.resourceText.getText().equals( value ) )
        {
            this.updating = true;
            try
            {
                this.resourceText.setText( value );
            }
            finally
            {
                this.updating = false;
            }
        }
    }

    /** Whether an existing file may be chosen (it is then overwritten). */
    public boolean getAllowExistingResources()
    {
        return this.allowExistingResources;
    }

    public void setAllowExistingResources( final boolean value )
    {
        // Only stored; the page reads it in its check for an existing file.
        this.allowExistingResources = value;
    }

    /** True when the tree offers no container at all. */
    public boolean isContentEmpty()
    {
        // Asks the provider afresh from the workspace root, so it reflects projects opened or
        // closed since the tree was built; null and an empty array both count as empty.
        final Object[] roots = this.contentProvider.getElements( ResourcesPlugin.getWorkspace().getRoot() );
        return roots == null || roots.length == 0;
    }

    /** Puts the focus in the file name. */
    public void setFocus()
    {
        this.resourceText.setFocus();
    }

    public TreeViewer getContainerViewer()
    {
        return this.containerViewer;
    }
}
