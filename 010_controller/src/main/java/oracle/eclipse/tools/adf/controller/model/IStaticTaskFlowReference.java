/*
 * Refines the generic document and id reference properties for a task flow call that names its
 * bounded task flow statically. The document property gets two validation services, while the id
 * property gains only documentation. Together the pair identifies the called flow.
 */
package oracle.eclipse.tools.adf.controller.model;

import oracle.eclipse.tools.adf.controller.model.internal.TaskFlowCallValidator;
import oracle.eclipse.tools.adf.controller.model.internal.TaskFlowValidator;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Services;

/*******************************************************************************
 * <p>
 * The statically referenced ADF bounded task flow specified for a task flow call activity in a calling 
 * ADF bounded task flow.
 * </p>
 * 
 *
 ******************************************************************************/
public interface IStaticTaskFlowReference extends IReference, ITaskFlowReference
{
    public ElementType TYPE = new ElementType( IStaticTaskFlowReference.class );
    
    /**
     * TaskFlowValidator is configured through its type parameter, set to bounded, and
     * TaskFlowCallValidator runs alongside it on the same property. Changing the parameter or the
     * list of services changes which problems are reported for the document value.
     */
    @Services ( {
        @Service ( impl = TaskFlowValidator.class, params = @Service.Param( name = "type", value = "bounded" ) ),
        @Service ( impl = TaskFlowCallValidator.class )
    } )
    @Documentation ( 
        content = 
            "The name of the XML source file containing the id of the ADF bounded task flow that will " +
            "be called. Each ADF bounded task flow is identified by its task flow reference which is " +
            "comprised of a unique combination of id and document name. " 
    )
    ValueProperty PROP_DOCUMENT = new ValueProperty( TYPE, IReference.PROP_DOCUMENT );
    
    /**
     * Adds only documentation; the binding and accessors come from IReference.
     */
    @Documentation ( 
        content = 
            "An identifier used to reference the called task flow definition within ADF Controller " +
            "metadata, for example, checkout-task-flow. " 
    )
    ValueProperty PROP_ID = new ValueProperty( TYPE, IReference.PROP_ID );
}
