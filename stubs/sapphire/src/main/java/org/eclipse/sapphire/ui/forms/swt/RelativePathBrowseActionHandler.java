/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.forms.swt;

import java.util.Collections;
import java.util.List;

import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.services.RelativePathService;
import org.eclipse.sapphire.ui.Presentation;
import org.eclipse.sapphire.ui.forms.BrowseActionHandler;
import org.eclipse.swt.widgets.FileDialog;

/** Picks a file and writes its path relative to the first base path that holds it. */
public class RelativePathBrowseActionHandler extends BrowseActionHandler
{
    protected List<Path> getBasePaths()
    {
        final Property property = property();
        final RelativePathService service = property == null ? null : property.service( RelativePathService.class );
        return service == null ? Collections.<Path>emptyList() : service.roots();
    }

    @Override
    protected String browse( final Presentation context )
    {
        final FileDialog dialog = new FileDialog( ( (SwtPresentation) context ).shell() );
        final List<Path> roots = getBasePaths();
        if( ! roots.isEmpty() ) dialog.setFilterPath( roots.get( 0 ).toOSString() );
        final String result = dialog.open();
        if( result == null ) return null;
        final Path path = new Path( result );
        for( Path root : roots )
        {
            if( root.isPrefixOf( path ) ) return path.makeRelativeTo( root ).toPortableString();
        }
        return path.toPortableString();
    }
}
