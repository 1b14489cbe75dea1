/*
 * Backs the service-definition data model: it registers the property keys, supplies defaults, and
 * computes which choices the transaction and concurrency properties offer and whether concurrency
 * is enabled. The session kind is not stored as one value; getSessionType derives it from three
 * boolean flags, and both isPropertyEnabled and the concurrency choice list depend on that result.
 * Only the stateless flag defaults to true, so a fresh model reports STATELESS. Concurrency then
 * stays disabled with an empty choice list until stateless and stateful are false and singleton is
 * true.
 */
package oracle.eclipse.tools.adf.view.appgen.datamodel;

import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;

public class ServiceDefinitionDataModelProvider extends AbstractDataModelProvider {
    public ServiceDefinitionDataModelProvider() {
        super();
    }

    @Override
    public Set<String> getPropertyNames() {
        // Starts from the superclass's names and adds all fourteen keys of the property interface;
        // because it is a Set, any repeat is dropped.
        Set<String> propertyNames = super.getPropertyNames();
        propertyNames.add(IServiceDefinitionDataModelProperties.SESSION_BEAN_NAME);
        propertyNames.add(IServiceDefinitionDataModelProperties.SESSION_BEAN_PACKAGE);
        propertyNames.add(IServiceDefinitionDataModelProperties.SESSION_BEAN_PROJECT);
        propertyNames.add(IServiceDefinitionDataModelProperties.SESSION_TYPE_STATELESS);
        propertyNames.add(IServiceDefinitionDataModelProperties.SESSION_TYPE_STATEFUL);
        propertyNames.add(IServiceDefinitionDataModelProperties.SESSION_TYPE_SINGLETON);
        propertyNames.add(IServiceDefinitionDataModelProperties.MANAGED_BEAN_NAME);
        propertyNames.add(IServiceDefinitionDataModelProperties.MANAGED_BEAN_PACKAGE);
        propertyNames.add(IServiceDefinitionDataModelProperties.MANAGED_BEAN_PROJECT);
        propertyNames.add(IServiceDefinitionDataModelProperties.TRANSACTION_TYPE);
        propertyNames.add(IServiceDefinitionDataModelProperties.CONCURRENCY_TYPE);
        propertyNames.add(IServiceDefinitionDataModelProperties.ENTITY_NAMES);
        propertyNames.add(IServiceDefinitionDataModelProperties.COMMIT_BEHAVIOR_IMPLICIT);
        propertyNames.add(IServiceDefinitionDataModelProperties.COMMIT_BEHAVIOR_EXPLICIT);
        return propertyNames;
    }

    @Override
    public boolean isPropertyEnabled(String propertyName) {
       // Whether concurrency is enabled is worked out from the current session flags on each call
       // rather than stored, so it follows later changes to those flags.
       if ( propertyName.equals(IServiceDefinitionDataModelProperties.CONCURRENCY_TYPE) ) {
           // Concurrency Type is only enabled when Session Bean is SINGLETON
           SessionType sessionType = getSessionType();
           // getSessionType never returns null, so compareTo always has an operand, and 0 means
           // the same constant. Example: stateless false, stateful false and singleton true give
           // SINGLETON and true; stateless and singleton both true give STATELESS and false.
           if ( SessionType.SINGLETON.compareTo(sessionType) == 0 ) {
               return true;
           } else {
               return false;
           }
       }
        return super.isPropertyEnabled(propertyName);
    }


    /**
     * The per-option flags default to Booleans and the valued keys to enum names, since an enum
     * constant's toString is its name; any key not matched here, such as ENTITY_NAMES or the bean
     * name keys, gets the superclass default.
     */
    @Override
    public Object getDefaultProperty(final String propertyName) {
        if (propertyName.equals(IServiceDefinitionDataModelProperties.SESSION_TYPE_STATELESS)) {
           // Default session type is STATELESS.
            return Boolean.TRUE;
        }
           
        if (propertyName.equals(IServiceDefinitionDataModelProperties.SESSION_TYPE_STATEFUL)) {
            return Boolean.FALSE;
        }
        if (propertyName.equals(IServiceDefinitionDataModelProperties.SESSION_TYPE_SINGLETON)) {
            return Boolean.FALSE;
        }
        
        if (propertyName.equals(IServiceDefinitionDataModelProperties.TRANSACTION_TYPE)) {
           // Default transaction type is CONTAINER_IMPLICIT.
            return TransactionType.CONTAINER_IMPLICIT.toString();
        }
        
        // CONTAINER is returned as the default even while concurrency is disabled for
        // non-singleton sessions.
        if (propertyName.equals(IServiceDefinitionDataModelProperties.CONCURRENCY_TYPE)) {
           // Default concurrency type is CONTAINER.
           return ConcurrencyType.CONTAINER.toString();
        }
        
        if (propertyName.equals(IServiceDefinitionDataModelProperties.COMMIT_BEHAVIOR_IMPLICIT)) {
           // Default commit behavior is IMPLICIT.
            return Boolean.TRUE;
        }
                
        if (propertyName.equals(IServiceDefinitionDataModelProperties.COMMIT_BEHAVIOR_EXPLICIT)) {
            return Boolean.FALSE;
        }
            
        return super.getDefaultProperty(propertyName);
    }

