/*
 * Opens SWT file choosers for archives, and the JFace dialogs that add or edit library modules and
 * library references. Each dialog returns the user's result, or null (or an empty set) on cancel.
 * All four archive-chooser entry points go through one private method. That method picks the
 * filter set, restores the last folder from the plugin's dialog settings, and saves the folder
 * again after a successful pick. The edit methods build a dialog, open it modally and read its
 * result only when it closes with OK.
 */
package oracle.eclipse.tools.weblogic.ui.j2eelib;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import oracle.eclipse.tools.weblogic.j2eelib.LibraryModule;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModuleRef;
import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;
import oracle.eclipse.tools.weblogic.ui.j2eelib.internal.LibraryModuleRefDialog;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * User Interface common to the Oracle Java Library framework.
 * 
 * @see BrowseLibraryModulesDialog
 * @see LibraryModuleConfigDialog
 */
public final class SharedLibrariesFrameworkUi
{
    /**
     * Extension and name arrays are paired by index, so each pair must keep the same length and
     * order.
     */
    public static final String[] BROWSE_FILTER_EXTENSIONS_WEBONLY = new String[]{ "*.war" }; //$NON-NLS-1$
    public static final String[] BROWSE_FILTER_NAMES_WEBONLY = new String[]{ Resources.filterWarOnly };
    /**
     * The first entry joins all three patterns with semicolons, so the default filter shows every
     * supported archive; BROWSE_FILTER_NAMES lines up with this array entry by entry.
     */
    public static final String[] BROWSE_FILTER_EXTENSIONS = new String[]{ "*.ear;*.war;*.jar", "*.ear", "*.war", "*.jar" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    public static final String[] BROWSE_FILTER_NAMES = new String[]{ Resources.filterAllTypes, Resources.filterEarOnly, Resources.filterWarOnly, Resources.filterJarOnly };

    /**
     * Key under which this class's dialog settings section stores the folder of the last
     * successful pick.
     */
    private static final String LAST_USED_DIRECTORY = "last.used.directory"; //$NON-NLS-1$

    public static File showFindArchiveDialog( final Shell shell )
    {
        return showFindArchiveDialog( shell, false );
    }

    /**
     * Single-select variant: returns the one chosen file, or null when the dialog was cancelled
     * and the set came back empty.
     */
    public static File showFindArchiveDialog( final Shell shell, final boolean webOnly )
    {
        final Set<File> result = showFindArchivesDialog( shell, false, webOnly );
        // With allowMultiSelect false, at most one name comes back, so the first element is the
        // only one.
        return result.size() == 0 ? null : result.iterator().next();
    }

    public static Set<File> showFindArchivesDialog( final Shell shell )
    {
        return showFindArchivesDialog( shell, true, false );
    }

    public static Set<File> showFindArchivesDialog( final Shell shell, final boolean webOnly )
    {
        return showFindArchivesDialog( shell, true, webOnly );
    }

    private static Set<File> showFindArchivesDialog( final Shell shell, final boolean allowMultiSelect,
            final boolean webOnly )
    {
        // SWT.MULTI is added only for the multi-select callers; PRIMARY_MODAL blocks input to the
        // parent window while the chooser is open.
        final int style = SWT.PRIMARY_MODAL | ( allowMultiSelect ? SWT.MULTI : 0 );
        final FileDialog dialog = new FileDialog( shell, style );
        if( webOnly )
        {
            dialog.setFilterExtensions( BROWSE_FILTER_EXTENSIONS_WEBONLY );
            dialog.setFilterNames( BROWSE_FILTER_NAMES_WEBONLY );
        }
        else
        {
            dialog.setFilterExtensions( BROWSE_FILTER_EXTENSIONS );
            dialog.setFilterNames( BROWSE_FILTER_NAMES );
        }
        final IDialogSettings settings = WlsUiPlugin.getDialogSettings( SharedLibrariesFrameworkUi.class );
        final String lastUsedDirectory = settings.get( LAST_USED_DIRECTORY );
        // A stored path that no longer exists or is now a file is skipped, so the dialog falls
        // back to its own starting folder.
        if( lastUsedDirectory != null )
        {
            final File directory = new File( lastUsedDirectory );
            if( directory.exists() && directory.isDirectory() )
            {
                dialog.setFilterPath( lastUsedDirectory );
            }
        }
        Set<File> results = new HashSet<File>();
        // open returns null on cancel, which leaves results empty and the saved folder unchanged.
        String res = dialog.open();
        if( res != null )
        {
            // getFileNames gives names relative to the filter path, so each one is joined to it;
            // for example, folder "/libs" and names "a.war" and "b.jar" give two Files under
            // /libs.
            String dir = dialog.getFilterPath();
            for( String fileName : dialog.getFileNames() )
            {
                results.add( new File( dir, fileName ) );
            }
            // Stored only after a successful pick, so the next call starts in this folder.
            settings.put( LAST_USED_DIRECTORY, dir );
        }

        return results;
    }

    public static LibraryModuleRef showEditLibraryRefDialog( final Shell shell, final LibraryModuleRef libref,
            final boolean webOnly )
    {
        final LibraryModuleRefDialog.Mode mode;

        // A null reference means a new one is being added; the mode only chooses the window title.
        mode = ( libref == null ? LibraryModuleRefDialog.Mode.ADD : LibraryModuleRefDialog.Mode.EDIT );

        final LibraryModuleRefDialog dialog = new LibraryModuleRefDialog( shell, webOnly, mode );
        dialog.setLibraryModuleRef( libref );

        // On cancel the caller gets null, not the libref it passed in.
        if( dialog.open() == Window.OK )
        {
            return dialog.getLibraryModuleRef();
        }

        return null;
    }

    public static LibraryModule showAddLibraryDialog( final Shell shell, final boolean webOnly )
    {
        return showEditLibraryDialog( shell, null, webOnly );
    }

    /**
     * The dialog opens on the lib argument, or blank to add one when it is null. Returns null on
     * cancel.
     */
    public static LibraryModule showEditLibraryDialog( final Shell shell,
            final LibraryModule lib,
            final boolean webOnly )
    {
        final LibraryModuleConfigDialog dialog = new LibraryModuleConfigDialog( shell, lib, webOnly );

        if( dialog.open() == Window.OK )
        {
            return dialog.getLibraryModule();
        }

        return null;
    }

    /**
     * NLS fills these fields from a message bundle named after the outer class; each field name
     * must match a key.
     */
    private static final class Resources extends NLS
    {
        public static String filterAllTypes;
        public static String filterEarOnly;
        public static String filterWarOnly;
        public static String filterJarOnly;

        static
        {
            initializeMessages( SharedLibrariesFrameworkUi.class.getName(), Resources.class );
        }
    }
}
