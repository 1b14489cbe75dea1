/*
 * Collects facet and runtime information for an existing workspace project that is to become an
 * EJB module. The constructor creates an EJB facet-creation data model named after the project,
 * finds an EAR project that references it, and then picks a runtime; the EAR lookup must come
 * first because determineRuntime falls back to the EAR's primary runtime. getAdaptedFacetVersions
 * combines the jst.ejb version (the latest the chosen runtime supports, else "3.0") with the Java
 * facet version matching the project's compiler level. Facet lookups that throw CoreException are
 * swallowed and yield null.
 */
package oracle.eclipse.tools.webtier.ui.wizards.existing;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import oracle.eclipse.tools.common.services.project.Project;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jst.common.project.facet.core.JavaFacet;
import org.eclipse.jst.common.project.facet.core.internal.JavaFacetUtil;
import org.eclipse.jst.j2ee.internal.ejb.project.operations.EjbFacetProjectCreationDataModelProvider;
import org.eclipse.jst.j2ee.project.facet.IJ2EEFacetConstants;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectBase;
import org.eclipse.wst.common.project.facet.core.IGroup;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.ServerUtil;

public class EJBProjectConfigurator
{

    private final IDataModel mDataModel;

    /**
     * Set by the constructor from determineRuntime and replaceable through setRuntime; null when
     * no runtime was found.
     */
    private IRuntime mRuntime = null;

    private final Project _project;

    private final IProject _earProject;

    /**
     * Looked up once when the class loads; hasModuleFacet tests facet versions against this
     * group's members.
     */
    private static IGroup MODULES_GROUP = ProjectFacetsManager.getGroup("modules"); //$NON-NLS-1$

    private static final String WLS_UTIL_FACET_ID = "wls.utility"; //$NON-NLS-1$

    public EJBProjectConfigurator(Project project)
    {

        mDataModel = DataModelFactory.createDataModel(new EjbFacetProjectCreationDataModelProvider());

        _project = project;
        mDataModel.setProperty( "IProjectCreationPropertiesNew.PROJECT_NAME", _project.getEclipseProject().getName()); //$NON-NLS-1$
        _earProject = getReferenceEARProject(_project.getEclipseProject());
        // Runs last because determineRuntime reads _earProject through getEarProject.
        setRuntime(determineRuntime());

    }

    /**
     * Each facet is added only when found, so the set may hold two, one or no versions.
     */
    public Set<IProjectFacetVersion> getAdaptedFacetVersions() throws CoreException
    {

        final Set<IProjectFacetVersion> facets = new HashSet<IProjectFacetVersion>();
        final IProjectFacetVersion ejbFacet = getEJBModuleFacetVersion();

        if (ejbFacet != null)
        {

            facets.add(ejbFacet);

        }

        final IProjectFacetVersion javaFacet = getJavaFacetVersion();

        if (javaFacet != null)
        {

            facets.add(javaFacet);

        }

        return facets;

    }

    public IProjectFacetVersion getEJBModuleFacetVersion() throws CoreException
    {

        final Set<IProjectFacet> facets = ProjectFacetsManager.getProjectFacets();

        // The wanted version depends on the runtime currently set, so calling setRuntime first
        // changes the result.
        final String ejbVersion = getEJBLatestVersion("3.0"); //$NON-NLS-1$

        for (final Iterator<IProjectFacet> iter = facets.iterator(); iter.hasNext();)
        {

            final IProjectFacet facet = iter.next();
            final String id = facet.getId();

            // The loop scans every registered facet for "jst.ejb" and returns the version whose
            // string matches; null when none matches.
            if (id.equals("jst.ejb")) //$NON-NLS-1$
            {

                final Set<IProjectFacetVersion> versions = facet.getVersions();
                for (final Iterator<IProjectFacetVersion> iterVers = versions.iterator(); iterVers.hasNext();)
                {

                    final IProjectFacetVersion fv = iterVers.next();
                    final String version = fv.getVersionString();

                    if (version.equals(ejbVersion))
                    {

                        return fv;

                    }

                }

            }

        }

        return null;

    }

    public IProjectFacetVersion getUtilModuleFacetVersion()
    {

        if (_project.getEclipseProject() == null)
        {

            return null;

        }

        try
        {

            final IFacetedProject fProject = ProjectFacetsManager.create(_project.getEclipseProject());
            if (fProject == null)
            {

                return null;

            }

            // Returns the version of the utility facet installed on the project, or null when it
            // is not installed.
            return fProject.getProjectFacetVersion(ProjectFacetsManager
                    .getProjectFacet(IJ2EEFacetConstants.UTILITY_FACET.getId()));

        }
        catch (final CoreException e)
        {

        }

        return null;

    }

