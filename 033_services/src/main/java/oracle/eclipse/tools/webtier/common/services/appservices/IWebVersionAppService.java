/*
 * Declares a project service that reports the web application's servlet spec version and the
 * expected-facet services that apply to it.
 */
package oracle.eclipse.tools.webtier.common.services.appservices;

import java.util.List;

import oracle.eclipse.tools.common.services.project.app.services.IAppService;

public interface IWebVersionAppService
  extends IAppService
{
  /**
   * Returns the Servlet version
   * @return
   */ 
  ServletVersion getServletVersion();

  /**
   * Gives one entry for each technology extension that supplies an IExpectedFacetService.
   */
  List<IExpectedFacetService> getExpectedFacetServices();
  
  public enum ServletVersion
  {
    VERSION_2_2("2.2"), //$NON-NLS-1$
    VERSION_2_3("2.3"), //$NON-NLS-1$
    VERSION_2_4("2.4"), //$NON-NLS-1$
    VERSION_2_5("2.5"), //$NON-NLS-1$
    VERSION_3_0("3.0"), //$NON-NLS-1$
    UNKNOWN("**Unknown**"); //$NON-NLS-1$
    
    private final String _versionString;
    
    private ServletVersion(String versionString)
    {
      _versionString = versionString;
    }
    
    /**
     * Prints the dotted version rather than the constant name, for example VERSION_2_5 gives "2.5"
     * and UNKNOWN gives "**Unknown**".
     */
    @Override
    public String toString()
    {
      return _versionString;
    }
  };
}
