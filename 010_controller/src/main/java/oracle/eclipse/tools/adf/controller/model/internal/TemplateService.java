/*
 * Keeps, for one task flow, the activity ids imported through its chain of templates, each mapped
 * to the template file declaring it and to the activity read from that file. A refresh resolves
 * the template reference under the web content folder and reads that template's activities, then
 * follows the template's own reference in turn. The result is swapped into the stored maps, with a
 * broadcast, only when it differs. init runs the first refresh and registers a workspace listener
 * that refreshes again when any file walked by the last refresh is added, removed or changed;
 * dispose unregisters it.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import oracle.eclipse.tools.adf.controller.ADFControllerPlugin;
import oracle.eclipse.tools.adf.controller.TaskFlowFactory;
import oracle.eclipse.tools.adf.controller.model.IActivity;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.controller.model.ITemplateReference;
import oracle.eclipse.tools.adf.controller.util.ProjectUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.services.Service;

public class TemplateService extends Service {

	private HashMap<String, IFile> importedActivityMap;
	private HashMap<String, IActivity> importedActivityObjMap;
	/**
	 * Every template file visited by the last refresh, including files that did not exist, so the
	 * workspace listener knows which changes matter.
	 */
	private HashSet<IFile> referencedTemplateFiles;
	/**
	 * Null when the element does not adapt to a project; then refreshes find nothing and the
	 * listener ignores all events.
	 */
	private IProject project;
	private ResourceChangeListener resourceChangeListener;

	@Override
	protected void init() {
		super.init();
		this.project = context( Element.class ).adapt( IProject.class );
		this.importedActivityMap = new HashMap<String, IFile>();
		this.importedActivityObjMap = new HashMap<String, IActivity>();
		this.referencedTemplateFiles = new HashSet<IFile>();
		// The first refresh runs against empty maps, so it broadcasts only if the template chain
		// yields at least one id.
		refreshImportedActivityIds();
		this.resourceChangeListener = new ResourceChangeListener();
		ResourcesPlugin.getWorkspace().addResourceChangeListener( this.resourceChangeListener );
	}

	public Set<String> getImportedActivityIds() {
		// Returns the map's live key view, which follows later refreshes since they clear and
		// refill the same map.
		return this.importedActivityMap.keySet();
	}

	public IFile getTemplateActivityFilePath( String activityId ) {
		return this.importedActivityMap.get( activityId );
	}

	public IActivity getTemplateActivity( String activityId ) {
		return this.importedActivityObjMap.get( activityId );
	}

	public void refreshImportedActivityIds() {
		HashMap<String, IFile> referencedActivityMap = new HashMap<String, IFile>();
		HashMap<String, IActivity> referencedActivityObjMap = new HashMap<String, IActivity>();
		HashSet<IFile> referencedTemplateFiles = new HashSet<IFile>();
		// The new maps are built apart and only swapped in when their contents differ, so listeners
		// are broadcast only on a real change.
		ITaskFlow tf = (ITaskFlow) context( Element.class );
		// The context element must be a task flow; the cast fails otherwise.
		ITemplateReference templateRef = tf.getTemplateReference().content();
		addActivityIdsFromTemplate( referencedTemplateFiles, referencedActivityMap, referencedActivityObjMap, templateRef );

		// Example: old {a→f1}, new {a→f2}: the key sets match but the map comparison differs, so
		// changed is true and listeners are notified.
		Set<String> oldSet = this.importedActivityMap.keySet();
		Set<String> newSet = referencedActivityMap.keySet();
		// Ids, files and activity objects are all compared; any difference updates the maps and
		// broadcasts.
		boolean changed = !( ( oldSet.containsAll( newSet ) ) && ( newSet.containsAll( oldSet ) ) )
				|| !this.importedActivityMap.equals( referencedActivityMap )
				|| !this.importedActivityObjMap.equals( referencedActivityObjMap );
		if( changed ) {
			this.importedActivityMap.clear();
			this.importedActivityMap.putAll( referencedActivityMap );
			this.importedActivityObjMap.clear();
			this.importedActivityObjMap.putAll( referencedActivityObjMap );
			broadcast();
		}

		// The watched file set is kept in step on its own, with no broadcast, since the set of
		// visited files can change while the ids stay the same.
		boolean filesChanged = !( ( this.referencedTemplateFiles.containsAll( referencedTemplateFiles ) ) && ( referencedTemplateFiles
				.containsAll( this.referencedTemplateFiles ) ) );
		if( filesChanged ) {
			this.referencedTemplateFiles.clear();
			this.referencedTemplateFiles.addAll( referencedTemplateFiles );
		}
	}

	private void addActivityIdsFromTemplate( Set<IFile> referencedFiles, HashMap<String, IFile> idMap,
			HashMap<String, IActivity> objMap, ITemplateReference templateRef ) {
		// A missing project, no template reference or an empty document path ends the walk; at the
		// top level this leaves the new maps empty.
		if( this.project == null || templateRef == null || templateRef.getDocument().content() == null ) {
			return;
		}
		String pathStr = templateRef.getDocument().content().toString();
		// Paths are resolved relative to the web content folder, so "/WEB-INF/t.xml" becomes
		// "WEB-INF/t.xml".
		if( pathStr.startsWith( "/" ) ) {
			pathStr = pathStr.substring( 1 );
		}
		IContainer underlyingFolder;
		if( ( underlyingFolder = ProjectUtil.getWebContentFolderIResource( this.project ) ) != null ) {
			IPath webPath = underlyingFolder.getProjectRelativePath();
			IFolder folder = this.project.getFolder( webPath );
			IFile file = folder.getFile( new org.eclipse.core.runtime.Path( pathStr ) );
			// A missing file is still added to the watched files, so creating it later triggers a
			// refresh; a file already visited is not walked again.
			if( referencedFiles.add( file ) && file.exists() ) {
				ITaskFlow tfTemplate = TaskFlowFactory.createTaskFlow( file );
				if( tfTemplate != null ) {
					// Activities without an id are skipped. A parent template's activities are put
					// after its child's, so an id declared at several levels ends up mapped to the
					// most distant template that declares it.
					for( IActivity activity : tfTemplate.getActivities() ) {
						if( activity.getActivityId().content() != null ) {
							idMap.put( activity.getActivityId().content(), file );
							objMap.put( activity.getActivityId().content(), activity );
						}
					}
					ITemplateReference parentTemplate = tfTemplate.getTemplateReference().content();
					// Recursion stops at a template with no reference, at a missing file, or at a
					// file already in the set, which also ends reference cycles.
					addActivityIdsFromTemplate( referencedFiles, idMap, objMap, parentTemplate );
				}
			}
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		ResourcesPlugin.getWorkspace().removeResourceChangeListener( this.resourceChangeListener );
	}

	private class ResourceChangeListener implements IResourceChangeListener {

		@Override
		public void resourceChanged( IResourceChangeEvent event ) {
			IResourceDelta delta = event.getDelta();
			if( delta == null || project == null ) {
				// unable to do any checking
				return;
			}
			// Only post-change deltas are handled, when the workspace already shows the new state
			// of the files.
			if( event.getType() == IResourceChangeEvent.POST_CHANGE ) {
				// Limits the walk to this project's subtree; changes in other projects are
				// ignored.
				IResourceDelta docDelta = delta.findMember( project.getFullPath() );
				if( docDelta != null ) {
					IResourceDeltaVisitor visitor = new IResourceDeltaVisitor() {
						@Override
						public boolean visit( IResourceDelta delta ) {
							IResource resource = delta.getResource();
							if( resource.getType() == IResource.FILE ) {
								switch( delta.getKind() ) {
								case IResourceDelta.ADDED:
								case IResourceDelta.REMOVED:
								case IResourceDelta.CHANGED:
									IFile changedFile = (IFile) resource;
									if( referencedTemplateFiles.contains( changedFile ) ) {
										// Runs once per matching file in the delta, so several
										// changed templates in one event trigger several
										// refreshes.
										refreshImportedActivityIds();
									}
								}
							}
							return true;
						}
					};
					try {
						docDelta.accept( visitor );
					} catch( CoreException e ) {
						LoggingService.logException( ADFControllerPlugin.getDefault(), e );
					}
				}
			}
		}

	}

}
