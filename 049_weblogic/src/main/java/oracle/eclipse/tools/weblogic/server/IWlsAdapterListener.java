/*
 * Declares the hooks the core adapter calls on a user interface. Publish and server start or stop
 * notices carry the WeblogicServerBehaviour. Script capture is bracketed by captureScriptStart,
 * which receives the process, command and encoding, and captureScriptFinish. The two stream
 * factories supply message and error output. The remaining methods look up display names and
 * images for runtime components.
 */
package oracle.eclipse.tools.weblogic.server;

import java.io.OutputStream;

import oracle.eclipse.tools.weblogic.server.internal.WeblogicServerBehaviour;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.sapphire.ImageData;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;

/**
 * The user interface side of the server adapter, registered with the wlsAdapterListener extension
 * point: publish feedback, script consoles, runnables on the display thread.
 */
public interface IWlsAdapterListener
{
    void publishStarted( WeblogicServerBehaviour behaviour, IProgressMonitor monitor );

    void publishFinished( WeblogicServerBehaviour behaviour, boolean launchBrowser );

    void publishFailed();

    void handleDebugAttach();

    void captureScriptStart( Process proc, String[] cmd, String encoding );

    void captureScriptFinish();

    OutputStream newMessageOutputStream();

    OutputStream newMessageErrorStream();

    void serverStart( WeblogicServerBehaviour behaviour );

    void serverStop( WeblogicServerBehaviour behaviour );

    /**
     * The two run overloads separate plain work from work that reports through a progress monitor.
     */
    void run( IWlsRunnable runnable );

    void run( IWlsRunnableWithProgress runnable );

    String getRuntimeComponentName( IRuntimeComponent comp );

    ImageData getRuntimeComponentImage( IRuntimeComponent runtimeComponent );

    /**
     * Same image lookup as the overload above, but keyed by a component name instead of the
     * component.
     */
    ImageData getRuntimeComponentImage( String rtCompName );
}
