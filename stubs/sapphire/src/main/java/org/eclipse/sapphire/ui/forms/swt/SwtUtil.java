/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.forms.swt;

import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.sapphire.ImageData;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/** SWT helpers: layouts (from GridLayoutUtil), images, the display thread. */
public final class SwtUtil extends GridLayoutUtil
{
    private SwtUtil()
    {
    }

    public static ImageDescriptor createImageDescriptor( final Class<?> cls, final String path )
    {
        final URL url = cls.getClassLoader().getResource( path.startsWith( "/" ) ? path.substring( 1 ) : path );
        if( url != null ) return ImageDescriptor.createFromURL( url );
        final URL url2 = cls.getResource( path );
        return url2 != null ? ImageDescriptor.createFromURL( url2 ) : ImageDescriptor.getMissingImageDescriptor();
    }

    public static ImageDescriptor toImageDescriptor( final ImageData data )
    {
        if( data == null || ! data.available() ) return null;
        return ImageDescriptor.createFromImageData( new org.eclipse.swt.graphics.ImageData( new java.io.ByteArrayInputStream( data.contents() ) ) );
    }

    public static ImageDescriptor toImageDescriptor( final org.eclipse.swt.graphics.Image image )
    {
        return image == null ? null : ImageDescriptor.createFromImage( image );
    }

    public static Color color( final int r, final int g, final int b )
    {
        return new Color( Display.getDefault(), new RGB( r, g, b ) );
    }

    public static Shell getActiveShell()
    {
        final Display display = Display.getDefault();
        return display.getActiveShell();
    }

    public static void runOnDisplayThread( final Runnable runnable )
    {
        final Display display = Display.getDefault();
        if( display.getThread() == Thread.currentThread() ) runnable.run();
        else display.syncExec( runnable );
    }

    public static void setEnabledOnChildren( final Composite composite, final boolean enabled )
    {
        for( Control child : composite.getChildren() )
        {
            child.setEnabled( enabled );
            if( child instanceof Composite ) setEnabledOnChildren( (Composite) child, enabled );
        }
    }

    public static TreeItem getTreeItem( final Tree tree, final Object data )
    {
        return find( tree.getItems(), data );
    }

    private static TreeItem find( final TreeItem[] items, final Object data )
    {
        for( TreeItem item : items )
        {
            if( item.getData() == data ) return item;
            final TreeItem found = find( item.getItems(), data );
            if( found != null ) return found;
        }
        return null;
    }
}
