/*
 * Provides the WebLogic-specific tools for one server runtime. init stores the facet runtime, and
 * getters return EJB, JSP, deployment-plan, WLST, deployment and JDBC helpers. Most getters build
 * a new object on every call. The JDBC info factory is instead created once and cached, so its
 * parsed driver catalogue is reused. init must run before getWLSTRunner and getJDBCDbInfoFactory,
 * because both read the stored runtime.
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

public class WlsDeployRuntimeImpl implements IWlsDeployRuntime
{
	
	
	/**
	 * Null until init is called.
	 */
	private IRuntime runtime = null;
	/**
	 * Created on the first getJDBCDbInfoFactory call after a runtime is set, and then returned for
	 * all later calls.
	 */
	private IJDBCDbInfoFactory jdbcDbInfoFactory = null;

	
	
	public void init(final IRuntime runtime)
	{
		this.runtime = runtime;
	}
	
	public IJ2EEDeploymentHelper getJ2EEDeploymentHelper()
	{	
		WlsJ2EEDeploymentHelper helper = new WlsJ2EEDeploymentHelper();
		return helper;
		
	}
	
	public IJspCompiler getJspCompiler()
	{
		return new WlsJspCompilerImpl();
	}
	
	/**
	 * 
	 * @return an IEJBGenRunner implementation for this runtime.
	 */
	public IEJBGenRunner getEJBGenRunner()
	{
		return new EJBGenRunnerImpl();
	}
	
	/**
	 * 
	 * @return an IEJBCRunner implementation for this runtime.
	 */
	public IEJBCRunner getEJBCRunner()
	{
		return new EJBCRunnerImpl();
	}
	
	/**
	 * 
	 * @return an annotation processor for the given EJBGen annotation types.
	 */
	public AnnotationProcessor getEJBAnnotationProcessor( Set<AnnotationTypeDeclaration> atds, AnnotationProcessorEnvironment env )
	{
		return new EJBGenAnnotationProcessor( atds, env );
	}
	
	public IPlanGenRunner getPlanGenRunner()
	{
		return new PlanGenRunnerImpl();
	}
	

	public IWLSTRunner getWLSTRunner()
	{	
	    IWLSTRunner runner =  new WLSTRunnerImpl();
	    
		// The runtime location is converted to a portable path string, which uses forward slashes,
		// and passed to the interpreter's initialization. This needs init to have been called
		// first.
		String wlstRtPath =RuntimeBridgeUtil.bridge(runtime).getLocation().toPortableString();
		runner.initWLSTInterpreter(wlstRtPath);
	    
	    return runner;				
		
	}

	public IRuntime getRuntime() {
		return runtime;
	}

	/**
	 * 
	 * @return JDBC driver information read from the driver configuration file
	 * of the WebLogic runtime, or null if no runtime is set.
	 */
	public IJDBCDbInfoFactory getJDBCDbInfoFactory()
	{	
		// Returns null while no runtime is set. Creating the factory does not parse anything;
		// parsing happens on its first query.
		if(jdbcDbInfoFactory == null && runtime != null)
		{
			File wlsRuntimePath = WlsRuntimeUtil.getWlsRuntimePath(runtime); 
			jdbcDbInfoFactory = new JDBCDbInfoFactoryImpl(wlsRuntimePath);
		}
		
		return jdbcDbInfoFactory;
	}
	
	
}
