package oracle.eclipse.tools.application.common.services.techextservices;

import oracle.eclipse.tools.common.services.project.technology.services.ITechnologyExtensionService;

/**
 * technology extension service for providing resource bundle(s) to
 * IBundleResourceFactory
 * 
 */
public interface IBundleProvider extends ITechnologyExtensionService {
}
