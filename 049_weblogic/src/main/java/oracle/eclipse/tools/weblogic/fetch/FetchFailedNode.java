package oracle.eclipse.tools.weblogic.fetch;

/**
 * Tree placeholder shown when fetching remote data failed.
 */
public final class FetchFailedNode
{
    public static final FetchFailedNode INSTANCE = new FetchFailedNode();

    private FetchFailedNode()
    {
    }

    @Override
    public String toString()
    {
        return "Fetch failed"; //$NON-NLS-1$
    }
}
