/*
 * Turns a dragged IFile into the ITagDropSourceData the page designer asks for. A file with the
 * amxf extension is matched first and never parsed as a task flow. Any other file goes to
 * TaskFlowFactory and is wrapped only when it yields an ITaskFlow that is not a template.
 * TaskFlowTagDropSourceData keeps the file and its model and reports fixed tag identity values.
 */
package oracle.eclipse.tools.adf.view.ui.wpe;

import oracle.eclipse.tools.adf.controller.TaskFlowFactory;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.controller.util.TaskFlowUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jst.pagedesigner.editors.palette.ITagDropSourceData;

/**
 * Adapts a task-flow file to a region tag drop source, and an AMX page fragment (.amxf) to an
 * amx:fragment tag drop source, so that it can be dropped onto a page.
 */
public class TagDropSourceDataAdapterFactory implements IAdapterFactory
{

  public TagDropSourceDataAdapterFactory()
  {
    super();
  }


  public Object getAdapter(Object adaptableObject, Class adapterType)
  {
    if (!(adaptableObject instanceof IFile))
    {
      // Only files can be adapted.
      return null;
    }
    
    IFile file= (IFile)adaptableObject;
    // Any other adapter type returns null, in line with the single type listed by getAdapterList.
    if (adapterType == ITagDropSourceData.class)
    {
      if ("amxf".equals(file.getFileExtension())) //$NON-NLS-1$
      {
        return new FileTagDropSourceData(FileTagDropSourceData.FileTagDropType.AMXPageFrag, file);
      }
      // createTaskFlow returns Object, so the instanceof check also rejects files that do not
      // yield a task flow; a template also yields null here.
      Object taskFlowObj= TaskFlowFactory.createTaskFlow(file);
      if ((taskFlowObj instanceof ITaskFlow) && !TaskFlowUtil.isTaskFlowTemplate((ITaskFlow)taskFlowObj))
      {
        return new TaskFlowTagDropSourceData(file, (ITaskFlow)taskFlowObj);
      }
    }

    return null;
  }

  public Class<?>[] getAdapterList()
  {
    return new Class[] { ITagDropSourceData.class };
  }
  
  /**
   * Describes the drop as an af:region tag from the rich faces namespace, with an id equal to the
   * tag name.
   */
  public static final class TaskFlowTagDropSourceData implements ITagDropSourceData {

    private static final String NS_URI = "http://xmlns.oracle.com/adf/faces/rich";
    
    private static final String NS_PREFIX = "af";
    
    private static final String TAG_NAME = "region";
    
    /**
     * Both fields are set once in the constructor and only read afterwards.
     */
    private final IFile _taskFlowFile;
    
    private final ITaskFlow _taskFlow;
    
    public TaskFlowTagDropSourceData(IFile taskFlowFile, ITaskFlow taskFlow) {
      super();
      
      _taskFlowFile = taskFlowFile;
      _taskFlow = taskFlow;
    }
    
    public IFile getTaskFlowFile() {
      return _taskFlowFile;
    }
    
    public ITaskFlow getTaskFlow() {
      return _taskFlow;
    }

    public String getNamespace()
    {
      return NS_URI;
    }

    public String getId()
    {
      return getTagName();
    }

    public String getTagName()
    {
      return TAG_NAME;
    }

    public String getDefaultPrefix()
    {
      return NS_PREFIX;
    }
    
    /**
     * Yields text such as TaskFlowTagDropSourceData(taskFlow=flow.xml, boundedTaskFlow,
     * tag=af:region, tagLibrary=...); the boundedTaskFlow label is fixed text, not read from the
     * model.
     */
    public String toString() {
      final StringBuffer buffer = new StringBuffer();
      
      buffer.append(getClass().getSimpleName());
      buffer.append('(');
      
      buffer.append("taskFlow=");
      buffer.append(getTaskFlowFile().getName());
      
      buffer.append(", boundedTaskFlow");
      
      buffer.append(", tag=");
      buffer.append(getDefaultPrefix());
      buffer.append(':');
      buffer.append(getTagName());
      
      buffer.append(", tagLibrary=");
      buffer.append(getNamespace());
      
      buffer.append(')');
      
      return buffer.toString();
    }
    
  }
}
