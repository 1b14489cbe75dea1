/*
 * Describes the operation that creates the EJB module descriptor. The factory carries out its
 * execute by writing an empty root element from the constants below.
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
 * Creates the EJB module descriptor (META-INF/weblogic-ejb-jar.xml).
 */
public interface ICreateEjbModuleDescriptorOp extends CreateWorkspaceFileOp
{
    ElementType TYPE = new ElementType( ICreateEjbModuleDescriptorOp.class );

    String ROOT_ELEMENT = "weblogic-ejb-jar"; //$NON-NLS-1$
    String NAMESPACE = "http://xmlns.oracle.com/weblogic/weblogic-ejb-jar"; //$NON-NLS-1$

    @DefaultValue( text = "weblogic-ejb-jar.xml" )

    ValueProperty PROP_FILE = new ValueProperty( TYPE, CreateWorkspaceFileOp.PROP_FILE );

    /**
     * Execution is handed to the factory class's static execute, which receives this operation as
     * its first argument.
     */
    @DelegateImplementation( CreateDescriptorOperationsFactory.class )

    Status execute( ProgressMonitor monitor );
}
