package oracle.eclipse.tools.application.common.services.techextservices;

import oracle.eclipse.tools.common.services.project.app.services.IAppService;

/**
 * This interface may be implemented by AppService implementors in order to allow a
 * tag library handler proxy to delegate to a particular tag library implementation.
 */
public interface IPreferredTagLibraryHandler extends IAppService {

  /**
   * Answer from handleTagLibrary; NOT_HANDLED tells the proxy to ask another implementation.
   */
  public static enum Preference {
    PREFERRED,
    NOT_PREFERRED,
    NOT_HANDLED
  }

  /**
   * Says whether this implementation should serve the tag library with the given URI.
   */
  Preference handleTagLibrary(final String uri);
}
