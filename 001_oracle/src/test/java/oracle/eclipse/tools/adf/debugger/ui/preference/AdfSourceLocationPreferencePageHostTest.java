/*
 * Checks that the ADF source locations page reads the stored preference into its table and writes
 * the same value back on OK. Each page test first stores a value under ADF_SOURCE_PREFERENCE and
 * builds the page, either in the workbench preference dialog or in a bare shell. It then reads the
 * table's first row, clears the stored value and calls performOk, so the value found afterwards
 * can only come from the page. The last test checks that a bundle.xml with a name but no version
 * yields no bundle info.
 */
package oracle.eclipse.tools.adf.debugger.ui.preference;

import static oracle.eclipse.tools.adf.debugger.ui.UiHost.ui;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;

import oracle.eclipse.tools.adf.debugger.ui.AdfDebuggerUiPlugin;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The ADF source locations page lists the stored location of each ADF version and stores them again
 * on OK; a plain folder is taken as expanded sources.
 */
class AdfSourceLocationPreferencePageHostTest
{
    /**
     * JUnit supplies a fresh temporary directory for each test, so every test gets its own source
     * location.
     */
    @TempDir
    Path sources;

    /**
     * Searches the control tree depth first and returns the first Table in child order, or null
     * when the subtree holds none.
     */
    private static Table table(Control control)
    {
        if (control instanceof Table)
            return (Table) control;
        if (control instanceof Composite)
            for (Control child : ((Composite) control).getChildren())
            {
                Table table = table(child);
                if (table != null)
                    return table;
            }
        return null;
    }

    @Test
    void storedLocationIsListedAndKept() throws Exception
    {
        // Gives the location an oracle/adf subdirectory, so it is a plain folder of expanded
        // sources rather than a bundle.
        Files.createDirectories(sources.resolve("oracle/adf"));
        IPreferenceStore store = AdfDebuggerUiPlugin.getDefault().getPreferenceStore();
        // Stored format is version=path followed by ";", e.g. "12.2.1=/tmp/x;" for a single entry.
        String value = "12.2.1=" + sources + ";";
        store.setValue("ADF_SOURCE_PREFERENCE", value);
        try
        {
            Object[] result = ui(() -> {
                // Opens the workbench preference dialog on the page's id, with no parent shell and
                // no filter or data.
                PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(null,
                    "oracle.eclipse.tools.adf.debugger.ui.AdfSourceLocationPreferencePage", null, null);
                try
                {
                    // Without this, open() would run its own event loop until the dialog closes,
                    // and the page could not be read in between.
                    dialog.setBlockOnOpen(false);
                    dialog.open();
                    PreferencePage page = (PreferencePage) dialog.getSelectedPage();
                    Table table = table(page.getControl());
                    // Keeps the row count and the first row's two columns joined by "|", e.g. {1,
                    // "12.2.1|/tmp/x"}.
                    Object[] r = { table.getItemCount(), table.getItem(0).getText(0) + "|" + table.getItem(0).getText(1) };
                    // Clearing first means the later check of the store proves that performOk
                    // rebuilt the value from the table.
                    store.setValue("ADF_SOURCE_PREFERENCE", "");
                    page.performOk();
                    return r;
                }
                finally
                {
                    // Closing in finally keeps a failed read from leaving the dialog open for
                    // later tests.
                    dialog.close();
                }
            });
            assertEquals(1, result[0]);
            assertEquals("12.2.1|" + sources, result[1]);
            assertEquals(value, store.getString("ADF_SOURCE_PREFERENCE"));
        }
        finally
        {
            // Resets the key whatever the outcome, so other tests do not see this value.
            store.setToDefault("ADF_SOURCE_PREFERENCE");
        }
    }

    @Test
    void locationWithSemicolonAndEqualsSignIsListedAndKept() throws Exception
    {
        // The folder name holds ";" and "=", the two separators of the stored format.
        final Path folder = Files.createDirectories(sources.resolve("a;b=c"));
        IPreferenceStore store = AdfDebuggerUiPlugin.getDefault().getPreferenceStore();
        // what OK stores for that folder: its ";" doubled
        String value = "12.2.1=" + folder.toString().replace(";", ";;") + ";";
        store.setValue("ADF_SOURCE_PREFERENCE", value);
        try
        {
            Object result = ui(() -> {
                // Builds the page directly into a plain shell instead of a dialog; init must run
                // before createControl.
                Shell shell = new Shell();
                try
                {
                    AdfSourceLocationPreferencePage page = new AdfSourceLocationPreferencePage();
                    page.init(PlatformUI.getWorkbench());
                    page.createControl(shell);
                    Table table = table(page.getControl());
                    // For the folder "/tmp/x/a;b=c" this reads "1|/tmp/x/a;b=c": one row, with the
                    // doubled ";" undone and the "=" kept inside the path.
                    String r = table.getItemCount() + "|" + table.getItem(0).getText(1);
                    store.setValue("ADF_SOURCE_PREFERENCE", "");
                    page.performOk();
                    return r;
                }
                finally
                {
                    // Disposing the shell also disposes the page's controls created under it.
                    shell.dispose();
                }
            });
            assertEquals("1|" + folder, result);
            assertEquals(value, store.getString("ADF_SOURCE_PREFERENCE"));
        }
        finally
        {
            store.setToDefault("ADF_SOURCE_PREFERENCE");
        }
    }

    @Test
    void bundleWithoutVersionIsNoSourceDistribution() throws Exception
    {
        Files.createDirectories(sources.resolve("META-INF"));
        // The bundle descriptor has a name element but no version element.
        Files.writeString(sources.resolve("META-INF/bundle.xml"), "<bundle>\n  <name>ADF Framework Source</name>\n</bundle>\n");
        assertNull(ADFSourceLocationConfigDialog.getADFSrcBundleInfo(sources.toFile()));
    }
}
