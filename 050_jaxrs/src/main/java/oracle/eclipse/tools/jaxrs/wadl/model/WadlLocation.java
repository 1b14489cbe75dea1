package oracle.eclipse.tools.jaxrs.wadl.model;

import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * Where the WADL description to generate a client from is read: a file of the project or a URL.
 */
public enum WadlLocation
{
    @Label( standard = "local file" )
    LOCAL,

    @Label( standard = "remote URL" )
    REMOTE
}
