/*
 * Checks that switching page definition validation off through the artifact validation preference
 * page stores the preference and clears existing page definition markers. It clears the stored
 * flag first, creates a project with one file carrying one marker, then drives the preference
 * dialog on the UI thread: it ticks the first check box, fires its selection listeners and applies
 * the page. Back on the test thread it reads the preference and counts the markers again. A
 * throwable from the UI runnable is carried out through an AtomicReference and rethrown as an
 * AssertionError.
 */
package oracle.eclipse.tools.adf.dtrt.ui.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.concurrent.atomic.AtomicReference;

import oracle.eclipse.tools.adf.dtrt.util.ValidationPreferencesHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.junit.jupiter.api.Test;

/**
 * Turning page definition validation off on its preference page stores the preference and removes
 * the page definition problem markers of the workspace.
 */
class ArtifactValidationPreferencePageHostTest
{
    /**
     * Marker type used both to add the marker and to count it before and after the page is
     * applied.
     */
    private static final String MARKER = "oracle.eclipse.tools.adf.dtrt.pageDefinitionMarker";

    /**
     * Depth-first search in child order for the first button with the SWT.CHECK style bit; style
     * flags are combined, so the bit is masked rather than compared. Returns null when the tree
     * holds no check box, and the caller would then fail inside the UI runnable.
     */
    private static Button firstCheckBox(Control control)
    {
        if (control instanceof Button && (control.getStyle() & SWT.CHECK) != 0)
            return (Button) control;
        if (control instanceof Composite)
            for (Control child : ((Composite) control).getChildren())
            {
                Button button = firstCheckBox(child);
                if (button != null)
                    return button;
            }
        return null;
    }

    @Test
    void disablingValidationClearsPageDefinitionMarkers() throws Exception
    {
        // Clears any stored value first, so a disabled flag left in the workspace cannot make the
        // final assertion pass without the page doing anything.
        new UIValidationPreferencesHelper().getValidationPreferences().remove(ValidationPreferencesHelper.VALIDATION_DISABLED);
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("dtrtui-validation");
        // Reuses a project that already exists, because create fails on an existing resource.
        if (!project.exists())
            project.create(null);
        project.open(null);
        IFile file = project.getFile("pageDef.xml");
        if (!file.exists())
            file.create(new ByteArrayInputStream("<pageDefinition/>".getBytes("UTF-8")), true, null);
        // A marker is added on every run; the count of exactly 1 proves it is there before the
        // page runs, so the later count of 0 shows the page removed it.
        file.createMarker(MARKER).setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
        assertEquals(1, file.findMarkers(MARKER, false, IResource.DEPTH_ZERO).length);

        AtomicReference<Throwable> failure = new AtomicReference<>();
        // SWT widgets may only be touched on the UI thread; syncExec blocks this thread until the
        // runnable has finished.
        Display.getDefault().syncExec(() -> {
            PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(null,
                "oracle.eclipse.tools.adf.dtrt.ui.ArtifactValidationPreferencePage", null, null);
            try
            {
                // Without this, open would run the dialog's event loop and return only once the
                // dialog was closed.
                dialog.setBlockOnOpen(false);
                dialog.open();
                PreferencePage page = (PreferencePage) dialog.getSelectedPage();
                Button disable = firstCheckBox(page.getControl());
                disable.setSelection(true);
                // setSelection alone fires no event, so the listeners are notified by hand to make
                // the page react as it would to a click.
                disable.notifyListeners(SWT.Selection, null);
                // Applies the page, as pressing OK would.
                page.performOk();
            }
            catch (Throwable t)
            {
                failure.set(t);
            }
            finally
            {
                // Closed in finally so a failed step does not leave the dialog open for later
                // tests.
                dialog.close();
            }
        });
        if (failure.get() != null)
            throw new AssertionError(failure.get());
        try
        {
            assertTrue(new UIValidationPreferencesHelper().isValidationDisabled());
            assertEquals(0, file.findMarkers(MARKER, false, IResource.DEPTH_ZERO).length);
        }
        finally
        {
            // Puts the preference back to its default whether or not the assertions passed.
            new UIValidationPreferencesHelper().getValidationPreferences().remove(ValidationPreferencesHelper.VALIDATION_DISABLED);
            // saved, so that a later start in the same workspace begins with validation on
            new UIValidationPreferencesHelper().getValidationPreferences().flush();
            // Forced delete also removes the file and any markers left on it.
            project.delete(true, null);
        }
    }
}
