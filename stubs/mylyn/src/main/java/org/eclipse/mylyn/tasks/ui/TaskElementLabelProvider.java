/*
 * Stand-in for Mylyn's label provider of tasks and queries.
 */
package org.eclipse.mylyn.tasks.ui;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.mylyn.tasks.core.IRepositoryElement;
import org.eclipse.mylyn.tasks.core.IRepositoryQuery;
import org.eclipse.mylyn.tasks.core.ITask;
import org.eclipse.swt.graphics.Image;

public class TaskElementLabelProvider extends LabelProvider
{
  private Image taskImage;

  private Image queryImage;

  @Override
  public String getText(Object element)
  {
    return element instanceof IRepositoryElement ? ((IRepositoryElement) element).getSummary() : super.getText(element);
  }

  @Override
  public Image getImage(Object element)
  {
    if (element instanceof ITask)
    {
      if (taskImage == null)
      {
        taskImage = TasksUiImages.TASK.createImage();
      }
      return taskImage;
    }
    if (element instanceof IRepositoryQuery)
    {
      if (queryImage == null)
      {
        queryImage = TasksUiImages.QUERY.createImage();
      }
      return queryImage;
    }
    return null;
  }

  @Override
  public void dispose()
  {
    if (taskImage != null)
    {
      taskImage.dispose();
    }
    if (queryImage != null)
    {
      queryImage.dispose();
    }
    super.dispose();
  }
}
