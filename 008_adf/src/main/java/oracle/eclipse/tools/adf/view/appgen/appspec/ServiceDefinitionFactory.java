/*
 * Creates a new mutable service definition, or wraps one in an info object. The info object
 * resolves the definition's entity names against the workspace once, when it is constructed, so
 * the project name and entities must be set before wrapping.
 */
package oracle.eclipse.tools.adf.view.appgen.appspec;

import oracle.eclipse.tools.adf.view.appgen.appspec.internal.ServiceDefinitionImpl;
import oracle.eclipse.tools.adf.view.appgen.appspec.internal.ServiceDefinitionInfo;

/**
 * Creates IServiceDefinition models and their read-only info wrappers.
 * @see IServiceDefinition
 */
public class ServiceDefinitionFactory {
  
  public static IServiceDefinitionInfo createServiceDefinitionInfo(
      IServiceDefinition serviceDefn) 
  {
    return new ServiceDefinitionInfo(serviceDefn);
  }
  
  public static IServiceDefinition createServiceDefinition() {
    return new ServiceDefinitionImpl();
  }
  
}
