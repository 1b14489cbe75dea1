/*
 * Tests a version string against a filter made of an optional comparison operator (=, <, <=, >,
 * >=) followed by a number, comparing both as doubles; the class also holds attribute-name
 * constants.
 */
package oracle.eclipse.tools.xml.model.util;

/**
* 
* Utility capabilities for META-INF/metadata.xml version checks
* 
*/
public class MetaDataUtil
{
    /**
     * Check if a version passes a filter that may or may not have
     * a expression modifier
     * 
     * @param pattern
     * @param versionNumber
     * @return true if the version passes the filter
     */
    public static boolean checkVersion(String pattern, String versionNumber)
    {
        // A null version is rejected even when the pattern is null.
        if (versionNumber == null)
            throw new IllegalArgumentException ("Invalid version: null");
        int firstDot = versionNumber.indexOf('.');
        // Allows at most one dot: for "3.4.1" the search after the first dot finds a second one
        // and throws; with no dot, firstDot is -1 and the search starts at 0 and finds none.
        if (versionNumber.indexOf ('.', firstDot+1) != -1)
        {
            throw new IllegalArgumentException ("version must be of form (0-9)+[.(0-9)+] : " + versionNumber + " is invalid");
        }
        // Non-numeric text throws NumberFormatException here; as doubles, "3.10" equals "3.1" and
        // is less than "3.2".
        double version = Double.parseDouble(versionNumber);
        
        // A null pattern passes every version that got past the checks above.
        if (pattern == null) {
            return true;
        }

        int versionIndex = 0, n = pattern.length ();
        // Finds the first digit, which splits operator from number: ">= 3.4" gives index 3,
        // operator ">=" after trim and number "3.4".
        for (int i = 0 ; i < n ; i++)
        {
            if (Character.isDigit (pattern.charAt(i)))
            {
                versionIndex = i;
                break;
            }
        }
        String operator;
        String versionStr;

        // A pattern starting with a digit means equality, as does a pattern with no digit at all,
        // whose whole text is then parsed and throws NumberFormatException.
        if (versionIndex == 0)
        {
            operator = "=";
            versionStr = pattern;
        }
        else
        {
            operator = pattern.substring (0, versionIndex).trim();
            versionStr = pattern.substring (versionIndex);
        }
        double testVersion = Double.parseDouble(versionStr);

        if (operator.equals ("="))
        {
            return version == testVersion ? true : false;
        }
        else if (operator.equals("<"))
        {
            return version < testVersion ? true : false;
        }
        else if (operator.equals("<="))
        {
            return version <= testVersion ? true : false;
        }
        else if (operator.equals(">"))
        {
            return version > testVersion ? true : false;
        }
        else if (operator.equals(">="))
        {
            return version >= testVersion ? true : false;
        }
        else
        {
            // An operator other than the five above makes the check fail, or raises AssertionError
            // when assertions are enabled.
            assert false;
            return false;
        }
    }
    
    public static final String HOST_IDE_ATTR = "host-ide";
    public static final String HOST_IDE_MAJOR_VERSION_ATTR = "host-ide-major-version";
    public static final String BUNDLE = "bundle";
    public static final String KEY = "key";
}
