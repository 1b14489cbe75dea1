package oracle.eclipse.tools.adf.controller.util;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Set;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import oracle.eclipse.tools.adf.controller.ADFControllerPlugin;
import oracle.eclipse.tools.adf.controller.model.IADFView;
import oracle.eclipse.tools.adf.controller.model.IActivity;
import oracle.eclipse.tools.adf.controller.model.IStaticTaskFlowReference;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowCall;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowCallComponent;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowFile;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowReference;
import oracle.eclipse.tools.adf.controller.model.TaskFlowType;
import oracle.eclipse.tools.adf.controller.model.internal.AvailableActivitiesService;
import oracle.eclipse.tools.adf.controller.model.internal.TemplateService;
import oracle.eclipse.tools.common.util.Pair;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.modeling.Path;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Utility class providing methods for accessing ADF Task Flow xml files.
 */
public final class TaskFlowUtil
{
    // Task Flow definition xml file top level element names
    private static final String ADFC_CONFIG_ELEMENT_NAME = "adfc-config";

    /**
     * A mobile root sets its own flag, separate from the non-mobile root, so the type checks can
     * tell the two apart.
     */
    private static final String ADFC_MOBILE_CONFIG_ELEMENT_NAME = "adfc-mobile-config";

    private static final String TASK_FLOW_DEFINITION_ELEMENT_NAME = "task-flow-definition";

    private static final String TASK_FLOW_TEMPLATE_ELEMENT_NAME = "task-flow-template";
    
    /** file extension for mobile view page */
    private static final String AMX_PAGE_EXTENSION = "amx";
    
    /** file extension for ADF page */
    private static final String ADF_JSF_PAGE_EXTENSION = "jspx";
    
    /** file extension for ADF task flow control or page fragment */
    private static final String ADF_JSF_FRAGMENT_EXTENSION = "jsff";
    
    /** 
     * This class is not intended to be instantiated.
     */
    private TaskFlowUtil()
    {
    }

    /**
     * The handler functions of the SAX parser for the task flow file.
     * The startElement function determines if the file is a task flow and
     * if so, also whether it is an unbounded or bounded task flow.
     */
    private static final class TaskFlowHandler extends DefaultHandler
    {
        private boolean isTaskFlow = false;
        private boolean isMobileTaskFlow = false;
        private boolean isBoundedTaskFlow = false;
        private boolean isTaskFlowTemplate = false;
        
        /**
         * Both localName and qName are compared because localName is empty when the parser is not
         * namespace aware, which is the factory default.
         */
        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes)
        {
            // Only the first matching branch runs for each element; the definition and template
            // checks count only after a root element has been seen.
            if (localName.equals(ADFC_CONFIG_ELEMENT_NAME) || qName.equals(ADFC_CONFIG_ELEMENT_NAME))
            {
                isTaskFlow = true;
            }
            else if (localName.equals(ADFC_MOBILE_CONFIG_ELEMENT_NAME) || qName.equals(ADFC_MOBILE_CONFIG_ELEMENT_NAME))
            {
                isMobileTaskFlow = true;
            }
            else if (isTaskFlow() &&
                     (localName.equals(TASK_FLOW_DEFINITION_ELEMENT_NAME) ||
                      qName.equals(TASK_FLOW_DEFINITION_ELEMENT_NAME)))
            {
                isBoundedTaskFlow = true;
            }
            else if (isTaskFlow() &&
                     (localName.equals(TASK_FLOW_TEMPLATE_ELEMENT_NAME) ||
                      qName.equals(TASK_FLOW_TEMPLATE_ELEMENT_NAME)))
            {
                isTaskFlowTemplate = true;
            }
        }
    
        /**
         * True for either the non-mobile or the mobile root element.
         */
        public boolean isTaskFlow()
        {
            if (!isTaskFlow && !isMobileTaskFlow)
            {
                return false;
            }
            return true;
        }
        
        /**
         * Set by any task-flow-definition element under either root, including a mobile one, so
         * callers test the mobile cases first.
         */
        public boolean isBoundedTaskFlow()
        {
            return isBoundedTaskFlow;
        }
        
        public boolean isBoundedMobileTaskFlow()
        {
            if (isMobileTaskFlow && isBoundedTaskFlow)
            {
                return true;
            }
            return false;
        }
        
