/*
 * Supplies WebLogic-backed tool objects for one faceted-project runtime. init must be called first
 * to store the runtime, which getWLSTRunner, getRuntime and getJDBCDbInfoFactory rely on. The
 * other getters ignore the runtime and return a new instance on every call. Only the JDBC info
 * factory is cached.
 */
package oracle.eclipse.tools.weblogic.server;

import com.sun.mirror.apt.AnnotationProcessor;
import com.sun.mirror.apt.AnnotationProcessorEnvironment;
import com.sun.mirror.declaration.AnnotationTypeDeclaration;

import java.io.File;
import java.util.Set;

import oracle.eclipse.tools.common.wtp.core.RuntimeBridgeUtil;
import oracle.eclipse.tools.weblogic.WlsRuntimeUtil;
import oracle.eclipse.tools.weblogic.descriptors.deploy.IPlanGenRunner;
import oracle.eclipse.tools.weblogic.ejb.IEJBCRunner;
import oracle.eclipse.tools.weblogic.ejb.IEJBGenRunner;
import oracle.eclipse.tools.weblogic.ejb.apt.EJBGenAnnotationProcessor;
import oracle.eclipse.tools.weblogic.ejb.wlsutil.EJBCRunnerImpl;
import oracle.eclipse.tools.weblogic.ejb.wlsutil.EJBGenRunnerImpl;
import oracle.eclipse.tools.weblogic.jdbc.IJDBCDbInfoFactory;
import oracle.eclipse.tools.weblogic.jdbc.wlsutil.JDBCDbInfoFactoryImpl;
import oracle.eclipse.tools.weblogic.server.internal.PlanGenRunnerImpl;
import oracle.eclipse.tools.weblogic.server.internal.WLSTRunnerImpl;
import oracle.eclipse.tools.weblogic.server.internal.WlsJ2EEDeploymentHelper;
import oracle.eclipse.tools.weblogic.wlst.IWLSTRunner;

import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

@SuppressWarnings("restriction")
public class WlsDeployRuntimeImpl implements IWlsDeployRuntime {

	/**
	 * Set by init and null until then.
	 */
	private IRuntime runtime = null;
	/**
	 * Built lazily from the runtime's WebLogic path on first request, then reused.
	 */
	private IJDBCDbInfoFactory jdbcDbInfoFactory = null;

	/**
	 * @see IWlsDeployRuntime#init(IRuntime)
	 */
	public void init(IRuntime runtime) {
		this.runtime = runtime;
	}

	public IJ2EEDeploymentHelper getJ2EEDeploymentHelper() {
		WlsJ2EEDeploymentHelper deployHelper = new WlsJ2EEDeploymentHelper();

		return deployHelper;
	}

	public IEJBHelper getEJBHelper() {
		EJBHelper helper = new EJBHelper();
		return helper;
	}

	public IJspCompiler getJspCompiler() {
		return new WlsJspCompilerImpl();
	}

	public IEJBGenRunner getEJBGenRunner() {
		return new EJBGenRunnerImpl();
	}

	public IEJBCRunner getEJBCRunner() {
		return new EJBCRunnerImpl();
	}

	public AnnotationProcessor getEJBAnnotationProcessor(
			Set<AnnotationTypeDeclaration> atds,
			AnnotationProcessorEnvironment env) {
		return new EJBGenAnnotationProcessor(atds, env);
	}

	public IPlanGenRunner getPlanGenRunner() {
		return new PlanGenRunnerImpl();
	}

	public IWLSTRunner getWLSTRunner() {
		IWLSTRunner wlstRunner = new WLSTRunnerImpl();
		// Starts the WLST interpreter from the stored runtime's install location, as a portable
		// path string, before returning the runner, so init must have run.
		String wlstRtPath = RuntimeBridgeUtil.bridge(runtime).getLocation()
				.toPortableString();
		wlstRunner.initWLSTInterpreter(wlstRtPath);
		return wlstRunner;
	}
	

	public IRuntime getRuntime() {
		return runtime;
	}
	
	public IJDBCDbInfoFactory getJDBCDbInfoFactory() {

		// Stays null while no runtime is set. Once created, the factory is kept even if init later
		// supplies a different runtime.
		if (jdbcDbInfoFactory == null && runtime != null) {
			File wlsRuntimePath = WlsRuntimeUtil.getWlsRuntimePath(runtime);
			jdbcDbInfoFactory = new JDBCDbInfoFactoryImpl(wlsRuntimePath);
		}
		return jdbcDbInfoFactory;
	}

}
