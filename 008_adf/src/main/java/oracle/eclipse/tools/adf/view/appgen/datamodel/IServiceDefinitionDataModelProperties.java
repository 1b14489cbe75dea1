/*
 * Defines the string keys under which the service-definition data model stores its properties; the
 * provider registers every one of them, gives several of them defaults, and derives choice lists
 * from them. Session type and commit behavior each use one boolean key per option, while
 * transaction and concurrency types each use a single key that holds an enum name.
 */
package oracle.eclipse.tools.adf.view.appgen.datamodel;

public interface IServiceDefinitionDataModelProperties {
    public String SESSION_BEAN_NAME  = "IServiceDefinitionDataModelProperties.SESSION_BEAN_NAME";
    public String SESSION_BEAN_PROJECT  = "IServiceDefinitionDataModelProperties.SESSION_BEAN_PROJECT";
    public String SESSION_BEAN_PACKAGE  = "IServiceDefinitionDataModelProperties.SESSION_BEAN_PACKAGE";
    public String MANAGED_BEAN_NAME  = "IServiceDefinitionDataModelProperties.MANAGED_BEAN_NAME";
    public String MANAGED_BEAN_PROJECT  = "IServiceDefinitionDataModelProperties.MANAGED_BEAN_PROJECT";
    public String MANAGED_BEAN_PACKAGE  = "IServiceDefinitionDataModelProperties.MANAGED_BEAN_PACKAGE";
    /**
     * ENTITY_NAMES holds its own string, separate from MANAGED_BEAN_PACKAGE, so each name addresses
     * its own property in the data model.
     */
    public String ENTITY_NAMES = "IServiceDefinitionDataModelProperties.ENTITY_NAMES";
    /**
     * Each of these three keys holds a Boolean; when more than one is true, the provider takes the
     * first true one in the order stateless, stateful, singleton.
     */
    public String SESSION_TYPE_STATELESS = "IServiceDefinitionDataModelProperties.SESSION_TYPE.STATELESS";
    public String SESSION_TYPE_STATEFUL = "IServiceDefinitionDataModelProperties.SESSION_TYPE.STATEFUL";
    public String SESSION_TYPE_SINGLETON = "IServiceDefinitionDataModelProperties.SESSION_TYPE.SINGLETON";
    /**
     * Holds a TransactionType name such as CONTAINER_IMPLICIT rather than a Boolean.
     */
    public String TRANSACTION_TYPE = "IServiceDefinitionDataModelProperties.TRANSACTION_TYPE";
    public String CONCURRENCY_TYPE = "IServiceDefinitionDataModelProperties.CONCURRENCY_TYPE";
    public String COMMIT_BEHAVIOR_IMPLICIT = "IServiceDefinitionDataModelProperties.COMMIT_BEHAVIOR.IMPLICIT";
    public String COMMIT_BEHAVIOR_EXPLICIT = "IServiceDefinitionDataModelProperties.COMMIT_BEHAVIOR.EXPLICIT";

}
