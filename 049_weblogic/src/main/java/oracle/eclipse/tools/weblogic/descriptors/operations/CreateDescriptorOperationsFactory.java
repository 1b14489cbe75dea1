/*
 * Hands out new, empty create-descriptor operations and serves as the delegate that runs their
 * execute. Execute reads the root element name and namespace from constants on the operation's
 * interfaces, builds a small XML document holding just that empty root, and passes it with the
 * operation and monitor to the shared file creation helper.
 */
package oracle.eclipse.tools.weblogic.descriptors.operations;

import oracle.eclipse.tools.weblogic.descriptors.operations.internal.CreateFileOpMethods;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.ProgressMonitor;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.workspace.CreateWorkspaceFileOp;

/**
 * Makes the operations that create WebLogic descriptors, and carries them out: each writes an
 * empty root element of its descriptor in the WebLogic namespace.
 */
public final class CreateDescriptorOperationsFactory
{
    private CreateDescriptorOperationsFactory()
    {
    }

    public static ICreateAppDescriptorOp newCreateAppDescriptorOp()
    {
        return ICreateAppDescriptorOp.TYPE.instantiate();
    }

    public static ICreateWebModuleDescriptorOp newCreateWebModuleDescriptorOp()
    {
        return ICreateWebModuleDescriptorOp.TYPE.instantiate();
    }

    public static ICreateEjbModuleDescriptorOp newCreateEjbModuleDescriptorOp()
    {
        return ICreateEjbModuleDescriptorOp.TYPE.instantiate();
    }

    public static ICreateAppClientDescriptorOp newCreateAppClientDescriptorOp()
    {
        return ICreateAppClientDescriptorOp.TYPE.instantiate();
    }

    public static ICreateWebLogicJmsConfigOp newCreateWebLogicJmsConfigOp()
    {
        return ICreateWebLogicJmsConfigOp.TYPE.instantiate();
    }

    static Status execute( final CreateWorkspaceFileOp op, final ProgressMonitor monitor )
    {
        String root = null;
        String ns = null;
        // Interfaces lacking the constants throw a reflection error, which is skipped; if several
        // interfaces carry them, the last one in the list wins.
        for( Class<?> c : op.getClass().getInterfaces() )
        {
            try
            {
                root = (String) c.getField( "ROOT_ELEMENT" ).get( null ); //$NON-NLS-1$
                ns = (String) c.getField( "NAMESPACE" ).get( null ); //$NON-NLS-1$
            }
            catch( ReflectiveOperationException e )
            {
                // not one of the descriptor operations
            }
        }
        if( root == null )
        {
            return Status.createErrorStatus( "Unknown descriptor operation" ); //$NON-NLS-1$
        }
        final ElementType type = op.type();
        // Only for the web services customization operation is its Java type text written into the
        // document, as a comment inside the root.
        final String javaType = type == ICreateWebLogicWebServicesDbCustDescriptorOp.TYPE ? ( (ICreateWebLogicWebServicesDbCustDescriptorOp) op ).getJavaType().text() : null;
        final String body = javaType != null ? "  <!-- " + javaType + " -->\n" : ""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        // Example: root weblogic-ejb-jar with no Java type yields the XML declaration line, an
        // opening tag that sets the namespace as default, and the closing tag, each on its own
        // line.
        final String contents = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<" + root + " xmlns=\"" + ns + "\">\n" + body + "</" + root + ">\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        return CreateFileOpMethods.create( op, contents, monitor );
    }
}
