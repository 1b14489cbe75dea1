/*
 * Converts an existing folder of web sources into a faceted dynamic web project in the workspace,
 * driven by a DynamicWebProjectConfigurator that supplies location, facet versions, folder
 * mappings, context root and runtime. The three-argument static convert checks that .project and
 * .classpath are writable, then runs the two-argument convert inside a workspace runnable in the
 * UI's runnable context. That method builds an instance, which installs the java facet, then the
 * web facet (content first, then recorded on the project), then WebLogic and any other detected
 * facets, and finally removes facets without a plug-in. Facet bookkeeping goes through reflective
 * calls into FacetedProject, where each change is opened with beginModification and closed with
 * endModification, and the sub-monitor weights 2, 1, 1, 1, 4 and 1 add up to the 10 units the
 * static convert begins with.
 */
package oracle.eclipse.tools.webtier.ui.wizards.existing;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.webapp.WebAppFolderMapper;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.util.ProgressMonitorUtil;
import oracle.eclipse.tools.webtier.ui.internal.Activator;
import oracle.eclipse.tools.webtier.ui.internal.Messages;

import oracle.eclipse.tools.weblogic.WlsRuntimeUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jst.common.project.facet.WtpUtils;
import org.eclipse.jst.common.project.facet.core.ClasspathHelper;
import org.eclipse.jst.j2ee.internal.common.J2EEVersionUtil;
import org.eclipse.jst.j2ee.internal.earcreation.EarFacetInstallDataModelProvider;
import org.eclipse.jst.j2ee.internal.project.ManifestFileCreationAction;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.ModuleCoreNature;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.componentcore.internal.ModuleStructuralModel;
import org.eclipse.wst.common.componentcore.internal.operation.CreateReferenceComponentsDataModelProvider;
import org.eclipse.wst.common.componentcore.internal.operation.FacetProjectCreationOperation;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectEvent;
import org.eclipse.wst.common.project.facet.core.internal.FacetedProject;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;

public class DynamicWebProjectConverter
{

  /**
   * Id of the WebLogic web facet: it is excluded from the generic facet loop, installed only for a
   * WebLogic runtime with weblogic.xml and non-1.3 compliance, and uninstalled when compliance is
   * 1.3.
   */
  private static final String WLS_WEB_FACET_ID = "wls.web"; //$NON-NLS-1$

  /**
   * Source of every conversion input; it is read throughout convert and passed down to addWebFacet
   * and installWebFacet.
   */
  private DynamicWebProjectConfigurator mConfigurator;

  /**
   * Workspace handle for the project named in the wizard data model; getProject gives a handle
   * whether or not the project exists yet.
   */
  private IProject mProject;

