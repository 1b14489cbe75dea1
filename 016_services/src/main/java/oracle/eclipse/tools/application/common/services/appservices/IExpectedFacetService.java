package oracle.eclipse.tools.application.common.services.appservices;

import java.util.Set;

import oracle.eclipse.tools.common.services.project.app.services.IAppService;

import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * 
 * An app service for a facet that knows the particular facet(s)
 * that it expects based on the project's upstream dependencies.
 * 
 */
public interface IExpectedFacetService extends IAppService
{
   /**
    * Checks if the given project's facets are compatible with the expected facet.
    * 
    * @return true if the project's facets and the expected facet are compatible, false otherwise.
    */
   boolean hasCorrectFacets();
   
   
   /**
    * Gets all valid facet versions as a set
    * @return
    * a set of facet versions that are valid for this facet
    */
   public Set<IProjectFacetVersion> getExpectedFacetVersion();


}
