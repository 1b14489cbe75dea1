package oracle.eclipse.tools.webtier.common.services.techextservices;

import oracle.eclipse.tools.common.services.project.technology.services.ITechnologyExtensionService;

/**
 * IVariableProvider.java
 * 
 * This service is specifically for new creation and editing of beans.
 * 
 * For an expert, variable categories and contributions should be registered in plugin.xml.  
 * Resolving the declared variables will be the expected behavior of the extension service.
 * 
 */
public interface IVariableProvider extends ITechnologyExtensionService
{

}
