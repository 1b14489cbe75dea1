/*
 * Parses a dotted version string into an immutable list of integers with trailing zeros dropped,
 * so "3.6.0" and "3.6" are equal and compare as equal. Positions past the end read as zero through
 * segment, which compareTo and equals use. The constructor also maps the first two segments to a
 * CoherenceVersion when they are 3.5 or 3.6, and to null otherwise. isIncluded tests the version
 * against an expression string through CoherenceVersionExpr.
 */
package oracle.eclipse.tools.coherence.override;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Extended version to check the DTD Version
 * 
 */
public final class CoherenceVersionEx implements Comparable<CoherenceVersionEx>
{
    private final List<Integer> segments;

    /**
     * Segment count after trailing zeros are removed.
     */
    private final int length;
    private final CoherenceVersion major;
    
	public CoherenceVersionEx(final CoherenceVersion version)
	{
		this( version.getVersionString() );
	}
	
    public CoherenceVersionEx( final String versionString )
    {
        if( versionString == null ) 
        {
            throw new IllegalArgumentException();
        }
        
        final String trimmed = versionString.trim();

        // Rejects empty segments such as ".3", "3." or "3..5"; split alone drops trailing empty
        // strings, so "3." would otherwise pass. An empty string fails later in parseInt.
        if ( trimmed.startsWith(".") || trimmed.endsWith(".") || trimmed.contains("..") ) 
        {
            throw new IllegalArgumentException( trimmed );
        }

        final List<Integer> parsed = new ArrayList<Integer>();
        
        for ( final String segment : trimmed.split("\\.") ) 
        {
            try 
            {
                parsed.add(Integer.parseInt( segment ));
            } 
            catch (final NumberFormatException e) 
            {
                throw new IllegalArgumentException(trimmed);
            }
        }

        for (int i = parsed.size() - 1; i >= 0 && parsed.get(i) == 0; i--) {
            parsed.remove( i );
        }

        segments = Collections.unmodifiableList(parsed);

        // Must be set before segment is called below, because segment reads length; a read before
        // the assignment would see 0 and report every position as 0.
        length = segments.size();
        
        // pre-fetch the major if possible
        final int seg1 = segment( 0 );
        final int seg2 = segment( 1 );
        
        if( seg1 == 3 )
        {
        	if( seg2 == 5 )
        	{
        		major = CoherenceVersion.VERSION_3_5;
        	}
        	else if( seg2 == 6 )
        	{
        		major = CoherenceVersion.VERSION_3_6;
        	}
        	else 
        	{
        		major = null;
        	}
        }
        else
        {
        	major = null;
        }
        
    }

    public List<Integer> segments() 
    {
        return segments;
    }

    /**
     * Negative positions throw; positions at or past length return 0, matching the dropped
     * trailing zeros.
     */
    public int segment( final int position ) 
    {
        if (position < 0) 
        {
            throw new IllegalArgumentException( String.valueOf( position ) );
        }

        if ( position < length ) 
        {
            return segments.get( position );
        }

        return 0;
    }

    public int length() 
    {
        return length;
    }
    
    public CoherenceVersion getMajorVersion()
    {
    	return major;
    }
    
    public boolean isIncluded( final String versions )
    {
    	if( versions == null )
    	{
    		throw new IllegalArgumentException();
    	}
    	
    	// A new expression is parsed from the string on every call.
    	final CoherenceVersionExpr expr = new CoherenceVersionExpr( versions );
    	
    	return expr.check( this );
    }

    /**
     * Walks the longer length, padding with zeros, and returns the first difference: 3.5.2 against
     * 3.6 gives 5 - 6 = -1, and 3.6 against 3.6.1 gives 0 - 1 = -1.
     */
    public int compareTo( final CoherenceVersionEx version )
    {
        final int n = Math.max( length(), version.length );
        
        for ( int i = 0; i < n; i++ ) 
        {
            final int res = segment( i ) - version.segment( i );
                        
            if ( res != 0 ) 
            {
                return res;
            }
        }

        return 0;
    }

    @Override
    public boolean equals(final Object obj) {
        if (!( obj instanceof CoherenceVersionEx ) ) 
        {
            return false;
        }

        final CoherenceVersionEx version = (CoherenceVersionEx) obj;

        if ( length() == version.length()) 
        {
            for ( int i = 0, n = length(); i < n; i++ ) 
            {
                if ( segment( i ) != version.segment( i ) ) 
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
        int hashCode = 1;
        
        for ( int i = 0, n = length(); i < n; i++ ) 
        {
        	hashCode *= segment( i );
        }
        
        return hashCode;
    }

    @Override
    public String toString()
    {
        // Prints the normalized form, so "03.6.0" prints as "3.6".
        final StringBuilder buf = new StringBuilder();
        
        for ( final int segment : segments ) 
        {
            if ( buf.length() > 0 ) 
            {
                buf.append( '.' );
            }
            
            buf.append( segment );
        }
        
        return buf.toString();
    }
    
}
