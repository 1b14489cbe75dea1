/* Stand-in for the Web Tools Platform component core: only what the callers use. */
package org.eclipse.wst.common.componentcore.internal.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.internal.operation.RemoveReferenceComponentsDataModelProvider;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class ComponentUtilities {
	public static String getServerContextRoot(IProject project) {
		IVirtualComponent c = ComponentCore.createComponent(project);
		return c == null ? null : c.getMetaProperties().getProperty("context-root");
	}

	/** The operation that removes the references of the web component to the library components. */
	public static IDataModelOperation removeWLPReferenceComponentOperation(IVirtualComponent web, List<IVirtualComponent> libs) {
		IDataModel m = DataModelFactory.createDataModel(new RemoveReferenceComponentsDataModelProvider());
		m.setProperty(RemoveReferenceComponentsDataModelProvider.SOURCE_COMPONENT, web);
		m.setProperty(RemoveReferenceComponentsDataModelProvider.TARGET_COMPONENT, new ArrayList<>(libs));
		return m.getDefaultOperation();
	}
}
