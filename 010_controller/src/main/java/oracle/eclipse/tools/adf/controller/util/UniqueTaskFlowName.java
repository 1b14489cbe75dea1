package oracle.eclipse.tools.adf.controller.util;

import oracle.eclipse.tools.adf.controller.operations.ICreateTaskFlowOp;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationProjectType;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.Path;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.modeling.annotations.FileExtensions;
import org.eclipse.sapphire.workspace.CreateWorkspaceFileOp;

/**
 * Utility class that generates unique task flow file names. Bounded task flows are
 * created with the task-flow-definition base name and unbounded task flows with
 * adfc-config (or adfc-mobile-config in mobile projects).  Subsequent task flows
 * have an incrementing number appended to the base name, like
 * adfc-config2.xml, adfc-config3.xml, and so on, or task-flow-definition2.xml, task-flow-definition3.xml,
 * etc.  This method is used to determine the first bounded or unbounded
 * task flow name that is available for use.
 */
public class UniqueTaskFlowName {
    
    private static final String UNBOUNDED_TASK_FLOW_NAME = "adfc-config";
    
    private static final String UNBOUNDED_MOBILE_TASK_FLOW_NAME = "adfc-mobile-config";
    
    private static final String BOUNDED_TASK_FLOW_NAME = "task-flow-definition";
    
    /**
     * Generates a unique task flow name based on the input value. 
     * If the file name is fully qualified, the extension is stripped off before
     * generating a base name. If the file name is unqualified (no extension),
     * the file extension is computed based upon the operation's Sapphire
     * property definition.
     * If the given location already contains a file by the given name, a new name
     * is tested until one is found.
     * For unbounded task flows, the new name starts with adfc-config then
     * adfc-config2, adfc-config3, etc.
     * For bounded task flows, the new name starts with task-flow-definition 
     * then task-flow-definition2, task-flow-definition3, etc.
     * @param operation The Sapphire operation object.
     * @return The unique file name that can be created in the given location
     * based on searching for files with the same name in that
     * location.  Null in case the destination container is null or
     * the root workspace, or the file name is null.
     */
    public static String generateUniqueName (CreateWorkspaceFileOp operation) {
        
        // A missing folder or the workspace root gives null, since no file can be created there.
        IContainer folder = operation.getFolder().target();
        String fileName = operation.getFile().text();
        if(folder == null || folder instanceof IWorkspaceRoot){
            return null;
        }
        if(fileName == null)
        {
            return null;
        }
        IProject proj = folder.getProject();
        // For task flow operations the typed name is replaced by the default base name, chosen by
        // bounded, mobile or plain unbounded type.
        if(operation instanceof ICreateTaskFlowOp){
            ICreateTaskFlowOp tfOperation = (ICreateTaskFlowOp)operation;
            if(tfOperation.getBoundedTaskFlow().content() == null){
                DTRTApplicationProjectType projType = DTRTApplicationProjectType.getApplicationProjectType(proj);
                if(projType != null  && projType.isMobileApplicationProject()){
                    fileName = UNBOUNDED_MOBILE_TASK_FLOW_NAME;
                }else{
                    fileName = UNBOUNDED_TASK_FLOW_NAME;
                }
            }else{
                fileName = BOUNDED_TASK_FLOW_NAME;
            }
        }

        // Surrounding whitespace is trimmed before the name is split, so it never becomes part of
        // the name or extension.
        fileName = fileName.trim();
        
        String name;
        String extension = "";
        // Only the first dot splits the name, so "a.b.xml" gives name "a" and extension "b.xml".
        if(fileName.indexOf('.') == -1){
            // use the default extension for the file type (bounded or unbounded task flow xml file)
            name = fileName;
            PropertyDef property = operation.property(CreateWorkspaceFileOp.PROP_FILE).definition();
            FileExtensions fileExtensionsAnnotation = property.getAnnotation(FileExtensions.class);
            if(fileExtensionsAnnotation != null){
                // The annotation expression is used verbatim as the extension.
                extension = fileExtensionsAnnotation.expr();
            }else{
                // With no annotation the extension is empty, and the candidate ends with a bare
                // dot, like "name.".
                extension = "";
            }
        }else{   
            // a file extension has been entered by the user so try naming
            // the task flow file without the extension present.
            int pos = fileName.indexOf('.');
            name = fileName.substring(0,pos);
            extension= fileName.substring(pos+1);
        }
        
        // look for the first available name with the provided extension
        int postfix = 2;
        String newName = name;
        // The loop ends only when a free name is found, checking one file per step.
        for (;;)
        {
            String newFileName = newName + "." + extension;
            if (folder.getFile(new Path(newFileName)).exists())
            {
                newName = name + postfix++;
            }
            else
            {
                fileName = newFileName;
                break;
            }
        }
        return fileName;
    }
}
