/*
 * Decides whether a WebLogic server can host a module that carries ADF facets, using hasAdfFacets
 * as the first check in canSupportModule. For a started server, it calls
 * isAdfDomainExtensionInstalled, which looks at the shared libraries the server reports. Otherwise
 * it inspects the extension templates recorded in the domain. Non-ADF modules get an OK status, as
 * do cases where the domain path or domain info is missing or cannot be read. Only a positive
 * finding that the JRF extension is absent produces an error.
 */
package oracle.eclipse.tools.adf.view.internal;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import oracle.eclipse.tools.weblogic.server.IJ2EEDeploymentHelper;
import oracle.eclipse.tools.weblogic.server.IServerModuleHelper;
import oracle.eclipse.tools.weblogic.server.IWlsJMXHelper;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServerBehaviour;
import oracle.eclipse.tools.weblogic.server.internal.util.DomainInfo;
import oracle.eclipse.tools.weblogic.server.internal.util.DomainTemplateUtil;
import oracle.eclipse.tools.weblogic.server.internal.util.TemplateInfo;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;

public class ServerModuleHelper implements IServerModuleHelper {
    /**
     * This prefix is matched against each extension template's full name to detect the JRF domain
     * extension.
     */
    private static final String ADF_DOMAIN_EXT_ID = "Oracle JRF";

    /**
     * Always returns null, so no child root modules are reported.
     */
    public IModule[] getRootModules(IModule module) {
        return null;
    }

    @Override
    public IStatus canSupportModule(IServer server, File domainPath, IModule module) {
        // Modules without an ADF facet are accepted without looking at the server.
        if (hasAdfFacets(module)) {
            // A started server is checked through its deployed libraries rather than through the
            // domain files.
            if (server.getServerState() == IServer.STATE_STARTED) {
                if (isAdfDomainExtensionInstalled(server)) {
                    return Status.OK_STATUS;
                }
                return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view", Messages.ErrorADFWebProjectRequiresADFDomainExtension);
            }
            // With no domain path to inspect, the module is accepted.
            if (domainPath == null) {
                return Status.OK_STATUS;
            }
            WeblogicServer weblogic = server.getAdapter(WeblogicServer.class);
            DomainInfo domainInfo = null;
            boolean hasAdfDomainExtension;
            try {
                // domainPath serves only as a presence check; domain data is read through the
                // server's WeblogicServer adapter.
                domainInfo = DomainTemplateUtil.parseDomainInfo(weblogic);
                hasAdfDomainExtension = false;

                if (domainInfo != null) {
                    for (TemplateInfo tempInfo : domainInfo.extensionTemplates) {
                        // Any template whose full name begins with Oracle JRF counts as the
                        // extension, and the search stops at the first match.
                        if (tempInfo.getFullName().startsWith(ADF_DOMAIN_EXT_ID)) {
                            hasAdfDomainExtension = true;
                            break;
                        }
                    }
                    // The error is returned only when domain info was read and lists no such
                    // template; null domain info falls through to OK.
                    if (!hasAdfDomainExtension) {
                        return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view", Messages.ErrorADFWebProjectRequiresADFDomainExtension);
                    }
                }
            } catch (CoreException e) {
                /* Module should be supported by default. */
            }
        }
        return Status.OK_STATUS;
    }

    /**
     * Returns true as soon as the module's project has the oracle.adf.web or oracle.adf.ear facet
     * in any version. A null module, a missing project, a non-faceted project or a facet read
     * failure all yield false.
     */
    public static boolean hasAdfFacets(IModule module) {
        Iterator itr;
        IProjectFacetVersion fv;
        if (module != null){
            try {
                IProject project = module.getProject();
                if (project != null) {
                    IFacetedProject fproj = ProjectFacetsManager.create(project);
                    if (fproj != null){
                        Set<IProjectFacetVersion> projectFacets = fproj.getProjectFacets();
                        if (projectFacets != null) {
                            itr = projectFacets.iterator();
                            while (itr.hasNext()) {
                                fv = (IProjectFacetVersion)itr.next();
                                if ("oracle.adf.web".equals(fv.getProjectFacet().getId()) || "oracle.adf.ear".equals(fv.getProjectFacet().getId())) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            } catch (CoreException e) {
                /* Facets could not be read; the module is treated as not ADF enabled. */
            }
        }
        return false;
    }


    /**
     * Method to determine whether the ADF View Domain Extension is installed on
     * the weblogic server or not.
     *
     * @param server
     * @return true if the extension is installed
     */
    public static boolean isAdfDomainExtensionInstalled(final IServer server) {

        /*
         * If the server is a JCS Instance, the extension is always present.
         */
        final WeblogicServerBehaviour behaviour = (WeblogicServerBehaviour) server.loadAdapter(WeblogicServerBehaviour.class, null);
        // Servers flagged as JCS instances are treated as having the extension without querying
        // their libraries.
        if (behaviour.getWeblogicServer().isJcsInstance()) {
            return true;
        }

        /*
         * Here check to see if any of the libraries known to the server
         * match the ADF Domain Extension.
         */
        final IJ2EEDeploymentHelper deployHelper = behaviour.getPublisher();
        final IWlsJMXHelper jmxHelper = deployHelper.getWlsJMXHelper();
        final HashMap<String, String> libModules = jmxHelper.getLibraries();

        for (final String s : libModules.keySet()) {
            // Library keys follow the name#version form, so any version of adf.oracle.domain, such
            // as adf.oracle.domain#1.0, counts as installed.
            if (s.startsWith("adf.oracle.domain#")) {
                return true;
            }
        }
        return false;
    }
}
