package oracle.eclipse.tools.application.common.services.metadata.internal;

import oracle.eclipse.tools.application.common.services.metadata.IVersion;

/**
 * Makes versions and version ranges from their strings.
 */
public interface IVersionFactory
{
    IVersion getVersion(String versionString);

    /**
     * @param versionRangeString e.g. "[11.1.1.4, 11.1.1.5)"
     * @return the range
     * @throws IllegalArgumentException if the string is no range
     */
    IVersionRange getVersionRange(String versionRangeString);
}
