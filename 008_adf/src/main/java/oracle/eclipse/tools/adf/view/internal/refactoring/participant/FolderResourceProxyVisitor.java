/*
 * Gathers workspace files of one kind from folders into a list supplied by the caller. Each
 * subclass decides the kind through isValidFileType. visitFolder either scans only a folder's
 * direct members or, by default, walks the whole subtree through the proxy-based visit method. The
 * four nested subclasses select view pages, JSP pages, task flows or ADFm configuration artifacts.
 */
package oracle.eclipse.tools.adf.view.internal.refactoring.participant;

import java.util.List;

import oracle.eclipse.tools.adf.view.controller.ADFModelConfigurationTypeFilter;
import oracle.eclipse.tools.adf.view.controller.ADFmApplicationConfigTypeFilter;
import oracle.eclipse.tools.adf.view.controller.ADFmDataControlConfigTypeFilter;
import oracle.eclipse.tools.adf.view.controller.ADFmPageDefinitionConfigTypeFilter;
import oracle.eclipse.tools.adf.view.controller.AdfControllerConfigTypeFilter;
import oracle.eclipse.tools.adf.view.util.AMXPageUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceProxy;
import org.eclipse.core.resources.IResourceProxyVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jst.jsf.common.internal.JSPUtil;

public abstract class FolderResourceProxyVisitor implements
		IResourceProxyVisitor
{
	/**
	 * Owned by the caller, who reads it after visiting; this class only appends, so visiting the
	 * same folder twice adds its files twice.
	 */
	private List<IFile>  files;
	/**
	 * True by default; set it to false to collect only the files lying directly inside the folder.
	 */
	private boolean visitSubfolders = true;

	public FolderResourceProxyVisitor(List<IFile> files)
	{
		this.files = files;
	}

	public void setVisitSubfolders(boolean visitSubfolders) {
		this.visitSubfolders = visitSubfolders;
	}	
	 
	protected void visitFolder(IFolder folder){		
		try {
			if(!visitSubfolders) {
				// Non-recursive path: subfolders among the members are skipped, and only files
				// passing isValidFileType are added.
				IResource[] members = folder.members();				
				if(members != null) {
					for(IResource resource : members) {
						if(resource.getType() == IResource.FILE 
								&& isValidFileType((IFile)resource)) {
							files.add((IFile)resource);
						}
					}
				}
			} else {
				// Recursive path: accept drives visit for the folder and every descendant.
				folder.accept(this,0);
			}
		} catch (CoreException e) {
			// CoreException is rethrown unchecked, so callers such as checkConditions need not
			// declare it.
			throw new RuntimeException(e);
		}
	}
	
	protected abstract boolean isValidFileType(IFile file);
	
	@Override
	public boolean visit(IResourceProxy resource)			
	{
		// Folders and projects return true so the walk descends into them.
		switch (resource.getType())
		{
			case IResource.FOLDER:
			case IResource.PROJECT:
				return true;				
			case IResource.FILE:
				// A matching file is added, then control falls through to default and returns
				// false, since a file has no children to visit.
				if(isValidFileType((IFile)resource.requestResource())) {
					files.add((IFile)resource.requestResource());
				}
			default:
				return false;
		}
	}
	
	public static class ViewPageFolderResourceProxyVisitor extends FolderResourceProxyVisitor 
	{
		ViewPageFolderResourceProxyVisitor(List<IFile> files) {
			super(files);
		} 
		@Override
		protected boolean isValidFileType(IFile file) {
			// Accepts a file that is JSP content or an AMX page; the expression is equivalent to
			// isJSP || isAMX.
			return !JSPUtil.isJSPContentType(file) && !AMXPageUtil.isAMXPage(file) ? false :true;
		}		
	}

	public static class JSPFolderResourceProxyVisitor extends FolderResourceProxyVisitor 
	{
		JSPFolderResourceProxyVisitor(List<IFile> files) {
			super(files);
		} 
		@Override
		protected boolean isValidFileType(IFile file) {
			return JSPUtil.isJSPContentType(file);
		}		
	}

	public static class TaskFlowFolderResourceProxyVisitor extends FolderResourceProxyVisitor 
	{
		TaskFlowFolderResourceProxyVisitor(List<IFile> files) {
			super(files);
		} 
		@Override
		protected boolean isValidFileType(IFile file) {
			return AdfControllerConfigTypeFilter.getInstance().match(file);
		}		
	}	
	
	public static class AdfmFolderResourceProxyVisitor extends FolderResourceProxyVisitor {
		AdfmFolderResourceProxyVisitor(List<IFile> files) {
			super(files);
		} 

		
		@Override
		protected boolean isValidFileType(IFile file) {
			// Accepts any file matched by at least one of the five ADF configuration filters.
			return ( AdfControllerConfigTypeFilter.getInstance().match(file)
				|| ADFmDataControlConfigTypeFilter.getInstance().match(file)
				|| ADFmApplicationConfigTypeFilter.getInstance().match(file)
				|| ADFmPageDefinitionConfigTypeFilter.getInstance().match(file)
				|| ADFModelConfigurationTypeFilter.getInstance().match(file)) ? true : false;
		}
		
	}
}
