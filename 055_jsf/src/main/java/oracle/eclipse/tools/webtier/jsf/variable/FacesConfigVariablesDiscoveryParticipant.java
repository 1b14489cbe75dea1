package oracle.eclipse.tools.webtier.jsf.variable;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.application.common.services.variables.AbstractVariablesDiscoveryParticipant;
import oracle.eclipse.tools.application.common.services.variables.ExternalVariable;
import oracle.eclipse.tools.application.common.services.variables.IVariablesCache;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.FacesConfigArtifact;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;

/**
 * Finds the managed beans and the resource bundles of the web application's faces configuration
 * files and puts them in the project's variables, after dropping those found in the file before.
 */
@SuppressWarnings("restriction")
public class FacesConfigVariablesDiscoveryParticipant extends AbstractVariablesDiscoveryParticipant {

    @Override
    public void discover(final IResourceDiscoveryContext context, final IProgressMonitor mon) {
        final IResource resource = context.getResource();
        final FacesConfigArtifact config = resource.getType() == IResource.FILE ? FacesConfigArtifact.FACTORY.getInstance(resource.getProject()) : null;
        if (config == null || !config.getFacesConfigFiles().contains(resource)) {
            return;
        }
        final IVariablesCache cache = (IVariablesCache) getProjectContext().getAdapter(IVariablesCache.class);
        if (cache == null) {
            return;
        }
        final List<Variable> stale = new ArrayList<Variable>();
        for (Variable var : cache.getVariables()) {
            if ((var instanceof FacesExternalVariable || var instanceof FacesBundleExternalVariable) && var.getDefinitionLocation() != null
                && resource.equals(var.getDefinitionLocation().getResource())) {
                stale.add(var);
            }
        }
        for (Variable var : stale) {
            cache.remove(var);
        }
        super.discover(context, mon);
    }

    @Override
    protected boolean visit(final IDOMElement element, final IFile file, final List<ExternalVariable> discoveredVars) {
        final Project project = (Project) file.getProject().getAdapter(Project.class);
        final String name = element.getLocalName() != null ? element.getLocalName() : element.getNodeName();
        final ExternalVariable variable = "managed-bean".equals(name) ? FacesExternalVariable.fromBeanElement(project, element, file) //$NON-NLS-1$
            : "resource-bundle".equals(name) ? FacesBundleExternalVariable.fromResourceBundleElement(project, element, file) : null; //$NON-NLS-1$
        if (variable != null && !discoveredVars.contains(variable)) {
            discoveredVars.add(variable);
        }
        return true;
    }
}
