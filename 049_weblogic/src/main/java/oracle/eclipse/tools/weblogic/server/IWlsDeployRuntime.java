package oracle.eclipse.tools.weblogic.server;

import java.util.Set;

import oracle.eclipse.tools.weblogic.descriptors.deploy.IPlanGenRunner;
import oracle.eclipse.tools.weblogic.ejb.IEJBCRunner;
import oracle.eclipse.tools.weblogic.ejb.IEJBGenRunner;
import oracle.eclipse.tools.weblogic.jdbc.IJDBCDbInfoFactory;
import oracle.eclipse.tools.weblogic.wlst.IWLSTRunner;

import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

import com.sun.mirror.apt.AnnotationProcessor;
import com.sun.mirror.apt.AnnotationProcessorEnvironment;
import com.sun.mirror.declaration.AnnotationTypeDeclaration;

/**
 * The tools of one WebLogic release, made by a version-specific bundle that registers its
 * implementation with the wlsDeployRuntime extension point. Obtain it from
 * {@link WlsDeployRuntimeFactory}, which calls {@link #init(IRuntime)}.
 */
public interface IWlsDeployRuntime
{
    void init( IRuntime runtime );

    IRuntime getRuntime();

    IJ2EEDeploymentHelper getJ2EEDeploymentHelper();

    IJspCompiler getJspCompiler();

    IEJBGenRunner getEJBGenRunner();

    IEJBCRunner getEJBCRunner();

    AnnotationProcessor getEJBAnnotationProcessor( Set<AnnotationTypeDeclaration> atds, AnnotationProcessorEnvironment env );

    IPlanGenRunner getPlanGenRunner();

    IWLSTRunner getWLSTRunner();

    IJDBCDbInfoFactory getJDBCDbInfoFactory();
}
