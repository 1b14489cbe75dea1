/*
 * Marker technology extension service that declares no members beyond ITechnologyExtensionService.
 */
package oracle.eclipse.tools.application.common.services.techextservices;

import oracle.eclipse.tools.common.services.project.technology.services.ITechnologyExtensionService;

public interface IVariableProvider extends ITechnologyExtensionService {
  
}
