/*
 * Describes a widget that edits an IPath, exposes its top SWT control for layout, and notifies
 * registered listeners through a no-argument callback.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal;

import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.widgets.Control;

public interface IPathControl
{

    interface ActionListener
    {
        public void actionPerformed();

    }

    void setPath(IPath path);

    IPath getPath();

    void addActionListener(ActionListener listener);

    Control getRootControl();
}
