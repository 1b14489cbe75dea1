/*
 * Turns a JAX-RS resource chosen for running on a server into an HTTP launchable whose URL points
 * at the application's WADL document. getLaunchable first checks the first type in the resource's
 * compilation unit and shows a one-time information dialog when that type is an interface or
 * abstract. It then asks the WebLogic launchable adapter delegate for its launchable and rewrites
 * that launchable's URL through forWADL. forWADL uses wlsFromIServer to reach the WebLogic server
 * and read its HTTPS port and host details. notifiedForModuleArtifact keeps a per-instance list of
 * weakly held artifacts, so the dialog appears only once per artifact while that artifact stays
 * reachable.
 */
package oracle.eclipse.tools.weblogic.ui.internal;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.eclipse.tools.common.ui.dialogs.DialogService;
import oracle.eclipse.tools.jaxrs.descriptors.JAXRSWebXml;
import oracle.eclipse.tools.jaxrs.launcher.JaxrsResource;
import oracle.eclipse.tools.jaxrs.launcher.Messages;
import oracle.eclipse.tools.weblogic.server.IWeblogicServer;
import oracle.eclipse.tools.weblogic.server.ServerInfo;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServerLaunchableAdapterDelegate;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.server.core.IModuleArtifact;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.model.LaunchableAdapterDelegate;
import org.eclipse.wst.server.core.util.HttpLaunchable;

public final class JaxrsWebLogicLaunchableAdapter extends LaunchableAdapterDelegate {
    private static final String HTTPS_PROTOCOL = "https"; //$NON-NLS-1$
    private static final String HTTP_PROTOCOL = "http"; //$NON-NLS-1$

    private boolean useHttpsProtocol = false;
    /**
     * Artifacts already warned about, held weakly so the list does not keep them alive; the list
     * is created on first use and pruned of cleared references on each check.
     */
    private List<WeakReference<IModuleArtifact>> notifiedArtifacts = null;

    public Object getLaunchable(final IServer server, final IModuleArtifact moduleArtifact) throws CoreException {
        if (moduleArtifact instanceof JaxrsResource) {
            final JaxrsResource jaxrsResource = (JaxrsResource) moduleArtifact;
            try {
                // A compilation unit that declares no types yields no launchable.
                if (jaxrsResource.getCompilationUnit().getTypes() == null
                        || jaxrsResource.getCompilationUnit().getTypes().length == 0) {
                    return null;
                }
                // Only the first declared type is checked; any other top-level types in the unit
                // are ignored.
                IType type = jaxrsResource.getCompilationUnit().getTypes()[0];
                final boolean isIface = type.isInterface();
                final boolean isAbstract = Flags.isAbstract(type.getFlags());
                // The dialog is informational only, and a launchable is still built for interface
                // or abstract types afterwards. Because of the && order, only interface or
                // abstract types are ever recorded in notifiedArtifacts.
                if ((isIface || isAbstract) && !notifiedForModuleArtifact(moduleArtifact)) {
                    final String reason = (isIface) ? Messages.launchable_adapter_is_interface
                            : Messages.launchable_adapter_is_abstract;
                    DialogService.showInfoDialog(Messages.launchable_adapter_not_runnable_title,
                            Messages.bind(Messages.launchable_adapter_not_runnable_msg, reason));
                }
            } catch (JavaModelException e) {
                // A failure reading the Java model is logged and yields no launchable.
                WlsUiPlugin.logException(e);
                return null;
            }

            // Now get the WebLogic launchable adapter, and let's adapt that
            final Object launchableObj = new WeblogicServerLaunchableAdapterDelegate().getLaunchable(server,
                    moduleArtifact);
            // Only an HttpLaunchable is rewritten; any other result, including null, falls through
            // to the final return of null.
            if (launchableObj instanceof HttpLaunchable) {
                final HttpLaunchable launchable = (HttpLaunchable) launchableObj;
                try {
                    // includeWadl is passed as true, so the resulting URL always ends in
                    // application.wadl under the application's context root.
                    final URL launchURL = forWADL(jaxrsResource.getModule().getProject(), wlsFromIServer(server),
                            launchable.getURL(), true, useHttpsProtocol);
                    return new HttpLaunchable(launchURL);
                } catch (UnsupportedEncodingException e) {
                    WlsUiPlugin.logException(e);
                    return null;
                } catch (MalformedURLException e) {
                    WlsUiPlugin.logException(e);
                    return null;
                }
            }

        }
        return null;
    }

