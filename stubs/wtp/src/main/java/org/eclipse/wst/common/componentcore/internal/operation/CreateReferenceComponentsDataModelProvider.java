/* Stand-in for the Web Tools Platform component core data models: only what the callers use. */
package org.eclipse.wst.common.componentcore.internal.operation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

/** Adds references from a source component to target components. */
public class CreateReferenceComponentsDataModelProvider extends AbstractDataModelProvider {
	public static final String SOURCE_COMPONENT = "ICreateReferenceComponentsDataModelProperties.SOURCE_COMPONENT";
	public static final String TARGET_COMPONENT = "ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENT";
	public static final String TARGET_COMPONENTS_DEPLOY_PATH = "ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENTS_DEPLOY_PATH";
	public static final String TARGET_COMPONENTS_TO_URI_MAP = "ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENTS_TO_URI_MAP";

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Set getPropertyNames() {
		Set<String> s = super.getPropertyNames();
		s.add(SOURCE_COMPONENT);
		s.add(TARGET_COMPONENT);
		s.add(TARGET_COMPONENTS_DEPLOY_PATH);
		s.add(TARGET_COMPONENTS_TO_URI_MAP);
		return s;
	}

	public Object getDefaultProperty(String name) {
		if (TARGET_COMPONENT.equals(name)) {
			List<IVirtualComponent> l = new ArrayList<>();
			model.setProperty(name, l);
			return l;
		}
		if (TARGET_COMPONENTS_DEPLOY_PATH.equals(name)) {
			return "/";
		}
		if (TARGET_COMPONENTS_TO_URI_MAP.equals(name)) {
			Map<IVirtualComponent, String> m = new HashMap<>();
			model.setProperty(name, m);
			return m;
		}
		return super.getDefaultProperty(name);
	}

	protected boolean remove() { return false; }

	public IDataModelOperation getDefaultOperation() {
		return new AbstractDataModelOperation(model) {
			@SuppressWarnings("unchecked")
			public IStatus execute(IProgressMonitor monitor, IAdaptable info) {
				IVirtualComponent source = (IVirtualComponent) model.getProperty(SOURCE_COMPONENT);
				List<IVirtualComponent> targets = (List<IVirtualComponent>) model.getProperty(TARGET_COMPONENT);
				if (remove()) {
					List<IVirtualReference> keep = new ArrayList<>();
					for (IVirtualReference r : source.getReferences()) {
						if (!targets.contains(r.getReferencedComponent())) {
							keep.add(r);
						}
					}
					source.setReferences(keep.toArray(new IVirtualReference[0]));
				} else {
					Map<IVirtualComponent, String> uris = (Map<IVirtualComponent, String>) model.getProperty(TARGET_COMPONENTS_TO_URI_MAP);
					List<IVirtualReference> add = new ArrayList<>();
					for (IVirtualComponent t : targets) {
						IVirtualReference r = ComponentCore.createReference(source, t, new Path(model.getStringProperty(TARGET_COMPONENTS_DEPLOY_PATH)));
						r.setArchiveName(uris.containsKey(t) ? uris.get(t)
								: org.eclipse.wst.common.componentcore.internal.util.VirtualReferenceUtilities.INSTANCE.getDefaultArchiveName(r));
						add.add(r);
					}
					source.addReferences(add.toArray(new IVirtualReference[0]));
				}
				return Status.OK_STATUS;
			}
		};
	}

}
