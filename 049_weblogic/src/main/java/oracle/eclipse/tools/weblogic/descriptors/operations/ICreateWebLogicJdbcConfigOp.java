/*
 * Describes the operation that creates a JDBC data source module file with an empty root element,
 * using the same factory execute as the other descriptor operations.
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
 * Creates a JDBC data source module (*-jdbc.xml).
 */
public interface ICreateWebLogicJdbcConfigOp extends CreateWorkspaceFileOp
{
    ElementType TYPE = new ElementType( ICreateWebLogicJdbcConfigOp.class );

    String ROOT_ELEMENT = "jdbc-data-source"; //$NON-NLS-1$
    String NAMESPACE = "http://xmlns.oracle.com/weblogic/jdbc-data-source"; //$NON-NLS-1$

    /**
     * New files take this name when none is chosen; the root element and namespace constants above
     * fill the written document.
     */
    @DefaultValue( text = "new-jdbc.xml" )

    ValueProperty PROP_FILE = new ValueProperty( TYPE, CreateWorkspaceFileOp.PROP_FILE );

    @DelegateImplementation( CreateDescriptorOperationsFactory.class )

    Status execute( ProgressMonitor monitor );
}
