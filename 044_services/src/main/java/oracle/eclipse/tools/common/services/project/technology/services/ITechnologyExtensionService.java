package oracle.eclipse.tools.common.services.project.technology.services;

/**
 * Marker of the services a technology extension offers to the other technologies.
 */
public interface ITechnologyExtensionService
{
}
