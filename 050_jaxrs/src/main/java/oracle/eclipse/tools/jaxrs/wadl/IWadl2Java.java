package oracle.eclipse.tools.jaxrs.wadl;

import java.io.File;
import java.net.URI;

/**
 * Generates Java client classes from a WADL description: {@link #init()}, then the description,
 * package and target folder, then {@link #execute()}.
 */
public interface IWadl2Java
{
    void init();

    void setDescription( URI description );

    void setPackage( String packageName );

    /**
     * The folder the source files are written to, in package folders.
     */
    void setTarget( File target );

    void execute() throws Exception;
}
