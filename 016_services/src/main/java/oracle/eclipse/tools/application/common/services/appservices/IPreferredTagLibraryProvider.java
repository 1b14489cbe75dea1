/*
 * Application service contract whose single method maps a tag library URI to an
 * IPreferredTagLibraryHandler.Preference.
 */
package oracle.eclipse.tools.application.common.services.appservices;

import oracle.eclipse.tools.application.common.services.techextservices.IPreferredTagLibraryHandler;
import oracle.eclipse.tools.common.services.project.app.services.IAppService;

public interface IPreferredTagLibraryProvider extends IAppService
{
    public IPreferredTagLibraryHandler.Preference handleTagLibrary(final String uri);
}
