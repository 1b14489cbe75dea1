/*
 * Hands out one shared ArtifactController, built on the first call over the model
 * DependencyModelManager returns at that time. The method is synchronized, so concurrent first
 * calls create only one controller.
 */
package oracle.eclipse.tools.common.services.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;

public final class ArtifactControllerFactory
{
    private static ArtifactController controller;

    private ArtifactControllerFactory()
    {
    }

    public static synchronized ArtifactController getController()
    {
        if( controller == null )
        {
            controller = new ArtifactController( DependencyModelManager.getInstance().getModel() );
        }
        return controller;
    }
}
