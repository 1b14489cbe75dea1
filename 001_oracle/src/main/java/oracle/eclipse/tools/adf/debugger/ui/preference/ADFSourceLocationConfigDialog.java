/*
 * Dialog that lets the user pick a directory of ADF framework source and yields an
 * ADFSourceLocation for it. Each edit of the directory field runs locationChanged, which validates
 * the folder. It reads name, version and description from META-INF/bundle.xml, or derives a
 * version from an adf_ folder name when an oracle/adf/controller subfolder exists. It shows them
 * in a read-only property table and stores a new result. OK is enabled only while a result exists,
 * and cancelling or closing the window clears it, so getADFSourceLocation returns null in those
 * cases. The dialog size is kept in the plugin's dialog settings under this class name.
 */
package oracle.eclipse.tools.adf.debugger.ui.preference;

import java.io.File;
import java.io.IOException;

import oracle.eclipse.tools.adf.debugger.ui.AdfDebuggerUiPlugin;
import oracle.eclipse.tools.common.ui.util.SwtUtil;
import oracle.eclipse.tools.common.ui.widgets.DirectoryBrowserTextField;
import oracle.eclipse.tools.common.ui.widgets.PropertyTable;
import oracle.eclipse.tools.common.util.fileio.FileUtil;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

/**
 * A null sourceLocation at construction means add mode, a non-null one means edit mode for
 * configureShell; afterwards the field holds the current validated result.
 */
public final class ADFSourceLocationConfigDialog extends Dialog {

    /*
     * SETTINGS
     */

    private static final String WIDTH = "width";
    /**
     * Keys for the persisted dialog size inside this class's settings section.
     */
    private static final String HEIGHT = "height";

    /*
     * INPUTS/OUTPUTS
     */

    // version and location
    private ADFSourceLocation sourceLocation = null;
    // UI to get the location of the source.
    private DirectoryBrowserTextField location;
    // Property table
    private Label tableLabel;
    private PropertyTable table;
    // Message area
    private Label msglabel;
    // current message owner (for message handshaking)
    private Object msgowner = this;
    // when set, location change events are ignored
    private boolean suppressLocationChangedEvents = false;

    public ADFSourceLocationConfigDialog(Shell shell,
                                         ADFSourceLocation sourceLocation) {
            super(shell);
            // RESIZE is added so the user can change the size, which the resize listener in
            // createDialogArea records.
            setShellStyle(getShellStyle() | SWT.RESIZE);
            this.sourceLocation = sourceLocation;
    }

    /**
     * After dialog okay button is pressed.
     *
     * @return the configured ADFSourceLocation
     */
    public ADFSourceLocation getADFSourceLocation() {
        // Null after cancel or window close, and null whenever the current directory failed
        // validation.
        return sourceLocation;
    }

