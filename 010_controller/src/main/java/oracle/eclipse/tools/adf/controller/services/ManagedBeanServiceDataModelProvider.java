package oracle.eclipse.tools.adf.controller.services;

import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

/**
 * Data model provider for the ADF managed bean service operation
 */
public class ManagedBeanServiceDataModelProvider extends  AbstractDataModelProvider
{

    @Override
    @SuppressWarnings("unchecked")
    public Set<String> getPropertyNames() 
    {
        // The inherited set is extended in place, so the base provider's properties stay
        // registered alongside the managed bean ones.
        Set<String> propertyNames = super.getPropertyNames();
        // Each name added here is a key that ManagedBeanUpdateService.execute reads back from the
        // data model.
        propertyNames.add( ManagedBeanUpdateService.SERVICE_TYPE_PROPERTY );
        // Name of the file to update
        propertyNames.add( ManagedBeanUpdateService.IFILE_PROPERTY );
        // Name of the attribute class name
        propertyNames.add( ManagedBeanUpdateService.CLASS_PROPERTY );
        // Name of the attribute name
        propertyNames.add( ManagedBeanUpdateService.NAME_PROPERTY );
        // Scope of the managed bean
        propertyNames.add( ManagedBeanUpdateService.SCOPE_PROPERTY );
        return propertyNames;
    }

    public IDataModelOperation getDefaultOperation()
    {
        // The operation is bound to this provider's data model, so it reads whatever property
        // values were set here.
        return new ManagedBeanUpdateService(getDataModel());
    }
}
