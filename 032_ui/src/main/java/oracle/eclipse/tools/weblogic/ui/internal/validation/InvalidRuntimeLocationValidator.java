/*
 * Listens for WebLogic runtime events and keeps an error marker on each faceted project that
 * targets a runtime whose location holds no WebLogic version that WlsRuntimeComponentType can
 * detect. handleEvent decides validity at once, on the calling thread, then schedules a
 * WorkspaceJob that walks every project in the workspace. For each accessible faceted project, the
 * job first deletes the markers tagged with that runtime's name and then, only if the runtime is
 * still invalid and the project targets it, creates one new marker. All the jobs share the CHECKS
 * rule.
 */
package oracle.eclipse.tools.weblogic.ui.internal.validation;

import oracle.eclipse.tools.weblogic.WlsRuntimeComponentType;
import oracle.eclipse.tools.weblogic.WlsRuntimeSpy;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;
import org.eclipse.wst.server.core.IRuntime;

/**
 * Marks each project that targets a WebLogic runtime whose folder holds no WebLogic installation
 * (the invalidRuntimeLocation marker, which the Locate quick fix resolves), as the runtimes are
 * refreshed, added or changed; the marks go once the folder holds one again.
 */
public final class InvalidRuntimeLocationValidator implements WlsRuntimeSpy.IListener
{
    public static final String MARKER_TYPE = "oracle.eclipse.tools.weblogic.ui.invalidRuntimeLocation";

    /**
     * Marker attribute holding the runtime name; it is the only link between a marker and its
     * runtime when markers are cleared.
     */
    private static final String ATTR_RUNTIME = "runtime";

    /** Runs the checks one at a time, under no workspace rule: a faceted project saves its settings holding its own lock. */
    private static final ISchedulingRule CHECKS = new ISchedulingRule()
    {
        // Identity checks make the rule conflict only with itself, so check jobs wait for each
        // other but not for any resource rule.
        public boolean contains( final ISchedulingRule rule )
        {
            return rule == this;
        }

        public boolean isConflicting( final ISchedulingRule rule )
        {
            return rule == this;
        }
    };

    public void handleEvent( final IRuntime runtime, final WlsRuntimeSpy.EventType type )
    {
        final String name = runtime.getName();
        // A REMOVED event always counts as valid, so its job only clears markers; otherwise a null
        // location or a location with no detected version counts as invalid.
        final boolean invalid = type != WlsRuntimeSpy.EventType.REMOVED
            && ( runtime.getLocation() == null || WlsRuntimeComponentType.detectVersion( runtime.getLocation().toFile() ) == null );
        final WorkspaceJob job = new WorkspaceJob( Resources.jobName )
        {
            @Override
            public IStatus runInWorkspace( final IProgressMonitor monitor ) throws CoreException
            {
                for( IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects() )
                {
                    // Closed or missing projects, and projects for which ProjectFacetsManager
                    // returns null, are skipped and keep any marker they already have.
                    final IFacetedProject fproj = project.isAccessible() ? ProjectFacetsManager.create( project ) : null;
                    if( fproj == null )
                    {
                        continue;
                    }
                    // Looks only at markers of exactly this type on the project resource itself,
                    // with no subtypes and no child resources.
                    for( IMarker m : project.findMarkers( MARKER_TYPE, false, IResource.DEPTH_ZERO ) )
                    {
                        // A marker with no runtime attribute gives null here, which never equals
                        // the name, so it stays.
                        if( name.equals( m.getAttribute( ATTR_RUNTIME ) ) )
                        {
                            // Clearing before creating means repeated events for one runtime leave
                            // at most one marker per project.
                            m.delete();
                        }
                    }
                    // isRuntimeDefined guards the facet-runtime lookup by name; a runtime that is
                    // not defined there leaves the project unmarked.
                    if( invalid && RuntimeManager.isRuntimeDefined( name ) && fproj.isTargeted( RuntimeManager.getRuntime( name ) ) )
                    {
                        final IMarker m = project.createMarker( MARKER_TYPE );
                        m.setAttribute( ATTR_RUNTIME, name );
                        m.setAttribute( IMarker.SEVERITY, IMarker.SEVERITY_ERROR );
                        // The location is read when the job runs; if it is null, NLS.bind puts the
                        // text "null" into the message.
                        m.setAttribute( IMarker.MESSAGE, NLS.bind( Resources.invalidLocationMessage, name, runtime.getLocation() ) );
                    }
                }
                return Status.OK_STATUS;
            }
        };
        // Without this rule, jobs from events that arrive close together could run at the same
        // time on the same markers.
        job.setRule( CHECKS );
        job.schedule();
    }

    private static final class Resources extends NLS
    {
        public static String jobName;
        public static String invalidLocationMessage;

        static
        {
            initializeMessages( InvalidRuntimeLocationValidator.class.getName(), Resources.class );
        }
    }
}
