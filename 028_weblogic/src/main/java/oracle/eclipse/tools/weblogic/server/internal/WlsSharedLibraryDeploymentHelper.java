/*
 * Keeps a cached registry of the shared libraries deployed in a WebLogic domain, built by reading
 * library MBeans over JMX, and deploys the libraries that a module tree references when the server
 * lacks them. deployAllLibraryModules walks a module and its children and passes each library
 * reference to deployLibraryModules. That method resolves the reference against the server
 * registry, compares the result with the local library registry, and then calls deployLibrary.
 * deployLibrary deploys through the WebLogic deployment manager to the targets that still miss the
 * library. The registry and the JMX helper are shared state. getRegistry must run before
 * getLibraryModules() because it is the only place that sets the JMX helper, and disconnect clears
 * both.
 */
package oracle.eclipse.tools.weblogic.server.internal;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.enterprise.deploy.spi.Target;
import javax.enterprise.deploy.spi.TargetModuleID;
import javax.enterprise.deploy.spi.exceptions.TargetException;
import javax.enterprise.deploy.spi.status.ProgressObject;
import javax.management.ObjectName;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.weblogic.facets.WlsEarFacet;
import oracle.eclipse.tools.weblogic.j2eelib.AmbiguousReferenceException;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModule;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModuleRef;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModuleRegistry;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModulesSvc;
import oracle.eclipse.tools.weblogic.j2eelib.UnresolvableReferenceException;
import oracle.eclipse.tools.weblogic.j2eelib.Version;
import oracle.eclipse.tools.weblogic.server.CorePlugin;
import oracle.eclipse.tools.weblogic.server.internal.util.FacetUtil;
import oracle.eclipse.tools.weblogic.server.model.IWeblogicModule;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IModule;

import weblogic.deploy.api.spi.DeploymentOptions;
import weblogic.deploy.api.spi.WebLogicDeploymentManager;

/**
 * WebLogic shared library deployment helper.
 */
public class WlsSharedLibraryDeploymentHelper {

    /**
     * Cached server-side registry; null means not loaded yet. Set by getRegistry and cleared by
     * refreshRegistry and disconnect.
     */
    private LibraryModuleRegistry registry = null;
    private WlsJ2EEDeploymentHelper deploymentHelper = null;
    /**
     * Assigned only inside getRegistry and read by getLibraryModules(), so it stays null until the
     * first registry load.
     */
    private WlsJMXHelper wlsJMXHelper = null;
    /**
     * Taken once from the deployment helper at construction; its isRemote flag decides whether a
     * library already found on the server is skipped and whether file uploads are enabled.
     */
    private WeblogicServer weblogicServer = null;
    private static CorePlugin.LevelLog LOG = CorePlugin.getLevelLog();
    /** empty set of libraries */
    private static final Set<LibraryModuleRef> EMPTY_LIB_MODULES = Collections.emptySet();

  

    /**
     * Construct WebLogic shared library deployment helper.
     *
     * @param deploymentHelper WebLogic deployment helper
     */
    WlsSharedLibraryDeploymentHelper(WlsJ2EEDeploymentHelper deploymentHelper) {
        this.deploymentHelper = deploymentHelper;
        // The helper must already hold its server here, since the reference is copied once and
        // never refreshed.
        this.weblogicServer = this.deploymentHelper.getWeblogicServer();
    }

    /**
     * Return the LibraryModuleRegistry, loading it from the server on first use.
     */
    public LibraryModuleRegistry getRegistry() {
        // Later calls reuse the cached registry without contacting the server.
        if (registry != null) {
            return registry;
        }
        LibraryModuleRegistry loaded = new LibraryModuleRegistry();
        // The JMX helper is fetched on every reload and must be in place before
        // getLibraryModules() runs, because that method reads the field directly.
        wlsJMXHelper = (WlsJMXHelper) deploymentHelper.getWlsJMXHelper();
        for (LibraryModule lib : getLibraryModules()) { 
            // Every library is added with the REPLACE conflict strategy.
            loaded.add(lib, LibraryModuleRegistry.ConflictResolutionStrategyForAdd.REPLACE);
        }
        // The field is assigned only after the whole load finishes, so an exception while reading
        // leaves the cache null and the next call tries again.
        registry = loaded;
        return registry;
    }

