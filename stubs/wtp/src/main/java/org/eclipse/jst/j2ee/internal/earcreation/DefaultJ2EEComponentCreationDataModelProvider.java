/* Stand-in for the Web Tools Platform Java EE facets: only what the callers use. */
package org.eclipse.jst.j2ee.internal.earcreation;

import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jst.j2ee.internal.web.archive.operations.WebFacetProjectCreationDataModelProvider;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.frameworks.internal.datamodel.IDataModelPausibleOperation;

/**
 * The modules a new enterprise application should get: which kinds, their names and runtime. The
 * web module's creation model is nested and gets the runtime; the operation creates the modules asked for.
 */
public class DefaultJ2EEComponentCreationDataModelProvider extends AbstractDataModelProvider {
	public static final String PROJECT_NAME = "IDefaultJ2EEComponentCreationDataModelProperties.PROJECT_NAME";
	public static final String EAR_NAME = "IDefaultJ2EEComponentCreationDataModelProperties.EAR_NAME";
	public static final String J2EE_VERSION = "IDefaultJ2EEComponentCreationDataModelProperties.J2EE_VERSION";
	public static final String FACET_RUNTIME = "IDefaultJ2EEComponentCreationDataModelProperties.FACET_RUNTIME";
	public static final String CREATE_WEB = "IDefaultJ2EEComponentCreationDataModelProperties.CREATE_WEB";
	public static final String CREATE_EJB = "IDefaultJ2EEComponentCreationDataModelProperties.CREATE_EJB";
	public static final String CREATE_CONNECTOR = "IDefaultJ2EEComponentCreationDataModelProperties.CREATE_CONNECTOR";
	public static final String CREATE_APPCLIENT = "IDefaultJ2EEComponentCreationDataModelProperties.CREATE_APPCLIENT";
	public static final String CREATE_CLIENT = "IDefaultJ2EEComponentCreationDataModelProperties.CREATE_CLIENT";
	public static final String NESTED_MODEL_WEB = "IDefaultJ2EEComponentCreationDataModelProperties.NESTED_MODEL_WEB";
	public static final String NESTED_MODEL_EJB = "IDefaultJ2EEComponentCreationDataModelProperties.NESTED_MODEL_EJB";
	public static final String WEB_COMPONENT_NAME = "IDefaultJ2EEComponentCreationDataModelProperties.WEB_COMPONENT_NAME";
	public static final String EJB_COMPONENT_NAME = "IDefaultJ2EEComponentCreationDataModelProperties.EJB_COMPONENT_NAME";

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Set getPropertyNames() {
		Set<String> s = super.getPropertyNames();
		for (String p : new String[] { PROJECT_NAME, EAR_NAME, J2EE_VERSION, FACET_RUNTIME, CREATE_WEB, CREATE_EJB, CREATE_CONNECTOR,
				CREATE_APPCLIENT, CREATE_CLIENT, NESTED_MODEL_WEB, NESTED_MODEL_EJB, WEB_COMPONENT_NAME, EJB_COMPONENT_NAME }) {
			s.add(p);
		}
		return s;
	}

	public Object getDefaultProperty(String name) {
		if (name.contains(".CREATE_")) {
			return Boolean.FALSE;
		}
		if (WEB_COMPONENT_NAME.equals(name)) {
			return getStringProperty(PROJECT_NAME) + "Web";
		}
		if (EJB_COMPONENT_NAME.equals(name)) {
			return getStringProperty(PROJECT_NAME) + "EJB";
		}
		return super.getDefaultProperty(name);
	}

	public void init() {
		// Only the web module's creation model is nested here, so NESTED_MODEL_EJB has no model
		// behind it; WTP also nests models for the EJB, connector and application client modules.
		model.addNestedModel(NESTED_MODEL_WEB, DataModelFactory.createDataModel(new WebFacetProjectCreationDataModelProvider()));
	}

	public boolean propertySet(String name, Object value) {
		if (FACET_RUNTIME.equals(name)) {
			model.getNestedModel(NESTED_MODEL_WEB).setProperty(IFacetProjectCreationDataModelProperties.FACET_RUNTIME, value);
		}
		return true;
	}

	public IDataModelOperation getDefaultOperation() {
		return new Creation(model);
	}

	/** Runs the creation of the web module when asked for. */
	static final class Creation extends AbstractDataModelOperation implements IDataModelPausibleOperation {
		private int state;

		Creation(IDataModel model) {
			super(model);
		}

		public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
			state = RUNNING;
			IStatus s = OK_STATUS;
			// Of the CREATE_ flags only CREATE_WEB is read, so no EJB, connector or application
			// client module is made here, whereas the WTP operation creates each module whose flag
			// is set.
			if (model.getBooleanProperty(CREATE_WEB)) {
				s = model.getNestedModel(NESTED_MODEL_WEB).getDefaultOperation().execute(monitor, info);
			}
			state = s.isOK() ? COMPLETE_SUCCESS : COMPLETE_FAILED;
			return s;
		}

		public int getExecutionState() { return state; }
	}
}
