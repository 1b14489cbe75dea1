package oracle.eclipse.tools.weblogic.descriptors.deploy;

import oracle.eclipse.tools.weblogic.internal.WlsCorePlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.sapphire.modeling.ResourceStoreException;
import org.eclipse.sapphire.modeling.xml.RootXmlResource;
import org.eclipse.sapphire.modeling.xml.XmlResourceStore;
import org.eclipse.sapphire.workspace.WorkspaceFileResourceStore;

/**
 * Opens deployment plans as element models.
 */
public final class WebLogicDeploymentPlanFactory
{
    private WebLogicDeploymentPlanFactory()
    {
    }

    /**
     * The plan in the file (an empty plan when the file does not exist yet); null when it cannot
     * be read. Dispose it when done.
     */
    public static IWeblogicDeploymentPlan getDeploymentPlan( final IFile file )
    {
        try
        {
            return IWeblogicDeploymentPlan.TYPE.instantiate( new RootXmlResource( new XmlResourceStore( new WorkspaceFileResourceStore( file ) ) ) );
        }
        catch( ResourceStoreException e )
        {
            WlsCorePlugin.logException( e );
            return null;
        }
    }
}
