/*
 * Supplies the default of a descriptor's version attribute. It walks from the context element to
 * its workspace file and project, then returns the version string of the WebLogic release detected
 * there.
 */
package oracle.eclipse.tools.weblogic.descriptors.common.internal;

import oracle.eclipse.tools.weblogic.WebLogicServerVersion;

import org.eclipse.core.resources.IFile;
import org.eclipse.sapphire.DefaultValueService;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.modeling.ModelStore;

/**
 * A descriptor without a version attribute targets the release of its project's WebLogic
 * runtime.
 */
public final class WebLogicServerVersionDefaultValueProvider extends DefaultValueService
{
    @Override
    protected String compute()
    {
        // Any failed step leaves the default null: no element, no file, or no detected release.
        final Element element = context( Element.class );
        final IFile file = element == null ? null : element.adapt( IFile.class );
        final WebLogicServerVersion v = file == null ? null : WebLogicServerVersion.detect( file.getProject() );
        return v == null ? null : v.getVersionString();
    }

    /**
     * Runs the same detection from a model store instead of an element, and returns the version
     * object rather than its string.
     */
    public static WebLogicServerVersion getDefaultServerVersion( final ModelStore store )
    {
        final IFile file = store == null ? null : store.adapt( IFile.class );
        return file == null ? null : WebLogicServerVersion.detect( file.getProject() );
    }
}
