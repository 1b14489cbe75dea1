/*
 * Base class for project app services that gather one service type from every technology extension
 * of the project, so that a subclass can combine or consult them.
 */
package oracle.eclipse.tools.webtier.common.services.appservices;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.app.services.AbstractAppService;
import oracle.eclipse.tools.common.services.project.app.services.IAppService;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtension;

public abstract class TechComposingAppService<SERVICE_TYPE extends IAppService> 
extends AbstractAppService
{
  public TechComposingAppService(Project project)
  {
    super(project);
  }
  
  /**
   * Asks each technology extension of getProject() for serviceType and keeps the answers in the
   * order the project returns its extensions. A new list is built on each call, and it is empty
   * when no extension supplies the service.
   */
  protected final List<SERVICE_TYPE> createComposedServiceList(final Class<SERVICE_TYPE> serviceType)
  {
    final List<SERVICE_TYPE> result = new ArrayList<SERVICE_TYPE>();
    
    for (final ITechnologyExtension techExt: getProject().getTechnologyExtensions())
    {
      final SERVICE_TYPE appService = techExt.getAppService(serviceType);
      
      // Extensions that lack the service return null and are skipped, so the list never holds a
      // null entry.
      if (appService != null)
        result.add(appService);
    }
    
    return result;
  }
}
