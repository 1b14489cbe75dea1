/* Stand-in for the Web Tools Platform Java EE deployment descriptor models: only what the callers use. */
package org.eclipse.jst.j2ee.model;

public interface IModelProvider {
	Object getModelObject();
}
