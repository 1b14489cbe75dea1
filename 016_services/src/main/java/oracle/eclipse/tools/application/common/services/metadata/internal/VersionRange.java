/*
 * Holds an interval between two versions, with a flag for each end saying whether that bound is
 * included, and tests membership using the bounds' compareTo.
 */
package oracle.eclipse.tools.application.common.services.metadata.internal;

import oracle.eclipse.tools.application.common.services.metadata.IVersion;

/**
 * Implementation of a version range.
 * 
 */
public class VersionRange implements IVersionRange
{
	private IVersion	_minVersion;
	private IVersion	_maxVersion;
	private boolean		_minVersionIncluded;
	private boolean		_maxVersionIncluded;

    VersionRange(IVersion minVersion, boolean minInclusive, IVersion maxVersion, boolean maxInclusive) {
    	_minVersion = minVersion;
    	_minVersionIncluded = minInclusive;
    	_maxVersion = maxVersion;
    	_maxVersionIncluded = maxInclusive;
	}

	@Override
    public String getVersionRangeString()
	{
		final StringBuilder buf = new StringBuilder();
		
		// Builds interval notation, e.g. an inclusive 1.0 and an exclusive 2.0 give "[1.0,2.0)".
		buf.append(_minVersionIncluded ? '[' : '('); 
		buf.append(_minVersion.getVersionString()).append(',').append(_maxVersion.getVersionString());
		buf.append(_maxVersionIncluded ? ']' : ')');
		
		return buf.toString();
	}

	@Override
    public boolean contains(IVersion version)
	{
		// Both calls run on the bound, so minComp < 0 means the lower bound lies below the version
		// and maxComp > 0 means the upper bound lies above it.
		final int minComp = _minVersion.compareTo(version);
		final int maxComp = _maxVersion.compareTo(version);
		
		// A bound equal to the version counts only when that end is inclusive; with [1.0,2.0), 1.0
		// and 1.5 are contained but 2.0 is not.
		if ( ( (minComp == 0 && _minVersionIncluded) || minComp < 0 ) &&
			 ( (maxComp == 0 && _maxVersionIncluded) || maxComp > 0 ) )
		{
			return true;
		}
		
		return false;
	}

    @Override
    public String toString()
    {
        final StringBuilder strbuf = new StringBuilder("Version Range: ");

        strbuf.append(getVersionRangeString());

        return strbuf.toString();
    }

	@Override
	public IVersion getMinimumVersion()
	{
		return _minVersion;
	}

	@Override
	public IVersion getMaximumVersion()
	{
		return _maxVersion;
	}

	@Override
	public boolean isMinimumVersionInclusive()
	{
		return _minVersionIncluded;
	}

	@Override
	public boolean isMaximumVersionInclusive()
	{
		return _maxVersionIncluded;
	}
}
