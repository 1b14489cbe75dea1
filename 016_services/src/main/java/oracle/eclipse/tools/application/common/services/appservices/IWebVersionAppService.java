package oracle.eclipse.tools.application.common.services.appservices;

import java.util.List;

import oracle.eclipse.tools.common.services.project.app.services.IAppService;

/**
 * IAppService providing details about expected versions for the current project's upstream dependencies and output types
 *
 */
public interface IWebVersionAppService extends IAppService
{
    //TODO review the structure of the APIs below
	/**
	 * 
	 * Enumeration of Servlet versions
	 */
	public enum ServletVersion
	{
		/**
		 * UNKNOWN covers servlet versions that cannot be determined; its string is not a version
		 * number and must not be parsed as one.
		 */
		VERSION_2_2("2.2"), VERSION_2_3("2.3"), VERSION_2_4("2.4"), VERSION_2_5("2.5"), VERSION_3_0("3.0"), UNKNOWN("**Unknown**");

		private final String _versionString;
		
		private ServletVersion(final String versionString)
		{
			_versionString = versionString;
		}
		
		/**
		 * Returns the dotted version string, e.g. "2.5" for VERSION_2_5, not the constant name.
		 */
		@Override
		public String toString()
		{
			return _versionString;
		}
	}
	
	public ServletVersion getServletVersion();
	
	/**
	 * 
	 * @return  All {@link IExpectedFacetService} instances available for a project
	 */
	public List<IExpectedFacetService> getExpectedFacetServices();
}
