/*
 * Declares a project app service that maps a tag library URI to a preferred-handling answer.
 */
package oracle.eclipse.tools.webtier.common.services.appservices;

import oracle.eclipse.tools.common.services.project.app.services.IAppService;
import oracle.eclipse.tools.webtier.common.services.techextservices.IPreferredTagLibraryHandler;

/**
 * Services for providing access to tag library descriptors.
 */
public interface IPreferredTagLibraryProvider
  extends IAppService
{
  /**
   * The composing implementation in JavaWebAppServicesFactory returns NOT_HANDLED when no handler
   * claims the uri.
   */
  IPreferredTagLibraryHandler.Preference handleTagLibrary(String uri);
}
