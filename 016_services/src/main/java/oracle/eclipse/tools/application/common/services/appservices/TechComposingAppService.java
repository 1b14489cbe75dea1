/*
 * Base class for application services that gather, from each technology extension of the owning
 * project, that extension's own service of a given type, so that subclasses can combine the
 * contributions.
 */
package oracle.eclipse.tools.application.common.services.appservices;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.app.services.AbstractAppService;
import oracle.eclipse.tools.common.services.project.app.services.IAppService;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtension;

/**
 * A base-class for {@code IAppService}s that combine contributions from methods on each Technology Extension 
 * 
 * @param <SERVICE_TYPE>
 */
public abstract class TechComposingAppService<SERVICE_TYPE extends IAppService> extends AbstractAppService
{
    public TechComposingAppService(final Project project)
    {
        super(project);
    }


    /**
     * Walks getProject().getTechnologyExtensions() in order and keeps each non-null
     * getAppService(serviceType) result, skipping extensions that offer no such service. A fresh
     * mutable list is built on every call and is empty when no extension contributes.
     */
    protected final List<SERVICE_TYPE> createComposedServiceList(final Class<SERVICE_TYPE> serviceType)
    {
        final List<SERVICE_TYPE> result = new ArrayList<SERVICE_TYPE>();
        for (final ITechnologyExtension techExt : getProject().getTechnologyExtensions())
        {
            final SERVICE_TYPE appService = techExt.getAppService(serviceType);
            if (appService != null)
            {
                result.add(appService);
            }
        }
        return result;
    }
}