    /**
     * Get the URL of the server, applying the application context, rest context and wadl information as available.
     * 
     * @param project the project used to determine the web.xml application context if available
     * @param wlsServer the WebLogic server used if baseURL parameter is null
     * @param baseURL base URL
     * @param includeWadl if this request is for the wadl
     * @param useHttpsProtocol use https protocol if available
     * @return a URL to use
     * @throws UnsupportedEncodingException
     * @throws MalformedURLException
     */
    private URL forWADL(final IProject project, final IWeblogicServer wlsServer, URL baseURL, final boolean includeWadl,
            boolean useHttpsProtocol) throws UnsupportedEncodingException, MalformedURLException {
        // 7002 is the fallback HTTPS port, used when there is no server, no server info, or the
        // info reports -1.
        int httpsPort = 7002;
        ServerInfo info = null;
        if (wlsServer != null) {
            info = wlsServer.getServerInfo();
            if (info != null) {
                httpsPort = info.getHttpsPort();
                if (httpsPort == -1)
                    httpsPort = 7002;
            }
        }
        // file stays empty unless includeWadl is set, so the returned URL then carries no path.
        String file = ""; //$NON-NLS-1$
        if (baseURL != null) {
            if (useHttpsProtocol) {
                // Moves the base URL to https on httpsPort while keeping its host and file; its
                // path is still read below for the WADL location.
                baseURL = new URL(HTTPS_PROTOCOL, baseURL.getHost(), httpsPort, baseURL.getFile());
            }
            if (includeWadl) {
                JAXRSWebXml webXml = new JAXRSWebXml();
                String applicationContext = webXml.findContextRoot(project);
                if (applicationContext == null) {
                    applicationContext = "/"; //$NON-NLS-1$
                }
                // The parts are joined without added separators: an empty base path plus a context
                // root of /app/ gives /app/application.wadl, and the fallback root / gives
                // /application.wadl.
                file = baseURL.getPath() + applicationContext + "application.wadl"; //$NON-NLS-1$
            }
            if (useHttpsProtocol) {
                return new URL(HTTPS_PROTOCOL, baseURL.getHost(), httpsPort, file);
            } else {
                // Keeps the original scheme and port; a port of -1 from getPort means the URL had
                // none and falls back to the scheme's default.
                return new URL(baseURL.getProtocol(), baseURL.getHost(), baseURL.getPort(), file);
            }
        } else {
            // Without a base URL, the host and ports come from the server info; when there is no
            // info either, null is returned.
            if (info != null) {
                if (useHttpsProtocol) {
                    return new URL(HTTPS_PROTOCOL, info.getHostName(), httpsPort, file);
                } else {
                    return new URL(HTTP_PROTOCOL, info.getHostName(), info.getPortNumber(), file);
                }
            } else {
                return null;
            }
        }

    }

    /**
     * Given an IServer, determine whether or not it is effectively a WebLogic Server.
     * 
     * @param server the server to test
     * @return the WLS if the IServer is for WLS, or null if it is not a WLS server
     */
    private IWeblogicServer wlsFromIServer(final IServer server) {
        if (server == null) {
            return null;
        }
        if (server instanceof IWeblogicServer) {
            return (IWeblogicServer) server;
        }
        IWeblogicServer wlServer = null;
        // Tries the already available adapter first and falls back to loadAdapter with no progress
        // monitor; a server that yields neither gives null.
        Object adapter = server.getAdapter(IWeblogicServer.class);
        if (adapter != null && adapter instanceof IWeblogicServer) {
            wlServer = (IWeblogicServer) adapter;
        } else {
            adapter = server.loadAdapter(IWeblogicServer.class, null);
            if (adapter != null && adapter instanceof IWeblogicServer) {
                wlServer = (IWeblogicServer) adapter;
            }
        }
        return wlServer;
    }

    /**
     * Returns whether the artifact was recorded before and records it if not, so the first call
     * for an artifact returns false and later calls return true. Artifacts are compared by
     * identity, so an equal but distinct artifact object counts as new.
     */
    private boolean notifiedForModuleArtifact(final IModuleArtifact artifact) {
        boolean notified = false;
        if (notifiedArtifacts == null) {
            notifiedArtifacts = new ArrayList<WeakReference<IModuleArtifact>>();
        }
        for (final Iterator<WeakReference<IModuleArtifact>> iter = notifiedArtifacts.iterator(); iter.hasNext();) {
            final WeakReference<IModuleArtifact> ref = iter.next();
            // References whose artifacts were garbage collected are removed during the scan, so
            // the list does not grow with stale entries.
            if (ref.get() == null) {
                iter.remove();
            } else if (ref.get() == artifact) {
                notified = true;
            }
        }
        if (!notified) {
            notifiedArtifacts.add(new WeakReference<IModuleArtifact>(artifact));
        }
        return notified;
    }
}
