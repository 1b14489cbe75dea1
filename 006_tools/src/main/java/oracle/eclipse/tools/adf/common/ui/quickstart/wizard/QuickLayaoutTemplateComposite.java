/*
 * Lets the user choose a one-, two- or three-column page layout and decide whether to apply a
 * theme. Three selectable tiles sit in a list on the left, and a stacked detail area on the right
 * shows the panel supplied by the matching layout provider. setContext loads exactly three
 * providers from the layout context and builds their panels. updateSelection then switches the
 * visible panel, the active provider and the tile highlight. The chosen tile and the theme flag
 * are saved in a dialog-settings section and restored on creation; getQuickLayout returns the
 * active provider's current layout.
 */
package oracle.eclipse.tools.adf.common.ui.quickstart.wizard;

import java.util.List;

import oracle.eclipse.tools.adf.common.ui.Activator;
import oracle.eclipse.tools.adf.common.ui.quickstart.Messages;
import oracle.eclipse.tools.adf.common.ui.quickstart.layout.impl.IPresentationVariation;
import oracle.eclipse.tools.adf.common.ui.quickstart.layout.impl.PresentationVariation;
import oracle.eclipse.tools.adf.common.ui.quickstart.layout.impl.PresentationVariationComposite;
import oracle.eclipse.tools.adf.dtrt.context.typed.IQuickPageLayoutContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IQuickPageLayoutContext.ILayout;
import oracle.eclipse.tools.adf.dtrt.context.typed.IQuickPageLayoutContext.ILayoutProvider;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class QuickLayaoutTemplateComposite extends Composite {

    /**
     * Both colors are system colors owned by the display. Tiles switch between them to show which
     * one is selected.
     */
    private final Color _colorListBackground;
    private final Color _colorListSelection;
    private StackLayout stackLayout;
    /**
     * The tile highlighted at present; updateSelection resets it to the list background before
     * highlighting the next one.
     */
    private PresentationVariationComposite selectedLayoutType;
    /**
     * Set by updateSelection to the provider of the chosen tile and read by getQuickLayout.
     */
    private ILayoutProvider layoutProvider;
    private boolean applyTheme;
    private Composite detailComposite;
    private IQuickPageLayoutContext context;
    
    /**
     * The constant names are stored as strings under MASTER_DIALOGSETTING and compared again in
     * updateDialogSettings.
     */
    public enum MasterSelection {
        OneColumn, TwoColumn, ThreeColumn
    };

    public static final String MASTER_DIALOGSETTING = "masterDialogSetting";
    public static final String THEME_DIALOGSETTING = "themeDialogSetting";

    /**
     * This initializer runs after the superclass constructor and before the constructor body, so
     * the settings section is ready when the checkbox and tiles are set up.
     */
    private IDialogSettings dialogSettings = getDialogSettings();

    /**
     * Each provider/panel pair stays null until updateContext receives a context holding exactly
     * three providers.
     */
    private ILayoutProvider oneLayoutProvider;
    private Composite onePanel;

    private ILayoutProvider twoLayoutProvider;
    private Composite twoPanel;

    private ILayoutProvider threeLayoutProvider;
    private Composite threePanel;


    private PresentationVariationComposite onePvComposite;
    private PresentationVariationComposite twoPvComposite;
    private PresentationVariationComposite threePvComposite;
    
    
    /**
     * When this runs, the context is still null, so updateContext does nothing. The closing
     * updateDialogSettings therefore highlights a tile with a null panel and provider; a later
     * setContext fills them in.
     */
    public QuickLayaoutTemplateComposite(Composite parent, int style) {
        super(parent, style);
        _colorListBackground = parent.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND);
        _colorListSelection = parent.getDisplay().getSystemColor(SWT.COLOR_LIST_SELECTION);

        setLayout(new GridLayout(1, false));

        // The two-column grid holds the two heading labels, then the tile list beside the detail
        // stack, then the theme checkbox spanning both columns, then two filler labels.
        Composite root = new Composite(this, SWT.NONE);
        root.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
        root.setLayout(new GridLayout(2, false));

        Label lblLayout = new Label(root, SWT.NONE);
        lblLayout.setText(Messages.QuickLayaoutTemplateComposite_layout);
          
        Label lblDescription = new Label(root, SWT.NONE);
        lblDescription.setText(Messages.QS_TYPES);
        

        Composite masterComposite = new Composite(root, SWT.NONE);
        GridLayout gl_masterComposite = new GridLayout(1, false);
        gl_masterComposite.horizontalSpacing = 0;
        gl_masterComposite.marginWidth = 0;
        masterComposite.setLayout(gl_masterComposite);
        masterComposite.setLayoutData(new GridData(SWT.LEFT, SWT.FILL, false, true, 1, 1));
        

        // A bordered box with the list background color holds the three tiles stacked vertically.
        Composite innerComposite = new Composite(masterComposite, SWT.BORDER);
        innerComposite.setLayoutData(new GridData(SWT.LEFT, SWT.FILL, false, true, 1, 1));
        innerComposite.setBackground(_colorListBackground);
        innerComposite.setLayout(new GridLayout(1, false));

        onePvComposite = createPvComposite(innerComposite, Messages.QuickLayaoutTemplateComposite_one_column_layout,
                                           "images/onecolumn/onecolumn_meta.png"); // NO18N

        onePvComposite.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false, 1, 1));

        twoPvComposite = createPvComposite(innerComposite, Messages.QuickLayaoutTemplateComposite_two_column_layout,
                                           "images/twocolumn/twocolumn_meta.png"); // NO18N

        threePvComposite = createPvComposite(innerComposite, Messages.QuickLayaoutTemplateComposite_three_column_layout,
                                             "images/threecolumn/threecolumn_meta.png"); // NO18N

        // The StackLayout shows one provider panel at a time. Those panels are created as children
        // of this composite in updateContext.
        detailComposite = new Composite(root, SWT.NONE);
        stackLayout = new StackLayout();
        detailComposite.setLayout(stackLayout);
        detailComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));

        
        Button chkTheme = new Button(root, SWT.CHECK);
        chkTheme.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1));
        chkTheme.setText(Messages.QuickLayaoutTemplateComposite_apply_theme);

        // A missing setting reads as false, so the checkbox starts unchecked on first use;
        // applyTheme is set from the same value below.
        chkTheme.setSelection(dialogSettings.getBoolean(THEME_DIALOGSETTING));
        
        chkTheme.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                // Keeps the field and the stored setting in step on every toggle.
                applyTheme = ((Button)e.widget).getSelection();
                dialogSettings.put(THEME_DIALOGSETTING, applyTheme);
            }

        });
        applyTheme = dialogSettings.getBoolean(THEME_DIALOGSETTING);

        updateContext();

        // filler cells for the remaining grid row
        new Label(root,SWT.NONE);
        new Label(root,SWT.NONE);
        // Each tile listener shows its own panel and provider, then stores its enum name so the
        // choice is restored next time.
        onePvComposite.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {

                updateSelection(onePvComposite, onePanel, oneLayoutProvider);
                saveMasterSelection(MasterSelection.OneColumn);

            }
        });
        twoPvComposite.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {

                updateSelection(twoPvComposite, twoPanel, twoLayoutProvider);
                saveMasterSelection(MasterSelection.TwoColumn);

            }
        });

        threePvComposite.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {

                updateSelection(threePvComposite, threePanel, threeLayoutProvider);
                saveMasterSelection(MasterSelection.ThreeColumn);

            }
        });

        updateDialogSettings();
    }


    // Restores the stored master selection, defaulting to the one column layout
    protected void updateDialogSettings() {
        // A stored string that matches no enum name selects no tile at all. Only a missing setting
        // falls back to one column.
        String masterSetting = dialogSettings.get(MASTER_DIALOGSETTING);
        if (masterSetting != null) {
            if (masterSetting.equals(MasterSelection.OneColumn.toString())) {
                updateSelection(onePvComposite, onePanel, oneLayoutProvider);
            } else if (masterSetting.equals(MasterSelection.TwoColumn.toString())) {
                updateSelection(twoPvComposite, twoPanel, twoLayoutProvider);
            } else if (masterSetting.equals(MasterSelection.ThreeColumn.toString())) {
                updateSelection(threePvComposite, threePanel, threeLayoutProvider);
            }
        } else {
            updateSelection(onePvComposite, onePanel,oneLayoutProvider);
        }
    }

    protected void checkSubclass() {
        // Disable the check that prevents subclassing of SWT components
    }

    /**
     * The providers are taken by position, as one, two and three columns. Any count other than
     * three leaves the earlier providers and panels as they were. After the panels are rebuilt,
     * the stored selection is applied again so the stack shows one of the new panels.
     */
    protected void updateContext(){
        if (getContext() != null) {
            List<ILayoutProvider> providers = getContext().getLayoutProviders();
            if (providers.size() == 3) {
                oneLayoutProvider = providers.get(0);
                onePanel = (Composite)oneLayoutProvider.getSelectionPanel(detailComposite);

                twoLayoutProvider = providers.get(1);
                twoPanel = (Composite)twoLayoutProvider.getSelectionPanel(detailComposite);

                threeLayoutProvider = providers.get(2);
                threePanel = (Composite)threeLayoutProvider.getSelectionPanel(detailComposite);
                
                updateDialogSettings();
            }
        }
    }
    
    private void saveMasterSelection(MasterSelection sel) {
        IDialogSettings dialogSettings = getDialogSettings();
        // Stores name(), which equals the toString() value that updateDialogSettings compares
        // against because the enum does not override it.
        dialogSettings.put(MASTER_DIALOGSETTING, sel.name());
    }

    public void updateSelection(PresentationVariationComposite pvComposite, Composite panel,
                                ILayoutProvider provider) {

        // StackLayout shows the new topControl only once the composite is laid out again, which is
        // why layout() is called at the end.
        stackLayout.topControl = panel;
        layoutProvider = provider;

        if (selectedLayoutType != null) {
            selectedLayoutType.setBackground(_colorListBackground);
        }
        selectedLayoutType = pvComposite;
        selectedLayoutType.setBackground(_colorListSelection);
        detailComposite.layout();
        layout();
    }


    /**
     * Returns the section named after NewADFFileWizard's class inside the plug-in's dialog
     * settings, and adds that section the first time it is missing.
     */
    public IDialogSettings getDialogSettings() {
        String name = NewADFFileWizard.class.getName();
        IDialogSettings dialogSettings = Activator.getDefault().getDialogSettings();
        IDialogSettings wizardDialogSettings = dialogSettings.getSection(name);
        if (wizardDialogSettings == null) {
            wizardDialogSettings = dialogSettings.addNewSection(name);
        }
        return wizardDialogSettings;
    }


    private PresentationVariationComposite createPvComposite(Composite parent, String name, String iconPath) {
        // The layout name fills all three text arguments, and the two remaining arguments are
        // null.
        IPresentationVariation pv = new PresentationVariation(name, name, name, iconPath, null, null);
        return new PresentationVariationComposite(parent, SWT.NONE, pv, false);
    }

    /**
     * Returns the current layout of the provider chosen by the last updateSelection.
     */
    public ILayout getQuickLayout() {
        return layoutProvider.getCurrentLayout();
    }

    public boolean isApplyTheme() {
        return applyTheme;
    }

    public IQuickPageLayoutContext getContext() {
        return context;
    }

    public void setContext(IQuickPageLayoutContext context) {
        // Setting a context equal to the current one does nothing, so the panels are rebuilt only
        // when the context actually changes.
        if (this.context == null || (!this.context.equals(context))) {
            this.context = context;
            updateContext();
        }
    }
}
