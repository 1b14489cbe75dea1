package oracle.eclipse.tools.application.common.services.metadata.internal;

import oracle.eclipse.tools.application.common.services.metadata.IVersion;

/**
 * An interval of versions in the notation "[1.0, 2.0)": a square bracket includes its end, a
 * parenthesis excludes it.
 */
public interface IVersionRange
{
    String getVersionRangeString();

    boolean contains(IVersion version);

    IVersion getMinimumVersion();

    IVersion getMaximumVersion();

    boolean isMinimumVersionInclusive();

    boolean isMaximumVersionInclusive();
}
