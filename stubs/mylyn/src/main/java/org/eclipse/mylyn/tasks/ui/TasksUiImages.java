/*
 * Stand-in for Mylyn's task images (blank placeholders).
 */
package org.eclipse.mylyn.tasks.ui;

import org.eclipse.jface.resource.ImageDescriptor;

public class TasksUiImages
{
  public static final ImageDescriptor TASK = ImageDescriptor.createFromFile(TasksUiImages.class, "icons/task.png"); //$NON-NLS-1$

  public static final ImageDescriptor QUERY = ImageDescriptor.createFromFile(TasksUiImages.class, "icons/query.png"); //$NON-NLS-1$
}
