/*
 * Application service contract whose single method returns an IVersion for a given namespace URI.
 */
package oracle.eclipse.tools.application.common.services.appservices;

import oracle.eclipse.tools.application.common.services.metadata.IVersion;
import oracle.eclipse.tools.common.services.project.app.services.IAppService;

public interface IVersionProvider extends IAppService
{
    public IVersion getVersion(final String nsUri);
}