    /**
     * Refresh registry.
     */
    public void refreshRegistry() {
        // Clearing and then reloading at once makes the refresh reach the server now rather than
        // on the next use.
        this.registry = null;
        getRegistry();
    }

    
    /**
     * Dropping the JMX helper as well makes the next getRegistry fetch a fresh one from the
     * deployment helper before it reloads.
     */
    public void disconnect() {
        this.registry = null;
        this.wlsJMXHelper = null;
    }

    /**
     * Resolve a reference to the {@link LibraryModule} canonical representation.
     *
     * @param ref the library reference, must not be <code>null</code>
     *
     * @return the resolved {@link LibraryModule} instance, never <code>null</code>
     *
     * @throws UnresolvableReferenceException if the referenced library could not be resolved against the libraries
     *            deployed on the server.
     * @throws AmbiguousReferenceException if more than only {@link LibraryModule} would match the constraints contained in the
     *            reference. The caller should decide which candidate to use.
     */
    public LibraryModule resolve(LibraryModuleRef ref) throws UnresolvableReferenceException, AmbiguousReferenceException {
        // Triggers the lazy registry load on first use, so the first resolve may query the server
        // over JMX.
        return getRegistry().resolve(ref);
    }

    /**
     * Return the shared libraries deployed in the weblogic server domain.
     *
     * @return list of libraries, never <code>null</code>
     */
    public List<LibraryModule> getLibraryModules() {
        List<LibraryModule> ret = new ArrayList<LibraryModule>();
        // Requires wlsJMXHelper to be set, which only getRegistry does.
        ObjectName domain = wlsJMXHelper.getDomainObject();
        //Get all the libraries in domain.
        ObjectName[] libraries = wlsJMXHelper.getChildMBeans(domain, "Libraries");
        for (ObjectName lib : libraries) {
            String name = (String) wlsJMXHelper.getMBeanAttribute(lib, "ApplicationName");
            String sourcePath = (String) wlsJMXHelper.getMBeanAttribute(lib, "AbsoluteSourcePath");
            String version = (String) wlsJMXHelper.getMBeanAttribute(lib, "VersionIdentifier");
            // version "1.0@1.0" will be parsed into specVersion "1.0" and implVersion "1.0"
            int n = version != null ? version.indexOf('@') : 0;
            String specVersion = version;
            String implVersion = null;
            if (n > 0) {
                specVersion = version.substring(0, n);
                implVersion = version.substring(n + 1);
            }
            ObjectName[] targets = wlsJMXHelper.getChildMBeans(lib, "Targets");
            // The target names go into a set, so duplicates collapse; checkServerLib later tests
            // deployment targets against this set by name.
            Set<String> targetList = new HashSet<String>();
            for (ObjectName t : targets) {
                String targetName = (String) wlsJMXHelper.getMBeanAttribute(t, "Name");
                targetList.add(targetName);
            }
            // Any exception from building the module, such as a null source path reaching new File
            // or version text that Version rejects, drops that library from the result without
            // logging.
            try {
                LibraryModule module =
                        new LibraryModule(name, new File(sourcePath), specVersion != null ? new Version(specVersion) : null,
                                implVersion != null ? new Version(implVersion) : null);
                module.setTargets(targetList);
                ret.add(module);
            } catch (Exception e) {
                // ignore this case.
            }
        }
        return ret;
    }

    /**
     * Deploy the library modules referenced by the module and all its child modules.
     * 
     * @param module The weblogic module instance
     */
    public boolean deployAllLibraryModules(IWeblogicModule module, IProgressMonitor monitor) throws CoreException {
        boolean changed = false;
        // The module's own references are deployed before its children, depth first, and the flag
        // records whether anything was deployed at any level.
        changed = deployLibraryModules(module, monitor);
        for (IWeblogicModule child : module.getChildModules()) {
            if (deployAllLibraryModules(child, monitor)) {
                changed = true;
            }
        }
        // The refresh runs at every level where something changed. For example, if a child deploys
        // a library, the child call refreshes and then its parent refreshes again. This way later
        // resolves see the new libraries.
        if (changed) {
            refreshRegistry();
        }
        return changed;
    }

