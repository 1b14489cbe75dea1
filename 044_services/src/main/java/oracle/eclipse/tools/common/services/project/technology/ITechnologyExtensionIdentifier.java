package oracle.eclipse.tools.common.services.project.technology;

/**
 * Identity of a declared technology extension: id, version, display name and priority (lower
 * values come first).
 */
public interface ITechnologyExtensionIdentifier
{
    String getId();

    String getVersion();

    String getDisplayName();

    int getPriority();
}