        public boolean isUnboundedMobileTaskFlow()
        {
            if (isMobileTaskFlow && !isBoundedTaskFlow)
            {
                return true;
            }
            return false;
        }
        
        public boolean isTaskFlowTemplate()
        {
            return isTaskFlowTemplate;
        }
    }
    
    /**
     * Get the task flow type for the input file, or null if the input file is not a
     * task flow.
     * This method identifies the top level elements in the file and determines
     * whether the file is an unbounded task flow, has only unbounded task flows,
     * or a bounded task flow. 
     * @param file The file to determine its task flow type.
     * @return One of the TaskFlowType enumeration.  A null in case
     * the input parameter is null or the file is not a task flow.
     */
    public static TaskFlowType getTaskFlowType(IFile file)
    {
        // Only accessible files with an xml extension, in any letter case, are parsed; everything
        // else returns null without reading.
        if ((file != null) &&
            "xml".equalsIgnoreCase(file.getFileExtension()) && file.isAccessible())
        {
            InputStream is = null;
            try
            {
                try
                {
                    is = file.getContents();
                    SAXParserFactory parserFactory = SAXParserFactory.newInstance();
                    // do not resolve external entities
                    parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    // Together with the line above, this stops external entities from being
                    // fetched or expanded while the file is parsed.
                    parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    SAXParser parser = parserFactory.newSAXParser();
                    InputSource source = new InputSource(is);
                    TaskFlowHandler taskFlowHandler = new TaskFlowHandler();
                    // The whole document is parsed, so a task-flow-definition anywhere below the
                    // root is detected.
                    parser.parse(source, taskFlowHandler);
                    // Order matters: the mobile checks come before the plain bounded check,
                    // because a bounded mobile file also sets the bounded flag.
                    if (!taskFlowHandler.isTaskFlow())
                    {
                        return null;
                    }
                    else if (taskFlowHandler.isBoundedMobileTaskFlow())
                    {
                        return TaskFlowType.BoundedMobile;
                    }
                    else if (taskFlowHandler.isUnboundedMobileTaskFlow())
                    {
                        return TaskFlowType.UnboundedMobile;
                    }
                    else if (taskFlowHandler.isBoundedTaskFlow())
                    {
                        return TaskFlowType.Bounded;
                    }
                    else if (taskFlowHandler.isTaskFlowTemplate())
                    {
                        return TaskFlowType.Template;
                    }
                    // A recognized root with neither a definition nor a template is unbounded.
                    return TaskFlowType.Unbounded;
                }
                finally
                {
                    if (is != null)
                    {
                        // The stream is closed on every path, including early returns and parse
                        // errors.
                        is.close();
                    }
                }
            }
            catch (Exception e)
            {
            	// log the error here for diagnostics
            	LoggingService.traceException( ADFControllerPlugin.getDefault(), e ) ;
                // Unreadable or malformed XML is traced and reported as "not a task flow".
                return null;
            }
        }
        return null;
    }
    
    /**
     * Get the IFile for a referenced task flow that can be referenced by a task
     * flow call (i.e., an unbounded or bounded task flow).
     * @param taskFlowCallComponent The task flow call
     * that references the task flow file.
     * @return An IFile for the referenced task flow, or
     * null if the task flow cannot be determined.
     */
    public static IFile getReferencedTaskFlowFile(final ITaskFlowCallComponent taskFlowCallComponent)
    {
        if (taskFlowCallComponent != null)
        {
            // Only static references can be resolved to a file; any other reference kind returns
            // null.
            ITaskFlowReference taskFlowReference = taskFlowCallComponent.getTaskFlowReference().content();
            if (taskFlowReference instanceof IStaticTaskFlowReference)
            {
                IStaticTaskFlowReference staticTaskFlowReference = (IStaticTaskFlowReference)taskFlowReference;
                if (staticTaskFlowReference.getDocument().content() != null)
                {
                    IProject project = taskFlowCallComponent.adapt(IProject.class);
                    if (project != null)
                    {
                        IContainer webContainer = ProjectUtil.getWebContentFolderIResource(project);
                        if (webContainer != null)
                        {
                            IPath containerPath = webContainer.getProjectRelativePath();
                            // The document path is taken as relative to the web root, then turned
                            // into a project-relative path.
                            IPath path = containerPath.append(staticTaskFlowReference.getDocument().content().toString());
                            IResource resource = project.findMember(path);
                            if (resource instanceof IFile)
                            {
                                IFile file = (IFile)resource;
                                TaskFlowType taskFlowType = TaskFlowUtil.getTaskFlowType(file);
                                // A null type, meaning not a task flow or unreadable, rejects the
                                // file.
                                if (taskFlowType == TaskFlowType.Bounded ||
                                    taskFlowType == TaskFlowType.Unbounded ||
                                    taskFlowType == TaskFlowType.BoundedMobile ||
                                    taskFlowType == TaskFlowType.UnboundedMobile ||
                                    taskFlowType == TaskFlowType.Template)
                                {
                                    return file;
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * Returns <code>true</code> if the given task flow (task flow definition) is a member
     * of a bounded task flow xml file (a file with <task-flow-definition>).
     * 
     * @param taskFlow A task flow.  Must not be <code>null</code>.
     * 
     * @return <code>true</code> if taskFlow is a member of the <task-flow-definition>
     *         in a bounded task flow xml file, otherwise <code>false</code>
     */
    public static boolean isBoundedTaskFlow(final ITaskFlow taskFlow)
    {
    	if (taskFlow == null)
    		throw new IllegalArgumentException();
    	// The model root is assumed to exist; a task flow outside an ITaskFlowFile throws
    	// NullPointerException.
    	ITaskFlowFile tfRoot = taskFlow.nearest(ITaskFlowFile.class);
    	if (tfRoot.getTaskFlowType().content() == TaskFlowType.Bounded)
    		return true;
    	return false;
    }
    
    /**
     * Returns <code>true</code> if the given task flow (task flow definition) is a member
     * of an unbounded task flow xml file (a file with <adfc-config>).
     * 
     * @param taskFlow A task flow.  Must not be <code>null</code>.
     * 
     * @return <code>true</code> if taskFlow is a member of an unbounded task flow xml file,
     *         otherwise <code>false</code>
     */
    public static boolean isUnboundedTaskFlow(final ITaskFlow taskFlow)
    {
    	if (taskFlow == null)
    		throw new IllegalArgumentException();
    	ITaskFlowFile tfRoot = taskFlow.nearest(ITaskFlowFile.class);
    	if (tfRoot.getTaskFlowType().content() == TaskFlowType.Unbounded)
    		return true;
    	return false;
    }
    
    /**
     * Returns <code>true</code> if the given task flow (task flow definition) is a member
     * of a bounded mobile task flow xml file (a file with <adfc-mobile-config>).
     * 
     * @param taskFlow A task flow.  Must not be <code>null</code>.
     * 
     * @return <code>true</code> if taskFlow is a member of the <adfc-mobile-config>, otherwise <code>false</code>
     */
    public static boolean isBoundedMobileTaskFlow(final ITaskFlow taskFlow)
    {
        if (taskFlow == null)
            throw new IllegalArgumentException();
        
        ITaskFlowFile tfRoot = taskFlow.nearest(ITaskFlowFile.class);
        if (tfRoot.getTaskFlowType().content() == TaskFlowType.BoundedMobile)
            return true;
        
        return false;
    }
    
    /**
     * Returns <code>true</code> if the given task flow (task flow definition) is a member
     * of an unbounded mobile task flow xml file (a file with <adfc-mobile-config>).  
     * The normal assumption here is that no <task-flow-definition> exists in the unbounded
     * mobile file.
     * 
     * @param taskFlow A task flow.  Must not be <code>null</code>.
     * 
     * @return <code>true</code> if taskFlow is a member of the <adfc-mobile-config>
     *         in an unbounded mobile task flow xml file, otherwise <code>false</code>
     */
    public static boolean isUnboundedMobileTaskFlow(final ITaskFlow taskFlow)
    {
        if (taskFlow == null)
            throw new IllegalArgumentException();
        
        ITaskFlowFile tfRoot = taskFlow.nearest(ITaskFlowFile.class);
        if (tfRoot.getTaskFlowType().content() == TaskFlowType.UnboundedMobile)
            return true;
        
        return false;
    }
    
    /**
     * Returns <code>true</code> if the given task flow (task flow definition) is a member
     * of a task flow template file (a file with <task-flow-template>).  This method does
     * not test to see if the task flow is a task flow definition within a task flow
     * template xml file but simply whether it is within a task flow template file.
     * 
     * @param taskFlow A task flow.  Must not be <code>null</code>.
     * 
     * @return <code>true</code> if taskFlow is a member of a task flow template file, 
     *         otherwise <code>false</code>
     */
    public static boolean isTaskFlowTemplate(final ITaskFlow taskFlow)
    {
    	if (taskFlow == null)
    		throw new IllegalArgumentException();
    	ITaskFlowFile tfRoot = taskFlow.nearest(ITaskFlowFile.class);
    	if (tfRoot.getTaskFlowType().content() == TaskFlowType.Template)
    		return true;
    	return false;
    }

    /**
     * Returns a unique activity id with the given prefix that can be used when
     * adding an activity to the task flow.
     * The implementation here will generate the same value if called
     * repeatedly and no ID has been added to the task flow.  Callers should insert
     * the generated ID or explicitly request a different ID.
     * @param prefix The prefix to use when generation the activity.
     * @param taskFlow The task flow that this method will inspect to determine
     * the next ID.
     * @return The next ID that can be used for a new task flow activity.
     */
    public static String getNextActivityId(String prefix, ITaskFlow taskFlow)
    {
        // Candidate ids come from the available activities service, not only from the activities
        // stored in the task flow.
        AvailableActivitiesService srv = taskFlow.getDefaultActivity().service(AvailableActivitiesService.class);
        Set<String> availableIds = srv.values();
        int[] intArr = new int[availableIds.size()];
        int intArrSize = 0;
        for (String id : availableIds)
        {
            // An id equal to the prefix counts as 0, and ids whose suffix is not an integer are
            // ignored.
            if ((id != null) && id.startsWith(prefix))
            {
                int i = -1;
                if (id.length() == prefix.length())
                {
                    i = 0;
                }
                else
                {
                    String suffix = id.substring(prefix.length());
                    try
                    {
                        i = Integer.parseInt(suffix);
                    }
                    catch (NumberFormatException nfe)
                    {
                    }
                }
                // A literal suffix of -1 is also ignored, because -1 marks "no number".
                if (i != -1)
                {
                    intArr[intArrSize++] = i;
                }
            }
        }        
        Arrays.sort(intArr, 0, intArrSize);
        int nextInt = -1;
        // With ids view, view1, view3 the sorted suffixes are 0,1,3, so the gap at index 2 gives
        // view2.
        for (int i = 0; i < intArrSize; i++)
        {
            // use the first gap in the sorted numeric suffixes
            if (intArr[i] != i)
            {
                nextInt = i;
                break;
            }
        }
        // No gap means the suffixes run 0..n-1, so the next one is the maximum plus one; with none
        // at all the result is prefix + "0".
        if (nextInt == -1)
        {
            // there may be no matching ids at all
            if (intArrSize == 0)
            {
                nextInt = 0;
            }
            else
            {
                nextInt = intArr[intArrSize - 1] + 1;
            }
        }
        return prefix + nextInt;
    }
    
    /**
     * Returns the <code>IFile</code> and id of the task flow referenced by the given task flow call.
     * @param taskFlowCallActivity The ITaskFlowCall whose input is being tested. Must not be
     * <code>null</code>.
     * @return A helper class containing the target file and task flow id, or <code>null</code> if target information can not be located.  
     */
    public static Pair<IFile,String> getTaskFlowCallFile(final  ITaskFlowCall taskFlowCallActivity)
    {
        // Must not be null; the file and project lookups assume the call sits inside a task flow
        // file that adapts to an IFile.
        ITaskFlowFile tfFile = taskFlowCallActivity.nearest(ITaskFlowFile.class);
        IProject project = tfFile.getTaskFlow().adapt(IFile.class).getProject();
        
        ITaskFlowReference ref = taskFlowCallActivity.getTaskFlowReference().content();
        if(ref instanceof IStaticTaskFlowReference){
            // The id may be null; the pair is still returned whenever a document path is set.
            String id = ((IStaticTaskFlowReference)ref).getId().content();
            Path docPath = ((IStaticTaskFlowReference)ref).getDocument().content();
            if(docPath != null){
                 // The pair's file can be null when the web root cannot be resolved.
                 return new Pair<IFile,String>(getFile( project, docPath),id);
            }
        }
        return null;
    }
    
    /**
     * Returns the <code>IFile</code> for the page file referenced by the given view.  If the page
     * is not set in the view, a file named after the view id is returned.
     * The value set under {@link ITaskFlow#isUsePageFragments()} and the task flow type are used to determine if the
     * page file will be a amx, jspx, or jsff.
     * @param view The view whose page file is requested.
     * @return IFile identifying the page, or null if the web root can not be found.
     */
    public static IFile getViewPageFile(final IADFView view)
    {
        ITaskFlowFile tfFile = view.nearest(ITaskFlowFile.class);
        IProject project = tfFile.getTaskFlow().adapt(IFile.class).getProject();
       
        TaskFlowType tfType = tfFile.getTaskFlowType().content();
        
        // An explicit page path is used unchanged; an extension is chosen only when no page is
        // set.
        Path docPath = view.getPage().content();
        
        //  construct the view ID page file extension combination if the page is not set in the view object.
        if(docPath == null){
            Value<String> id = view.getActivityId();
            docPath= new Path(id.content());
            boolean useFragments = false;
            ITaskFlow tfModel = view.nearest(ITaskFlow.class);
            if(tfModel != null){
                // The model value is unboxed, so a null use-page-fragments value throws.
                useFragments = (boolean)tfModel.isUsePageFragments().content();
            }
            // if is mobile use amx extension
            if(useFragments){
                docPath = docPath.addFileExtension(ADF_JSF_FRAGMENT_EXTENSION);
            }else{
                if(tfType == TaskFlowType.BoundedMobile || tfType == TaskFlowType.UnboundedMobile){
                    docPath = docPath.addFileExtension(AMX_PAGE_EXTENSION);
                }else{
                    docPath = docPath.addFileExtension(ADF_JSF_PAGE_EXTENSION);
                }
            }                     
        }
        return getFile( project, docPath);
    }
    
    /**
     * Returns the <code>IFile</code> for the a project : web folder: path from a path starting with / that is relative to the root of the webfolder   
     * @param path The path 
     * @return IFile identifying the path, or null if the file can not be found.
     */
    private static IFile getFile(IProject project, Path path){
        // The returned handle may name a file that does not exist; existence is not checked.
        if (path != null && project != null)
        {
            String pagePath = path.toString();
            // remove leading /
            if(pagePath.startsWith("/")){
                // Only one leading slash is removed, so the path resolves under the web root
                // rather than the project root.
                pagePath = pagePath.substring(1);
            }
            IContainer webRoot = ProjectUtil.getWebContentFolderIResource(project);
            if(webRoot != null){
                IFolder webFolder = project.getFolder(webRoot.getProjectRelativePath());
                return webFolder.getFile(pagePath);
            }
        }
        return null;
    }
    
    /**
     * Returns the <code>IFile</code> that contains the activity with the given id.
     * The activity can be in this file or in the imported template.
     * @param activityId The ID of the activity to see if it exists and
     * to return the file path if it exists.
     * @return IFile the path to the task flow file with the given activity ID, 
     * or null if the task flow file containing the activity can not be found
     */
    public static IFile getActivityFilePath(ITaskFlow taskFlow, String activityId){
        
        // look in this file
        if(activityId == null || activityId.length() == 0){
            // A null or empty id is never looked up.
            return null;
        }

        // Activities defined locally win over template activities with the same id.
        for(IActivity act:taskFlow.getActivities()){
            String id = act.getActivityId().content();
            if(id != null && id.equals(activityId)){
                IFile file = taskFlow.adapt(IFile.class);
                return file;
            }
        }
        
        // look in imported template
        TemplateService templateService = taskFlow.getTemplateReference().service(TemplateService.class);
        if(templateService != null){
            Set<String> importedActIds = templateService.getImportedActivityIds();
            if(importedActIds != null && importedActIds.contains(activityId)){
                // return the file path of the task flow file 
                return templateService.getTemplateActivityFilePath(activityId);
            }
        }
        return null;
    }
        
}
