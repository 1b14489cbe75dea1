package oracle.eclipse.tools.weblogic.server;

import oracle.eclipse.tools.weblogic.WebLogicServerInstall;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * A WebLogic server runtime: an installation plus the JVM to run it with.
 */
public interface IWeblogicServerRuntime
{
    String RUNTIME_TYPE_10_3 = "com.bea.weblogic103"; //$NON-NLS-1$
    String RUNTIME_TYPE_10_3_4 = "com.bea.weblogic1034"; //$NON-NLS-1$
    String RUNTIME_TYPE_10_3_5 = "com.bea.weblogic1035"; //$NON-NLS-1$
    String RUNTIME_TYPE_10_3_6 = "com.bea.weblogic1036"; //$NON-NLS-1$
    String RUNTIME_TYPE_12_1_1 = "com.bea.weblogic1211"; //$NON-NLS-1$
    String RUNTIME_TYPE_12_1_2 = "com.bea.weblogic1212"; //$NON-NLS-1$
    String RUNTIME_TYPE_12_1_3 = "com.bea.weblogic1213"; //$NON-NLS-1$
    String RUNTIME_TYPE_12_2_1 = "com.bea.weblogic1221"; //$NON-NLS-1$

    /**
     * The id of the newest runtime type, used to name new runtimes before their release is
     * known.
     */
    String TYPE = RUNTIME_TYPE_12_2_1;

    WebLogicServerInstall getWebLogicServerInstall();

    IPath getJavaVmLocation();

    IStatus validate();

    /**
     * Checks that the workbench's own JVM can load the release's client classes.
     */
    IStatus validateEclipseEnv();

    IExternalProcess createDomainConfigurator( IProgressMonitor monitor ) throws CoreException;

    IWeblogicDomainUpgrade createDomainUpgrade( IProgressMonitor monitor ) throws CoreException;

    IWeblogicDomainUpgrade createSilentDomainUpgrade( IProgressMonitor monitor );

    IWeblogicDomainConfigurator createSilentScriptDomainConfigurator( IProgressMonitor monitor );
}
