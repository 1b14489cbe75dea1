/*
 * Implements the APT factory interface by naming the annotations it claims and supporting no
 * options. For each request it finds the project's WebLogic runtime component through the Eclipse
 * environment and asks that runtime for the processor.
 */
package oracle.eclipse.tools.weblogic.ejb.apt;

import com.sun.mirror.apt.AnnotationProcessor;
import com.sun.mirror.apt.AnnotationProcessorEnvironment;
import com.sun.mirror.apt.AnnotationProcessorFactory;
import com.sun.mirror.apt.AnnotationProcessors;
import com.sun.mirror.declaration.AnnotationTypeDeclaration;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

import oracle.eclipse.tools.weblogic.WlsRuntimeUtil;
import oracle.eclipse.tools.weblogic.server.IWlsDeployRuntime;
import oracle.eclipse.tools.weblogic.server.WlsDeployRuntimeFactory;

import org.eclipse.jdt.apt.core.env.EclipseAnnotationProcessorEnvironment;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;

/**
 * Hands the EJBGen annotations of a project to the annotation processor of the project's
 * WebLogic runtime; projects without one get a processor that does nothing.
 */
public class EJBGenAnnotationProcessorFactory implements AnnotationProcessorFactory
{
    public Collection<String> supportedOptions()
    {
        return Collections.emptyList();
    }

    public Collection<String> supportedAnnotationTypes()
    {
        // The wildcard claims every annotation type in the weblogic.ejbgen package.
        return Collections.singletonList( "weblogic.ejbgen.*" ); //$NON-NLS-1$
    }

    public AnnotationProcessor getProcessorFor( final Set<AnnotationTypeDeclaration> atds, final AnnotationProcessorEnvironment env )
    {
        // Only the Eclipse environment exposes the Java project, so any other environment, null
        // included, fails this check and gets the no-op processor.
        if( env instanceof EclipseAnnotationProcessorEnvironment )
        {
            final IRuntimeComponent rc = WlsRuntimeUtil.getWlsRuntimeComponent( ( (EclipseAnnotationProcessorEnvironment) env ).getJavaProject().getProject() );
            // A project with no runtime component, or a factory result of null, also ends in the
            // no-op processor.
            final IWlsDeployRuntime rt = rc == null ? null : WlsDeployRuntimeFactory.create( rc.getRuntime() );
            if( rt != null )
            {
                return rt.getEJBAnnotationProcessor( atds, env );
            }
        }
        return AnnotationProcessors.NO_OP;
    }
}
