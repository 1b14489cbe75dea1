/*
 * The page decides how a new ADF file is first filled: as a blank page, from a quick start layout
 * or from a page template. Three radio buttons in a master row choose which of three detail
 * composites is on top of a StackLayout. The update method switches that top control and writes
 * three boolean dialog settings, exactly one of them true, so the last choice is restored the next
 * time the page is built. The two is-selected queries read the current top control, and the other
 * public methods pass through to the quick layout or template composite. The file page calls
 * setContext and updateTemplates to keep these composites in step with its project, structure and
 * technology, and the composites exist only after createControl has run.
 */
package oracle.eclipse.tools.adf.common.ui.quickstart.wizard;

import oracle.eclipse.tools.adf.common.ui.quickstart.Messages;
import oracle.eclipse.tools.adf.dtrt.context.typed.IQuickPageLayoutContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * WizardPage used by file wizard to choose how the new file is initialized: as a blank page, from a quick start
 * layout or from a page template. The last choice is kept in the dialog settings.
 */
public class NewADFTemplatePage extends WizardPage {
    
    /**
     * Dialog-settings keys. Each one stores whether its radio button was the last choice, and each
     * also serves as the command string passed to update.
     */
    private static final String BTN_QUICK_LAYOUT_TEMPLATE = "btnQuickLayoutTemplate";
    private static final String BTN_TEMPLATE = "btnTemplate";
    private static final String BTN_EMPTY_PAGE = "btnEmptyPage";
    
    private Composite emptyComposite;
    private QuickLayaoutTemplateComposite quickLayoutComposite;
    private NewJSPTemplatesComposite newJSPTemplateComposite;
  
    private StackLayout stackLayout;
    /**
     * These two fields are only the starting values handed to NewJSPTemplatesComposite in
     * createControl. Later changes go straight to that composite through updateTemplates and do
     * not touch these fields.
     */
    private boolean useFragments;
    private boolean isFacelet;
    private Composite detailComposite;
    

    /**
     * Constructor
     * @param useFragments
     * @param isFacelet
     */
    public NewADFTemplatePage(boolean useFragments, boolean isFacelet) {
        super("wizardPage");
        setTitle(Messages.NewADFContentWizardPage_title);
        setDescription(Messages.NewADFContentWizardPage_description);
        this.useFragments = useFragments;
        this.isFacelet = isFacelet;
    }
    
    private IFile getFile() {
        // The cast requires this page to be hosted by a NewADFFileWizard, whose file page supplies
        // the target file.
        NewADFFileWizard wizard = (NewADFFileWizard)getWizard();
        return wizard.getFilePage().getFile();
    }

