package oracle.eclipse.tools.application.common.services.metadata.internal;

import java.util.List;

import org.eclipse.core.resources.IProject;

/**
 * Finds the sources of metadata for a model id (a tag library's URI) in a project.
 */
public abstract class AbstractMetaDataLocator2
{
    public abstract void setProjectContext(IProject project);

    public abstract List<IMetaDataSourceModelProvider2> locateMetaDataModelProviders(String uri);

    /** Called before the locator is asked for sources. */
    public abstract void startLocating();

    /** Called when the locator is no longer used. */
    public abstract void stopLocating();
}
