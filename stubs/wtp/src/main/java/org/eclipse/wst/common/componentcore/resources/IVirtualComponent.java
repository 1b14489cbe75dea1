/* Stand-in for the Web Tools Platform component core: only what the callers use. */
package org.eclipse.wst.common.componentcore.resources;

import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IVirtualComponent extends IAdaptable {
	String getName();
	String getDeployedName();
	IProject getProject();
	boolean exists();
	boolean isBinary();
	void create(int updateFlags, IProgressMonitor monitor) throws CoreException;
	IVirtualFolder getRootFolder();
	IVirtualComponent getComponent();
	IVirtualReference[] getReferences();
	IVirtualReference getReference(String componentName);
	void addReferences(IVirtualReference[] references);
	void setReferences(IVirtualReference[] references);
	IVirtualComponent[] getReferencingComponents();
	Properties getMetaProperties();
	void setMetaProperty(String name, String value);
	void setMetaProperties(Properties properties);
}