    public IProjectFacetVersion getWlsUtilModuleFacetVersion()
    {

        if (_project.getEclipseProject() == null)
        {

            return null;

        }

        try
        {

            final IFacetedProject fProject = ProjectFacetsManager.create(_project.getEclipseProject());
            if (fProject == null)
            {

                return null;

            }

            return fProject.getProjectFacetVersion(ProjectFacetsManager.getProjectFacet(WLS_UTIL_FACET_ID));

        }
        catch (final CoreException e)
        {

        }

        return null;

    }

    public IProjectFacetVersion getJavaFacetVersion()
    {

        if (_project.getEclipseProject() == null)
        {

            return null;

        }

        // The project's Java compiler level string is mapped to the Java facet version of the same
        // name.
        final String level = JavaFacetUtil.getCompilerLevel(_project.getEclipseProject());
        return JavaFacet.FACET.getVersion(level);

    }

    public File getProjectLocation()
    {

        // There is no null check here, so the project must exist and have a file-system location.
        return _project.getEclipseProject().getLocation().toFile();

    }

    public IDataModel getDataModel()
    {

        return mDataModel;

    }

    public Project getEJBProject()
    {

        return _project;

    }

    public void setRuntime(IRuntime runtime)
    {

        mRuntime = runtime;

    }

    public IRuntime getRuntime()
    {

        return mRuntime;
    }

    protected IProject getEarProject()
    {

        return _earProject;

    }

    private IRuntime determineRuntime()
    {

        try
        {

            final IFacetedProject facetedProject = ProjectFacetsManager.create(_project.getEclipseProject());

            if (facetedProject != null)
            {

                // Only projects that already carry a facet from the "modules" group get a runtime;
                // all others yield null.
                if (hasModuleFacet(facetedProject))
                {

                    final IRuntime runtime = facetedProject.getPrimaryRuntime();

                    if (runtime != null)
                    {

                        return runtime;

                    }
                    else
                    {

                        // With no primary runtime of its own, the project takes the primary
                        // runtime of its EAR, if one was found.
                        IProject earProject = getEarProject();

                        if (earProject == null)
                        {

                            return null;

                        }

                        IFacetedProject earFacetedProject = ProjectFacetsManager.create(earProject);

                        if (earFacetedProject == null)
                        {

                            return null;

                        }

                        return earFacetedProject.getPrimaryRuntime();

                    }

                }

            }

        }
        catch (final CoreException e)
        {

        }

        return null;
    }

    private String getEJBLatestVersion(final String defVersion) throws CoreException
    {

        final IProjectFacet ejbFacet = ProjectFacetsManager.getProjectFacet("jst.ejb"); //$NON-NLS-1$
        if (getRuntime() != null)
        {

            // When no runtime is set or it supports no jst.ejb version, defVersion is returned
            // instead.
            final IProjectFacetVersion latestVersion = ejbFacet.getLatestSupportedVersion(getRuntime());
            if (latestVersion != null)
            {

                return latestVersion.getVersionString();

            }

        }

        return defVersion;

    }

    private boolean hasModuleFacet(IFacetedProjectBase fproj)
    {

        for (IProjectFacetVersion fv : fproj.getProjectFacets())
        {

            if (MODULES_GROUP.getMembers().contains(fv))
            {

                return true;

            }

        }

        return false;

    }

    private IProject getReferenceEARProject(IProject project)
    {

        try
        {

            // The EAR modules known to server tooling are scanned in two passes.
            IModule[] modules = ServerUtil.getModules("jst.ear"); //$NON-NLS-1$

            for (IProject refProject : project.getReferencingProjects())
            {

                for (IModule nextModule : modules)
                {

                    // First pass: a project referencing this one counts when its name equals an
                    // EAR module's name.
                    if (refProject.getName().equals(nextModule.getName()))
                    {

                        return nextModule.getProject();

                    }

                }

            }

            // Second pass: an EAR module counts when its project lists this project among its
            // referenced projects.
            for (IModule nextModule : modules)
            {

                for (IProject referencedProject : nextModule.getProject().getReferencedProjects())
                {

                    if (referencedProject.getName().equals(project.getName()))
                    {

                        return nextModule.getProject();

                    }

                }

            }
            // No EAR project was found
            return null;

        }
        catch (CoreException e1)
        {

            // No EAR project was found
            return null;

        }

    }

}
