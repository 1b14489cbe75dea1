package oracle.eclipse.tools.application.common.services.appservices;

import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.techextservices.IDataTypeIntrospector;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.common.services.project.app.services.IAppService;

/**
 * Service for obtaining data type information about various data binding constructs
 *
 */
public interface IDatatypeProvider extends IAppService
{

    /**
     * 
     * @param type  -  The canonical name of the type
     * @param nsIds - The namespaces that are being targeted
     * @return The type
     */
    public abstract DataType getDataType(final String type, Set<String> nsIds);
    
    /**
     * 
     * @param type  -  The canonical name of the type
     * @param nsIds - The namespaces that are being targeted
     * @param env   - Environment flags that can be used to impact behavior of the reflection system.
     * @return The type
     */
    public abstract DataType getDataType(final String type, Set<String> nsIds, final Map env);

    /**
     * Gives access to the introspector used to examine data types.
     */
    public abstract IDataTypeIntrospector getIntrospector();

}
