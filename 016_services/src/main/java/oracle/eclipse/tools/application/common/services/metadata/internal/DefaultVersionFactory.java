/*
 * Builds versions, version ranges and variants from strings. The range parser splits a bracketed
 * string at its first comma and hands each trimmed end to getVersion.
 */
package oracle.eclipse.tools.application.common.services.metadata.internal;

import oracle.eclipse.tools.application.common.services.metadata.IVariant;
import oracle.eclipse.tools.application.common.services.metadata.IVersion;

/**
 * Makes {@link Version}s, {@link VersionRange}s and {@link Variant}s.
 */
public class DefaultVersionFactory implements IVersionFactory, IVariantFactory
{
    @Override
    public IVersion getVersion(final String versionString)
    {
        return new Version(versionString);
    }

    @Override
    public IVersionRange getVersionRange(final String versionRangeString)
    {
        // A null input becomes empty and fails the check below; surrounding spaces are removed
        // first.
        final String range = versionRangeString == null ? "" : versionRangeString.trim(); //$NON-NLS-1$
        final int comma = range.indexOf(',');
        // The range needs an opening [ or (, a closing ] or ), and a comma. For example, "[1.0,
        // 2.0)" has its comma at 4, so it gives minimum "1.0" inclusive and maximum "2.0"
        // exclusive.
        if (range.length() < 2 || comma < 0 || "[(".indexOf(range.charAt(0)) < 0 //$NON-NLS-1$
                || "])".indexOf(range.charAt(range.length() - 1)) < 0) //$NON-NLS-1$
        {
            throw new IllegalArgumentException("Not a version range: " + versionRangeString); //$NON-NLS-1$
        }
        return new VersionRange(getVersion(range.substring(1, comma).trim()), range.charAt(0) == '[',
                getVersion(range.substring(comma + 1, range.length() - 1).trim()),
                range.charAt(range.length() - 1) == ']');
    }

    @Override
    public IVariant getVariant(final String value)
    {
        return new Variant(value);
    }
}
