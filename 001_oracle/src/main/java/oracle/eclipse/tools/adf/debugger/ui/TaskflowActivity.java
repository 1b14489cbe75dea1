/*
 * Describes a stop at a taskflow activity breakpoint and locates the task flow file behind it.
 * setFrameStack reads taskFlowId, activityId and documentName from the frame's
 * activityBreakpointDetail object. It then calls getAdapter(IJavaElement), which walks the
 * launch's server modules to find a web project holding the document. From that project the
 * activity's file is resolved. The project and file are cached in fields, and
 * getTaskflowDefinition returns null until that lookup succeeds.
 */
package oracle.eclipse.tools.adf.debugger.ui;

import oracle.eclipse.tools.adf.controller.TaskFlowFactory;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.controller.util.TaskFlowUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.debug.core.IJavaFieldVariable;
import org.eclipse.jdt.debug.core.IJavaVariable;
import org.eclipse.jdt.internal.debug.core.model.JDIObjectValue;
import org.eclipse.jdt.internal.debug.core.model.JDIStackFrame;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerUtil;
import org.eclipse.wst.server.core.internal.DeletedModule;

public class TaskflowActivity implements IAdaptable{
  private JDIStackFrame stackFrame;
  private String taskflowId;
  private String activityId;
  private String documentName;
  private  IFile taskflowDefinition;
  /**
   * Once set, getAdapter returns it without searching the server again.
   */
  private IJavaProject javaProj = null;
  public IFile getTaskflowDefinition() {
    return taskflowDefinition;
  }
  public String getTaskflowId() {    
    return taskflowId;
  }
  public String getActivityId() {
    return activityId;
  }
  /**
   * Must be called before getAdapter, which reads stackFrame without a null check.
   */
  public void setFrameStack(JDIStackFrame frameStack) {
    this.stackFrame = frameStack;
    initFieldData();
  }
  private void initFieldData() {
	  // Variable values can only be read from a connected, suspended thread. Otherwise every field
	  // stays null.
	  if(stackFrame==null || stackFrame.isDisconnected()||!stackFrame.getThread().isSuspended())
	    return;
	  try {
	    IJavaVariable activityBreakpointDetail = stackFrame.findVariable("activityBreakpointDetail");
	    if(activityBreakpointDetail!=null) {
	      JDIObjectValue obj=(JDIObjectValue) activityBreakpointDetail.getValue();
	      if(obj!=null) {
	        try {
						IJavaFieldVariable taskflowIdFld=obj.getField("taskFlowId", false);
						IJavaFieldVariable activityIdFld=obj.getField("activityId", false);
						IJavaFieldVariable documentNameFld = obj.getField("documentName", false);
						if(documentNameFld!=null)
						  documentName=documentNameFld.getValue().getValueString();
						// A Java null in the target reads back as the text "null", so a missing
						// document name falls back to the default adfc-config.xml.
						if("null".equals(documentName))
						  documentName = "/WEB-INF/adfc-config.xml";
							// A null value gives "", while a null field value gives "null", which
							// maps to the UNBOUNDED_TASK_FLOW key.
							taskflowId=taskflowIdFld.getValue()!=null?taskflowIdFld.getValue().getValueString():"";
							if(taskflowId.equals("null"))
							  taskflowId=OracleIcons.UNBOUNDED_TASK_FLOW;
							activityId=activityIdFld.getValue().getValueString(); 
							// Called only for its side effect of setting taskflowDefinition and
							// javaProj. The result is discarded.
							getAdapter(IJavaElement.class);   
							
						} catch (Exception de) {
							// Fields assigned before the failure keep their values, for example
							// documentName set while activityId stays null.
							de.printStackTrace();
						}									
	      }
	    }
	  } catch (Exception e) {
	    e.printStackTrace();
	  }
	  
	    
  }
  @Override
  public Object getAdapter(Class adapter) {
    // Only IJavaElement is served. Any other adapter, a missing server or an unmatched module
    // gives null.
    if(adapter==IJavaElement.class) {
    	if(javaProj!=null)
    		return javaProj;

    	IDebugTarget t = stackFrame.getJavaDebugTarget();
    	ILaunchConfiguration lcfg = t.getLaunch().getLaunchConfiguration();
    	try {
				IServer server=ServerUtil.getServer(lcfg);
				IModule[] modules = server!=null ? server.getModules() : null;
				if(modules!=null && modules.length>0){
					// Search order follows the server's modules. For an EAR, its web child modules
					// are tried first, then the module itself if it is a web project. The first
					// web project with an existing file wins.
					for (int i = 0; i < modules.length; i++) {
						IModule module = modules[i];
						// Modules whose project has been deleted are skipped.
						if(module instanceof DeletedModule)
							continue;
						IProject project = modules[i].getProject();
						if(project!=null){
							String projectType=JavaEEProjectUtilities.getJ2EEProjectType(project);
							if("jst.ear".equals(projectType)){
								IModule[] childModules=server.getChildModules(new IModule[]{modules[i]}, new NullProgressMonitor());
								for(IModule child:childModules){
									project=child.getProject();
									if("jst.web".equals(JavaEEProjectUtilities.getJ2EEProjectType(project))){
										IFile file=findTaskflowDefinitionFile(project);					 
										if(file!=null && file.exists()){							
											taskflowDefinition=file;
											return javaProj=JavaCore.create(project); 
										}
									}
								}
							}
							if("jst.web".equals(projectType)){
								IFile file=findTaskflowDefinitionFile(project);					 
								if(file!=null && file.exists()){							
									taskflowDefinition=file;
									return javaProj=JavaCore.create(project); 									
								}
							}

						}
					}
				}
			} catch (CoreException e) {
				e.printStackTrace();
			}

    	return null;
    }
    return null;
  }
  /**
   * documentName is resolved under each folder backing the project's root, for example
   * "/WEB-INF/adfc-config.xml". The first folder holding it is used: its task flow is loaded and
   * activityId is mapped to a file. That result is returned even if null, without trying later
   * folders.
   */
  private IFile findTaskflowDefinitionFile(IProject project) {
  	IVirtualComponent vc = ComponentCore.createComponent(project);
		if (vc != null) {
			IVirtualFolder vFolder = vc.getRootFolder();
			if (vFolder != null) {
				IContainer[] containers = vFolder.getUnderlyingFolders();
				for (IContainer c : containers) {				
					IFile file=c.getFile(new Path(documentName));
					if(file.exists()){
						ITaskFlow taskFlow = TaskFlowFactory.createTaskFlow(file);
						IFile taskFlowFile = TaskFlowUtil.getActivityFilePath(taskFlow, activityId);
						return taskFlowFile;
					}		
				}
			}
		}
    return null;
  }
}