    /**
     * Deploy the shared libraries referenced by the given module.
     */
    private boolean deployLibraryModules(IWeblogicModule module, IProgressMonitor monitor) throws CoreException {
        boolean changed = false;
        // This set is empty for projects that have neither the EAR facet nor the web facet, so
        // those modules deploy nothing.
        for (LibraryModuleRef ref : getLibraryModules(module.getModule())) {
            LibraryModule serverLib = null;
            LibraryModule localLib = null;
            try {
                // Resolves against the server registry; an unresolvable reference leaves serverLib
                // null and goes straight to deployment.
                serverLib = resolve(ref);
            } catch (UnresolvableReferenceException ue) {
                //the library may not exist on the server yet; it is deployed below.
            } catch (AmbiguousReferenceException e) {
                // An ambiguous reference stops the whole walk instead of picking a candidate.
                throw new CoreException(CorePlugin.createErrorStatus("Ambiguous reference to shared library", e));
            }
            if (serverLib != null) { 
                // Compare the library on the server with the one in the local registry
                // and log a warning if they differ.
                try {
                    // If the local lookup fails, localLib stays null. checkServerLib then returns
                    // an empty list, so on a local server the reference is skipped as already
                    // deployed.
                    localLib = LibraryModulesSvc.resolve(ref);
                } catch (CoreException ue) {
                    //ignore exception for resolve.
                }
                // On a local server, an empty list means the library is already on every target
                // and the loop moves on. On a remote server, or when the list is null, the code
                // continues to deployLibrary.
                List<Target> newTargets = checkServerLib(serverLib, localLib);
                //A local server needs no redeploy when the library is already on all targets.
                //A remote server always goes on to deployLibrary.
                //A null list means the targets could not be read, so deployment goes ahead.
                if (! weblogicServer.isRemote() && newTargets != null && newTargets.size() == 0) {
                    continue;
                }
            }
            try {
                // The local library is resolved again here because this path needs it. Unlike the
                // lookup above, a failure is logged and rethrown, which ends the loop for all
                // remaining references.
                localLib = LibraryModulesSvc.resolve(ref);
            } catch (CoreException ue) {
                LOG.log(CorePlugin.createErrorStatus("Unable to resolve shared library reference: " + ref.getName(),
                        ue));
                throw ue;
            }

            File file = localLib.getLocation();
            IPath path = new Path(file.getAbsolutePath());
            Version specVersion = localLib.getSpecificationVersion();
            Version implVersion = localLib.getImplementationVersion();
            StringBuilder nameBuff = new StringBuilder();
            nameBuff.append(localLib.getName());
            if (specVersion != null) {
                nameBuff.append('#');
                nameBuff.append(specVersion.toString());
                if (implVersion != null) {
                    nameBuff.append('@');
                    nameBuff.append(implVersion.toString());
                }
            }

            // deployLibrary returns false when the library is already on every target, so only
            // real deployments set the flag.
            if (deployLibrary(nameBuff.toString(), specVersion, implVersion, path, monitor)) {
                changed = true;
            }
        }
        return changed;
    }

