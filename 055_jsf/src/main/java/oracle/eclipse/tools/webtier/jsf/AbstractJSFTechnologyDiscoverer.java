package oracle.eclipse.tools.webtier.jsf;

import java.util.List;

import oracle.eclipse.tools.common.services.project.technology.AbstractTechnologyDiscoveryProvider;
import oracle.eclipse.tools.common.services.project.technology.DefaultTechnologyDiscoverer;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtensionIdentifier;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Discovers a JSF based technology in a project: the project has the facets the technology's
 * declaration lists, as the default discoverer finds them; or else it has the technology's base
 * facet and its class path holds one of the marker classes of the technology's runtime and one of
 * its implementation classes (e.g. a component of the library and a class only its implementation
 * jar has). The discoverer re-checks when the project's facets change, as the default one does.
 */
public abstract class AbstractJSFTechnologyDiscoverer extends DefaultTechnologyDiscoverer {
    private final List<String> markerClasses;

    private final List<String> implementationClasses;

    protected AbstractJSFTechnologyDiscoverer(final List<String> markerClasses, final List<String> implementationClasses,
        final AbstractTechnologyDiscoveryProvider provider, final ITechnologyExtensionIdentifier techId) {
        super(provider, techId);
        this.markerClasses = markerClasses;
        this.implementationClasses = implementationClasses;
    }

    /**
     * The id of the facet the technology needs.
     */
    protected abstract String getBaseFacet();

    @Override
    public boolean isActive() {
        if (super.isActive()) {
            return true;
        }
        final IProject project = getTechnologyDiscoveryProvider().getProject().getEclipseProject();
        if (!DefaultTechnologyDiscoverer.getInstalledFacets(project).containsKey(getBaseFacet())) {
            return false;
        }
        final IJavaProject javaProject = JavaCore.create(project);
        return javaProject != null && javaProject.exists() && hasOne(javaProject, this.markerClasses)
            && hasOne(javaProject, this.implementationClasses);
    }

    private static boolean hasOne(final IJavaProject javaProject, final List<String> classNames) {
        if (classNames == null || classNames.isEmpty()) {
            return true;
        }
        for (String className : classNames) {
            try {
                if (javaProject.findType(className) != null) {
                    return true;
                }
            } catch (JavaModelException e) {
                // not on the class path
            }
        }
        return false;
    }
}
