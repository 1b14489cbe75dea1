package oracle.eclipse.tools.xml.model.emfbinding.dom;

/**
 * ConversionResult holds information about a failure to convert a value read from a node.
 */
public class ConversionResult
{
    /**
     * Shared instance for callers that do not need the outcome; it is mutable, so a setThrowable
     * on it is seen by every other user.
     */
    public final static ConversionResult IGNORE_RESULT = new ConversionResult();
    private Throwable _throwable;
    private boolean _wasBadValue;

    /**
     * Get the throwable if a bad value was encountered. Otherwise it will be null.
     * 
     * @return if a conversion failure occurred, the throwable, otherwise null.
     */
    public Throwable getThrowable()
    {
        return _throwable;
    }

    /**
     * Recording any throwable, even null, marks the value as bad, so isWasBadValue is the reliable
     * failure test, not a null check on the throwable.
     */
    public void setThrowable(Throwable throwable)
    {
        this._throwable = throwable;
        this._wasBadValue = true;
    }

    public boolean isWasBadValue()
    {
        return _wasBadValue;
    }
}
