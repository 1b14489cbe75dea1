package oracle.eclipse.tools.webtier.jsf;

import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.technology.DefaultTechnologyDiscoverer;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtension;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * JSF facts of projects.
 */
public final class JsfUtil {
    /** The id of the JSF technology. */
    public static final String JSF_TECH_ID = "jsf"; //$NON-NLS-1$

    /** The id of the JSF project facet. */
    public static final String JSF_FACET_ID = "jst.jsf"; //$NON-NLS-1$

    private JsfUtil() {
    }

    /**
     * The JSF version of the project, e.g. "2.2": the version of its JSF technology, else of its
     * JSF facet; null for a project without JSF.
     */
    public static String getJsfTechExtensionVersion(final IProject project) {
        if (project == null || !project.isAccessible()) {
            return null;
        }
        final Project oepeProject = project.getAdapter(Project.class);
        if (oepeProject != null) {
            final ITechnologyExtension jsf = oepeProject.getTechnologyExtensionById(JSF_TECH_ID);
            if (jsf != null && jsf.getVersion() != null) {
                return jsf.getVersion();
            }
        }
        return DefaultTechnologyDiscoverer.getInstalledFacets(project).get(JSF_FACET_ID);
    }

    /**
     * True when the file is in a project with JSF.
     */
    public static boolean isPartOfJsfProject(final IFile file) {
        return file != null && getJsfTechExtensionVersion(file.getProject()) != null;
    }
}
