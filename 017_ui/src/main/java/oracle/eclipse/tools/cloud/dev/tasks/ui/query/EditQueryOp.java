/*
 * Query model that can also be run as a Sapphire executable operation; the work of execute is
 * supplied by EditQueryOpMethods.
 */
package oracle.eclipse.tools.cloud.dev.tasks.ui.query;

import oracle.eclipse.tools.cloud.dev.tasks.ui.query.internal.EditQueryOpMethods;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ExecutableElement;
import org.eclipse.sapphire.modeling.ProgressMonitor;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.modeling.annotations.DelegateImplementation;

public interface EditQueryOp extends Query, ExecutableElement
{

    ElementType TYPE = new ElementType( EditQueryOp.class );

    /**
     * Sapphire forwards this call to a static execute method in EditQueryOpMethods, passing this
     * element and the monitor, and returns the Status that method produces.
     */
    @DelegateImplementation( EditQueryOpMethods.class )
    Status execute( ProgressMonitor monitor );

}
