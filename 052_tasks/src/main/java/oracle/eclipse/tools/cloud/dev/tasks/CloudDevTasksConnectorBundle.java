package oracle.eclipse.tools.cloud.dev.tasks;

/**
 * The bundle of the cloud developer service task connector.
 */
public final class CloudDevTasksConnectorBundle
{
    public static final String ID = "oracle.eclipse.tools.cloud.dev.tasks"; //$NON-NLS-1$

    private CloudDevTasksConnectorBundle()
    {
    }
}
