/* Stand-in for the Web Tools Platform server UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.server.ui.wizard;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.operation.IRunnableWithProgress;

public interface IWizardHandle {
	void update();
	void setTitle(String title);
	void setDescription(String desc);
	void setImageDescriptor(ImageDescriptor image);
	void setMessage(String newMessage, int newType);
	void run(boolean fork, boolean cancelable, IRunnableWithProgress runnable) throws java.lang.reflect.InvocationTargetException, InterruptedException;
}
