/*
 * Collects a new JSF converter registration and writes it into a caller-supplied faces-config
 * ConverterType model through Eclipse data binding. The registration is either by converter id or
 * by the class it converts, and also carries an implementation class and a description.
 * createDialogArea builds the widgets and wires the radio buttons that swap which pair of bindings
 * is live, then calls bindData to create the binding context and fill the fields from the model.
 * Typing in a bound text field runs an after-convert validator that rechecks both fields and posts
 * the first problem, or an OK status, to the status line, which also governs the OK button. On OK,
 * computeResult copies widget values into the model through whichever bindings are active, and
 * close disposes the context.
 */
package oracle.eclipse.tools.webtier.jsf.ui.converter;

import java.util.List;

import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.jsf.ui.Messages;
import oracle.eclipse.tools.webtier.jsf.ui.internal.Activator;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.window.Window;
import org.eclipse.jst.jsf.facesconfig.emf.ConverterType;
import org.eclipse.jst.jsf.facesconfig.emf.DescriptionType;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigPackage;
import org.eclipse.jst.jsf.validation.internal.appconfig.AppConfigValidationUtil;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.dialogs.SelectionStatusDialog;
import org.eclipse.wst.validation.internal.provisional.core.IMessage;

/**
 * Relies on SelectionStatusDialog's status handling: each updateStatus call shows the message and
 * enables OK only for a non-error status, so the validators below steer the OK button without
 * touching it directly.
 */
public class NewConverterDialog extends SelectionStatusDialog {
    
    /**
     * Key under which each radio button stores its registration mode, ID or CLASS, read back by
     * the shared selection listener.
     */
    private final static String REGISTRATION_TYPE = "REGISTRATION_TYPE";//$NON-NLS-N$
    private final static String ID = "ID";//$NON-NLS-N$
    private final static String CLASS = "CLASS";//$NON-NLS-N$
    /**
     * Parent shell kept for the type-search dialogs opened by the browse buttons.
     */
    private final Shell shell;
    /**
     * Project searched by the type dialogs and used to resolve and validate the typed class names.
     */
    private final IProject project;
    /**
     * Edited in place. It must already hold converter-id, converter-for-class and converter-class
     * children and at least one description, since the bindings observe them directly.
     */
    private final ConverterType converter;
    /**
     * Ids already registered. A trimmed id found here by exact, case-sensitive match blocks OK.
     */
    private final List<String> existingConverterIds;
    /**
     * Classes that already have a converter, checked the same way as existingConverterIds in
     * by-class mode.
     */
    private final List<String> existingConvertersForClass;
    private DataBindingContext dataBindingContext;
    /**
     * Once the dialog area exists, only one pair of these four bindings is live: the id pair in
     * registration-by-id mode, the class pair in registration-by-class mode. The bind methods
     * dispose the other pair and null it so it can be recreated on the next switch.
     */
    private Binding converterIdBinding;
    private Binding converterForClassBinding;
    private Binding implementationClassForConverterIdBinding;
    private Binding implementationClassForConverterClassBinding;
    /**
     * Target-to-model strategies whose only addition is an after-convert validator. Both bindings
     * of a mode share one instance, so editing either text field revalidates both fields.
     */
    private final UpdateValueStrategy updateValueStrategyForRegistrationById;
    private final UpdateValueStrategy updateValueStrategyForRegistrationByClass;
    /**
     * Holds either the converter id or the class to convert, depending on the selected radio
     * button. The validators read it directly rather than using the value the binding hands them.
     */
    private Text converterIdText;
    private Text implementationClassText;
    private Text descriptionText;
    
    /**
     * Carries no message. It is posted once both fields pass, which clears the status line and
     * enables OK.
     */
    private final static IStatus OK_STATUS =
        new Status(
            IStatus.OK,
            "oracle.eclipse.tools.webtier.jsf.ui", //$NON-NLS-N$
            ""); //$NON-NLS-N$
    
    /**
     * Empty-message error used to disable OK without showing text. The validators also return it
     * to the bindings after the specific message has already been posted.
     */
    private final static IStatus ERROR_STATUS =
        new Status(
            IStatus.ERROR,
            "oracle.eclipse.tools.webtier.jsf.ui", //$NON-NLS-N$
            ""); //$NON-NLS-N$
    
