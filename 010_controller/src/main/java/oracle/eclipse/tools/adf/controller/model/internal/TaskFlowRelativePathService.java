/*
 * Supplies the root folders that task flow paths are made relative to. Mobile application projects
 * contribute only their web content folder; other projects contribute each underlying folder of
 * the virtual component's root. Derived folders are skipped, and roots are given as absolute
 * file-system locations.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.controller.util.ProjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationProjectType;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.services.RelativePathService;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;

/**
 * Finds the valid roots for the task flows
 */
public final class TaskFlowRelativePathService extends RelativePathService {
  
  @Override
  public List<Path> roots() {

    List<Path> paths = new ArrayList<Path>();

    IProject project = context(Element.class).adapt(IProject.class);

    // With no project, or no virtual component, the result is an empty list.
    if( project != null ) {
      DTRTApplicationProjectType projType = DTRTApplicationProjectType.getApplicationProjectType(project);
      
      if (projType != null && projType.isMobileApplicationProject()){
       // search only the web content folder
        IContainer folder = ProjectUtil.getWebContentFolderIResource(project);
        if (folder != null && !folder.isDerived()) {
          paths.add(new Path(folder.getLocation().toString()));
        }       
      } 
      else {

	IVirtualComponent vc = ComponentCore.createComponent(project);
  
	if (vc != null) {
	  IVirtualFolder root = vc.getRootFolder();
      
	  // A root can map to several folders; each one that is not derived becomes a root, in the
	  // order returned.
	  for (IContainer folder : root.getUnderlyingFolders()) {
	    
	    if (!folder.isDerived()) {
	      paths.add(new Path(folder.getLocation().toString()));
	    }
	  }
	}
      }
    }

    return paths;
  }

}
