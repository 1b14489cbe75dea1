/*
 * Upgrades imported projects that carry the WLST facet by creating the WLST interpreter for the
 * project's primary runtime. check reports whether an upgrade is needed, prepare declares the
 * facet settings file as edited, and execute creates the interpreter.
 */
package oracle.eclipse.tools.weblogic.scripting.internal;

import java.io.IOException;
import java.util.Set;

import oracle.eclipse.tools.common.upgrade.AbstractProjectUpgradeParticipant;
import oracle.eclipse.tools.common.upgrade.IProjectUpgradeParticipant;
import oracle.eclipse.tools.common.util.wtp.FacetedProjectMetadata;
import oracle.eclipse.tools.common.wtp.core.RuntimeBridgeUtil;
import oracle.eclipse.tools.weblogic.scripting.facets.internal.WlstFacetInstallDelegate;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class WlstProjectImportUpgradeParticipant extends AbstractProjectUpgradeParticipant
{
    
    @Override
	public boolean check( IProject project ) throws CoreException
    {
        // Non-faceted projects are rejected before any faceted-project object is created.
        if( !FacetedProjectMetadata.isFacetedProject( project ))
            return false;
        IFacetedProject fp = null;
        try
        {
            // If the faceted project cannot be created, the project is treated as not needing an
            // upgrade.
            fp = ProjectFacetsManager.create( project );
        }
        catch( CoreException e )
        {
            // NOP
            fp = null;
        }
        if( null != fp )
        {
            for( IProjectFacetVersion f : fp.getProjectFacets() )
            {
                if( f.getProjectFacet().getId().equals( WlsScriptingPlugin.FACET_WLST.getId() ))
                {
                	try 
                	{
						// Returns true at the first WLST facet whose runtime has no interpreter
						// yet; an IOException from this check is ignored, and the project then
						// counts as not needing an upgrade.
						if (!WlstFacetInstallDelegate.isWlstInterpreterCreated(new NullProgressMonitor(), fp.getPrimaryRuntime())) {
							return true;
						}
					} catch (IOException e) {
					}
                }
            }
        }
        return false;
    }

    @Override
	protected void prepare(IProject project, Set<IProjectUpgradeParticipant.Action> actions) throws CoreException
    {
        // The facet settings file is declared as the one resource the upgrade edits.
        IFile f = project.getFile( ".settings/org.eclipse.wst.common.project.facet.core.xml");
        actions.add( new IProjectUpgradeParticipant.Action( IProjectUpgradeParticipant.Action.Type.EDIT, f ));
    }

    @Override
	public void execute(IProject project, IProgressMonitor monitor) throws CoreException
    {
        IFacetedProject fp = null;
        try
        {
            // If creation fails here, execute does nothing.
            fp = ProjectFacetsManager.create( project );
        }
        catch( CoreException e )
        {
            // NOP
            fp = null;
        }
        if( null != fp )
        {
            // Assumes a primary runtime is set; check only returns true for a WLST-faceted
            // project, and an IOException from interpreter creation is rethrown as a CoreException.
            IRuntime frt = fp.getPrimaryRuntime();
            org.eclipse.wst.server.core.IRuntime rt = RuntimeBridgeUtil.bridge( frt );
            try
			{
				// The IOException is printed and then rethrown as an error status, using this
				// class's package name as the plugin id.
				WlstFacetInstallDelegate.createWlstInterpreter(monitor, rt);
			}
			catch (IOException e)
			{
				e.printStackTrace();
				throw new CoreException( new Status( IStatus.ERROR, WlstProjectImportUpgradeParticipant.class.getPackage().getName(), e.getMessage(), e ) );
			}
        }
    }
}
