package oracle.eclipse.tools.application.common.services.techextservices;

import oracle.eclipse.tools.common.services.project.technology.services.ITechnologyExtensionService;

/**
 * Technology extension service for providing IDeferredELResolver for a project.
 * The IDeferredELResolver object will typically be created by factory objects
 *
 */
public interface IDeferredELProvider extends ITechnologyExtensionService {
}
