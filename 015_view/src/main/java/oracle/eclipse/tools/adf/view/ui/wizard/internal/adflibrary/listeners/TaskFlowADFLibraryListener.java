/*
 * Gathers every .xml entry of the library. Once the jar content is written, it turns the entries
 * that are task flow templates or non-empty task flows into lines of the task flow registry. Each
 * entry's file-system location is mapped back to a workspace file, which ADFLibraryUtils parses.
 * The registry is written even when it lists nothing.
 */
package oracle.eclipse.tools.adf.view.ui.wizard.internal.adflibrary.listeners;

import java.io.IOException;
import java.util.Map;
import java.util.jar.JarOutputStream;

import oracle.eclipse.tools.adf.view.ui.wizard.internal.adflibrary.ADFLibrary;
import oracle.eclipse.tools.adf.view.ui.wizard.internal.adflibrary.utils.ADFLibraryUtils;
import oracle.eclipse.tools.adf.view.ui.wizard.internal.adflibrary.utils.TaskFlowData;
import oracle.eclipse.tools.adf.view.ui.wizard.internal.adflibrary.utils.TaskFlowTemplateData;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;

/**
 * Writes <code>META-INF/task-flow-registry.xml</code>: a descriptor for each bounded task flow and
 * task flow template among the XML entries of the library.
 */
public class TaskFlowADFLibraryListener extends BaseADFLibraryListener
{
  public static final String TASK_FLOW_REGISTRY = "META-INF/task-flow-registry.xml"; //$NON-NLS-1$

  private final IProject project;

  public TaskFlowADFLibraryListener(IProject project)
  {
    this.project = project;
  }

  @Override
  protected boolean accept(String sourceLocation, String destinationLocation)
  {
    return destinationLocation.toLowerCase().endsWith(".xml"); //$NON-NLS-1$
  }

  public void libraryWritten(ADFLibrary library, JarOutputStream stream) throws IOException
  {
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<task-flow-registry>\n"); //$NON-NLS-1$
    for (Map.Entry<String, String> entry : entries.entrySet())
    {
      // Entries that lie outside the workspace, or whose file is gone, cannot be parsed and are
      // skipped.
      IFile file = project.getWorkspace().getRoot().getFileForLocation(new Path(entry.getKey()));
      if (file == null || !file.exists())
      {
        continue;
      }
      try
      {
        // Templates are tried first, and the continue below means a template is never also listed
        // as a task flow.
        TaskFlowTemplateData template = ADFLibraryUtils.getTaskFlowTemplateData(entry.getValue(), file);
        if (template != null)
        {
          sb.append("  ").append(template.getDescriptorString()).append('\n'); //$NON-NLS-1$
          continue;
        }
        TaskFlowData taskFlow = ADFLibraryUtils.getTaskFlowData(entry.getValue(), file);
        // A file without a task flow, or with an empty one, adds no line.
        if (taskFlow.getTaskFlow() != null && !taskFlow.isEmptyTaskFlow())
        {
          sb.append("  ").append(taskFlow.getTaskFlowDescriptorString()).append('\n'); //$NON-NLS-1$
        }
      }
      catch (Exception e)
      {
        ADFLibraryUtils.log(IStatus.WARNING, e.getMessage(), e);
      }
    }
    writeEntry(stream, TASK_FLOW_REGISTRY, sb.append("</task-flow-registry>\n").toString()); //$NON-NLS-1$
  }
}
