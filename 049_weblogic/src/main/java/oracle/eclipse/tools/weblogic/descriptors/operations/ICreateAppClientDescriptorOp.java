/*
 * Describes the operation that creates the application client descriptor file. Its execute is
 * carried out by the factory, which reads the two constants here to write an empty root element.
 */
package oracle.eclipse.tools.weblogic.descriptors.operations;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.ProgressMonitor;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.DelegateImplementation;
import org.eclipse.sapphire.workspace.CreateWorkspaceFileOp;

/**
 * Creates the WebLogic application client descriptor (META-INF/weblogic-application-client.xml).
 */
public interface ICreateAppClientDescriptorOp extends CreateWorkspaceFileOp
{
    ElementType TYPE = new ElementType( ICreateAppClientDescriptorOp.class );

    /**
     * Read by reflection under this exact field name, so renaming ROOT_ELEMENT makes execute
     * return an error status.
     */
    String ROOT_ELEMENT = "weblogic-application-client"; //$NON-NLS-1$
    String NAMESPACE = "http://xmlns.oracle.com/weblogic/weblogic-application-client"; //$NON-NLS-1$

    @DefaultValue( text = "weblogic-application-client.xml" )

    ValueProperty PROP_FILE = new ValueProperty( TYPE, CreateWorkspaceFileOp.PROP_FILE );

    @DelegateImplementation( CreateDescriptorOperationsFactory.class )

    Status execute( ProgressMonitor monitor );
}
