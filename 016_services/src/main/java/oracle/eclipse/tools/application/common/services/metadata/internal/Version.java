/*
 * Parses a version string once, at construction, into integer segments, then compares, equates and
 * hashes by those segments rather than by the text. Null, digit-free or unparseable input falls
 * back to 0.0, and other IVersion types are reparsed from their string before comparing.
 */
package oracle.eclipse.tools.application.common.services.metadata.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.eclipse.tools.application.common.services.Activator;
import oracle.eclipse.tools.application.common.services.metadata.IVersion;

/**
 * Simple implementation of a version
 *
 */
public class Version implements IVersion
{
    private static final int []		VERSION_ARRAY_0_0 = new int [] { 0, 0 };
    /**
     * Lazily skips leading characters, then captures the first digit run plus any dotted digit
     * runs after it, so "v1.2.3-beta" yields "1.2.3".
     */
    private static final Pattern	pattern = Pattern.compile(".*?([0-9]+(\\.[0-9]+)*)");
	private String 	    	        _versionString;
	private int []			        _versionSegments;
	private static final String		DOT = ".";

    /**
     * @param versionString
     * @throws NumberFormatException 
     */
    public Version(final String versionString) throws NumberFormatException
	{
		_versionString = versionString;
		_versionSegments = init(versionString);
	}

	int [] getVersionSegments()
	{
		return _versionSegments;
	}
	
	/**
	 * @param versionString
	 * @return an array of integers
	 * @throws NumberFormatException 
	 */
	private int [] init(final String versionString) throws NumberFormatException {
		String temp = (versionString != null) ? versionString : "0.0";
		final Matcher matcher = pattern.matcher(temp);
		final List<Integer> intList = new ArrayList<Integer>();
	    // The match is anchored at the start only, so trailing text is ignored; with no digit at
	    // all the match fails and 0.0 is used.
	    if (matcher.lookingAt()) {
	    	temp = matcher.group(1);
			int dotPos = temp.indexOf(DOT);
			// Each pass cuts off the segment before the next dot; for "1.2.3" it adds 1 and 2 and
			// leaves "3" for the final parse below.
			while(dotPos > 0)
			{
				final String seg = temp.substring(0, dotPos);
				temp = temp.substring(dotPos+1);
				// A segment out of int range, such as 9999999999, makes parseInt return null, and
				// the whole version becomes 0.0.
				final Integer versionInt = parseInt(seg);
				if (versionInt == null)
				{
					Activator.log(String.format("%s is not a valid version string, using 0.0",versionString), new Exception());
					return VERSION_ARRAY_0_0;
				}
				intList.add( versionInt );
	
				dotPos = temp.indexOf(DOT);
			}
			
			final Integer versionInt = parseInt(temp);
			if (versionInt == null)
			{
				Activator.log(String.format("%s is not a valid version string, using 0.0",versionString), new Exception());
				return VERSION_ARRAY_0_0;
			}
			intList.add(versionInt);
			
			final int []	versionArray = new int[intList.size()];
			for(int i = 0; i < intList.size(); i++)
			{
				versionArray[i] = intList.get(i).intValue();
			}
			
			return versionArray;
	    }
		
		return VERSION_ARRAY_0_0;
	}

    private Integer parseInt(final String seg) {
    	try {
    		return Integer.valueOf(seg);
    	}
    	catch(NumberFormatException ex) {
    		return null;
    	}
	}

	@Override
	public int compareTo(final IVersion otherVersion)
	{
		if (otherVersion == this)
		{
			return 0;
		}
		final int[] 	otherSegs = getComparableVersion(otherVersion).getVersionSegments();
		// Missing trailing segments count as 0, so 1.2 and 1.2.0 compare as 0; otherwise the
		// difference of the first differing segment is returned, e.g. 1.5 against 1.2 gives 3.
		final int		MAX_SEGS = Math.max( _versionSegments.length, otherSegs.length );
		
		for(int i = 0 ; i < MAX_SEGS; i++)
		{
			final int thisSeg = (_versionSegments.length-1) >= i ? _versionSegments[i] : 0;
			final int otherSeg = (otherSegs.length-1) >= i ? otherSegs[i] : 0;
			final int diff = thisSeg - otherSeg;
			if (diff != 0)
			{
				return diff;
			}
		}
		return 0;
	}

	@Override
	public boolean equals(Object anObject)
	{
	    if (this == anObject) {
	        return true;
	    }
		if(anObject instanceof Version) {
			final Version anotherVersion = (Version) anObject;
			final int[] otherSegs = anotherVersion.getVersionSegments();
			// Unlike compareTo, segment counts must match, so 1.2 and 1.2.0 are unequal; the raw
			// string is ignored, so v1.2 equals 1.2.
			if (otherSegs.length != _versionSegments.length) {
			    return false;
			}
			
			for(int i = 0 ; i < _versionSegments.length; i++)
			{
				final int thisSeg = (_versionSegments.length-1) >= i ? _versionSegments[i] : 0;
				final int otherSeg = (otherSegs.length-1) >= i ? otherSegs[i] : 0;
				final int diff = thisSeg - otherSeg;
				if (diff != 0)
				{
					return false;
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		int h = 0;
		for(int i = 0; i < _versionSegments.length; i++)
		{
	    	// For example, segments [1, 2] hash to 31*1+2 = 33.
	    	h = 31 * h + _versionSegments[i];
	    }
		return h;
	}

	@Override
    public String getVersionString()
	{
		return _versionString;
	}
	
    @Override
    public String toString()
    {
        final StringBuilder strbuf = new StringBuilder("Version: ");

        strbuf.append(getVersionString());

        return strbuf.toString();
    }

	private Version getComparableVersion(IVersion otherVersion) {
		
		Version compVersion = null;
		
		// Other IVersion types are reparsed through DefaultVersionFactory so that their segments
		// can be read.
		if (!(otherVersion instanceof Version)) {
			compVersion = (Version) new DefaultVersionFactory().getVersion(otherVersion.getVersionString());
		} else {
			compVersion = (Version)otherVersion;
		}
		
		return compVersion;
		
	}
}
