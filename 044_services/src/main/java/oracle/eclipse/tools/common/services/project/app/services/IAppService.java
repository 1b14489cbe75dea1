package oracle.eclipse.tools.common.services.project.app.services;

/**
 * Marker of the project level services (see {@link oracle.eclipse.tools.common.services.project.Project#getAppService(Class)}).
 */
public interface IAppService
{
}
