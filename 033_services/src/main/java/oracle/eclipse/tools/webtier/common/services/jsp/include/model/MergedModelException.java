package oracle.eclipse.tools.webtier.common.services.jsp.include.model;

/**
 * Custom exception wrapper for issues relating to loading and creation of
 * merged structured models.
 */
public class MergedModelException extends Exception
{
    private static final long serialVersionUID = -3876250688922534967L;



    /**
     * Wraps a failure from loading or creating a merged model together with a message.
     */
    public MergedModelException(String message, Throwable cause)
    {
        super(message, cause);
    }



    public MergedModelException(Throwable cause)
    {
        super(cause);
    }



    public MergedModelException(String message)
    {
        super(message);
    }

}