    /**
     * @param parent
     */
    public void createControl(Composite parent) {
        // root
        Composite root = new Composite(parent, SWT.NONE);
        GridLayout rootLayout = new GridLayout(1,false);
        root.setLayout(rootLayout);
        
        // create master composite
        Composite masterComposite = new Composite(root, SWT.NONE);
        // Three columns keep the three radio buttons side by side in a single row.
        masterComposite.setLayout(new GridLayout(3,false));
        masterComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
        
        //create detail composite
        stackLayout = new StackLayout();
        detailComposite = new Composite(root, SWT.NONE);

        detailComposite.setLayout(stackLayout);
        // The detail area takes all remaining space. The width and height hints set its preferred
        // size, which is large enough for the template and layout previews.
        GridData data = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
        data.widthHint = 850;
        data.heightHint = 650;
        detailComposite.setLayoutData(data);
        
        // createEmptyCompositeButton        
        Button btnEmptyPage = new Button(masterComposite, SWT.RADIO);
        btnEmptyPage.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                update(BTN_EMPTY_PAGE);
            }
        });
        btnEmptyPage.setText(Messages.NewADFTemplatePage_createBlank);
        
        // createQuickLayoutTemplateCompositeButton
        Button btnQuickLayoutTemplate = new Button(masterComposite, SWT.RADIO);
        btnQuickLayoutTemplate.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                update(BTN_QUICK_LAYOUT_TEMPLATE);
            }
        });
        btnQuickLayoutTemplate.setText(Messages.NewADFTemplatePage_createQuickStart);
        
        // create NewJSPTemplateCompositeButton
        Button btnTemplate = new Button(masterComposite, SWT.RADIO);
        btnTemplate.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                update(BTN_TEMPLATE);
            }
        });       
        btnTemplate.setText(Messages.NewADFTemplatePage_createPageTemplate);
        
        // create EmptyComposite
        emptyComposite = new Composite(detailComposite, SWT.NONE);
        emptyComposite.setLayout(new FillLayout(SWT.HORIZONTAL));
        
        // createQuickLayoutTemplateComposite
        quickLayoutComposite = new QuickLayaoutTemplateComposite(detailComposite, SWT.NONE);
        quickLayoutComposite.setLayout(new FillLayout());
        
        // create NewJSPTemplateComposite
        newJSPTemplateComposite = new NewJSPTemplatesComposite(detailComposite, SWT.NONE, useFragments, isFacelet);
        newJSPTemplateComposite.setLayout(new FillLayout());
        
        //finish initial layout       
        stackLayout.topControl = emptyComposite;
        detailComposite.layout();
        
        // check the preferences to see if any were set
        boolean btnEmptyPageSelection = getDialogSettings().getBoolean(BTN_EMPTY_PAGE);
        boolean btnQuickLayoutTemplateSelection = getDialogSettings().getBoolean(BTN_QUICK_LAYOUT_TEMPLATE);  
        boolean btnTemplateSelection = getDialogSettings().getBoolean(BTN_TEMPLATE);  
        
        // select the appropriate button
        if(btnEmptyPageSelection){
            update(BTN_EMPTY_PAGE);
            btnEmptyPage.setSelection(true);
        }else if(btnQuickLayoutTemplateSelection){
            update(BTN_QUICK_LAYOUT_TEMPLATE);
            btnQuickLayoutTemplate.setSelection(true);
        }else if(btnTemplateSelection) {
            update(BTN_TEMPLATE);
            btnTemplate.setSelection(true);
        }else{
            // this will add an entry to the dialog settings
            // so its here just at the end.
            update(BTN_EMPTY_PAGE);
            btnEmptyPage.setSelection(true);
        }
        
        setControl(root);

    }
    
    /**
     * The composite is created in createControl, so this method must not be called before the page
     * control exists.
     */
    public void updateTemplates(boolean useFragment, boolean isFacelet) {
        newJSPTemplateComposite.updateTemplates(useFragment, isFacelet);
    }
    
    /**
     * Maps a button key to its detail composite and records it as the only selected choice. Any
     * key that is not recognized falls back to the empty page.
     */
    private void update(String btn){
        
        boolean btnEmptyPageSelection = false;
        boolean btnQuickLayoutTemplateSelection = false;
        boolean btnTemplateSelection = false;
        
        if(BTN_EMPTY_PAGE.equals(btn)){
            stackLayout.topControl = emptyComposite;
            detailComposite.layout();
            btnEmptyPageSelection = true;
            btnQuickLayoutTemplateSelection = false;
            btnTemplateSelection = false;
        }else if(BTN_QUICK_LAYOUT_TEMPLATE.equals(btn)){
            stackLayout.topControl = quickLayoutComposite;
            detailComposite.layout();
            btnQuickLayoutTemplateSelection = true;
            btnEmptyPageSelection = false;
            btnTemplateSelection = false;
        }else if(BTN_TEMPLATE.equals(btn)){
            stackLayout.topControl = newJSPTemplateComposite;
            detailComposite.layout();         
            btnTemplateSelection = true;
            btnEmptyPageSelection = false;
            btnQuickLayoutTemplateSelection = false;
        }else{
            stackLayout.topControl = emptyComposite;
            detailComposite.layout();
            btnEmptyPageSelection = true;
            btnQuickLayoutTemplateSelection = false;
            btnTemplateSelection = false;
        }
        // All three keys are written on every call, which clears a flag left over from an earlier
        // choice. For example, switching from template to quick start stores btnTemplate=false and
        // btnQuickLayoutTemplate=true.
        getDialogSettings().put(BTN_EMPTY_PAGE, btnEmptyPageSelection);
        getDialogSettings().put(BTN_QUICK_LAYOUT_TEMPLATE, btnQuickLayoutTemplateSelection);
        getDialogSettings().put(BTN_TEMPLATE, btnTemplateSelection);
        detailComposite.layout();
    }
    
    
    /**
     * @return The selected Layout from the quick layout composite
     */
    public IQuickPageLayoutContext.ILayout getLayout (){
        // The composite is null until createControl runs, so this method returns null before then.
        // After that it returns whatever layout the composite currently holds as selected.
        if(quickLayoutComposite!=null){
            return quickLayoutComposite.getQuickLayout();
        }
        return null;
    }
    
    /**
     * stores the most recent selection in a preference store
     */
    public void saveLastSavedPreferences(){
        // Delegates to the template composite, which keeps its own last selection.
        newJSPTemplateComposite.saveLastSavedPreferences();
    }
    
    /**
     * @return user selected Template String or null    
     */
    public String getTemplateString(){        
        return newJSPTemplateComposite.getTemplateString();
    }
    
    /** 
     * @return true if a template is selected to be used.  the NewJSPTemplatesComposite will be the top control
     * */
    public boolean isTemplateSelected(){
        // Compares by identity against the StackLayout's top control, so the result follows the
        // radio choice last passed to update.
        if(stackLayout.topControl==newJSPTemplateComposite){
            return true;
        }
        return false;
    }
    
    /**
     * @return true if using a quick layout
     */
    public boolean isQuickStartSelected(){
        if(stackLayout.topControl==quickLayoutComposite){
            return true;
        }
        return false;
    }
    
    /**
     * @return true if the theme is to be applied with the quick layout
     */
    public boolean isApplyTheme(){
        // Like setContext, this needs createControl to have run, because the quick layout
        // composite is created there.
        return quickLayoutComposite.isApplyTheme();
    }
    
    /**
     * Set's the ADF context for this Quick Start wizard
     * 
     * @param context
     */
    public void setContext(IQuickPageLayoutContext context){
        // The file page passes in a context that it caches per project name and disposes itself,
        // so this page only forwards the context to the quick layout composite.
        quickLayoutComposite.setContext(context);
    }
}