    protected Control createDialogArea(Composite parent) {
        // create settings
        IDialogSettings root =
            AdfDebuggerUiPlugin.getDefault().getDialogSettings();
        String clname = getClass().getName();
        // Reuses the section named after this class or creates it, so the size persists across
        // openings; defaults are 400 by 200 when unset.
        final IDialogSettings settings =
            root.getSection(clname) != null ? root.getSection(clname) :
            root.addNewSection(clname);
        if (settings.get(WIDTH) == null)
            settings.put(WIDTH, 400);
        if (settings.get(HEIGHT) == null)
            settings.put(HEIGHT, 200);
        // create the composite
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout(1, false));
        GridData d0 = SwtUtil.gdfill();
        d0.widthHint = settings.getInt(WIDTH);
        d0.heightHint = settings.getInt(HEIGHT);
        composite.setLayoutData(d0);
        // set up listener and settings for on-resize events
        composite.addListener(SWT.Resize, new Listener() {
                public void handleEvent(Event event) {
                    Point size = composite.getSize();
                    settings.put(WIDTH, size.x);
                    settings.put(HEIGHT, size.y);
                }
            });
        // source location
        Label label = new Label(composite, SWT.NONE);
        label.setText(Resources.locationLabel);
        label.setLayoutData(SwtUtil.gdhfill());
        // source location widget
        location = new DirectoryBrowserTextField(composite, SWT.NONE);
        location.setLayoutData(SwtUtil.gdhfill());
        // set up modify listener
        location.addModifyListener(new ModifyListener() {
                public void modifyText(ModifyEvent event) {
                    locationChanged();
                }
            });
        // properties table label
        tableLabel = new Label(composite, SWT.NONE);
        tableLabel.setText(Resources.attributesLabel);
        tableLabel.setLayoutData(SwtUtil.gdhfill());
        // properties table
        table = new PropertyTable(composite);
        table.setLayoutData(SwtUtil.gdhfill());
        // configure properties
        table.defineProperty(Resources.nameProperty);
        table.defineProperty(Resources.versionProperty);
        table.defineProperty(Resources.descriptionProperty);
        // message area
        msglabel = new Label(composite, SWT.WRAP);
        GridData gd = SwtUtil.gdhfill();
        // Leaves room for several wrapped lines of red validation text.
        gd.heightHint = 100;
        msglabel.setLayoutData(gd);
        msglabel.setForeground(SwtUtil.color(SWT.COLOR_RED));
        // update state
        if (sourceLocation != null) {
            File f = sourceLocation.getLocation();
            location.setFile(f);
            BundleInfo info = getADFSrcBundleInfo(f);
            updatePropertiesView(info);
        }
        // Runs validation explicitly, so an edit-mode directory that no longer validates yields a
        // null result and a disabled OK button.
        if (location.getFile() != null)
            locationChanged();
        update();
        return composite;
    }

    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        // configureShell reads the constructor value, so the title reflects add versus edit mode.
        if (sourceLocation == null)
            shell.setText(Resources.dialogTitleForAdd);
        else
            shell.setText(Resources.dialogTitleForEdit);
    }

    protected void cancelPressed() {
        // Clearing the result before closing makes getADFSourceLocation report the cancel as null.
        sourceLocation = null;
        super.cancelPressed();
    }

    protected void handleShellCloseEvent() {
        // Closing the window is a cancel as well.
        sourceLocation = null;
        super.handleShellCloseEvent();
    }

    private void update() {
        updateButtonEnablement();
    }

    /**
     * With info, the table is enabled and all three values are set read-only, each showing
     * cannotOverrideValue; without it, the table is disabled and the rows emptied.
     */
    private void updatePropertiesView(BundleInfo info) {
        if (info != null) {
            tableLabel.setEnabled(true);
            table.setEnabled(true);
            setProperty(Resources.nameProperty, info.name, false,
                        Resources.cannotOverrideValue);
            setProperty(Resources.versionProperty, info.version, false,
                        Resources.cannotOverrideValue);
            setProperty(Resources.descriptionProperty, info.description,
                        false, Resources.cannotOverrideValue);
        } else {
            tableLabel.setEnabled(false);
            table.setEnabled(false);
            table.setProperty(Resources.nameProperty, null);
            table.setProperty(Resources.versionProperty, null);
            table.setProperty(Resources.descriptionProperty, null);
        }
    }

    /**
     * OK is enabled exactly when a validated result exists.
     */
    private void updateButtonEnablement() {
        boolean enabled = true;
        if (sourceLocation == null)
            enabled = false;
        setOkButtonEnabled(enabled);
    }

    private void setOkButtonEnabled(boolean enabled) {
        // While createDialogArea runs, the button bar has not been built yet, so getButton returns
        // null and the polling path below is taken.
        Button button = getButton(IDialogConstants.OK_ID);
        if (button != null)
            button.setEnabled(enabled);
        else {
            // the button is not created yet; wait for it in the background
            final Display display = Display.getCurrent();
            // Polls every 50 ms with no limit until the button exists, then sets its state from the
            // current result on the UI thread. If the button is never created, this thread never ends.
            Thread t = new Thread() {
                public void run() {
                    Button b = getButton(IDialogConstants.OK_ID);
                    while (true) {
                        if (b != null) {
                            final Button finalButton = b;
                            display.asyncExec(new Runnable() {
                                    public void run() {
                                        finalButton.setEnabled(sourceLocation != null);
                                    }
                                });
                            break;
                        } else {
                            try {
                                Thread.sleep(50);
                            } catch (InterruptedException e) {
                            }
                            b = getButton(IDialogConstants.OK_ID);
                        }
                    }
                }
            };
            t.start();
        }
    }

    private void setProperty(String name, Object value, boolean modifiable,
                             String nonModifiableMsg) {
        // Values are shown as their toString text; null stays null so the row is empty.
        table.setProperty(name, value == null ? null : value.toString());
        table.setModifiable(name, modifiable, nonModifiableMsg);
    }

    /**
     * Validates the directory and rebuilds the result from scratch. For example, a folder named
     * adf_11113_x without bundle.xml but with oracle/adf/controller becomes version 11.1.1.3. A
     * null or non-directory selection shows a message and leaves the result null.
     */
    private void locationChanged() {
        if (suppressLocationChangedEvents)
            return;

        // Cleared first so every early return below leaves no stale result and OK ends disabled.
        sourceLocation = null;
        BundleInfo info = null;

        File f = location.getFile();
        if (f == null)
            displayMessage(Resources.selectFile);
        else if (!f.isDirectory())
            displayMessage(Resources.selectValidFile);
        else {
            info = getADFSrcBundleInfo(f);
            updatePropertiesView(info);
            // update at the end re-applies the button state from the final result, so this early
            // call matters only while the fallback below runs.
            setOkButtonEnabled(info != null);
            if (info == null) {
                File adfControllerSrcDir =
                    new File(f.getAbsolutePath() + "/oracle/adf/controller");
                String srcDirName = f.getName();
                if (!adfControllerSrcDir.exists()) {
                    displayMessage(Resources.selectValidFile);
                    return;
                }

                String srcVer = getAdfSourceVersion(srcDirName);
                if (srcVer == null) {
                    displayMessage(Resources.unkownAdfSrcVer);
                    return;
                }
                // Fallback info carries only name and version; description stays null, so its row
                // is shown empty.
                info = new BundleInfo();
                info.name = "ADF Framework Source";
                info.version = srcVer;
            }
            sourceLocation =
                    new ADFSourceLocation(info.version, location.getFile());
            clearMessage();
        }
        updatePropertiesView(info);
        update();
    }

    /**
     * Takes the folder name after adf_ up to the first underscore and inserts dots after its 2nd,
     * 3rd and 4th characters. For example, adf_11113_x gives 11113 and then 11.1.1.3. Names
     * without another underscore or with fewer than five characters in that part throw inside the
     * try and give null, and any digits past the fifth are dropped.
     */
    private String getAdfSourceVersion(String srcDirName) {
        if (!srcDirName.startsWith("adf_"))
            return null;
        String srcVersion = srcDirName.substring("adf_".length());
        try {
            int n = srcVersion.indexOf('_');
            srcVersion = srcVersion.substring(0, n);
            srcVersion =
                    srcVersion.substring(0, 2) + "." + srcVersion.charAt(2) +
                    "." + srcVersion.charAt(3) + "." +
                    srcVersion.charAt(4);
        } catch (Exception e) {
            return null;
        }
        return srcVersion;
    }

    /**
     * Plain holder filled either from bundle.xml or by the directory-name fallback in
     * locationChanged.
     */
    public static class BundleInfo {
        String name;
        String version;
        String description;
    }

    /**
     * Returns the name, version and description from META-INF/bundle.xml, or null when the file is
     * missing, unreadable, lacks the ADF Framework Source name element or lacks one of the other
     * elements. A match at position 0 is also treated as absent.
     */
    public static BundleInfo getADFSrcBundleInfo(File f) {
        if (!f.exists())
            return null;
        if (!f.isDirectory())
            return null;
        File metaInf = new File(f, "META-INF");
        File bundleXml = new File(metaInf, "bundle.xml");
        if (!bundleXml.exists())
            return null;
        try {
            String fileContent = FileUtil.readTextFile(bundleXml);
            int n = fileContent.indexOf("<name>ADF Framework Source</name>");
            if (n <= 0)
                return null;
            BundleInfo info = new BundleInfo();
            info.name = getElementValue(fileContent, "name");
            info.version = getElementValue(fileContent, "version");
            info.description = getElementValue(fileContent, "description");
            return info;
        } catch (IOException e) {
        } catch (StringIndexOutOfBoundsException e) {
        }
        return null;
    }

    /**
     * Returns the text between the first opening tag and the first closing tag of the element. For
     * example, with name, length 4, the start index is n1 + 6, just past <name>. If the indexes
     * are out of order, substring throws StringIndexOutOfBoundsException, which
     * getADFSrcBundleInfo catches.
     */
    private static String getElementValue(String fileContent,
                                          String element) {
        int n1 = fileContent.indexOf("<" + element + ">");
        int n2 = fileContent.indexOf("</" + element + ">");
        String value =
            fileContent.substring(n1 + element.length() + 2, n2);
        return value;
    }

    private void displayMessage(String msg) {
        // Writes only while the dialog itself owns the message area; msgowner starts as this.
        if (msgowner == this)
            msglabel.setText(msg);
    }

    private void clearMessage() {
        if (msgowner == this)
            msglabel.setText("");
    }

    // RESOURCE BUNDLE SUPPORT

    private static final class Resources extends NLS {
        public static String locationLabel;
        public static String attributesLabel;
        public static String nameProperty;
        public static String versionProperty;
        public static String descriptionProperty;
        public static String dialogTitleForAdd;
        public static String dialogTitleForEdit;
        public static String selectFile;
        public static String selectValidFile;
        public static String unkownAdfSrcVer;
        public static String cannotOverrideValue;

        static {
            initializeMessages(ADFSourceLocationConfigDialog.class.getName(),
                               Resources.class);
        }
    }
}
