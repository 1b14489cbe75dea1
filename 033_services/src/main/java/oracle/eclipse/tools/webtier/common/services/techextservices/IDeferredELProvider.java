package oracle.eclipse.tools.webtier.common.services.techextservices;

import oracle.eclipse.tools.common.services.project.technology.services.ITechnologyExtensionService;

/**
 * IDeferredELProvider.java
 * 
 * This extension will provide deferred EL expressions that can be returned to 
 * the required determiners within tag libraries.
 * 
 * It can also be used to hold utility methods that would help create deferred EL,
 * or provide a set of validation functions associated with a particular tech.
 * 
 */
public interface IDeferredELProvider extends ITechnologyExtensionService 
{
}
