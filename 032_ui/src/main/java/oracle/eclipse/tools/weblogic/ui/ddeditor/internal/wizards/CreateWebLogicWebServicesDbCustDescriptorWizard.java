/*
 * Creates a WebLogic web services DB customization descriptor from a Sapphire wizard definition.
 * When the wizard starts, it looks at the first item in the workbench selection. It resolves that
 * item to a Java compilation unit, either directly or through its file. It then fills the
 * operation's Java type with the fully qualified name of the unit's first top-level type, so the
 * user starts with that class already chosen.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal.wizards;

import oracle.eclipse.tools.weblogic.descriptors.operations.ICreateWebLogicWebServicesDbCustDescriptorOp;
import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.sapphire.ui.def.DefinitionLoader;
import org.eclipse.sapphire.workspace.ui.CreateWorkspaceFileWizard;
import org.eclipse.ui.IWorkbench;

@SuppressWarnings( { "restriction", "unchecked" } )
public final class CreateWebLogicWebServicesDbCustDescriptorWizard
    
    extends
    
    CreateWorkspaceFileWizard<ICreateWebLogicWebServicesDbCustDescriptorOp>
    
{

    public CreateWebLogicWebServicesDbCustDescriptorWizard()
    {
        super( ICreateWebLogicWebServicesDbCustDescriptorOp.TYPE, DefinitionLoader.sdef( CreateWebLogicWebServicesDbCustDescriptorWizard.class ).wizard() );
    }
    
    
    @Override
    public void init( final IWorkbench workbench, final IStructuredSelection selection )
    {
        // Runs the base setup before the selection is read, and before the operation element is
        // changed below.
        super.init( workbench, selection );
        
        // With an empty selection, the Java type is left unset and the user must enter it.
        if( ! selection.isEmpty() )
        {
            // Only the first selected item is used, and any other selected items are ignored.
            final Object obj = selection.getFirstElement();
            
            ICompilationUnit unit = null;
            
            if( obj instanceof ICompilationUnit )
            {
                unit = (ICompilationUnit) obj;
            }
            else if( obj instanceof IFile )
            {
                // JavaCore.create returns null for a file that does not map to a Java element. The
                // instanceof check below therefore also guards against null.
                final IJavaElement javaElement = JavaCore.create( (IFile) obj );
                
                if( javaElement instanceof ICompilationUnit )
                {
                    unit = (ICompilationUnit) javaElement;
                }
            }
            
            if( unit != null )
            {
                try
                {
                    // getTypes gives the top-level types in the order they are declared. A unit
                    // that declares no types leaves the field empty.
                    final IType[] types = unit.getTypes();
                    
                    if( types.length > 0 )
                    {
                        final IType type = types[ 0 ];
                        
                        final ICreateWebLogicWebServicesDbCustDescriptorOp op 
                            = element();
                        
                        op.setJavaType( type.getFullyQualifiedName() );
                    }
                }
                catch( JavaModelException e )
                {
                    // The error is only logged, so the wizard still opens with the Java type
                    // unset.
                    WlsUiPlugin.logException( e );
                }
            }
        }
    }
    
}
