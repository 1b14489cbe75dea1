/*
 * Adds push items to a menu for Java EE versions 7, 6 and 5, each opening that version's
 * documentation from an installed bundle in a workbench browser. fill calls add once per version,
 * and add creates nothing when the documentation bundle is absent. One icon image is created on
 * first use, shared by every item this instance creates, and released in dispose.
 */
package oracle.eclipse.tools.javaee.doc.integration;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;
import org.osgi.framework.Bundle;

public final class DocMenuContributionItem extends ContributionItem {

    /**
     * Created lazily by add and kept across refills. It is owned by this item and disposed only in
     * dispose.
     */
    private Image image;

    public void fill( final Menu parent, int index ) {
        // With a non-negative index, the items land at consecutive positions in the order 7, 6, 5.
        for( int version = 7; version >= 5; version--) {
            add( parent, index++, version );
        }
    }

    private void add( final Menu parent, int index, final int version ) {
        final String bundleId = "oracle.eclipse.tools.adf";
        final Bundle bundle = Platform.getBundle( bundleId );

        // Without the documentation bundle no item is added, so the menu silently gets fewer
        // entries.
        if( bundle != null ) {
            final MenuItem item;

            // A negative index appends the item at the end of the menu.
            if( index >= 0 ) {
                item = new MenuItem( parent, SWT.PUSH, index );
            }
            else {
                item = new MenuItem( parent, SWT.PUSH );
            }

            item.setText( "Java EE " + version + " Documentation" );

            // Reusing the one image means repeated refills of this dynamic item do not create a
            // new image per item.
            if( this.image == null ) {
                final Bundle self = Platform.getBundle( "oracle.eclipse.tools.javaee.doc.integration" );
                this.image = ImageDescriptor.createFromURL( self.getEntry( "/images/JavaHelp.png" ) ).createImage();
            }

            item.setImage( this.image );

            item.addListener
            (
                SWT.Selection,
 
                new Listener()
                {
                    public void handleEvent( final Event event )
                    {
                        try
                        {
                            final IWorkbenchBrowserSupport browserSupport = PlatformUI.getWorkbench().getBrowserSupport();
                            final IWebBrowser browser = browserSupport.createBrowser( IWorkbenchBrowserSupport.LOCATION_BAR | IWorkbenchBrowserSupport.NAVIGATION_BAR, null, null, null );
                            // Version 5 opens the API index page, and versions 6 and 7 open the
                            // content index. resolve turns the bundle entry into a URL the browser
                            // can load.
                            final URL url = FileLocator.resolve( bundle.getEntry( ( version == 5 ? "/content/api/index.html" : "/content/index.html" ) ) );
                            browser.openURL( url );
                        }
                        catch( Exception e )
                        {
                            final ILog log = Platform.getLog( bundle ); 
                            
                            log.log( new Status( IStatus.ERROR,
                                                 bundleId,
                                                 0,
                                                 e.getMessage() + "",
                                                 e ) );
                        }
                    }
                }
            );
        }
    }

    /**
     * Marking the item dynamic makes JFace call fill again whenever the menu is rebuilt.
     */
    public boolean isDynamic()
    {
        return true;
    }

    @Override
    public void dispose()
    {
        if( this.image != null )
        {
            this.image.dispose();
        }

        super.dispose();
    }

}
