package oracle.eclipse.tools.weblogic.fetch;

/**
 * Tree placeholder shown while remote data is being fetched.
 */
public final class FetchingRemoteDataNode
{
    public static final FetchingRemoteDataNode INSTANCE = new FetchingRemoteDataNode();

    private FetchingRemoteDataNode()
    {
    }

    @Override
    public String toString()
    {
        return "Fetching..."; //$NON-NLS-1$
    }
}