    /*
     * If there are any targets that the library should be deployed to and which are not in the list of target modules
     * already deployed, return these targets.
     */
    private List<Target> checkServerLib(LibraryModule serverLib, LibraryModule localLib) {
        // Stays empty when localLib is null, because the target check runs only inside the branch
        // below.
        List<Target> newTargets = new ArrayList<Target>();
        String serverSpecVersion =
                serverLib.getSpecificationVersion() == null ? "" : serverLib.getSpecificationVersion().toString();
        String serverImplVersion =
                serverLib.getImplementationVersion() == null ? "" : serverLib.getImplementationVersion().toString();
        if (localLib != null) {
            String localSpecVersion =
                    localLib.getSpecificationVersion() == null ? "" : localLib.getSpecificationVersion().toString();
            String localImplVersion =
                    localLib.getImplementationVersion() == null ? "" : localLib.getImplementationVersion().toString();
            // Versions are compared as strings with null treated as "". A mismatch only logs a
            // warning and does not block or force deployment.
            if (!serverSpecVersion.equals(localSpecVersion) || !serverImplVersion.equals(localImplVersion)) {
                String msg =
                        "The version of referenced WebLogic shared library '" + serverLib.getName()
                                + "' on WebLogic server does not match the one in OEPE registry:\n";
                msg += "Version on server: " + serverLib.getName() + "#" + serverSpecVersion + "@" + serverImplVersion + "\n";
                msg += "Version in OEPE registry: " + localLib.getName() + "#" + localSpecVersion + "@" + localImplVersion +
                        "\n";
                LOG.log(CorePlugin.createWarnStatus(msg));
            }
            // Source paths are compared only for a local server, and a mismatch again only logs a
            // warning.
            if (!weblogicServer.isRemote()) {
                File serverLibLocation = serverLib.getLocation();
                File localLibLocation = localLib.getLocation();
                if (!serverLibLocation.equals(localLibLocation)) {
                    String msg =
                            "The source path of WebLogic shared library '" + serverLib.getName()
                                    + "' on WebLogic server does not match the one in OEPE registry:\n";
                    msg += "Path on server: " + serverLibLocation.getAbsolutePath() + "\n";
                    msg += "Path in OEPE registry: " + localLibLocation.getAbsolutePath() + "\n";
                    LOG.log(CorePlugin.createWarnStatus(msg));
                }
            }
            try {
                Set<String> libTargetsOnServer = serverLib.getTargets();
                Target[] targets = deploymentHelper.getDeploymentTargets(new NullProgressMonitor());
                for (Target t : targets) {
                    // Deployment targets are matched to the server library's targets by name, and
                    // any target whose name is absent is counted as new.
                    if (!libTargetsOnServer.contains(t.getName())) {
                        newTargets.add(t);
                    }
                }
            } catch (CoreException e) {
                LOG.log(e.getStatus());
                // Null, unlike an empty list, tells the caller that the targets could not be read.
                return null;
            }
        }
        return newTargets;
    }

    /**
     * Return the library module references. Only projects with the WlsEarFacet facet or the web facet are considered;
     * other projects have none.
     */
    public Set<LibraryModuleRef> getLibraryModules(IModule mod) {
        try {
            // Every failure in here is logged and turned into an empty set, so no exception
            // reaches the caller.
            IFacetedProject facetProject = ProjectFacetsManager.create(mod.getProject());
            if (facetProject.hasProjectFacet(WlsEarFacet.FACET) || facetProject.hasProjectFacet(FacetUtil.FACET_JST_WEB)) {
                // Copying into a new HashSet collapses duplicate references before the deploy loop
                // sees them.
                return new HashSet<LibraryModuleRef>(LibraryModulesSvc.getDescriptorReferences(mod.getProject()));
            }
            return EMPTY_LIB_MODULES;
        } catch (CoreException ce) {
            CorePlugin.getLevelLog().log(ce.getStatus());
            return EMPTY_LIB_MODULES;
        } catch (Exception e) {
            // Exceptions other than CoreException are logged as errors with only their toString
            // text.
            CorePlugin.getLevelLog().log(new Status(IStatus.ERROR, "oracle.eclipse.tools.weblogic", e.toString()));
            return EMPTY_LIB_MODULES;
        }
    }