    /**
     * Each fixed status here pairs with one check in the isValid helpers. Class-name failures
     * instead build a fresh status from the class-name validator's own message text.
     */
    private final static IStatus CONVERTER_ID_EMPTY_STATUS =
        new Status(
            IStatus.ERROR,
            "oracle.eclipse.tools.webtier.jsf.ui", Messages.NewConverterDialog_ConverterIdCannotBeBlank); //$NON-NLS-N$
    
    private final static IStatus CLASS_TO_CONVERT_EMPTY_STATUS =
        new Status(
            IStatus.ERROR,
            "oracle.eclipse.tools.webtier.jsf.ui", Messages.NewConverterDialog_ConverterForClassCannotBeBlank); //$NON-NLS-N$
    
    private final static IStatus DUPLICATE_CONVERTER_ID_STATUS =
        new Status(IStatus.ERROR, "oracle.eclipse.tools.webtier.jsf.ui", Messages.NewConverterDialog_ConverterIdExists); //$NON-NLS-N$
    
    private final static IStatus DUPLICATE_CLASS_TO_CONVERT_STATUS =
        new Status(IStatus.ERROR,
            "oracle.eclipse.tools.webtier.jsf.ui", Messages.NewConverterDialog_ConverterForClassExists); //$NON-NLS-N$
    
    private final static IStatus IMPLEMENTATION_CLASS_NAME_EMPTY_STATUS =
        new Status(IStatus.ERROR, "oracle.eclipse.tools.webtier.jsf.ui", Messages.NewConverterDialog_ImplementationClassCannotBeBlank); //$NON-NLS-N$
    
    private final static IStatus IMPLEMENTATION_CLASS_NAME_NOT_CONVERTER_STATUS =
        new Status(IStatus.ERROR, "oracle.eclipse.tools.webtier.jsf.ui", Messages.NewConverterDialog_ImplementationClassMustImplementConverter); //$NON-NLS-N$
    
    /**
     * Context help id attached to the dialog shell in configureShell.
     */
    private static final String HELPID = "oracle.eclipse.tools.webtier.jsf.ui.NewConverterDialog";//$NON-NLS-N$
    
    /**
     * Keeps references to the caller's lists without copying them. The validators are attached
     * here, before any binding exists, because the bind methods reuse these two strategies each
     * time the mode switches.
     */
    public NewConverterDialog(Shell shell, IProject project, ConverterType converterModel, List<String> existingConverterIds, List<String> existingConvertersForClass) {
        super(shell);
        this.shell = shell;
        this.project = project;
        this.converter = converterModel;
        this.existingConverterIds = existingConverterIds;
        this.existingConvertersForClass = existingConvertersForClass;
        this.updateValueStrategyForRegistrationById = new UpdateValueStrategy();
        this.updateValueStrategyForRegistrationById.setAfterConvertValidator(new ViewDataValidatorForRegistrationById());
        this.updateValueStrategyForRegistrationByClass = new UpdateValueStrategy();
        this.updateValueStrategyForRegistrationByClass.setAfterConvertValidator(new ViewDataValidatorForRegistrationByClass());
        setTitle(Messages.NewConverterDialog_NewConverterDialogTitle);
    }
    
