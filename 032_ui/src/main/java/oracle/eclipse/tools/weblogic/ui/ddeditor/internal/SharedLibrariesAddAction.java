/*
 * Adds shared-library references to a descriptor part for modules the user picks in a library
 * browse dialog. Any module whose name already matches an existing reference is skipped. run takes
 * the descriptor from the node's model element and appends one new reference per remaining module,
 * setting its name and specification version and requiring an exact match. It then refreshes the
 * content tree and selects the node of the first reference it created.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal;

import oracle.eclipse.tools.common.util.StringUtil;
import oracle.eclipse.tools.weblogic.descriptors.ILibraryRef;
import oracle.eclipse.tools.weblogic.descriptors.ILibraryRefDescriptorPart;
import oracle.eclipse.tools.weblogic.descriptors.IWebLogicWebModuleDescriptor;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModule;
import oracle.eclipse.tools.weblogic.ui.j2eelib.BrowseLibraryModulesDialog;

import org.eclipse.jface.window.Window;
import org.eclipse.sapphire.modeling.EditFailedException;
import org.eclipse.sapphire.ui.editor.views.masterdetails.MasterDetailsContentNode;
import org.eclipse.sapphire.ui.editor.views.masterdetails.actions.NodeAddAction;
import org.eclipse.swt.widgets.Shell;

public final class SharedLibrariesAddAction extends NodeAddAction
{
    /**
     * Left empty without calling super, so this add action offers no child actions.
     */
    @Override
    protected void createChildActions()
    {
    }

    protected Object run( final Shell shell )
    {
        final MasterDetailsContentNode node = getNode();
        final ILibraryRefDescriptorPart descriptor = (ILibraryRefDescriptorPart) node.getModelElement().getModel();
        // Only descriptors that are web module descriptors pass true as the dialog's second
        // argument.
        final boolean isWebModuleDescriptor = descriptor instanceof IWebLogicWebModuleDescriptor;
        final BrowseLibraryModulesDialog dialog = new BrowseLibraryModulesDialog( shell, isWebModuleDescriptor, true );
        // Holds just the first reference created in this run, for selection after the refresh;
        // stays null if every chosen module was already referenced.
        ILibraryRef firstAddedLibraryRef = null;
        
        if( dialog.open() == Window.OK )
        {
            for( LibraryModule module : dialog.getLibraryModules() )
            {
                boolean libRefExistsAlready = false;
                
                // Linear scan by name: a chosen module named "x" is skipped when any existing
                // reference has the name "x", while references with a null name never match.
                for( ILibraryRef x : descriptor.getLibraryRefs() )
                {
                    final String libName = x.getLibraryName().getText();
                    
                    if( libName != null && libName.equals( module.getName() ) )
                    {
                        libRefExistsAlready = true;
                        break;
                    }
                }
                
                if( ! libRefExistsAlready )
                {
                    ILibraryRef libref = null;
                    
                    try
                    {
                        libref = descriptor.getLibraryRefs().addNewElement();
                    }
                    catch( EditFailedException e )
                    {
                        // Returns at once: references already added in this loop stay in the
                        // model, but the tree is not refreshed and nothing is selected.
                        return null;
                    }
                    
                    libref.setLibraryName( module.getName() );
                    libref.setSpecificationVersion( StringUtil.toStringNullable( module.getSpecificationVersion() ) );
                    libref.setExactMatchRequired( true );
                    
                    if( firstAddedLibraryRef == null )
                    {
                        firstAddedLibraryRef = libref;
                    }
                }
            }
            
            // The refresh runs whenever the dialog ends with OK, even if nothing was added, and it
            // must come before the search below so the new references have child nodes.
            node.getContentTree().notifyOfNodeStructureChange( node );
            
            if( firstAddedLibraryRef != null )
            {
                for( MasterDetailsContentNode n : node.getChildNodes() )
                {
                    // Identity comparison: the child node whose model element is the very
                    // reference object created above is the one selected.
                    if( n.getModelElement() == firstAddedLibraryRef )
                    {
                        n.select();
                    }
                }
            }
        }
        
        return null;
    }

}
