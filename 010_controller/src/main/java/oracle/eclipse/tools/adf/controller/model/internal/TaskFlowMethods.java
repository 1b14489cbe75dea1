/*
 * Caches one task flow context per task flow file in a static map shared by all callers.
 * getTaskFlowContext creates and initializes a context on the first request for a file. It also
 * registers a listener that resets the context and refreshes activity page-definition state after
 * external changes. disposeTaskFlowContext disposes the context and drops it from the cache, so
 * the next request builds a fresh one.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.adf.controller.ADFControllerPlugin;
import oracle.eclipse.tools.adf.controller.TaskFlowProxy;
import oracle.eclipse.tools.adf.controller.model.IActivity;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowFile;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.ITaskFlowContext;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ExecutableContextAdapter;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * Utility methods for <code>ITaskFlowMethods</code> property local implementations
 * 
 * This implementation caches one TaskflowContext for each task flow model file. 
 */
public class TaskFlowMethods {
	 // Store one TaskFlowContext for each task flow file

  private static Map<IFile, ITaskFlowContext> contextMap = 
      new HashMap<IFile, ITaskFlowContext>();
  
    
  public static ITaskFlowContext getTaskFlowContext(final ITaskFlowFile tfModel) {
    
    // The cache key is the model's underlying file, so two models of the same file share one
    // context.
    final IFile tfFile = tfModel.adapt(IFile.class);
    ITaskFlowContext context = contextMap.get(tfFile);
    // A cached null also counts as a miss, because get returns null either way; creation is
    // retried on the next call.
    if (context == null) {
        IProject assemblyProject = DTRTApplicationUtil.getAssemblyProject(tfFile);
        // Without an assembly project nothing is created or cached, and null is returned.
        if (assemblyProject != null) {          
            ITaskFlowContext.ITaskFlowProxy taskFlowProxy = new TaskFlowProxy(tfModel.getTaskFlow());

            try {
                 context = DTRTUtil.createContext(tfFile, ITaskFlowContext.class);
                if (context == null) {
                  // A null from createContext returns without caching anything.
                  return null;
                }
                context.initialize(assemblyProject, taskFlowProxy, null);
                // Refresh the page definition state of the activities after an external change
                context.addListener(new ExecutableContextAdapter() {
                    public void handleReversibleExternalChange(IOEPEContext context) {  
                      try {
                        // The context is reset first, then each activity's page-definition flag is
                        // refreshed. The refresh is skipped when the file is inaccessible or the
                        // model is disposed, and disposed activities are skipped one by one.
                        context.reset(null);
                        if (tfFile.isAccessible() && !tfModel.disposed()) {
                          for (IActivity activity: tfModel.getTaskFlow().getActivities()) {
                            if (!activity.disposed()) {
                              activity.isHasPageDefinition().refresh();
                            }
                          }
                        }
                      }
                      catch (Exception e) {
                        LoggingService.logException(ADFControllerPlugin.getDefault(), e);
                      }
                    } 
                });       
            } 
            catch (Exception e) { // Could not create task flow context
                LoggingService.logException(ADFControllerPlugin.getDefault(), e);
                context = null;
            }
            // Runs even after a failure, storing null for this file.
            contextMap.put(tfFile, context);
          }
        }
        return context;
    }

	/**
	 * Disposes the cached context of the given task flow file and removes it from the cache.
	 */
	public static  void disposeTaskFlowContext(ITaskFlowFile tfModel) {
	    final IFile tfFile = tfModel.adapt(IFile.class);
		ITaskFlowContext context = contextMap.get(tfFile);
		// Does nothing when no context is cached for the file.
		if (context != null) {
		    context.dispose();
		    contextMap.remove(tfFile); 
		}
	}
	
}
