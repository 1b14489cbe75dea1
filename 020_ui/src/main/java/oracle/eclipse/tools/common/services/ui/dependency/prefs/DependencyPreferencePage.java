/*
 * Builds a workbench preference page for the dependency services. It has a disable switch, a
 * per-project override switch, two filter switches, and a table of contributed technology
 * extensions, with a discovery and a collection check mark on each row. Every widget writes
 * straight into a shared Preferences object as the user clicks. createContents therefore first
 * snapshots every value into checkpoint fields, and performCancel writes that snapshot back.
 * performDefaults resets the values and performOk flushes them. When performOk finds a table,
 * override, disable or annotation value that differs from the snapshot, it offers a suppressible
 * dialog that can start a dependency-model refresh under a progress dialog.
 */
package oracle.eclipse.tools.common.services.ui.dependency.prefs;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import oracle.eclipse.tools.common.services.Preferences;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;
import oracle.eclipse.tools.common.services.project.technology.AbstractTechnologyDiscoveryProvider;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtensionIdentifier;
import oracle.eclipse.tools.common.ui.dialogs.DialogService;
import oracle.eclipse.tools.common.ui.dialogs.IToggleValue;
import oracle.eclipse.tools.common.ui.dialogs.YesNoToggleValue;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class DependencyPreferencePage extends PreferencePage implements
		IWorkbenchPreferencePage
{
    /**
     * Extension point id whose configuration elements getTechExtensions turns into the table rows.
     */
    private static final String TECH_EXT = "oracle.eclipse.tools.common.services.TechnologyExtension"; //$NON-NLS-1$

    /**
     * Key under which the refresh confirmation dialog keeps its "don't ask again" choice. It is
     * built from DependencyPreferencePage.class rather than getClass(), so every subclass shares
     * the same key:
     * "oracle.eclipse.tools.common.services.ui.dependency.prefs.DependencyPreferencePage.confirm.refresh".
     */
    private static final String CONFIRM_REFRESH_DIALOG_SUPRESSION_KEY = new StringBuilder(
            DependencyPreferencePage.class.getName()).append(".confirm.refresh") //$NON-NLS-1$
            .toString();

    private Composite rootComposite;

    private Button enableAllButton = null;
    private Button disableAllButton = null;
    private Button overrideButton = null;
    private Button disableButton = null;
    private Button fileFilterButton = null;
    private Button annotationFilterButton = null;
    private Table techExtTable = null;
    private TableViewer techExtList = null;
    /**
     * Table rows sorted by priority. Position i in this list is also row i of checkPoint, so the
     * list must not be reordered after createCheckPoint runs.
     */
    private List<ITechnologyExtensionIdentifier> techExtensions;
    /**
     * Per-extension snapshot filled by createCheckPoint: [i][0] holds discovery and [i][1] holds
     * collection for techExtensions.get(i). performCancel reads it to restore values and performOk
     * reads it to detect changes.
     */
    private boolean[][] checkPoint;
    private Preferences preferences = null;
    /**
     * These four flags snapshot the remaining settings in the same way as checkPoint, for the same
     * cancel and change-detection uses.
     */
    private boolean overrideCheckPoint;
    private boolean disableCheckPoint;
    private boolean systemFilesCheckPoint;
    private boolean annotationFilterCheckpoint;

    /**
     * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
     */
    protected Control createContents(Composite parent)
    {
        // Preferences and extensions must be loaded before createCheckPoint, because it reads
        // both. The extensions are copied into a fresh list that the page owns.
        preferences = getPreferences();
        this.techExtensions = new ArrayList<ITechnologyExtensionIdentifier>(
                getTechExtensions());
        // The snapshot is taken before any widget exists, so a cancel restores the values as they
        // were when the page opened.
        createCheckPoint();

        this.rootComposite = new Composite(parent, SWT.NONE);

        // The order of the disable and override options is chosen by subclasses
        if (isDisableBeforeOverride())
        {
            addDisableOption(rootComposite);
            addOverride(rootComposite);
        }
        else
        {
            addOverride(rootComposite);
            addDisableOption(rootComposite);
        }

        addFileFilter(rootComposite);
        addAnnotationFilter(rootComposite);

        // Create the layout
        GridLayout techExtGroupLayout = new GridLayout();
        // Two columns: each checkbox row spans both, and the enable-all and disable-all buttons
        // added last sit side by side in the bottom row.
        techExtGroupLayout.numColumns = 2;
        rootComposite.setLayout(techExtGroupLayout);
        GridDataFactory.fillDefaults().grab(true, true).applyTo(this.rootComposite);

        // Filler so that the label will be horizontally aligned with the
        // buttons
        (new Label(rootComposite, SWT.NONE)).setLayoutData(new GridData());

        // Create the title for the choose technologies section.
        Label listLabel = new Label(rootComposite, SWT.NONE);
        GridData listLabelData = new GridData(GridData.FILL_HORIZONTAL);
        listLabelData.horizontalSpan = 2;
        listLabel.setLayoutData(listLabelData);
        listLabel.setText(Messages.DependencyPreferencePage_ChooseTechnologies);

        // Create the table
        techExtTable = new Table(rootComposite, SWT.SINGLE | SWT.BORDER
                | SWT.FULL_SELECTION);

        // Compute the preferred size
        Point preferredSize = techExtTable.computeSize(SWT.DEFAULT, SWT.DEFAULT);
        // The size hint comes from the table as it is right now, before any columns or rows are
        // added, and it spans both grid columns.
        GridDataFactory.fillDefaults().grab(true, true).hint(preferredSize).span(2, 1)
                .applyTo(techExtTable);

        this.techExtTable.setHeaderVisible(true);
        this.techExtTable.setLinesVisible(true);
        this.techExtList = new TableViewer(techExtTable);

        this.techExtList.setLabelProvider(new TechnologyLabelProvider());
        this.techExtList.setContentProvider(new TechnologyExtensionContentProvider());
        this.setupTableColumns(techExtTable);

        // The content provider ignores this input object and reads techExtensions directly.
        // Setting the input here only makes the viewer fetch the rows.
        this.techExtList.setInput(this.techExtensions);

        // When users click on the table, they might want to toggle the state
        // of an item's check box.
        this.techExtTable.addMouseListener(new MouseAdapter()
        {
            // Maps a left-button click (button 1) to the index of the cell under the pointer and
            // passes it to columnClicked. Other buttons are ignored.
            public void mouseDown(MouseEvent e)
            {
                // Check to see if the user clicked on a check box.
                if (e.button != 1)
                    return;
                // Returns null when the click lands in empty space below the last row, and the
                // click is then ignored.
                TableItem tableItem = techExtTable.getItem(new Point(e.x, e.y));
                if (tableItem == null || tableItem.isDisposed())
                    return;
                int columnsCount = techExtTable.getColumnCount();
                // With no columns the whole row counts as column 0, which columnClicked treats as
                // a no-op.
                int columnNumber = 0;
                if (columnsCount != 0)
                {
                    // The -1 marker survives only if no cell's bounds contain the point, for
                    // example a click to the right of the last column, and that click is dropped.
                    columnNumber = -1;
                    for (int i = 0; i < columnsCount; i++)
                    {
                        Rectangle bounds = tableItem.getBounds(i);
                        if (bounds.contains(e.x, e.y))
                        {
                            columnNumber = i;
                            break;
                        }
                    }
                    if (columnNumber == -1)
                        return;
                }
                // columnClicked edits the viewer's current selection, not tableItem itself.
                columnClicked(columnNumber);
            }
        });

        this.techExtTable.addFocusListener(new FocusAdapter()
        {

            @Override
            public void focusGained(FocusEvent e)
            {
                super.focusGained(e);
                // Gives the table a current row when it gains focus with nothing selected, so
                // later edits have a row to act on.
                if (techExtTable.getSelectionCount() == 0)
                    techExtTable.select(0);

            }

        });

        // Create the option to enable all technologies.
        addEnableDisable(rootComposite);

        // Must run after addEnableDisable, because updateWidgets enables and disables the buttons
        // created there.
        updateWidgets();

        applyDialogFont(this.rootComposite);

        // Apply the size
        rootComposite.setSize(rootComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
        return this.rootComposite;
    }


    /**
     * Source of the Preferences object, read once per createContents; subclasses may supply
     * another.
     */
    protected Preferences getPreferences()
    {
        return oracle.eclipse.tools.common.services.Activator.getDefault()
                .getPreferences();
    }


    // Whether the disable option is placed above the project override option
    protected boolean isDisableBeforeOverride()
    {
        // Returning true places the disable checkbox above the project override checkbox in
        // createContents.
        return true;
    }

    /**
     * Reads the current value of every setting into the checkpoint fields. It is called when the
     * page is built and again by performOk after a successful flush, so a later cancel returns to
     * the last saved state. The array is sized from techExtensions, which holds one entry per row.
     */
    private void createCheckPoint()
    {
        checkPoint = new boolean[techExtensions.size()][];
        for (int i = 0; i < techExtensions.size(); i++)
        {
            ITechnologyExtensionIdentifier ite = techExtensions.get(i);
            checkPoint[i] = new boolean[2];
            checkPoint[i][0] = preferences
                    .isTechnologyExtensionActiveForDiscovery(ite.getId(),
                            ite.getVersion());
            checkPoint[i][1] = preferences
                    .isTechnologyExtensionActiveForCollection(ite.getId(),
                            ite.getVersion());
        }
        overrideCheckPoint = preferences.isProjectSpecificSettingAllowed();
        systemFilesCheckPoint = preferences.isIgnoreSystemFilePreference();
        annotationFilterCheckpoint = preferences.isIgnoreAnnotationPreference();
        disableCheckPoint = preferences.isDisabled();
    }

    protected List<ITechnologyExtensionIdentifier> getTechExtensions()
    {
        List<ITechnologyExtensionIdentifier> techExtIds = new ArrayList<ITechnologyExtensionIdentifier>();
        // Each configuration element becomes one identifier. An extension point with no
        // contributions yields an empty table.
        IConfigurationElement[] configElems = Platform.getExtensionRegistry()
                .getConfigurationElementsFor(TECH_EXT);
        for (int i = 0; i < configElems.length; i++)
        {
            IConfigurationElement config = configElems[i];
            techExtIds.add(new AbstractTechnologyDiscoveryProvider.TechnologyExtensionIdentifier(config));
        }
        // Sort.
        Collections.sort(techExtIds,
                new Comparator<ITechnologyExtensionIdentifier>()
                {

                    @Override
                    public int compare(ITechnologyExtensionIdentifier o1,
                            ITechnologyExtensionIdentifier o2)
                    {
                        if (o1.getPriority() > o2.getPriority())
                        {
                            return 1;
                        }
                        if (o1.getPriority() < o2.getPriority())
                        {
                            return -1;
                        }
                        return 0;
                    }
                });
        return techExtIds;
    }

    private void setupTableColumns(Table table)
    {
        // Column 0 has a fixed width and shows the name. Columns 1 and 2 are packed to their
        // headings and show only check images.
        TableColumn techExtColumn = new TableColumn(table, SWT.NONE);
        techExtColumn.setText(Messages.DependencyPreferencePage_Column0Heading);
        techExtColumn.setWidth(280);

        TableColumn discoveryColumn = new TableColumn(table, SWT.CENTER);
        discoveryColumn.setText(Messages.DependencyPreferencePage_Column1Heading);
        discoveryColumn.pack();

        TableColumn collectionColumn = new TableColumn(table, SWT.CENTER);
        collectionColumn.setText(Messages.DependencyPreferencePage_Column2Heading);
        collectionColumn.pack();
    }

    /**
     * Adds the two push buttons that set discovery and collection for every row at once.
     */
    private void addEnableDisable(Composite validatorGroup)
    {
        enableAllButton = new Button(validatorGroup, SWT.PUSH);
        enableAllButton.setLayoutData(new GridData());
        enableAllButton.setText(Messages.DependencyPreferencePage_EnableButtonLabel);
        enableAllButton.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                performEnableAll();
            }
        });

        disableAllButton = new Button(validatorGroup, SWT.PUSH);
        disableAllButton.setLayoutData(new GridData());
        disableAllButton.setText(Messages.DependencyPreferencePage_DisableButtonLabel);
        disableAllButton.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                performDisableAll();
            }
        });
    }

    /**
     * Creates the project override checkbox, spanning both grid columns and initialised from
     * preferences. Each click writes the preference immediately; a cancel undoes it through
     * performCancel.
     */
    protected void addOverride(Composite techExtGroup)
    {
        final GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 2;
        overrideButton = new Button(techExtGroup, SWT.CHECK);
        overrideButton.setLayoutData(gd);
        overrideButton
                .setText(Messages.DependencyPreferencePage_AllowProjectOverrideText);
        overrideButton.setEnabled(true);
        overrideButton
                .setSelection(preferences.isProjectSpecificSettingAllowed());
        overrideButton.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                preferences.setProjectSpecificSettingAllowed(overrideButton
                        .getSelection());
                overrideButton.setFocus();
            }
        });
    }

    /**
     * Creates the global disable checkbox. Its listener also drives the override checkbox and the
     * enabled state of the rest of the page.
     */
    protected void addDisableOption(Composite techExtGroup)
    {
        final GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 2;
        disableButton = new Button(techExtGroup, SWT.CHECK);
        disableButton.setLayoutData(gd);
        disableButton.setText(Messages.DependencyPreferencePage_disable);
        disableButton.setEnabled(true);
        disableButton.setSelection(preferences.isDisabled());
        disableButton.setToolTipText(Messages.DependencyPreferencePage_disableHoverText);
        disableButton.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
            	final boolean disabledSelection = disableButton.getSelection();
                preferences.setDisabled(disabledSelection);
                // Turning disable on also clears the override, both in the widget and in
                // preferences. Turning disable off again does not bring the override back. The
                // null check covers a subclass whose addOverride creates no button.
                if (disabledSelection && overrideButton != null) {
                	overrideButton.setSelection(false);
                	preferences.setProjectSpecificSettingAllowed(false);
                }            	
                // Re-evaluates which controls are usable now that the disable state has changed.
                updateWidgets();
                disableButton.setFocus();
            }
        });
    }

    /**
     * Lets subclasses reach the disable checkbox, for example from an overridden updateWidgets or
     * shouldEnableActions.
     */
    protected Button getDisableButton()
    {
        return this.disableButton;
    }

    /**
     * Creates the checkbox for the ignore-system-files preference, written on every click like the
     * other checkboxes.
     */
    protected void addFileFilter(Composite techExtGroup)
    {
        final GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 2;
        fileFilterButton = new Button(techExtGroup, SWT.CHECK);
        fileFilterButton.setLayoutData(gd);
        fileFilterButton.setText(Messages.DependencyPreferencePage_FileFilterText);
        fileFilterButton.setEnabled(true);
        fileFilterButton.setSelection(preferences.isIgnoreSystemFilePreference());
        fileFilterButton.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                preferences.setIgnoreSystemFilePreference(fileFilterButton
                        .getSelection());
                fileFilterButton.setFocus();
            }
        });
    }

    /**
     * Creates the checkbox for the ignore-annotations preference, written on every click like the
     * other checkboxes.
     */
    protected void addAnnotationFilter(Composite techExtGroup)
    {
        final GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 2;
        annotationFilterButton = new Button(techExtGroup, SWT.CHECK);
        annotationFilterButton.setLayoutData(gd);
        annotationFilterButton
                .setText(Messages.DependencyPreferencePage_AnnotationFilterText);
        annotationFilterButton.setEnabled(true);
        annotationFilterButton.setSelection(preferences
                .isIgnoreAnnotationPreference());
        annotationFilterButton.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                preferences.setIgnoreAnnotationPreference(annotationFilterButton
                        .getSelection());
                annotationFilterButton.setFocus();
            }
        });
    }

    /*
     * columnToEdit: 0 - you clicked on the Technology name, do nothing 1 -
     * toggled the value that indicates whether to run dependency discovery.
     * When discovery is turned off, Indexing is turned off as well. 2 - toggled
     * the value that indicates whether to index for code analysis.
     */
    private void columnClicked(int columnToEdit)
    {
        // The row comes from the viewer selection; the mouse handler supplies only the column.
        IStructuredSelection selection = (IStructuredSelection) techExtList
                .getSelection();
        ITechnologyExtensionIdentifier ite = (ITechnologyExtensionIdentifier) selection
                .getFirstElement();
        switch (columnToEdit)
        {
        case (0):
            // Do nothing, you clicked on the tech name.
            break;
        case (1):
            // Keeps collection from being on while discovery is off. For example, with both on, a
            // click in column 1 turns discovery off and forces collection off too.
            boolean discoveryEnabled = this.toggleDiscoveryPreference(ite);

            // If we turned off discovery, also turn off collection.
            if (!discoveryEnabled)
            {
                preferences.setTechnologyExtensionActiveForCollection(
                        ite.getId(), ite.getVersion(), false);
            }
            break;
        case (2):
            // With both off, a click in column 2 turns collection on and forces discovery on too,
            // so collection never stands without discovery.
            boolean collectionEnabled = this.toggleCollectionPreference(ite);

            // If we turned on collection, also turn on discovery.
            if (collectionEnabled)
            {
                preferences.setTechnologyExtensionActiveForDiscovery(
                        ite.getId(), ite.getVersion(), true);
            }
            break;
        }
        // Redraws the check images, which the label provider reads fresh from preferences.
        techExtList.refresh();
    }

    /*
     * Toggles the value of the dependency discovery preference. Returns the new
     * value.
     */
    private boolean toggleDiscoveryPreference(ITechnologyExtensionIdentifier ite)
    {
        // Reads the stored value, writes its negation and returns the new value, so repeated
        // clicks alternate.
        boolean toggledValue = !preferences
                .isTechnologyExtensionActiveForDiscovery(ite.getId(),
                        ite.getVersion());
        preferences.setTechnologyExtensionActiveForDiscovery(ite.getId(),
                ite.getVersion(), toggledValue);
        return toggledValue;
    }

    /*
     * Toggles the value of the code analysis preference. Returns the new value.
     */
    private boolean toggleCollectionPreference(ITechnologyExtensionIdentifier ite)
    {
        // Same toggle pattern as the discovery preference, applied to collection.
        boolean toggledValue = !preferences
                .isTechnologyExtensionActiveForCollection(ite.getId(),
                        ite.getVersion());
        preferences.setTechnologyExtensionActiveForCollection(ite.getId(),
                ite.getVersion(), toggledValue);
        return toggledValue;
    }

    /**
     * Reloads the rows, syncs the override checkbox with preferences, and enables the override
     * checkbox only while disable is unchecked. disableButton must already exist here, because its
     * selection is read without a null check. The table, the bulk buttons and both filter
     * checkboxes all follow shouldEnableActions.
     */
    protected void updateWidgets()
    {
        this.techExtList.setInput(techExtensions);
        this.techExtList.refresh();
        if (overrideButton != null)
        {
            this.overrideButton.setSelection(preferences
                    .isProjectSpecificSettingAllowed());
            this.overrideButton.setEnabled(!this.disableButton.getSelection());
        }

        boolean enableActions = shouldEnableActions();

        this.techExtTable.setEnabled(enableActions);
        this.enableAllButton.setEnabled(enableActions);
        this.disableAllButton.setEnabled(enableActions);
        this.fileFilterButton.setEnabled(enableActions);
        this.annotationFilterButton.setEnabled(enableActions);
    }

    /**
     * False while the dependency services are disabled in preferences; subclasses may add other
     * conditions.
     */
    protected boolean shouldEnableActions()
    {
        return !preferences.isDisabled();
    }

    /**
     * Content provider that always returns the page's own extension list, whatever input the
     * viewer holds.
     */
    private class TechnologyExtensionContentProvider implements
            IStructuredContentProvider
    {
        public void dispose()
        {
        }

        public Object[] getElements(Object inputElement)
        {
            // Returns a new array on each call, so the viewer picks up the list as it stands at
            // every refresh.
            return techExtensions.toArray();
        }

        public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
        {
        }
    }

    /**
     * Label provider that puts the display name in column 0 and check images in columns 1 and 2.
     */
    private class TechnologyLabelProvider extends LabelProvider implements
            ITableLabelProvider
    {
        public String getText(Object element)
        {
            // A null element gets an empty label. Non-identifier elements fall back to
            // LabelProvider's default text.
            if (element == null)
            {
                return ""; //$NON-NLS-1$
            }
            if (element instanceof ITechnologyExtensionIdentifier)
            {
                ITechnologyExtensionIdentifier provider = (ITechnologyExtensionIdentifier) element;
                return provider.getDisplayName();
            }
            else
            {
                return super.getText(element);
            }
        }

        /**
         * Picks one of four images from the checked state and whether the table is enabled, so a
         * disabled page shows greyed check marks.
         */
        private Image getImage(boolean checked)
        {
            if (checked && techExtTable.isEnabled()) {
                return oracle.eclipse.tools.common.services.ui.Activator.Images.CHECKED_TABLE
                        .getImage();
            }
            else if (checked)
            {
                return oracle.eclipse.tools.common.services.ui.Activator.Images.CHECKED_TABLE_DISABLED
                        .getImage();
            }
            else if (techExtTable.isEnabled()) {
                return oracle.eclipse.tools.common.services.ui.Activator.Images.UNCHECKED_TABLE
                        .getImage();
            } else {
                return oracle.eclipse.tools.common.services.ui.Activator.Images.UNCHECKED_TABLE_DISABLED
                        .getImage();
            }
        }

        public Image getColumnImage(Object element, int columnIndex)
        {
            // The cast relies on the content provider supplying only identifiers.
            final ITechnologyExtensionIdentifier ite = (ITechnologyExtensionIdentifier) element;
            // Each image reflects the live preference value, not the checkpoint, so the table
            // always shows uncommitted edits.
            if (columnIndex == 1)
            {
                boolean enabled = preferences
                        .isTechnologyExtensionActiveForDiscovery(ite.getId(),
                                ite.getVersion());
                return getImage(enabled);
            }
            else if (columnIndex == 2)
            {
                boolean enabled = preferences
                        .isTechnologyExtensionActiveForCollection(ite.getId(),
                                ite.getVersion());
                return getImage(enabled);
            }
            return null;
        }

        public String getColumnText(Object element, int columnIndex)
        {
            // Only the name column has text; the check columns return null and show just their
            // images.
            if (columnIndex == 0)
                return getText(element);
            return null;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
     */
    public void init(IWorkbench workbench)
    {
    }

    /**
     * Turns discovery and collection on for every row. The return value is not used by the button
     * listener.
     */
    private boolean performEnableAll()
    {
        setAllTechExtensions(true);
        this.enableAllButton.setFocus();
        this.techExtList.refresh();
        return true;
    }

    /**
     * Turns discovery and collection off for every row, then redraws the table.
     */
    private boolean performDisableAll()
    {
        setAllTechExtensions(false);
        this.disableAllButton.setFocus();
        this.techExtList.refresh();
        return true;
    }

    /**
     * Writes back only the values that differ from the snapshot. The loop relies on checkPoint
     * having the same length and order as techExtensions. After a successful OK the snapshot
     * equals the saved state, so cancel changes nothing.
     */
    @Override
    public boolean performCancel()
    {
        for (int i = 0; i < techExtensions.size(); i++)
        {
            ITechnologyExtensionIdentifier ite = techExtensions.get(i);
            if (preferences.isTechnologyExtensionActiveForDiscovery(ite.getId(),
                    ite.getVersion()) != checkPoint[i][0])
            {
                preferences.setTechnologyExtensionActiveForDiscovery(
                        ite.getId(), ite.getVersion(), checkPoint[i][0]);
            }
            if (preferences.isTechnologyExtensionActiveForCollection(
                    ite.getId(), ite.getVersion()) != checkPoint[i][1])
            {
                preferences.setTechnologyExtensionActiveForCollection(
                        ite.getId(), ite.getVersion(), checkPoint[i][1]);
            }
        }
        if (preferences.isProjectSpecificSettingAllowed() != overrideCheckPoint)
        {
            preferences.setProjectSpecificSettingAllowed(overrideCheckPoint);
        }
        if (preferences.isIgnoreSystemFilePreference() != systemFilesCheckPoint)
        {
            preferences.setIgnoreSystemFilePreference(systemFilesCheckPoint);
        }
        if (preferences.isIgnoreAnnotationPreference() != annotationFilterCheckpoint)
        {
            preferences.setIgnoreAnnotationPreference(annotationFilterCheckpoint);
        }
        if (preferences.isDisabled() != disableCheckPoint)
        {
            preferences.setDisabled(disableCheckPoint);
        }
        // The superclass result decides whether the dialog may close.
        return super.performCancel();
    }

    @Override
    protected void performDefaults()
    {
        // The superclass call only handles the page's own state; the dependency settings are reset
        // explicitly below.
        super.performDefaults();

        // reset to default values
        preferences.resetToDefaultDisabled();
        preferences.resetToDefaultProjectSpecificSettingAllowed();
        preferences.resetToDefaultIgnoreSystemFilePreference();
        preferences.resetToDefaultIgnoreAnnotationPreference();
        for (ITechnologyExtensionIdentifier ite : techExtensions)
        {
            preferences.resetToDefaultTechnologyExtensionActiveForDiscovery(
                    ite.getId(), ite.getVersion());
            preferences.resetToDefaultTechnologyExtensionActiveForCollection(
                    ite.getId(), ite.getVersion());
        }

        // Refresh UI
        techExtList.refresh();
        // updateWidgets never sets the disable checkbox's selection, yet it reads that selection
        // to enable the override. So the checkbox is synced here first.
        disableButton.setSelection(preferences.isDisabled());
        updateWidgets();
    }

    @Override
    public boolean performOk()
    {

        // If flushing fails, returning false keeps the dialog open and leaves the snapshot
        // untouched, so a Cancel still restores the old values.
        if (!preferences.flush())
        {
            return false;
        }
        boolean refreshNeeded = false;
        // Stops at the first row whose discovery or collection value differs from the snapshot.
        for (int i = 0; i < techExtensions.size(); i++)
        {
            ITechnologyExtensionIdentifier ite = techExtensions.get(i);
            if (preferences.isTechnologyExtensionActiveForDiscovery(ite.getId(),
                    ite.getVersion()) != checkPoint[i][0]
                    || preferences.isTechnologyExtensionActiveForCollection(
                            ite.getId(), ite.getVersion()) != checkPoint[i][1])
            {
                refreshNeeded = true;
                break;
            }
        }
        // XOR is true only when the current value differs from the snapshot. For example, disabled
        // now true with a snapshot of false gives true, and any true result sets refreshNeeded.
        refreshNeeded |= preferences.isProjectSpecificSettingAllowed()
                ^ overrideCheckPoint;
        refreshNeeded |= preferences.isDisabled() ^ disableCheckPoint;
        refreshNeeded |= preferences.isIgnoreAnnotationPreference()
                ^ annotationFilterCheckpoint;
        // Must come after every comparison above, because it overwrites the snapshot they compare
        // against.
        createCheckPoint();
        // Notifies the services plugin after every successful flush, whether or not a refresh is
        // offered.
        oracle.eclipse.tools.common.services.Activator.getDefault()
                .preferencesChanged();
        if (refreshNeeded)
        {

            IPreferenceStore store = oracle.eclipse.tools.common.services.ui.Activator
                    .getDefault().getPreferenceStore();
            // The dialog's answer can be suppressed through the UI plugin's preference store under
            // the key above. NO is passed as the default value.
            IToggleValue val = DialogService.showSuppressibleYesNoDialog(
                    Messages.DependencyPreferencePage_refresh_title,
                    Messages.DependencyPreferencePage_refresh_text, store,
                    CONFIRM_REFRESH_DIALOG_SUPRESSION_KEY, YesNoToggleValue.NO);

            if (val == YesNoToggleValue.YES)
            {
                // Defers the progress dialog until the current event handling has returned, so it
                // opens outside this call.
                Display.getCurrent().asyncExec(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        IRunnableWithProgress runnable = getRefreshRunnable();
                        try
                        {
                            // Runs the refresh on a separate thread (fork true) with no cancel
                            // button (cancelable false), parented to the active shell.
                            new ProgressMonitorDialog(Display.getCurrent()
                                    .getActiveShell()).run(true, false, runnable);
                        }
                        catch (InvocationTargetException e)
                        {
                            // A failed or interrupted refresh is only logged; the preferences have
                            // already been saved at this point.
                            LoggingService.logException(
                                    "oracle.eclipse.tools.common.services.ui", //$NON-NLS-1$
                                    e);
                        }
                        catch (InterruptedException e)
                        {
                            LoggingService.logException(
                                    "oracle.eclipse.tools.common.services.ui", //$NON-NLS-1$
                                    e);
                        }
                    }
                });
            }
        }
        return super.performOk();
    }

    /**
     * Supplies the work run after a confirmed refresh; subclasses may return different work.
     */
    protected IRunnableWithProgress getRefreshRunnable()
    {
        return new IRunnableWithProgress()
        {
            @Override
            public void run(IProgressMonitor monitor)
                    throws InvocationTargetException, InterruptedException
            {
                // Passes the dialog's progress monitor straight to the dependency model refresh.
                DependencyModelManager.getInstance().refresh(monitor);
            }
        };
    }

    /**
     * Sets both flags of every row to the same value. The discovery and collection coupling in
     * columnClicked is therefore already satisfied and needs no special handling.
     */
    private void setAllTechExtensions(boolean enabled)
    {
        for (ITechnologyExtensionIdentifier ite : techExtensions)
        {
            preferences.setTechnologyExtensionActiveForDiscovery(ite.getId(),
                    ite.getVersion(), enabled);
            preferences.setTechnologyExtensionActiveForCollection(ite.getId(),
                    ite.getVersion(), enabled);
        }
    }

}
