package oracle.eclipse.tools.webtier.common.services.appservices;

import java.util.Set;

import oracle.eclipse.tools.common.services.project.app.services.IAppService;

import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * One technology's expected project facets, gathered by IWebVersionAppService.
 */
public interface IExpectedFacetService
  extends IAppService
{
  /**
   * Returns true if the project contains the correct set of facets
   * expected by this facet service.
   * 
   * @return
   */
  boolean hasCorrectFacets();

  /**
   * Returns the facet versions expected by this facet service.
   * @return
   */
  public Set<IProjectFacetVersion> getExpectedFacetVersion();
}
