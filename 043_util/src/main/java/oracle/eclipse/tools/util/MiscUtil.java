package oracle.eclipse.tools.util;

public class MiscUtil
{
    private MiscUtil()
    {
    }

    /** Returns the object, failing with IllegalArgumentException when it is null. */
    public static Object checkNotNull( final Object obj )
    {
        if( obj == null )
        {
            throw new IllegalArgumentException();
        }
        return obj;
    }
}