    @Override
    public DataModelPropertyDescriptor[] getValidPropertyDescriptors(final String propertyName) {
        DataModelPropertyDescriptor[] descriptors;
        
        if (propertyName.equals(IServiceDefinitionDataModelProperties.TRANSACTION_TYPE)) {
            // Determine valid transaction type list based on session type.
            // The explicit transaction types are only offered for stateful session beans.
            if (model.getBooleanProperty(IServiceDefinitionDataModelProperties.SESSION_TYPE_STATEFUL)) {
                // Values and labels are matched by position, so both arrays must keep the same
                // length and order.
                String[] valueList = { TransactionType.CONTAINER_IMPLICIT.toString(),
                                       TransactionType.CONTAINER_EXPLICIT.toString(),
                                       TransactionType.BEAN_IMPLICIT.toString(),
                                       TransactionType.BEAN_EXPLICIT.toString() };
                descriptors =
                 DataModelPropertyDescriptor.createDescriptors(valueList,
                                                               new String[] {Messages.TRANSACTION_TYPE_CONTAINER_IMPLICIT,
                                                                             Messages.TRANSACTION_TYPE_CONTAINER_EXPLICIT, 
                                                                             Messages.TRANSACTION_TYPE_BEAN_IMPLICIT, 
                                                                             Messages.TRANSACTION_TYPE_BEAN_EXPLICIT});
                return descriptors;
            } // end of if statement which detects session is stateful
            // With the stateful flag false, only the two implicit choices are offered, so a fresh
            // model offers CONTAINER_IMPLICIT and BEAN_IMPLICIT, and its default
            // CONTAINER_IMPLICIT is among them.
            String[] valueList = { TransactionType.CONTAINER_IMPLICIT.toString(), 
                                   TransactionType.BEAN_IMPLICIT.toString() };
            descriptors =
                DataModelPropertyDescriptor.createDescriptors(valueList,
                                                              new String[] {Messages.TRANSACTION_TYPE_CONTAINER_IMPLICIT,
                                                            Messages.TRANSACTION_TYPE_BEAN_IMPLICIT});
            return descriptors;
        } // end of if statement which detects the property of transaction type

        if (propertyName.equals(IServiceDefinitionDataModelProperties.CONCURRENCY_TYPE)) {
            // Determine concurrency type list based on session type.
            // When session type is singleton, both CONTAINER and BEAN could be valid concurrency type list.
            // Otherwise, the concurrency type list is empty.
            SessionType sessionType = getSessionType();
            // sessionType is never null here, so the switch cannot fail on it.
            switch (sessionType) {
                case SINGLETON:
                    String[] valueList = {ConcurrencyType.CONTAINER.toString(), ConcurrencyType.BEAN.toString()};
                    descriptors =
                     DataModelPropertyDescriptor.createDescriptors(valueList,
                                                                  new String[] {Messages.CONCURRENCY_TYPE_CONTAINER,
                                                                                Messages.CONCURRENCY_TYPE_BEAN});
                    return descriptors;
                // STATELESS and STATEFUL both land here, as does the fallback used when no session
                // flag is true.
                default:
                    descriptors =
                        DataModelPropertyDescriptor.createDescriptors(null, null);
                    return descriptors;
            }
        } // end of if statement which detects the property of concurrency type

        // Other keys, including the boolean flags, get the superclass's descriptors.
        return super.getValidPropertyDescriptors(propertyName);
    }


    /**
     * Maps the three boolean flags to one SessionType by checking them in the order stateless,
     * stateful, singleton and returning the first that is true, so that order decides ties.
     */
    private SessionType getSessionType() {
        if (getBooleanProperty(IServiceDefinitionDataModelProperties.SESSION_TYPE_STATELESS)) {
            return SessionType.STATELESS;
        }

        if (getBooleanProperty(IServiceDefinitionDataModelProperties.SESSION_TYPE_STATEFUL)) {
            return SessionType.STATEFUL;
        }
        
        if (getBooleanProperty(IServiceDefinitionDataModelProperties.SESSION_TYPE_SINGLETON)) {
            return SessionType.SINGLETON;
        } 
        
        // When no flag is true, the method falls back to STATELESS, which matches the default
        // flags, so callers never receive null.
        return SessionType.STATELESS;
    }

}