  public DynamicWebProjectConverter(DynamicWebProjectConfigurator config)
  {
    // Both asserts below run only when assertions are enabled; the project handle is resolved once
    // here and reused by every later step.
    mConfigurator = config;
    assert mConfigurator.getProjectLocation() != null;
    String projName =
      mConfigurator.getDataModel().getStringProperty("IProjectCreationPropertiesNew.PROJECT_NAME"); //$NON-NLS-1$
    assert projName != null;
    mProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projName);
  }

  /**
   * 
   * @param monitor
   * @return boolean true if the conversion ran; false if the java or web
   *         facet version is missing.
   * @throws Exception
   *           if the web project facet is not installable or a facet
   *           operation fails.
   */
  public boolean convert(IProgressMonitor monitor) throws Exception
  {
    // The web project is used only to delete a partially created project when the web facet check
    // fails.
    Project webProject = mConfigurator.getWebProject();
    boolean hasWebProject = webProject != null;
    File prjFolder = mConfigurator.getProjectLocation();
    WebAppFolderMapper.MappingInfo[] mappings = mConfigurator.getFolderMappings();
    // With no web project from the configurator, the workspace project is adapted to Project so
    // that delete path still has a target.
    if (!hasWebProject)
    {
      webProject = mProject.getAdapter(Project.class);
    }

    IProjectFacetVersion javaFacetVersion = mConfigurator.getJavaFacetVersion();
    assert javaFacetVersion != null;
    IProjectFacetVersion webFacetVersion = mConfigurator.getWebModuleFacetVersion();
    assert webFacetVersion != null;
    // The asserts above are skipped at run time without -ea, so this check is what makes a missing
    // facet version end the conversion with false before anything is touched.
    if (javaFacetVersion == null || webFacetVersion == null)
    {
      //don't convert bad facet configurations. Just stop.
      return false;
    }

    // Passing true makes the facets manager turn the plain project into a faceted one if it is not
    // yet; this step takes 2 of the 10 monitor units.
    IFacetedProject facetedProject = ProjectFacetsManager.create(mProject, true, ProgressMonitorUtil.submon(monitor, 2));
    // Facet settings live under .settings; if the folder is on disk but not yet known to the
    // workspace, a refresh pulls it in before facets are read or written.
    IFolder settingsFolder = mProject.getFolder(".settings"); //$NON-NLS-1$
    if (!settingsFolder.exists())
    {
      // the settings folder does not exist in workspace's data structures
      if (new File(prjFolder, ".settings").exists()) //$NON-NLS-1$
      {
        // but looks like the settings folder exists in the project content.
        // go ahead and sneak the content into the workspace.
        try
        {
          // Refresh runs with no monitor and any Throwable is swallowed, so conversion continues
          // without the on-disk settings rather than failing.
          settingsFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
        }
        catch (Throwable e)
        {
          //if this fails, don't try again. Just carry forward to the end best
          // effort without settings folder.
        }
      }
    }
    // Collects facets this run installs; they are later merged into the project's fixed facets.
    Set<IProjectFacet> fixedFacets = new HashSet<IProjectFacet>();

    // Each facet version builds its own install config; for the web facet it is expected to be an
    // IDataModel that is filled in below.
    Object javaConfig = javaFacetVersion.createActionConfig(IFacetedProject.Action.Type.INSTALL, mProject.getName());
    Object webConfig = webFacetVersion.createActionConfig(IFacetedProject.Action.Type.INSTALL, mProject.getName());

    // The java facet goes in first because the web facet check further down uses the java version
    // as the base set it must be compatible with.
    if (!facetedProject.hasProjectFacet(javaFacetVersion.getProjectFacet()))
    {
      facetedProject.installProjectFacet(javaFacetVersion,
                                         javaConfig, ProgressMonitorUtil.submon(monitor, 1));
      fixedFacets.add(javaFacetVersion.getProjectFacet());
    }

    // Copies the wizard's choices into the web install config; other config types are passed
    // through unchanged.
    if (webConfig instanceof IDataModel)
    {
      // The root mapping gives the web content folder; a URI of "./" (the project root itself)
      // becomes "/", while a value such as "WebContent" is used as is for CONFIG_FOLDER.
      WebAppFolderMapper.MappingInfo mi = WebAppFolderMapper.findProjectRootMapping(mappings, mProject.getName());
      assert mi != null;
      String rootUri = mi.getProjectUri();
      ((IDataModel)webConfig).setProperty("IJ2EEFacetInstallDataModelProperties.CONFIG_FOLDER", //$NON-NLS-1$
                                          rootUri.equals("./") ? "/" : rootUri); //$NON-NLS-1$ //$NON-NLS-2$
      ((IDataModel)webConfig).setProperty("IWebFacetInstallDataModelProperties.CONTEXT_ROOT", //$NON-NLS-1$
                                          mConfigurator.getContextRoot());

      // ADD_TO_EAR and the EAR project name come from the wizard's own jst.web facet model in
      // FACET_DM_MAP, not from the configurator.
      IFacetProjectCreationDataModelProperties.FacetDataModelMap map =
        (IFacetProjectCreationDataModelProperties.FacetDataModelMap)mConfigurator.getDataModel().getProperty("IFacetProjectCreationDataModelProperties.FACET_DM_MAP"); //$NON-NLS-1$
      IDataModel facetModel = map.get("jst.web"); //$NON-NLS-1$
      boolean addToEar =
        facetModel.getBooleanProperty("IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR"); //$NON-NLS-1$
      ((IDataModel)webConfig).setBooleanProperty("IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR", //$NON-NLS-1$
                                                 addToEar);

      String earName =
        facetModel.getStringProperty("IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME"); //$NON-NLS-1$
      ((IDataModel)webConfig).setStringProperty("IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME", //$NON-NLS-1$
                                                earName);

    }

    // Web facet install runs only when the project lacks it; an existing web facet leaves the
    // project's web setup untouched.
    if (!facetedProject.hasProjectFacet(webFacetVersion.getProjectFacet()))
    {
      IFacetedProject.Action webFacetInstallAction =
        new IFacetedProject.Action(IFacetedProject.Action.Type.INSTALL, webFacetVersion, webConfig);
      Set<IProjectFacetVersion> versions = new HashSet<IProjectFacetVersion>();
      versions.add(javaFacetVersion);
      Set<IFacetedProject.Action> actions = new HashSet<IFacetedProject.Action>();
      actions.add(webFacetInstallAction);
      // Validates the single install action against a base that holds only the java version,
      // before any web content is written.
      IStatus checkStatus = ProjectFacetsManager.check(versions, actions);
      // On failure the partial project is deleted, and for a multi-status the first child supplies
      // severity, plug-in and message, rethrown with code 10101 and the original exception.
      if (!checkStatus.isOK())
      {
        //delete partially created web project
        ProjectFromExistingSourceDataModelOperation.EclipseNewProjectController.deleteProject(webProject);
        IStatus srcStatus = checkStatus;
        if (checkStatus.isMultiStatus())
        {
          srcStatus = checkStatus.getChildren()[0];
        }
        IStatus thrownStatus =
          new Status(srcStatus.getSeverity(), srcStatus.getPlugin(), 10101, srcStatus.getMessage(),
                     checkStatus.getException());
        throw new CoreException(thrownStatus);
      }
      // Writes the web content and records the facet; see addWebFacet for the ordering of these
      // two steps.
      addWebFacet(facetedProject, mProject, webFacetVersion, webConfig, ProgressMonitorUtil.submon(monitor, 1), mConfigurator);
      fixedFacets.add(webFacetVersion.getProjectFacet());
    }
    // Runs only if this call installed something; e.g. a project that already had java and web
    // facets keeps its fixed facets as they were.
    if (fixedFacets.size() > 0)
    {
      fixedFacets.addAll(facetedProject.getFixedProjectFacets());
      facetedProject.setFixedProjectFacets(fixedFacets);
    }

    //if the primary runtime isn't among the known runtimes,
    //remove it as the primary runtime.
    IRuntime primaryRuntime = facetedProject.getPrimaryRuntime();
    if (primaryRuntime != null)
    {
      Set<IRuntime> validRuntimes = RuntimeManager.getRuntimes();
      if (!validRuntimes.contains(primaryRuntime))
      {
        facetedProject.removeTargetedRuntime(primaryRuntime, monitor);
      }
    }

    // Install wls.web facet if runtime is WLS, compliance isn't 1.3 and
    // weblogic.xml is present.
    IRuntime runtime = mConfigurator.getRuntime();
    // All three conditions must hold: a WebLogic runtime, compliance other than "1.3", and
    // weblogic.xml in the project.
    if ((runtime != null) && WlsRuntimeUtil.isWlsRuntime(runtime) &&
        !"1.3".equals(mConfigurator.getCompilerCompliance()) && //$NON-NLS-1$
        ImportableFacetsUtil.isWeblogicXMLPresent(mProject))
    {
      // An unknown facet id or a failing install is caught below and ignored, so WebLogic support
      // is treated as optional.
      try
      {
        IProjectFacet wlsWebFacet = ProjectFacetsManager.getProjectFacet(WLS_WEB_FACET_ID);
        if (!facetedProject.hasProjectFacet(wlsWebFacet))
        {
          IProjectFacetVersion latestSupportedWlsWebFacetVersion =
            wlsWebFacet.getLatestSupportedVersion(runtime);
          // A null latest version means the runtime supports no wls.web version, so nothing is
          // installed.
          if (latestSupportedWlsWebFacetVersion != null)
          {
            facetedProject.installProjectFacet(latestSupportedWlsWebFacetVersion, null,
                                               ProgressMonitorUtil.submon(monitor, 1));
          }
        }
      }
      catch (IllegalArgumentException e)
      {
        // Not a blocking error; continue.
      }
      catch (CoreException ce)
      {
        // Not a blocking error; continue.
      }
    }

    // Detected facet versions; skipped entries are also removed from this set, which the jstl
    // lookup and the fallback path read.
    Set<IProjectFacetVersion> versions = mConfigurator.getAdaptedFacetVersions();
    {
      // The subset of facets that are supported may be a subset of the
      // available facets. All facets are not compatible with all versions
      // of all servers.
      Set<IProjectFacetVersion> supportedVersions = new HashSet<IProjectFacetVersion>(versions);

      // Keyed by facet, so each facet gets at most one install action, whichever version wins the
      // comparison below.
      Map<IProjectFacet, IFacetedProject.Action> facetInstallActions =
        new HashMap<IProjectFacet, IFacetedProject.Action>();

      // Skip the java, web and wls.web facets as well as facets that are
      // already installed; queue at most one install action per facet.
      Iterator<IProjectFacetVersion> facetVersionIter = supportedVersions.iterator();
      while (facetVersionIter.hasNext())
      {
        IProjectFacetVersion version = facetVersionIter.next();
        // Java, web and wls.web are handled above and already installed facets need nothing, so
        // these are removed from both sets.
        if ((!version.getProjectFacet().getId().equals(javaFacetVersion.getProjectFacet().getId())) &&
            (!version.getProjectFacet().getId().equals(webFacetVersion.getProjectFacet().getId())) &&
            !version.getProjectFacet().getId().equals(WLS_WEB_FACET_ID) &&
            !facetedProject.hasProjectFacet(version.getProjectFacet()))
        {
          IProjectFacet projectFacet = version.getProjectFacet();
          IFacetedProject.Action queuedFacetAction = facetInstallActions.get(projectFacet);
          // A higher version replaces a queued one; e.g. jst.jsf 1.1 queued then 1.2 seen replaces
          // it, while 1.2 then 1.1 keeps 1.2 and leaves 1.1 in the working set.
          if ((queuedFacetAction == null) ||
              (version.compareTo(queuedFacetAction.getProjectFacetVersion()) > 0))
          {
            // adjust the detected versions to be supported by the selected
            // runtime.
            if ((runtime != null) && (!runtime.supports(version)))
              version = projectFacet.getLatestSupportedVersion(runtime);

            // match the jstl version to the jsf version that is installed or
            // queued for install.
            if (projectFacet == ProjectFacetsManager.getProjectFacet("jst.jstl")) //$NON-NLS-1$
            {
              // jstl follows jsf: the installed jsf version wins, else a detected 1.2, else a
              // detected 1.1; e.g. detected jsf 1.2 asks the jstl facet for version "1.2".
              IProjectFacet jsfFacet = ProjectFacetsManager.getProjectFacet("jst.jsf"); //$NON-NLS-1$
              IProjectFacetVersion jsfVersion =
                facetedProject.getProjectFacetVersion(ProjectFacetsManager.getProjectFacet("jst.jsf")); //$NON-NLS-1$

              //if the project doesn't already have jsf version specified
              if (jsfVersion == null)
              {
                //see what jsf version we queued for install.
                if (versions.contains(jsfFacet.getVersion("1.2"))) //$NON-NLS-1$
                  jsfVersion = jsfFacet.getVersion("1.2"); //$NON-NLS-1$

                else if (versions.contains(jsfFacet.getVersion("1.1"))) //$NON-NLS-1$
                  jsfVersion = jsfFacet.getVersion("1.1"); //$NON-NLS-1$

              }

              // When a jsf version is found it overrides any runtime adjustment made above for
              // jstl.
              if (jsfVersion != null)
              {
                version = projectFacet.getVersion(jsfVersion.getVersionString());
              }
            }

            // No usable version means no action, and the entry leaves the working set so it is not
            // part of the supported result.
            if (version != null)
            {
              facetInstallActions.put(projectFacet,
                                      new IFacetedProject.Action(IFacetedProject.Action.Type.INSTALL,
                                                                 version, null));
            }
            else
            {
              facetVersionIter.remove();
            }

          }

        }
        else
        {
          facetVersionIter.remove();
          versions.remove(version);
        }
      }
      try
      {
        // All queued installs run in one modify call weighted 4 units, letting the facets manager
        // order and validate them together.
        facetedProject.modify(new HashSet<IFacetedProject.Action>(facetInstallActions.values()),
                              ProgressMonitorUtil.submon(monitor, 4));
        versions = supportedVersions;
      }
      catch (CoreException ce)
      {
        // If the batched install fails, the error is logged and each detected version is instead
        // recorded one at a time through adaptFacet, which skips facets already present.
        Activator.logError(ce.getLocalizedMessage(), ce);
        
        // facet project modification failed, but at least adapt the facets on
        // the project
        for (IProjectFacetVersion version : versions)
        {
          adaptFacet(version, facetedProject);
        }
      }
    }

    // Unconditionally uninstall the wls.web facet for 1.3 apps
    if ("1.3".equals(mConfigurator.getCompilerCompliance())) //$NON-NLS-1$
    {
      IProjectFacet wlsWebFacet = ProjectFacetsManager.getProjectFacet(WLS_WEB_FACET_ID);
      if (facetedProject.hasProjectFacet(wlsWebFacet))
      {
        IProjectFacetVersion wlsWebFacetVersion = facetedProject.getInstalledVersion(wlsWebFacet);
        facetedProject.uninstallProjectFacet(wlsWebFacetVersion, null, monitor);
      }
    }

    // Final cleanup so facets whose plug-in cannot be found do not stay on the converted project.
    stripInvalidFacets(facetedProject, ProgressMonitorUtil.submon(monitor, 1));

    return true;
  }

  /**
   * If any of the facets found on the project are not of a plug-in that can be
   * found then silently remove the facet from the project.
   * @param facetedProject The project to operate on.
   * @param progressMonitor The progress monitor to use.
   * @throws CoreException
   */
  private static void stripInvalidFacets(final IFacetedProject facetedProject,
                                         final IProgressMonitor progressMonitor) throws CoreException
  {

    // Null project or null facet set makes this a no-op, as does a set where every version has a
    // plug-in id.
    if (facetedProject != null)
    {

      final Set<IProjectFacetVersion> projectFacetVersions = facetedProject.getProjectFacets();
      if (projectFacetVersions != null)
      {

        // Collect the uninstall actions into a set
        final Set<IFacetedProject.Action> modifyActions = new HashSet<IFacetedProject.Action>();
        for (IProjectFacetVersion projectFacetVersion : projectFacetVersions)
        {
          // A null plug-in id is the test for a facet whose defining plug-in is not present.
          if (projectFacetVersion.getPluginId() == null)
          {
            // This facet is invalid since it has no plugin id i.e. we can't
            // find the plugin for this
            // facet on the path
            modifyActions.add(new IFacetedProject.Action(IFacetedProject.Action.Type.UNINSTALL,
                                                         projectFacetVersion, null));
          }
        }

        if (!modifyActions.isEmpty())
        {
          // begin/end must pair: endModification runs in finally even if the runnable throws, and
          // listeners are notified only once the runnable has completed.
          beginModification(facetedProject);
          try
          {
            // Uninstall the invalid facets
            final IWorkspaceRunnable runnable = new IWorkspaceRunnable()
              {
                public void run(final IProgressMonitor progressMonitor2) throws CoreException
                {
                  // Uninstalls are recorded one by one through the reflective apply, then
                  // persisted with a single save after the loop.
                  for (IFacetedProject.Action modifyAction : modifyActions)
                  {
                    apply(modifyAction, facetedProject);
                  }
                  save(facetedProject);
                }
              };
            final IWorkspace workspace = ResourcesPlugin.getWorkspace();
            // AVOID_UPDATE batches the resource changes into one notification after the runnable
            // ends.
            workspace.run(runnable, workspace.getRoot(), 
                          IWorkspace.AVOID_UPDATE, progressMonitor);
          }
          finally
          {
            endModification(facetedProject);
          }
          notifyListeners(facetedProject);
        }
      }
    }
  }

  /**
   * Records an install of the version without going through modify; nothing happens if the project
   * already has it, and listeners are not notified here.
   */
  private static void adaptFacet(IProjectFacetVersion fv, IFacetedProject facetedProject)
  {
    if (facetedProject.hasProjectFacet(fv))
      return;
    
    beginModification(facetedProject);

    try
    {
      IFacetedProject.Action action =
        new IFacetedProject.Action(IFacetedProject.Action.Type.INSTALL, fv, null);
      apply(action, facetedProject);
      save(facetedProject);
    }
    finally
    {
      endModification(facetedProject);
    }
  }

  /**
   * Installs web facet content and records the facet in one workspace operation, bracketed by
   * begin/endModification on the faceted project.
   */
  private static void addWebFacet(final IFacetedProject prj, final IProject selectedProject,
                                  final IProjectFacetVersion webFacetVersion,
                                  final Object webConfig, final IProgressMonitor monitor, 
                                  final DynamicWebProjectConfigurator configurator) throws CoreException
  {
    beginModification(prj);

    try
    {
      IWorkspaceRunnable wr = new IWorkspaceRunnable()
        {
          public void run(IProgressMonitor monitor2) throws CoreException
          {
            // Content is written before the facet is recorded; if installWebFacet throws, apply
            // and save are skipped, endModification still runs, and notifyListeners is not
            // reached.
            installWebFacet(selectedProject, webFacetVersion, webConfig,
                            monitor2, configurator);
            IFacetedProject.Action action =
              new IFacetedProject.Action(IFacetedProject.Action.Type.INSTALL, webFacetVersion,
                                         webConfig);
            apply(action, prj);
            save(prj);
          }
        };

      IWorkspace ws = ResourcesPlugin.getWorkspace();
      // Rooted at the workspace root with AVOID_UPDATE so every resource change from the install
      // arrives as one batch.
      ws.run(wr, ws.getRoot(), IWorkspace.AVOID_UPDATE, monitor);
    }
    finally
    {
      endModification(prj);
    }

    notifyListeners(prj);
  }

  private static void apply(final IFacetedProject.Action action, final IFacetedProject prj)
  {
    try
    {
      // Reaches the non-public FacetedProject method by reflection; if the project is not a
      // FacetedProject or the method is absent, the failure is logged and the caller carries on.
      Method m = FacetedProject.class.getDeclaredMethod("apply", IFacetedProject.Action.class); //$NON-NLS-1$
      m.setAccessible(true);
      m.invoke(prj, action);
    }
    catch (Throwable t)
    {
      Activator.logError(t.getLocalizedMessage(), t);
    }
  }

  private static void save(final IFacetedProject prj)
  {
    try
    {
      // Persists the faceted project's recorded state by reflection; failures are only logged,
      // never rethrown.
      Method m = FacetedProject.class.getDeclaredMethod("save"); //$NON-NLS-1$
      m.setAccessible(true);
      m.invoke(prj);
    }
    catch (Throwable t)
    {
      Activator.logError(t.getLocalizedMessage(), t);
    }
  }

  private static void notifyListeners(final IFacetedProject prj)
  {
    try
    {
      // Sends a PROJECT_MODIFIED event through the non-public notifier; errors are logged and
      // swallowed.
      Method m =
        FacetedProject.class.getDeclaredMethod("notifyListeners", IFacetedProjectEvent.class); //$NON-NLS-1$
      m.setAccessible(true);
      m.invoke(prj, new ProjectModifiedFacetedProjectEvent(prj));
    }
    catch (Throwable t)
    {
      Activator.logError(t.getLocalizedMessage(), t);
    }
  }

  /**
   * Just an instance of a no-op IFacetedProjectEvent for notification purpose.
   */
  private static class ProjectModifiedFacetedProjectEvent implements IFacetedProjectEvent
  {
    /**
     * Project reported by getProject and used by toString.
     */
    private final IFacetedProject project;
    private final IFacetedProjectEvent.Type eventType;

    /**
     * The type is always PROJECT_MODIFIED, the only kind this converter raises.
     */
    public ProjectModifiedFacetedProjectEvent(IFacetedProject project)
    {
      this.project = project;
      this.eventType = IFacetedProjectEvent.Type.PROJECT_MODIFIED;
    }

    public final IFacetedProject getProject()
    {
      return this.project;
    }

    public final IFacetedProjectEvent.Type getType()
    {
      return this.eventType;
    }

    @Override
    public String toString()
    {
      // Output looks like <event project="P" type="PROJECT_MODIFIED">, a newline, then </event>,
      // with nothing between since the hook writes nothing.
      final StringBuilder buf = new StringBuilder();

      buf.append("<event project=\""); //$NON-NLS-1$
      buf.append(this.project.getProject().getName());
      buf.append("\" type=\""); //$NON-NLS-1$
      buf.append(this.eventType.name());
      buf.append("\">\n"); //$NON-NLS-1$

      toStringInternal(buf);

      buf.append("</event>"); //$NON-NLS-1$

      return buf.toString();
    }

    /**
     * Hook for extra lines inside the event element; left empty here.
     */
    protected void toStringInternal(final StringBuilder stringbuilder)
    {
      // do nothing.
    }

    /**
     * The event is not tied to a working copy, so null is returned.
     */
    public IFacetedProjectWorkingCopy getWorkingCopy()
    {
      return null;
    }
  }

  private static void endModification(final IFacetedProject prj)
  {
    try
    {
      // Closes a change window opened by beginModification; every caller runs this in a finally
      // block.
      Method m = FacetedProject.class.getDeclaredMethod("endModification"); //$NON-NLS-1$
      m.setAccessible(true);
      m.invoke(prj);
    }
    catch (Throwable t)
    {
      Activator.logError(t.getLocalizedMessage(), t);
    }
  }

  private static void beginModification(final IFacetedProject prj)
  {
    try
    {
      // Opens a change window on the faceted project; callers pair it with endModification in
      // finally.
      Method m = FacetedProject.class.getDeclaredMethod("beginModification"); //$NON-NLS-1$
      m.setAccessible(true);
      m.invoke(prj);
    }
    catch (Throwable t)
    {
      Activator.logError(t.getLocalizedMessage(), t);
    }
  }

  /**
   * Installs the web facet content on the project: natures, module structure,
   * component metadata, manifest, classpath and, if requested, the EAR
   * reference. Restores the original raw classpath if anything fails.
   */
  private static void installWebFacet(IProject project, IProjectFacetVersion fv, Object cfg,
                                      IProgressMonitor monitor, DynamicWebProjectConfigurator configurator)
                      throws CoreException
  {
    if (monitor != null)
    {
      // One unit of work, reported at the end of the try block and closed in finally.
      monitor.beginTask("", 1); //$NON-NLS-1$
    }
    // The raw classpath saved before any change, restored by the catch block if a later step
    // fails.
    IClasspathEntry[] current = null;
    IJavaProject javaProject = null;
    try
    {
      // The config must be an IDataModel here; otherwise the cast throws, the catch below restores
      // the classpath and the error is rethrown.
      final IDataModel model = (IDataModel)cfg;

      final IJavaProject jproj = JavaCore.create(project);
      javaProject = jproj;
      current = jproj.getRawClasspath();

      // Natures are added first because module core and component lookups below depend on them.
      WtpUtils.addNatures(project);
      IWorkspace ws = ResourcesPlugin.getWorkspace();

      IPath pjpath = project.getFullPath();
      // An existing component root wins; otherwise project path plus CONFIG_FOLDER, e.g. /P with
      // "WebContent" gives /P/WebContent.
      IPath contentdir = setContentPropertyIfNeeded(model, pjpath, project);

      IPath webinf = contentdir.append("WEB-INF"); //$NON-NLS-1$
      // lib is created, with any missing parents, only when WEB-INF already exists; a missing
      // WEB-INF is not created here.
      if (ws.getRoot().getFolder(webinf).exists())
      {
        IPath webinflib = webinf.append("lib"); //$NON-NLS-1$
        mkdirs(ws.getRoot().getFolder(webinflib));
      }

      ModuleCoreNature moduleCoreNature = ModuleCoreNature.getModuleCoreNature(project);
      if (moduleCoreNature != null)
      {
        ModuleStructuralModel moduleModel = null;
        // A fresh key identifies this writer; the finally block releases it even if preparing or
        // saving the model throws.
        final Object accessorKey = new Object();
        try
        {
          moduleModel = moduleCoreNature.getModuleStructuralModelForWrite(accessorKey);
          // create deploy model
          moduleModel.prepareProjectModulesIfNecessary();
          // save if necessary
          moduleModel.saveIfNecessary(monitor, accessorKey);
        }
        finally
        {
          if (moduleModel != null)
            moduleModel.releaseAccess(accessorKey);
        }

      }

      // create the component stuff
      IVirtualComponent c = ComponentCore.createComponent(project);
      if (c != null)
        c.create(0, null);

      String contextRoot =
        model.getStringProperty("IWebFacetInstallDataModelProperties.CONTEXT_ROOT"); //$NON-NLS-1$
      // An empty or null context root falls back to the project name, e.g. "" for project P gives
      // "P".
      if (contextRoot == null || contextRoot.length() == 0)
      {
        contextRoot = project.getName();
      }
      setContextRootPropertyIfNeeded(c, contextRoot);

      // create the java output path meta property
      setJavaOutputPropertyIfNeeded(c, jproj.getOutputLocation());

      IVirtualFolder webroot = c.getRootFolder();
      // A root at "/" means the component has no content mapping yet; CONFIG_FOLDER "/" links "/",
      // while "WebContent" links "/WebContent".
      if (webroot.getProjectRelativePath().equals(new Path("/"))) //$NON-NLS-1$
      {
        String propPath =
          model.getStringProperty("IJ2EEFacetInstallDataModelProperties.CONFIG_FOLDER"); //$NON-NLS-1$
        if (propPath.equals("/")) //$NON-NLS-1$
          propPath = ""; //$NON-NLS-1$
        webroot.createLink(new Path("/" + propPath), 0, null); //$NON-NLS-1$
      }

      // check to see if the existing /classes are already treated like Java
      // source
      IVirtualFolder jsrc = c.getRootFolder().getFolder("/WEB-INF/classes"); //$NON-NLS-1$
      if (jsrc.getUnderlyingFolder().exists())
      {
        // if there are any source entries that aren't in the web root, we
        // presume that there's a separate src/output folder that needs to be
        // mapped explicitly.
        IClasspathEntry[] cp = jproj.getRawClasspath();
        for (int i = 0; i < cp.length; i++)
        {
          IClasspathEntry cpe = cp[i];
          if (cpe.getEntryKind() == IClasspathEntry.CPE_SOURCE)
          {
            // Backslashes are turned into slashes so Windows paths compare as text with the web
            // root path.
            String path = cpe.getPath().toFile().getPath().toString().replace('\\', '/');
            String rootPath = webroot.getWorkspaceRelativePath().toFile().toString().replace('\\', '/');

            // A source folder whose path does not contain the web root is linked, minus its
            // project segment; e.g. root /P/WebContent and source /P/src links "src".
            if (path.indexOf(rootPath) < 0)
            {
              jsrc.createLink(cpe.getPath().removeFirstSegments(1), 0, null);
            }
          }
        }
      }

      // A manifest is created in the content root only when none is found there.
      IVirtualFile vf = c.getRootFolder().getFile(new Path("META-INF/MANIFEST.MF")); //$NON-NLS-1$
      IFile manifestmf = vf.getUnderlyingFile();
      if (manifestmf == null || !manifestmf.exists())
      {
        createManifest(project, c.getRootFolder().getUnderlyingFolder(), monitor);
      }

      // Removing before adding refreshes the facet's classpath entries instead of stacking a
      // second copy.
      ClasspathHelper.removeClasspathEntries(project, fv);
      ClasspathHelper.addClasspathEntries(project, fv);

      IPath cont = new Path("org.eclipse.jst.j2ee.internal.web.container"); //$NON-NLS-1$
      // Jars under the content WEB-INF/lib are dropped from the raw classpath before the web
      // container entry is appended.
      removeWebInfLibs(jproj, configurator);

      addToClasspath(jproj, JavaCore.newContainerEntry(cont));

      // EAR handling runs only when the wizard asked for it and named a non-empty EAR project.
      if (model.getBooleanProperty("IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR")) //$NON-NLS-1$
      {
        String earProjectName =
          model.getStringProperty("IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME"); //$NON-NLS-1$
        if (earProjectName != null && !earProjectName.equals("")) //$NON-NLS-1$
        {
          String ver = fv.getVersionString();
          // The web facet version string is mapped to a J2EE version id and back to text for the
          // EAR facet version.
          String j2eeVersionText =
            J2EEVersionUtil.convertVersionIntToString(J2EEVersionUtil.convertWebVersionStringToJ2EEVersionID(ver));

          ProjectFacetsManager.create(project);
          // installEARFacet returns at once for an existing EAR project, so an existing EAR is
          // reused as it is.
          installEARFacet(j2eeVersionText, earProjectName,
                          (IRuntime)model.getProperty("IFacetProjectCreationDataModelProperties.FACET_RUNTIME"), //$NON-NLS-1$
                          monitor);

          // Add the web component as a reference of the EAR component.
          IProject earProject = ProjectUtilities.getProject(earProjectName);
          IVirtualComponent earComp = ComponentCore.createComponent(earProject);
          IDataModel dataModel =
            DataModelFactory.createDataModel(new CreateReferenceComponentsDataModelProvider()
              {
              });
          dataModel.setProperty("ICreateReferenceComponentsDataModelProperties.SOURCE_COMPONENT", //$NON-NLS-1$
                                earComp);

          // The web component is added to the target list taken from the model and the list is set
          // back before the reference operation runs.
          List modList = (List)dataModel.getProperty("ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENT"); //$NON-NLS-1$
          modList.add(c);

          dataModel.setProperty("ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENT", //$NON-NLS-1$
                                modList);
          try
          {
            // Reference creation failures are logged only, leaving the web facet install in place.
            dataModel.getDefaultOperation().execute(null, null);
          }
          catch (ExecutionException ee)
          {
            Activator.logError(ee.getLocalizedMessage(), ee);
          }
        }
      }

      try
      {
        // Runs the model's notification operation; an ExecutionException is logged and the install
        // still counts as done.
        IDataModelOperation notificationOperation =
          (IDataModelOperation)model.getProperty("FacetDataModelProvider.NOTIFICATION_OPERATION"); //$NON-NLS-1$
        notificationOperation.execute(monitor, null);
      }
      catch (ExecutionException e)
      {
        Activator.logError(e.getLocalizedMessage(), e);
      }

      if (monitor != null)
        monitor.worked(1);
    }
    catch (Exception e)
    {
      // Any exception is logged and rethrown after the saved raw classpath is restored, so the
      // caller does not record the install.
      if (javaProject != null)
      {
        // Restore happens only if the project and the saved classpath were both obtained; a
        // failure before that leaves the classpath as it was.
        if (current != null)
        {
          javaProject.setRawClasspath(current, null);
        }
      }
      Activator.logError(e.getLocalizedMessage(), e);
      if (e instanceof CoreException)
        throw (CoreException)e;
      String message = e.getLocalizedMessage();
      // Non-Core exceptions are wrapped as ERROR status, with a null message turned into an empty
      // string.
      throw new CoreException(new Status(IStatus.ERROR, "oracle.eclipse.tools.webtier.ui", -1, //$NON-NLS-1$
                                         message == null ? "" : message, e)); //$NON-NLS-1$
    }
    finally
    {
      // done runs on success and failure alike, closing the task begun at the top.
      if (monitor != null)
        monitor.done();
    }
  }

  /**
   * Removes library entries located under the web content WEB-INF/lib folder
   * from the raw classpath.
   * @param jproj
   * @param configurator
   * @throws JavaModelException
   */
  private static final void removeWebInfLibs(final IJavaProject jproj,
                                            DynamicWebProjectConfigurator configurator) throws JavaModelException
  {
    // An empty classpath returns at once without rewriting it.
    IClasspathEntry[] entries = jproj.getRawClasspath();
    if (entries == null || entries.length == 0)
      return;

    List list = new ArrayList();

    String webInf = WebAppFolderMapper.findProjectRootMapping(configurator.getFolderMappings(),
                                                              jproj.getProject().getName()).getProjectUri();
    // Builds "/<project>/<root>/WEB-INF/lib": "./" gives /P/WEB-INF/lib, "WebContent" gives
    // /P/WebContent/WEB-INF/lib, and "/web/" drops its leading slash to give /P/web/WEB-INF/lib.
    if (webInf.equals("./")) //$NON-NLS-1$
    {
      webInf = ""; //$NON-NLS-1$
    }
    else
    {
      if (!webInf.endsWith("/")) //$NON-NLS-1$
        webInf = webInf + "/"; //$NON-NLS-1$
    }

    webInf = webInf + "WEB-INF/lib"; //$NON-NLS-1$
    if (webInf.startsWith("/")) //$NON-NLS-1$
    {
      webInf = webInf.substring(1);
    }
    webInf = "/" + jproj.getProject().getName() + "/" + webInf; //$NON-NLS-1$ //$NON-NLS-2$
    for (int i = 0; i < entries.length; i++)
    {
      IClasspathEntry entry = entries[i];
      // Every non-library entry is kept, and the original order of all kept entries is preserved.
      if (entry.getEntryKind() != IClasspathEntry.CPE_LIBRARY)
      {
        list.add(entry);
      }
      else
      {
        //candidate for removal if path is under the web content root
        IPath path = entry.getPath();
        // Segment-wise prefix match, so a sibling like "/P/web/WEB-INF/lib2" is kept.
        if (!new Path(webInf).isPrefixOf(path))
          list.add(entry);
      }
    }

    IClasspathEntry[] newEntries =
      (IClasspathEntry[])list.toArray(new IClasspathEntry[list.size()]);
    // The raw classpath is rewritten even when no entry was removed.
    jproj.setRawClasspath(newEntries, null);
  }

  /**
   * Creates the EAR project with the EAR facet unless it already exists.
   * @param j2eeVersionText
   * @param earProjectName
   * @param runtime
   * @param monitor
   * @throws CoreException
   */
  private static final void installEARFacet(String j2eeVersionText, String earProjectName,
                                            IRuntime runtime, IProgressMonitor monitor) throws CoreException
  {

    // An existing project with this name is left untouched, whatever facets it has.
    IProject project = ProjectUtilities.getProject(earProjectName);
    if (project.exists())
    {
      return;
    }

    try
    {
      // A null location puts the new EAR project in the default workspace location before the
      // runtime is set.
      IFacetedProject facetProj = ProjectFacetsManager.create(earProjectName, null, monitor);
      facetProj.setRuntime(runtime, monitor);

      IDataModel earFacetInstallDataModel =
        DataModelFactory.createDataModel(new EarFacetInstallDataModelProvider());
      earFacetInstallDataModel.setProperty("IFacetDataModelProperties.FACET_PROJECT_NAME", //$NON-NLS-1$
                                           earProjectName);
      earFacetInstallDataModel.setProperty("IFacetDataModelProperties.FACET_VERSION_STR", //$NON-NLS-1$
                                           j2eeVersionText);
      Set actions = new HashSet();
      // The install action's type and version are read back from the EAR facet data model after
      // its name and version text are set.
      actions.add(new IFacetedProject.Action((IFacetedProject.Action.Type)earFacetInstallDataModel.getProperty("IFacetDataModelProperties.FACET_TYPE"), //$NON-NLS-1$
                                             (IProjectFacetVersion)earFacetInstallDataModel.getProperty("IFacetDataModelPropeties.FACET_VERSION"), //$NON-NLS-1$
                                             earFacetInstallDataModel));
      facetProj.modify(actions, null);

      try
      {
        // Default facets for the runtime are added after the EAR facet; failure here is logged,
        // not rethrown.
        FacetProjectCreationOperation.addDefaultFactets(facetProj, runtime);
      }
      catch (ExecutionException ee)
      {
        Activator.logError(ee.getLocalizedMessage(), ee);
      }
    }
    catch (CoreException ce)
    {
      // Facet creation errors are logged and rethrown so installWebFacet restores the classpath
      // and fails.
      Activator.logError(ce.getLocalizedMessage(), ce);
      throw ce;
    }

  }

  /**
   * Appends the entry to the raw classpath of the project.
   * @param jproj
   * @param entry
   * @throws CoreException
   */
  private static final void addToClasspath(final IJavaProject jproj,
                                          final IClasspathEntry entry) throws CoreException
  {

    IClasspathEntry[] current = jproj.getRawClasspath();
    // Appends at the end without checking for an equal entry; e.g. 3 entries become 4 with the new
    // one at index 3.
    IClasspathEntry[] updated = new IClasspathEntry[current.length + 1];
    System.arraycopy(current, 0, updated, 0, current.length);
    updated[updated.length - 1] = entry;
    jproj.setRawClasspath(updated, null);
  }

  /**
   * Creates META-INF/MANIFEST.MF in the folder if it doesn't exist yet.
   * @param project
   * @param aFolder
   * @param monitor
   */
  private static final void createManifest(final IProject project, final IContainer aFolder,
                                          final IProgressMonitor monitor)
  {
    // Existing manifest returns early; creation errors are logged and swallowed so the web facet
    // install goes on.
    IFile file = aFolder.getFile(new Path("META-INF/MANIFEST.MF")); //$NON-NLS-1$
    if (file.exists()) {
      return;
    }
    try
    {
      ManifestFileCreationAction.createManifestFile(file, project);
    }
    catch (CoreException e)
    {
      Activator.logError(e.getLocalizedMessage(), e);
    }
    catch (IOException e)
    {
      Activator.logError(e.getLocalizedMessage(), e);
    }
  }

  /**
   * Returns a path only and writes nothing: the full path of an existing component root, else
   * project path plus CONFIG_FOLDER.
   */
  private static IPath setContentPropertyIfNeeded(IDataModel model, IPath pjpath, IProject project)
  {
    IVirtualComponent c = ComponentCore.createComponent(project);

    if (c != null && c.exists())
    {
      return c.getRootFolder().getUnderlyingResource().getFullPath();
    }
    else
    {
      return pjpath.append(model.getStringProperty("IJ2EEFacetInstallDataModelProperties.CONFIG_FOLDER")); //$NON-NLS-1$
    }
  }

  /**
   * Creates the folder and any missing parent folders.
   * @param folder
   */
  private static final void mkdirs(IFolder folder) throws CoreException
  {
    // Recursion creates parents first and stops at the project, whose type is not IFolder;
    // existing folders are left alone.
    if (!folder.exists())
    {
      if (folder.getParent() instanceof IFolder)
      {
        mkdirs((IFolder)folder.getParent());
      }
      folder.create(true, true, null);
    }
  }

  static private void setContextRootPropertyIfNeeded(IVirtualComponent c, String contextRoot)
  {
    if (c != null)
    {
      // An existing context-root is kept, so only components without one get the given value.
      String existing = c.getMetaProperties().getProperty("context-root"); //$NON-NLS-1$
      if (existing == null)
      {
        c.setMetaProperty("context-root", contextRoot); //$NON-NLS-1$
      }
    }
  }

  static private void setJavaOutputPropertyIfNeeded(IVirtualComponent c, IPath path)
  {
    if (c != null)
    {
      String existing = c.getMetaProperties().getProperty("java-output-path"); //$NON-NLS-1$
      // The project segment is dropped and a slash added, e.g. /P/build/classes becomes
      // "/build/classes"; the property is written only when missing or different.
      String relPath = path.removeFirstSegments(1).toString();
      if (!relPath.startsWith("/")) //$NON-NLS-1$
        relPath = "/" + relPath; //$NON-NLS-1$
      if (existing == null || !existing.equals(relPath))
        c.setMetaProperty("java-output-path", relPath); //$NON-NLS-1$
    }
  }
  
  public static boolean convert(final DynamicWebProjectConfigurator config,
      IRunnableContext context, final String taskName) throws CoreException
  {
    // Read-only .project or .classpath fails early, before any workspace change.
    preverify(config);
    
    // Run the conversion as a workspace operation so resource changes are
    // batched.
    final boolean[] results = new boolean[1];
    IWorkspaceRunnable wr = new IWorkspaceRunnable()
      {
        public void run(IProgressMonitor monitor) throws CoreException
        {
          // Runs inside the workspace operation, so all resource changes of the conversion are
          // batched.
          monitor.setTaskName(taskName);
          results[0] = convert(config, monitor);
          return;
        }
      };
    
    IRunnableWithProgress op = new IRunnableWithProgress()
      {
        public void run(IProgressMonitor monitor)
          throws InvocationTargetException, InterruptedException
        {
          try
          {
            IWorkspace ws = ResourcesPlugin.getWorkspace();
            ws.run(wr, ws.getRoot(), IWorkspace.AVOID_UPDATE, monitor);
          }
          catch (CoreException e)
          {
            // Wrapped so it can cross IRunnableWithProgress, then unwrapped in the catch below.
            throw new InvocationTargetException(e);
          }
        }
      };
    try
    {
      // Runs in the UI thread (fork false) and without cancel (cancelable false); a wrapped
      // CoreException is rethrown as it is, any other failure as an ERROR CoreException.
      context.run(false, false, op);
    }
    catch (Throwable e)
    {
      // A wrapped CoreException is rethrown unchanged; anything else, such as
      // InterruptedException, becomes an ERROR CoreException.
      if (e instanceof InvocationTargetException &&
          ((InvocationTargetException)e).getTargetException() instanceof CoreException)
      {
        throw (CoreException)((InvocationTargetException)e).getTargetException();
      }
      String message = e.getLocalizedMessage();
      IStatus status =
        new Status(IStatus.ERROR, "oracle.eclipse.tools.webtier.ui", -1, //$NON-NLS-1$
                   message == null ? "" : message, e); //$NON-NLS-1$
      throw new CoreException(status);
    }

    // False only when the instance convert found a missing java or web facet version.
    return results[0];
  }
  
  private static void preverify(DynamicWebProjectConfigurator config) throws CoreException
  {
    File dotproject = new File(config.getProjectLocation(), ".project"); //$NON-NLS-1$
    File dotclasspath = new File(config.getProjectLocation(), ".classpath"); //$NON-NLS-1$
    // Missing files pass; only an existing file that cannot be written stops the conversion.
    if (dotproject.exists() && !dotproject.canWrite())
    {
      IStatus status =
        new Status(IStatus.ERROR, "oracle.eclipse.tools.webtier.ui", -1, //$NON-NLS-1$
                   Messages.DynamicWebProjectConverter_dotProject_readOnly, 
                   null);
      throw new CoreException(status);
    }
    if (dotclasspath.exists() && !dotclasspath.canWrite())
    {
      IStatus status =
        new Status(IStatus.ERROR, "oracle.eclipse.tools.webtier.ui", -1, //$NON-NLS-1$
                   Messages.DynamicWebProjectConverter_dotClasspath_readOnly, 
                   null);
      throw new CoreException(status);
    }
  }


  /**
   * The monitor must not be null, since beginTask is called on it directly; 10 units match the
   * weights handed out by the instance convert.
   */
  public static boolean convert(DynamicWebProjectConfigurator config, IProgressMonitor monitor) throws CoreException
  {
    DynamicWebProjectConverter converter = new DynamicWebProjectConverter(config);
    monitor.beginTask("", 10); //$NON-NLS-1$
    boolean result = false;
    try
    {
      result = converter.convert(monitor);
    }
    catch (Exception e)
    {
      // CoreExceptions pass through; other exceptions are wrapped with WARNING severity, and done
      // is still called in finally.
      if (e instanceof CoreException)
      {
        throw (CoreException)e;
      }
      IStatus status = new Status(IStatus.WARNING, "oracle.eclipse.tools.webtier.ui", //$NON-NLS-1$
                                  -1, e.getMessage() , e );
      throw new CoreException(status);
    }
    finally
    {
      monitor.done(); 
    }
    return result;
  }  
  
}
