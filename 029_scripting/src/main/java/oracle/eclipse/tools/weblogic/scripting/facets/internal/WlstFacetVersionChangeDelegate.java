package oracle.eclipse.tools.weblogic.scripting.facets.internal;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.common.wtp.core.RuntimeBridgeUtil;
import oracle.eclipse.tools.util.ProgressMonitorUtil;
import oracle.eclipse.tools.weblogic.WlsRuntimeUtil;
import oracle.eclipse.tools.weblogic.scripting.internal.WlsScriptingPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectEvent;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectListener;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.python.pydev.core.IPythonPathNature;
import org.python.pydev.plugin.nature.PythonNature;

/**
 * Migrates a WLST facet version by dropping the PyDev nature and re-adding it, with a fresh
 * interpreter, at once and again once the primary runtime changes.
 */
public class WlstFacetVersionChangeDelegate extends WlstFacetInstallDelegate {

    @Override
    public void execute(final IProject project, final IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException {
        ProgressMonitorUtil.beginTask(monitor, "WLST Facet Migartion", 3); //$NON-NLS-1$
        try {
            IPythonPathNature nature = PythonNature.getPythonPathNature(project);
            if (nature == null) {
                // no python nature, nothing to migrate
                return;
            }
            // The source path is captured before the nature is removed, so the listener can
            // restore it afterward.
            final String projectPythonpath = PythonNature.getPythonPathNature(project).getProjectSourcePath(true);

            // remove the old nature
            PythonNature.removeNature(project, monitor);
            ProgressMonitorUtil.worked(monitor, 1);

            // get the faceted project
            final IFacetedProject fproj = ProjectFacetsManager.create(project);

            // register listener to re-add the nature once the primary runtime changes
            IFacetedProjectListener listener = new IFacetedProjectListener() {

                // Fires once for a runtime change: the listener detaches itself first, so later
                // runtime changes do not re-add the nature again.
                @Override
                public void handleEvent(IFacetedProjectEvent event) {
                    // detach the listener, unless run at once below
                    if (event != null) {
                        fproj.removeListener(this);
                    }

                    IProgressMonitor monitor = new NullProgressMonitor();
                    IRuntimeComponent rtComp = WlsRuntimeUtil.getWlsRuntimeComponent(project);
                    try {
                        // Without a WebLogic runtime the nature stays removed; the error is only
                        // logged by the catch below.
                        if (rtComp == null || rtComp.getRuntime() == null) {
                            throw new CoreException(WlsScriptingPlugin.createErrorStatus("Project must target to WebLogic runtime"));
                        }

                        // create WLST interpreter
                        final String wlstInterpreterName = createWlstInterpreter(monitor, RuntimeBridgeUtil.bridge(rtComp.getRuntime()));

                        ProgressMonitorUtil.worked(monitor, 1);
                        // add py nature
                        String externalProjectPythonpath = ""; //$NON-NLS-1$
                        Map<String, String> variableSubstitution = new HashMap<String, String>();
                        String projectInterpreter = wlstInterpreterName;
                        String projectType = JYTHON_VERSION;
                        PythonNature.addNature(project, monitor, projectType, projectPythonpath, externalProjectPythonpath, projectInterpreter,
                                variableSubstitution);
                    } catch (Exception e) {
                        WlsScriptingPlugin.getDefault().getLog().log(WlsScriptingPlugin.createErrorStatus(e));
                    }
                }
            };

            // The nature is re-added at once under the current runtime, so a version change alone
            // keeps it, and again under the new runtime once the primary runtime changes.
            fproj.addListener(listener, IFacetedProjectEvent.Type.PRIMARY_RUNTIME_CHANGED);
            listener.handleEvent(null);
            ProgressMonitorUtil.worked(monitor, 1);

        } finally {
            ProgressMonitorUtil.done(monitor);
        }
    }

}