    @Override
    protected Control createDialogArea(Composite parent) {
        // The dialog area's margins are tightened only when it uses a GridLayout; any other layout
        // is left untouched.
        Composite composite = (Composite) super.createDialogArea(parent);
        Layout layout = composite.getLayout();
        if (layout instanceof GridLayout)
        {
            GridLayout gridLayout = (GridLayout) layout;
            
            gridLayout.marginWidth = 14;
            gridLayout.marginHeight = 0;
            gridLayout.marginTop = 14;
            gridLayout.horizontalSpacing = 0;
            gridLayout.verticalSpacing = 0;
        }
        
        //Composite containing the elements in the page
        Composite localParent = new Composite(composite, SWT.NONE);
        // Three columns: label, field, then a browse toolbar or an empty cell. Each row below adds
        // its widgets in that order, and the description row leaves the third cell empty.
        GridLayout gridLayout = new GridLayout(3, false);
        gridLayout.marginHeight = 0;
        gridLayout.marginWidth = 0;
        gridLayout.horizontalSpacing = 8;
        gridLayout.verticalSpacing = 8;
        localParent.setLayout(gridLayout);
        localParent.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
        
        //Label for the registration selector
        Label registrationLabel = new Label(localParent, SWT.NONE);
        registrationLabel.setText(Messages.NewConverterDialog_RegistrationLabel);
        
        //Composite containing radio buttons to register converter by id or class
        Composite registrationComposite = new Composite(localParent, SWT.NONE);
        GridLayout registrationCompositeLayout = new GridLayout(1, false);
        gridLayout.marginHeight = 0;
        gridLayout.marginWidth = 0;
        gridLayout.horizontalSpacing = 8;
        gridLayout.verticalSpacing = 8;
        // Spans the field and toolbar columns so the radio buttons start in the same column as the
        // text fields.
        GridData registrationCompositeGridData = new GridData(SWT.FILL, SWT.FILL, true ,false, 2, 1);
        registrationCompositeGridData.minimumWidth = 265;
        registrationComposite.setLayoutData(registrationCompositeGridData);
        registrationComposite.setLayout(registrationCompositeLayout);
        
        //Radio button selector to select converter registration by id or class
        Composite registrationRadioButtonsComposite = new Composite(registrationComposite, SWT.NONE);
        registrationRadioButtonsComposite.setLayout(new FillLayout());        
        Button registrationByIdRadioButton = new Button(registrationRadioButtonsComposite, SWT.RADIO);       
        registrationByIdRadioButton.setText(Messages.NewConverterDialog_RegistrationByIdLabel);
        // Mode tag read by radioButtonListener; a button without it is ignored.
        registrationByIdRadioButton.setData(REGISTRATION_TYPE, ID);
        Button registrationByClassRadioButton = new Button(registrationRadioButtonsComposite, SWT.RADIO);
        registrationByClassRadioButton.setText(Messages.NewConverterDialog_RegistrationByClassLabel); 
        registrationByClassRadioButton.setData(REGISTRATION_TYPE, CLASS);
 
        //Label for registration ID or class textbox
        final Label registrationIdLabel = new Label(localParent, SWT.NONE);
        registrationIdLabel.setText(Messages.NewConverterDialog_ConverterIdLabel); 
        GridData registrationIdLabelGridData = new GridData();
        registrationIdLabel.setLayoutData(registrationIdLabelGridData);
        
        //Registration ID or class textbox
        converterIdText = new Text(localParent, SWT.SINGLE | SWT.BORDER);
        GridData registrationTextLayoutData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        registrationTextLayoutData.minimumWidth = 265;
        converterIdText.setLayoutData(registrationTextLayoutData);
        
        //Tool bar for the button to search available classes to convert on
        ToolBar converterClassBrowserButtonToolBar = getToolBar(localParent, SWT.HORIZONTAL);
        
        //Tool item for the button to search available classes to convert on
        final ToolItem converterClassBrowserButton = new ToolItem(converterClassBrowserButtonToolBar, SWT.PUSH);
        converterClassBrowserButton.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_BROWSE));
        converterClassBrowserButton.setToolTipText(Messages.NewConverterDialog_ClassBrowserTooltipText); 
        
        // This browse button belongs to by-class mode. Its toolbar starts hidden and the radio
        // listener toggles it. Because GridData.exclude stays false, the hidden toolbar still
        // keeps its grid cell, so the rows do not shift.
        converterClassBrowserButton.addSelectionListener( new SelectionListener() {
            public void widgetSelected(final SelectionEvent se) {
                classBrowserButtonClicked();               
            } 
            public void widgetDefaultSelected(SelectionEvent se) {
                // Treats default selection exactly like a normal selection.
                widgetSelected(se);
            }
        });
        
        //Title for the implementation class label and textbox
        Label implementationClassLabel = new Label(localParent, SWT.NONE);
        implementationClassLabel.setText(Messages.NewConverterDialog_ImplementationClassLabel);
        
        //Text box to enter implementation class
        implementationClassText = new Text(localParent, SWT.SINGLE | SWT.BORDER);
        GridData implementationClassTextGridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        implementationClassTextGridData.minimumWidth = 265;
        implementationClassText.setLayoutData(implementationClassTextGridData);
        
        //Tool bar for the button to search available classes to use as implementation classes
        ToolBar implementationClassBrowserButtonToolBar = getToolBar(localParent, SWT.HORIZONTAL);
        
        //Tool item for the button to search available classes to use as implementation classes
        final ToolItem implementationClassBrowserButton = new ToolItem(implementationClassBrowserButtonToolBar, SWT.PUSH);
        implementationClassBrowserButton.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_BROWSE));
        implementationClassBrowserButton.setToolTipText(Messages.NewConverterDialog_ClassBrowserTooltipText);  
        
        implementationClassBrowserButton.addSelectionListener( new SelectionListener() {
            public void widgetSelected(final SelectionEvent se) {
                // Works like the class-to-convert button, but this browser is visible in both
                // modes.
                implementationClassBrowserButtonClicked();             
            } 
            public void widgetDefaultSelected(SelectionEvent se) {
                widgetSelected(se);
            }
        });
        
        //Title for the descriptionText box
        Label descriptionLabel = new Label(localParent, SWT.NONE);
        descriptionLabel.setText(Messages.JSFConfigAddNavigationCaseDialog_descLabel);        
        descriptionLabel.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, false, false));
        
        //descriptionText box
        descriptionText = new Text(localParent , SWT.BORDER | SWT.WRAP | SWT.V_SCROLL | SWT.MULTI);
        GridData descTextGridData = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
        // A 40-pixel height hint keeps the multi-line box small; longer text scrolls vertically.
        descTextGridData.heightHint = 40;
        descTextGridData.minimumWidth = 265;
        descriptionText.setLayoutData(descTextGridData);
        
        //Listener to switch between converter by ID and converter for class
        Listener radioButtonListener = new Listener()
        {
            // SWT sends a Selection event to both the button being cleared and the one being set,
            // so the getSelection test lets only the newly chosen button act. ID hides the class
            // browser and binds the two text fields to converter-id and converter-class; CLASS
            // shows it and binds them to converter-for-class and converter-class. pack() resizes
            // the label to fit its new text.
            public void handleEvent(Event event) {
                final Button button = (Button)event.widget;
                final String selectedButtonValue = (String)button.getData(REGISTRATION_TYPE);
                if (button.getSelection() && selectedButtonValue != null) {
                    if (selectedButtonValue.equals(ID)) {
                        converterClassBrowserButton.getParent().setVisible(false);
                        registrationIdLabel.setText(Messages.NewConverterDialog_ConverterIdLabel);
                        registrationIdLabel.pack();     
                        bindConverterId();
                    }
                    else {
                        converterClassBrowserButton.getParent().setVisible(true);
                        registrationIdLabel.setText(Messages.NewConverterDialog_ClassToConvertLabel);
                        registrationIdLabel.pack(); 
                        bindConverterForClass();
                    }
                }
            }

        };
        registrationByIdRadioButton.addListener(SWT.Selection, radioButtonListener);
        registrationByClassRadioButton.addListener(SWT.Selection, radioButtonListener);
        // setSelection fires no Selection event, so the initial id-mode state is set up by hand:
        // the toolbar is hidden here, and bindData creates the id bindings.
        registrationByIdRadioButton.setSelection(true);
        converterClassBrowserButtonToolBar.setVisible(false);
        
        //Databind all member variables of converterModel
        bindData();
        
        //Needed to always show the status line
        setStatusLineAboveButtons(true);
        
        // Called after bindData, so OK starts disabled even when the model has already filled the
        // fields. A later edit that passes validation enables it.
        disableOkButton();
        
        return composite;
    }

    @Override
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        // Registers HELPID on the shell so context help requested in this dialog resolves to it.
        PlatformUI.getWorkbench().getHelpSystem().setHelp(shell, HELPID);      
    }
    
    private void disableOkButton() {
        // Goes through updateStatus rather than the button itself, so the next passing validation
        // re-enables OK by the same path.
        updateStatus(ERROR_STATUS);
    }

    /**
     * @param localParent
     * @param horizontalAlignStyle
     * @return Tool bar for toolItem
     */
    private ToolBar getToolBar(Composite localParent, int horizontalAlignStyle) {
        // The returned toolbar fills the third-column cell of its row, with its own GridLayout
        // margins zeroed.
        final ToolBar converterClassBrowserButtonToolBar = new ToolBar(localParent, SWT.FLAT | horizontalAlignStyle);
        GridLayout gridLayout = new GridLayout(1, false);
        gridLayout.marginWidth = 0;
        gridLayout.marginHeight = 0;
        converterClassBrowserButtonToolBar.setLayout(gridLayout);
        int alignStyle = SWT.CENTER;
        // With the SWT.HORIZONTAL style every caller passes, OR-ing in SWT.VERTICAL gives a value
        // that differs from SWT.VERTICAL, so the toolbar stays centered both ways. BEGINNING is
        // chosen only when the style has no bits besides SWT.VERTICAL.
        if ((horizontalAlignStyle | SWT.VERTICAL) == SWT.VERTICAL) {
            alignStyle = SWT.BEGINNING;
        }
        GridData gridData = new GridData(alignStyle, alignStyle, false, false);
        converterClassBrowserButtonToolBar.setLayoutData(gridData);
        return converterClassBrowserButtonToolBar;
    }

    /**
     * Lets the user pick the class to convert. On OK, the chosen type's name replaces
     * converterIdText, whose Modify event then runs validation through whichever binding is live.
     */
    private void classBrowserButtonClicked() {
        try {
            final SelectionDialog classBrowserDialog = createClassBrowserDialog(
                    Messages.NewConverterDialog_SelectClassToConvertDialogTitle,
                    Messages.NewConverterDialog_SelectConverterClassDialogMessage);
            // Cancel, or any other return code, leaves the field unchanged.
            switch (classBrowserDialog.open()) {
                case Window.OK: {
                    final Object selectedClass = classBrowserDialog.getResult()[0];
                    if (selectedClass != null) {
                        // The '$' separator writes nested types as Outer$Inner, the name the
                        // runtime loads.
                        final String fullyQualifiedClassName = ((IType)selectedClass).getFullyQualifiedName('$');
                        converterIdText.setText(fullyQualifiedClassName);
                    }
                    break;
                }
                case Window.CANCEL: {
                    break;
                }
            }
        } catch (JavaModelException e) {
            // A failure while building the type dialog is logged; the user sees no message and the
            // field keeps its text.
            LoggingService.logError(Activator.getDefault(), e.getLocalizedMessage());
            //continue without showing the class browser
        }
    }
    
    /**
     * Builds a single-selection search over the project's classes, parented to the stored shell
     * and run with the workbench progress service.
     */
    private SelectionDialog createClassBrowserDialog(String title, String message) throws JavaModelException {
        final SelectionDialog classBrowserDialog = 
            JavaUI.createTypeDialog(shell, 
                    PlatformUI.getWorkbench().getProgressService(),
                    project, IJavaElementSearchConstants.CONSIDER_CLASSES, false);
        classBrowserDialog.setTitle(title);
        classBrowserDialog.setMessage(message);
        return classBrowserDialog;
    }

    /**
     * Same flow as classBrowserButtonClicked, but the chosen type fills implementationClassText.
     */
    private void implementationClassBrowserButtonClicked() {
        try {
            final SelectionDialog classBrowserDialog = createClassBrowserDialog(
                    Messages.NewConverterDialog_SelectConverterClassDialogTitle,
                    Messages.NewConverterDialog_SelectAConverterClassDialogMessage);
            switch (classBrowserDialog.open()) {
                case Window.OK: {
                    final Object selectedClass = classBrowserDialog.getResult()[0];
                    if (selectedClass != null) {
                        final String fullyQualifiedClassName = ((IType)selectedClass).getFullyQualifiedName('$');
                        implementationClassText.setText(fullyQualifiedClassName);
                    }
                    break;
                }
                case Window.CANCEL: {
                    break;
                }
            }
        } catch (JavaModelException e) {
            LoggingService.logError(Activator.getDefault(), e.getLocalizedMessage());
            //continue without showing the class browser
        }
    }

    /**
     * Must run after the text widgets exist and before any mode switch, because bindConverterId
     * needs dataBindingContext. The description binding has no validator, so it never affects the
     * OK button, and its model-to-target side runs only on request.
     */
    private void bindData() {
        this.dataBindingContext = new DataBindingContext();    
        bindConverterId();
        // Observes only the first description entry; the model must hold at least one, or get(0)
        // throws.
        this.dataBindingContext.bindValue(
                SWTObservables.observeText(descriptionText),
                EMFObservables.observeValue((DescriptionType) this.converter.getDescription().get(0),
                    FacesConfigPackage.eINSTANCE.getDescriptionType_TextContent()),
                new UpdateValueStrategy(),
                new UpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST));
        // The model-to-target strategies are POLICY_ON_REQUEST, so this explicit call is what
        // copies existing model values, such as a preset converter id, into the widgets.
        dataBindingContext.updateTargets();
    }

    /**
     * Disposing the by-class pair first stops converterIdText from also feeding
     * converter-for-class. The null checks make re-selecting the current mode a no-op instead of
     * stacking duplicate bindings on the same widgets.
     */
    private void bindConverterId() {
        if (converterForClassBinding != null)
        {
            converterForClassBinding.dispose();
            converterForClassBinding = null;
        }
        if (implementationClassForConverterClassBinding != null)
        {
            implementationClassForConverterClassBinding.dispose();
            implementationClassForConverterClassBinding = null;
        }   
        if (converterIdBinding == null)
        {
            // SWT.Modify makes each keystroke push the text toward converter-id, passing through
            // the by-id after-convert validator first.
            converterIdBinding = this.dataBindingContext.bindValue(
                    SWTObservables.observeText(converterIdText, SWT.Modify),
                    EMFObservables.observeValue(this.converter.getConverterId(),
                        FacesConfigPackage.eINSTANCE.getConverterIdType_TextContent()),
                        updateValueStrategyForRegistrationById,
                        new UpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST));
        }
        if (implementationClassForConverterIdBinding == null)
        {
            // Both modes bind implementationClassText to the same converter-class field. Only the
            // validator differs, which is why this binding is recreated on each mode switch rather
            // than kept.
            implementationClassForConverterIdBinding = this.dataBindingContext.bindValue(
                    SWTObservables.observeText(implementationClassText, SWT.Modify),
                    EMFObservables.observeValue(this.converter.getConverterClass(),
                        FacesConfigPackage.eINSTANCE.getConverterClassType_TextContent()),
                        updateValueStrategyForRegistrationById,
                        new UpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST));   
        }
    }

    /**
     * Mirror of bindConverterId. It drops the id pair, then binds converterIdText to
     * converter-for-class with the by-class validator. The text already typed stays in the field
     * and now feeds a different model element.
     */
    private void bindConverterForClass() {
        if (converterIdBinding != null)
        {
            converterIdBinding.dispose();
            converterIdBinding = null;
        }
        if (implementationClassForConverterIdBinding != null)
        {
            implementationClassForConverterIdBinding.dispose();
            implementationClassForConverterIdBinding = null;
        }
        if (converterForClassBinding == null)
        {
            converterForClassBinding = this.dataBindingContext.bindValue(
                    SWTObservables.observeText(converterIdText, SWT.Modify),
                    EMFObservables.observeValue(this.converter.getConverterForClass(),
                        FacesConfigPackage.eINSTANCE.getConverterForClassType_TextContent()),
                        updateValueStrategyForRegistrationByClass,
                        new UpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST));          
        }
        if (implementationClassForConverterClassBinding == null)
        {
            implementationClassForConverterClassBinding = this.dataBindingContext.bindValue(
                    SWTObservables.observeText(implementationClassText, SWT.Modify),
                    EMFObservables.observeValue(this.converter.getConverterClass(),
                        FacesConfigPackage.eINSTANCE.getConverterClassType_TextContent()),
                        updateValueStrategyForRegistrationByClass,
                        new UpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST));
        }
    }

    @Override
    protected void computeResult() {
        // Runs on OK. It pushes each active binding's widget value into the model, so only the
        // selected mode's fields and the description are written here.
        dataBindingContext.updateModels();
    }

    @Override
    public boolean close() {
        // The context exists only after createDialogArea, and is nulled so a second close does not
        // dispose it again.
        if (dataBindingContext != null) {
            dataBindingContext.dispose();
            dataBindingContext = null;
        }
        return super.close();
    }
    
    /**
     * Ignores the passed value and rechecks both text fields, so an edit to either field
     * re-evaluates the whole form. The helpers post their own error message, and success posts
     * OK_STATUS. Checks short-circuit: with an empty id and an empty implementation class, only
     * the empty-id message appears.
     */
    private class ViewDataValidatorForRegistrationById implements IValidator {
        public IStatus validate(Object value) {
            if (!isValidConverterId()) {
                return ERROR_STATUS;
            } else if (!isValidImplementationClass()) {
                return ERROR_STATUS;
            } else {
                updateStatus(OK_STATUS);
                return OK_STATUS;
            }
        }
    }
    
    /**
     * By-class counterpart. Its first check adds class-name validation on top of the empty and
     * duplicate tests before the implementation class is examined.
     */
    private class ViewDataValidatorForRegistrationByClass implements IValidator {
        public IStatus validate(Object value) {
            if (!isValidConverterForClass()) {
                return ERROR_STATUS;
            } else if (!isValidImplementationClass()) {
                return ERROR_STATUS;
            } else {
                updateStatus(OK_STATUS);
                return OK_STATUS;
            }
        }
    }
    
    /**
     * Checks if the converterID is valid, cannot be empty and cannot duplicate other existing converterIds
     */
    private boolean isValidConverterId() {      
        // Trimming means "  a.b " is compared as "a.b", and whitespace-only input counts as empty.
        final String converterId = converterIdText.getText().trim();
        //converterID is empty
        if (converterId.length() == 0) {          
            updateStatus(CONVERTER_ID_EMPTY_STATUS);
            return false;
        }
        //A duplicate converter ID cannot be added
        else if (existingConverterIds.contains(converterId)) {
            updateStatus(DUPLICATE_CONVERTER_ID_STATUS);
            return false;
        }
        return true;
    }
    
    /**
     * Checks if the conversion class is valid, cannot be empty, cannot duplicate other existing converters for class
     * and must be a valid class name
     */
    private boolean isValidConverterForClass() {
        // Reads the same shared text field that by-id mode uses for the converter id.
        final String converterForClass = converterIdText.getText().trim();
        if (converterForClass.length() == 0) {
            updateStatus(CLASS_TO_CONVERT_EMPTY_STATUS);
            return false;
        }
        else if (existingConvertersForClass.contains(converterForClass)) {
            updateStatus(DUPLICATE_CLASS_TO_CONVERT_STATUS);
            return false;
        }
        // Runs only after the cheaper empty and duplicate checks pass. A non-null message means
        // the name failed, and its text becomes the status line.
        IMessage classValidationErrorMessage = AppConfigValidationUtil.validateClassName(converterForClass, null, true, project);  
        if (classValidationErrorMessage != null) 
        {
            updateStatus(new Status(IStatus.ERROR, "oracle.eclipse.tools.webtier.jsf.ui", classValidationErrorMessage.getText())); //$NON-NLS-N$
            return false;
        }
        return true;
    }
    
    private boolean isValidImplementationClass() {
        // Used by both modes, in this order: empty check, class-name validation, then a check that
        // the named type is a JSF Converter.
        final String implementationClassName = implementationClassText.getText().trim();
        if (implementationClassName.length() == 0) {
            updateStatus(IMPLEMENTATION_CLASS_NAME_EMPTY_STATUS);
            return false;
        }
        IMessage classNameValidationErrorMessage = AppConfigValidationUtil.validateClassName(implementationClassName, null, true, project); 
        if (classNameValidationErrorMessage != null) 
        {
            updateStatus(new Status(IStatus.ERROR, "oracle.eclipse.tools.webtier.jsf.ui", classNameValidationErrorMessage.getText())); //$NON-NLS-N$
            return false;
        }
        // Looks the name up through the Java model of the project, which searches its build path.
        final IJavaProject javaProject = JavaCore.create(project);
        IType type = null;
        try {
            type = javaProject.findType(implementationClassName);        
            // A name that does not resolve to a type in the project passes this step. A type that
            // is found must be an instance of javax.faces.convert.Converter, or the
            // not-a-converter status is posted.
            if (type == null || AppConfigValidationUtil.isInstanceOf(type, "javax.faces.convert.Converter")) { //$NON-NLS-N$
                return true;
            }
            updateStatus(IMPLEMENTATION_CLASS_NAME_NOT_CONVERTER_STATUS);
            return false;
        } catch (JavaModelException jme) {
            // Only the log records the failure. The status line keeps its previous message until
            // the calling validator posts OK_STATUS.
            LoggingService.logError(Activator.getDefault(), jme.getLocalizedMessage());
            //continue without validation in the unlikely event that javamodelexception occurs
        }
        return true;
    }
    
}
