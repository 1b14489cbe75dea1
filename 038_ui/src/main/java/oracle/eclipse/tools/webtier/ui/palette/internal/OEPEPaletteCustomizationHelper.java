/*
 * Static helper around one XML properties file in the plug-in's state location, mapping each
 * category model id to "true" or "false". Loading applies the saved values to a root's top-level
 * drawers and returns the drawers with no entry. save and hideTaglibDrawer first read the existing
 * file and overwrite only their own keys, so entries for categories outside the current root are
 * kept. Export writes only the current root's drawers to a chosen file. Import applies a file's
 * values, saves them, and hands the root back to the customizer. A missing file reads as empty,
 * and read or write errors are logged, not thrown.
 */
package oracle.eclipse.tools.webtier.ui.palette.internal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.ui.internal.Activator;
import oracle.eclipse.tools.webtier.ui.palette.model.DesignPaletteDrawer;

import org.eclipse.gef.ui.palette.PaletteCustomizer;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.gef.ui.palette.customize.PaletteCustomizerDialog;

/**
 * The user's palette customizations: which category drawers are shown. They are kept as an XML
 * properties file (category id = true|false) in the plug-in's state location, and can be exported
 * to and imported from another file.
 */
public final class OEPEPaletteCustomizationHelper
{
    /**
     * Every save, hide and load uses this one file name under the state location.
     */
    private static final String FILE_NAME = "paletteCustomizations.xml"; //$NON-NLS-1$

    private OEPEPaletteCustomizationHelper()
    {
    }

    private static File getCustomizationsFile()
    {
        return Activator.getDefault().getStateLocation().append(FILE_NAME).toFile();
    }

    public static PaletteCustomizer getNewCustomizer()
    {
        return new OEPEPaletteCustomizer();
    }

    public static PaletteCustomizerDialog getNewCustomizerDialog(final PaletteViewer viewer,
        final OEPEPaletteCustomizer customizer)
    {
        // The dialog is parented on the shell of the viewer's control.
        return new OEPEPaletteCustomizationDialog(viewer.getControl().getShell(), customizer, viewer);
    }

    /**
     * Applies the saved visibility to the root's drawers. Returns the drawers the saved
     * customizations do not know yet (all of them when nothing was saved), which keep the
     * visibility the system filters give them.
     */
    public static List<DesignPaletteDrawer> loadUserCustomizations(final AbstractOEPEPaletteRoot root)
    {
        // When nothing has been saved or the file cannot be read, the properties are empty and
        // every drawer comes back as unknown.
        final Properties saved = read(getCustomizationsFile());
        final List<DesignPaletteDrawer> unknown = new ArrayList<DesignPaletteDrawer>();
        for (final DesignPaletteDrawer drawer : drawers(root))
        {
            // The key is String.valueOf the id, so a null id is stored under "null". For example,
            // a saved entry of false for a drawer's id hides that drawer, while a drawer with no
            // entry is added to the returned list.
            final String visible = saved.getProperty(String.valueOf(drawer.getCategoryModelID()));
            if (visible == null)
            {
                unknown.add(drawer);
            }
            else
            {
                // parseBoolean treats any value except a case-insensitive "true" as false.
                drawer.setVisible(Boolean.parseBoolean(visible));
            }
        }
        return unknown;
    }

    /**
     * Saves the visibility of every drawer of the root.
     */
    public static void save(final AbstractOEPEPaletteRoot root)
    {
        // Starting from the saved file keeps keys of drawers that are not in this root.
        final Properties settings = read(getCustomizationsFile());
        for (final DesignPaletteDrawer drawer : drawers(root))
        {
            settings.setProperty(String.valueOf(drawer.getCategoryModelID()), String.valueOf(drawer.isVisible()));
        }
        write(settings, getCustomizationsFile());
    }

    /**
     * Records that the user hid the drawer of a tag library.
     */
    public static void hideTaglibDrawer(final DesignPaletteDrawer drawer)
    {
        final Properties settings = read(getCustomizationsFile());
        // Only this drawer's key changes; the other saved entries are written back unchanged.
        settings.setProperty(String.valueOf(drawer.getCategoryModelID()), Boolean.FALSE.toString());
        write(settings, getCustomizationsFile());
    }

    public static void exportCustomizations(final AbstractOEPEPaletteRoot root, final String fileName)
    {
        // A fresh Properties object means the export holds exactly the current root's drawers.
        final Properties settings = new Properties();
        for (final DesignPaletteDrawer drawer : drawers(root))
        {
            settings.setProperty(String.valueOf(drawer.getCategoryModelID()), String.valueOf(drawer.isVisible()));
        }
        write(settings, new File(fileName));
    }

    /**
     * Applies the customizations of an exported file to the customizer's palette and saves them.
     */
    public static void importCustomizations(final OEPEPaletteCustomizer customizer, final String fileName)
    {
        final Properties imported = read(new File(fileName));
        final AbstractOEPEPaletteRoot root = customizer.getPaletteRoot();
        for (final DesignPaletteDrawer drawer : drawers(root))
        {
            final String visible = imported.getProperty(String.valueOf(drawer.getCategoryModelID()));
            // Drawers missing from the imported file keep their current visibility.
            if (visible != null)
            {
                drawer.setVisible(Boolean.parseBoolean(visible));
            }
        }
        // The imported values are saved before the root goes back to the customizer, so they
        // outlive the dialog.
        save(root);
        customizer.setPaletteRoot(root);
    }

    /**
     * Only the root's direct children are checked, so drawers nested deeper are neither saved nor
     * loaded.
     */
    private static List<DesignPaletteDrawer> drawers(final AbstractOEPEPaletteRoot root)
    {
        final List<DesignPaletteDrawer> drawers = new ArrayList<DesignPaletteDrawer>();
        for (final Object child : root.getChildren())
        {
            if (child instanceof DesignPaletteDrawer)
            {
                drawers.add((DesignPaletteDrawer) child);
            }
        }
        return drawers;
    }

    private static Properties read(final File file)
    {
        final Properties settings = new Properties();
        // isFile is false for a missing path or a directory, and either one reads as empty
        // settings.
        if (file.isFile())
        {
            try (InputStream in = new FileInputStream(file))
            {
                settings.loadFromXML(in);
            }
            catch (IOException e)
            {
                // A read failure is logged, not thrown, and the settings object is still returned.
                LoggingService.logException(Activator.getDefault(), e);
            }
        }
        return settings;
    }

    private static void write(final Properties settings, final File file)
    {
        // FileOutputStream replaces the whole file; storeToXML writes it with no comment in the
        // default UTF-8 encoding.
        try (OutputStream out = new FileOutputStream(file))
        {
            settings.storeToXML(out, null);
        }
        catch (IOException e)
        {
            // A write failure is logged, so callers cannot tell whether the settings were stored.
            LoggingService.logException(Activator.getDefault(), e);
        }
    }
}
