/*
 * A technology extension that is its own data type provider. getAppService returns this instance
 * for IDatatypeProvider, and getDataType turns any requested name into a JavaDataType bound to the
 * extension's project. Activation is left to the nested Discoverer, which looks at nothing but the
 * Eclipse project name. The variables tests in this package name their projects to match.
 */
package oracle.eclipse.tools.webtier.common.services.variables;

import java.util.Set;

import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.app.services.IAppService;
import oracle.eclipse.tools.common.services.project.technology.AbstractTechnologyDiscoverer;
import oracle.eclipse.tools.common.services.project.technology.AbstractTechnologyDiscoveryProvider;
import oracle.eclipse.tools.common.services.project.technology.AbstractTechnologyExtension;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyDescriptor;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtensionIdentifier;
import oracle.eclipse.tools.webtier.common.services.appservices.IDatatypeProvider;
import oracle.eclipse.tools.webtier.common.services.techextservices.IDataTypeIntrospector;

/**
 * Test technology contributed by the test fragment, active on the projects named webtierVariables*:
 * it gives them the data type provider the tag discovery needs.
 */
public class PageTechnology extends AbstractTechnologyExtension implements IDatatypeProvider
{
    public PageTechnology(final Project project, final ITechnologyDescriptor descriptor)
    {
        super(project, descriptor);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends IAppService> T getAppService(final Class<T> serviceType)
    {
        // Any other service type gets null, so no other app service is offered here.
        return serviceType == IDatatypeProvider.class ? (T) this : null;
    }

    public DataType getDataType(final String dataTypeFQN, final Set<String> visitedFQNs)
    {
        // There is no lookup or cache: each call builds a fresh JavaDataType from the name as
        // given.
        return new JavaDataType(dataTypeFQN, getProject());
    }

    public IDataTypeIntrospector getIntrospector()
    {
        return null;
    }

    public static class Discoverer extends AbstractTechnologyDiscoverer
    {
        public Discoverer(final AbstractTechnologyDiscoveryProvider provider, final ITechnologyExtensionIdentifier id)
        {
            super(provider, id);
        }

        @Override
        public boolean isActive()
        {
            // The prefix check is case-sensitive. webtierVariablesTest, webtierVariablesLive and
            // webtierVariablesInclude all match; WebtierVariables would not.
            return getTechnologyDiscoveryProvider().getProject().getEclipseProject().getName().startsWith("webtierVariables"); //$NON-NLS-1$
        }
    }
}
