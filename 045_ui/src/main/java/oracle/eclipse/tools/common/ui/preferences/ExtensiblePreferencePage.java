/*
 * Builds a page of links, one for each preference page registered through the
 * org.eclipse.ui.preferencePages extension point whose category attribute equals this page's id.
 * Clicking a link opens that page in the surrounding preferences dialog, provided the container
 * can open pages by id.
 */
package oracle.eclipse.tools.common.ui.preferences;

import oracle.eclipse.tools.common.ui.util.SwtUtil;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Link;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.preferences.IWorkbenchPreferenceContainer;

/**
 * A parent preference page: it shows its description and links to the pages other bundles
 * register under it (preference pages whose category is this page's id).
 */
public class ExtensiblePreferencePage extends PreferencePage implements IWorkbenchPreferencePage
{
    private final String pageId;

    /**
     * pageId is compared in createContents with the category attribute that child pages declare.
     */
    public ExtensiblePreferencePage( final String pageId )
    {
        this.pageId = pageId;
    }

    public String getPageId()
    {
        return this.pageId;
    }

    public void init( final IWorkbench workbench )
    {
    }

    @Override
    protected Control createContents( final Composite parent )
    {
        final Composite composite = new Composite( parent, SWT.NONE );
        composite.setLayout( SwtUtil.glayout( 1, 0, 0 ) );
        // Scans every contributed preference page each time the contents are created, so the links
        // follow the registry's order.
        for( IConfigurationElement el : Platform.getExtensionRegistry().getConfigurationElementsFor( "org.eclipse.ui.preferencePages" ) ) //$NON-NLS-1$
        {
            if( this.pageId.equals( el.getAttribute( "category" ) ) ) //$NON-NLS-1$
            {
                final String id = el.getAttribute( "id" ); //$NON-NLS-1$
                final Link link = new Link( composite, SWT.NONE );
                // Wrapping the whole name in an anchor makes the entire label clickable.
                link.setText( "<a>" + el.getAttribute( "name" ) + "</a>" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                link.setLayoutData( SwtUtil.gdhfill() );
                // The id is captured separately for each link. When the container is not a
                // workbench preference container, a click does nothing.
                link.addListener( SWT.Selection, e -> {
                    if( getContainer() instanceof IWorkbenchPreferenceContainer )
                    {
                        ( (IWorkbenchPreferenceContainer) getContainer() ).openPage( id, null );
                    }
                } );
            }
        }
        return composite;
    }
}
