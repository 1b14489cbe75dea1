/*
 * Offers the allowed managed-bean scope strings for a task flow file. The list is built once
 * during initialization by converting scope enum constants to strings through the file's
 * conversion service, and compute copies that list into each requested set. Mobile task flow types
 * get only the view, page-flow and application scopes. Every other type, including a null type,
 * gets all seven scopes in a fixed order.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.controller.model.ITaskFlowFile;
import oracle.eclipse.tools.adf.controller.model.ManagedBeanScopeEnum;
import oracle.eclipse.tools.adf.controller.model.TaskFlowType;

import org.eclipse.sapphire.MasterConversionService;
import org.eclipse.sapphire.PossibleValuesService;

public class BeanScopeValuesService extends PossibleValuesService
{
    /**
     * Cached scope strings in offer order. The list is filled only in initialization; compute
     * reads it but never rebuilds it.
     */
    final private List<String> values = new ArrayList<String>();

    @Override
    protected void initPossibleValuesService()
    {
        ITaskFlowFile tfFile = context( ITaskFlowFile.class );
        MasterConversionService masterConversionService = tfFile.service( MasterConversionService.class);

        // The comparison falls through to the full list for any type that is not one of the two
        // mobile constants. For example, a bounded flow gets seven entries and a bounded mobile
        // flow gets three.
        if (tfFile.getTaskFlowType().content()== TaskFlowType.BoundedMobile ||
            tfFile.getTaskFlowType().content()== TaskFlowType.UnboundedMobile ) 
        {
            values.add( masterConversionService.convert( ManagedBeanScopeEnum.VIEW, String.class ) );
            values.add( masterConversionService.convert( ManagedBeanScopeEnum.PAGEFLOW, String.class ) );
            values.add( masterConversionService.convert( ManagedBeanScopeEnum.APPLICATION, String.class ) );
        } 
        else 
        {
            values.add( masterConversionService.convert( ManagedBeanScopeEnum.NONE, String.class ) );
            values.add( masterConversionService.convert( ManagedBeanScopeEnum.BACKING_BEAN, String.class ) );
            values.add( masterConversionService.convert( ManagedBeanScopeEnum.REQUEST, String.class ) );
            values.add( masterConversionService.convert( ManagedBeanScopeEnum.VIEW, String.class ) );
            values.add( masterConversionService.convert( ManagedBeanScopeEnum.PAGEFLOW, String.class ) );
            values.add( masterConversionService.convert( ManagedBeanScopeEnum.SESSION, String.class ) );
            values.add( masterConversionService.convert( ManagedBeanScopeEnum.APPLICATION, String.class ) );
        }
    }

    @Override
    protected void compute( Set<String> values )
    {
        // The field has the same name as the parameter, so the qualified field is what gets copied
        // into the result set.
        values.addAll(this.values);
    }
}
