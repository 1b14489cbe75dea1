package oracle.eclipse.tools.jaxrs;

import oracle.eclipse.tools.jaxrs.wadl.IWadl2Java;

/**
 * What a JAX-RS implementation supplies for a project; obtained by adapting the project.
 */
public interface IJaxrsDependencyFactory
{
    /**
     * A generator of client classes from a WADL description.
     */
    IWadl2Java getWadl2Java();
}
