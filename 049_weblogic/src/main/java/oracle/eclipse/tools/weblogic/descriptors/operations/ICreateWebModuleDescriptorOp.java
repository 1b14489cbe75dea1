/*
 * Sapphire model of the operation that creates the WebLogic web module descriptor. Its
 * ROOT_ELEMENT and NAMESPACE are also what WlsModuleFacetDelegate uses when it writes an empty
 * weblogic.xml. It sets the default on the inherited file property and leaves execute to the class
 * named in @DelegateImplementation.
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
 * Creates the web module descriptor (WEB-INF/weblogic.xml).
 */
public interface ICreateWebModuleDescriptorOp extends CreateWorkspaceFileOp
{
    ElementType TYPE = new ElementType( ICreateWebModuleDescriptorOp.class );

    String ROOT_ELEMENT = "weblogic-web-app"; //$NON-NLS-1$
    String NAMESPACE = "http://xmlns.oracle.com/weblogic/weblogic-web-app"; //$NON-NLS-1$

    @DefaultValue( text = "weblogic.xml" )

    ValueProperty PROP_FILE = new ValueProperty( TYPE, CreateWorkspaceFileOp.PROP_FILE );

    @DelegateImplementation( CreateDescriptorOperationsFactory.class )

    Status execute( ProgressMonitor monitor );
}
