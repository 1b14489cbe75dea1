/*
 * Stand-in for Mylyn's task UI messages.
 */
package org.eclipse.mylyn.internal.tasks.ui;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS
{
  public static String TaskElementLabelProvider__no_summary_available_;

  static
  {
    NLS.initializeMessages("org.eclipse.mylyn.internal.tasks.ui.messages", Messages.class); //$NON-NLS-1$
  }
}
