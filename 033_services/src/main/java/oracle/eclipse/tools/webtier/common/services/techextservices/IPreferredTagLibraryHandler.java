package oracle.eclipse.tools.webtier.common.services.techextservices;

import oracle.eclipse.tools.common.services.project.app.services.IAppService;

/**
 * IPreferredTagLibraryHandler.java
 * 
 * An application service that allows technology experts to handle tag libraries.  The service
 * should also indicate a preference (or lack thereof) for a given tag library.
 * <br/>
 * By convention, only one technology expert <b>should</b> prefer a given tag library. However,
 * this is not enforced. Rather, the application will provide that service to the API client.
 * 
 * 
 */
public interface IPreferredTagLibraryHandler extends IAppService
{
  /**
   * Three outcomes, so that an extension can say it does not handle a library at all. Saying not
   * preferred is a different answer.
   */
  public enum Preference
  {
    PREFERRED,
    NOT_PREFERRED,
    /**
     * Returned for libraries outside this extension's scope. The application can then ask other
     * handlers.
     */
    NOT_HANDLED
  }
  
  /**
   * Handle the given tag library.
   * 
   * @param uri the uri
   * @return {@code Preference.PREFERRED} if uri is preferred tag library, {@code Preference.NOT_PREFERRED}
   * if the uri is <b>not</b> the preferred tag library, or {@code Preference.NOT_HANDLED} if the uri is
   * not a tag library that is handled by this extension.
   */
  public Preference handleTagLibrary(String uri);
}