    private boolean deployLibrary(String moduleName, Version specVersion, Version implVersion, IPath rootPath, IProgressMonitor monitor)
            throws CoreException {
        try {
            // Looks up modules already deployed under the exact name#spec@impl string.
            TargetModuleID[] id = deploymentHelper.getTargetModuleID(moduleName, null, monitor);
            ArrayList<Target> newRemoteTargets = new ArrayList<Target>();
            if (id != null && id.length > 0) {
                Target[] tgts = deploymentHelper.getDeploymentTargets(monitor);
                for (Target t : tgts) {
                    boolean found = false;
                    for (TargetModuleID tid : id) {
                        // TargetModuleIDs are matched to targets by reference (==), so a target
                        // counts as covered only when the helper returns the same Target instance.
                        if (tid.getTarget() == t) {
                            found = true;
                        }
                    }
                    if (!found) {
                        newRemoteTargets.add(t);
                    }
                }
                //Already deployed to every target, nothing to do.
                if (newRemoteTargets.size() == 0) {
                    return false;
                }
            }
            monitor.worked(5);
            monitor.subTask(CorePlugin.getString("msgPublishDeployLibModule", new Object[] { moduleName }));
            if (LOG.isDebugEnabled()) {
                LOG.logDebug(CorePlugin.createInfoStatus("Deploying library module " + moduleName));
            }
            WebLogicDeploymentManager dm = deploymentHelper.getDeploymentManager(monitor);
            DeploymentOptions options = deploymentHelper.getLibDeploymentOptions(moduleName, specVersion, implVersion);
            Target[] libTargets = deploymentHelper.getTargets(monitor);
            File root = rootPath.toFile();
           
            LOG.logDebug(CorePlugin.createInfoStatus("***dm.deploy (deployLibrary) " + moduleName));
            // File uploads are enabled on the deployment manager only when the server is remote.
            if (weblogicServer.isRemote()) {
                dm.enableFileUploads();
            }
            // If the library was found on some targets, only the missing ones receive it.
            // Otherwise, when there was no prior deployment or the lookup returned nothing, all
            // deployment targets are used.
            if (newRemoteTargets.size() > 0) {
                libTargets = new Target[newRemoteTargets.size()];
                libTargets = newRemoteTargets.toArray(libTargets);
            } else {
                libTargets = deploymentHelper.getDeploymentTargets(monitor);
            }
            traceDeployOptions(libTargets, root);
            // The deployment is started with no deployment plan and the options built for this
            // library name and versions.
            ProgressObject po = dm.deploy(libTargets, root, null, options);
            DeploymentProgressListener dpl = new DeploymentProgressListener(po, weblogicServer);
            // Progress is followed through the listener before the resulting module IDs are read.
            dpl.watch(monitor);
            monitor.worked(50);
            TargetModuleID[] tmids = po.getResultTargetModuleIDs();
            // Each resulting TargetModuleID is recorded in the helper's cache under the same name
            // that the earlier lookup used.
            for (TargetModuleID tmid : tmids) {
                deploymentHelper.addToModuleNameCache(moduleName, tmid);
            }
            if (LOG.isDebugEnabled()) {
                LOG.logDebug(CorePlugin.createInfoStatus("Library module " + moduleName + " was deployed sucessfully."));
            }
            return true;
        } catch (CoreException ce) {
            String msg = CorePlugin.getString("errorPublishDeployLibModule", new Object[] { moduleName });
            IStatus status = CorePlugin.createMultiStatus(msg, new IStatus[] { Status.CANCEL_STATUS, ce.getStatus() });
            LoggingService.logDebug("oracle.eclipse.tools.weblogic", msg + ce.getStatus().getMessage());
            throw new CoreException(status);
        } catch (IllegalStateException e) {
            String msg = CorePlugin.getString("errorPublishDeployLibModule", new Object[] { moduleName });
            msg += e.toString();
            IStatus status = CorePlugin.createMultiStatus(msg, new IStatus[] { Status.CANCEL_STATUS });
            throw new CoreException(status);
        } catch (TargetException e) {
            String msg = CorePlugin.getString("errorPublishDeployLibModule", new Object[] { moduleName });
            msg += e.toString();
            IStatus status = CorePlugin.createMultiStatus(msg, new IStatus[] { Status.CANCEL_STATUS });
            throw new CoreException(status);
        }
    }

    /**
     * Writes the targets and source path to the debug log. Unlike the other debug calls, it is not
     * guarded by isDebugEnabled.
     */
    private void traceDeployOptions(Object[] targets, File root){
    	StringBuilder command = new StringBuilder();
    	command.append("Deploy application to remote server with option:");
    	command.append("\n");
    	command.append("-target "+Arrays.toString(targets));
    	command.append("\n");
    	command.append("-source "+root.getAbsolutePath());
    	command.append("\n");

    	LOG.logDebug(CorePlugin.createInfoStatus(command.toString()));
    }

	
}
