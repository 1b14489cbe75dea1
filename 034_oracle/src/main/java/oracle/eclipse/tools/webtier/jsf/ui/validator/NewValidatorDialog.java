/*
 * Shows a form for a new validator's id, class and description, bound with JFace data binding to
 * the EMF fields of a ValidatorType supplied by the caller. The id and class fields share one
 * update strategy whose after-convert validator re-checks both fields on each edit and reports
 * through updateStatus, which also sets whether OK is enabled. Field edits flow into the model as
 * they are typed, unless validation blocks them. Model values reach the fields only through one
 * explicit updateTargets after binding. The dialog opens with OK disabled, computeResult pushes
 * every field into the model once more on OK, and a browse button fills the class field from a
 * Java type chooser.
 */
package oracle.eclipse.tools.webtier.jsf.ui.validator;

import java.util.List;

import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.jsf.ui.Messages;
import oracle.eclipse.tools.webtier.jsf.ui.internal.Activator;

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
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.window.Window;
import org.eclipse.jst.jsf.facesconfig.emf.DescriptionType;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigPackage;
import org.eclipse.jst.jsf.facesconfig.emf.ValidatorType;
import org.eclipse.jst.jsf.validation.internal.appconfig.AppConfigValidationUtil;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.dialogs.SelectionStatusDialog;
import org.eclipse.wst.validation.internal.provisional.core.IMessage;

/**
 * The caller's ValidatorType must already contain validator id, validator class and first
 * description objects, because bindData observes them directly; existingValidatorIds should hold
 * trimmed ids for the duplicate check to match.
 */
public class NewValidatorDialog extends SelectionStatusDialog
{
    /**
     * Kept because createClassBrowserDialog parents the type chooser on this shell rather than on
     * the dialog's own shell.
     */
    private final Shell shell;
    private final IProject project;
    private final ValidatorType validator;
    private final List<String> existingValidatorIds;
    /**
     * Created in bindData and disposed and nulled in close, so close also works when the dialog
     * area was never built.
     */
    private DataBindingContext dataBindingContext;

    /**
     * Shared by the id and class bindings, so a change to either field runs the same
     * ViewDataValidator, which checks both fields and not only the one edited.
     */
    private final UpdateValueStrategy updateValueStrategy;

    private Text validatorIdText;
    private Text validatorClassText;
    private Text descriptionText;

    // statuses
    private static final IStatus OK_STATUS = new Status(IStatus.OK,
            "oracle.eclipse.tools.webtier.jsf.ui", ""); //$NON-NLS-1$
    /**
     * Has an empty message; it puts the dialog into an error state without showing any text, and
     * ViewDataValidator returns it after already showing the specific problem.
     */
    private static final IStatus ERROR_STATUS = new Status(IStatus.ERROR,
            "oracle.eclipse.tools.webtier.jsf.ui", ""); //$NON-NLS-1$
    private static final IStatus VALIDATOR_ID_EMPTY_STATUS = new Status(IStatus.ERROR,
            "oracle.eclipse.tools.webtier.jsf.ui", Messages.NewValidatorDialog_ValidatorIdCannotBeBlank); //$NON-NLS-1$ 
    private static final IStatus DUPLICATE_VALIDATOR_ID_STATUS = new Status(IStatus.ERROR,
            "oracle.eclipse.tools.webtier.jsf.ui", Messages.NewValidatorDialog_ValidatorIdExists); //$NON-NLS-1$
    private static final IStatus VALIDATOR_CLASS_NAME_EMPTY_STATUS = new Status(IStatus.ERROR,
            "oracle.eclipse.tools.webtier.jsf.ui", Messages.NewValidatorDialog_ValidatorClassCannotBeBlank); //$NON-NLS-1$ 
    private static final IStatus VALIDATOR_CLASS_NAME_NOT_VALIDATOR_STATUS = new Status(IStatus.ERROR,
            "oracle.eclipse.tools.webtier.jsf.ui", Messages.NewValidatorDialog_ValidatorClassMustImplementValidator); //$NON-NLS-1$ 

    /**
     * The help ID for this dialog
     */
    private static final String HELPID = "oracle.eclipse.tools.webtier.jsf.ui.NewValidatorDialog"; //$NON-NLS-1$

    public NewValidatorDialog(Shell shell, IProject project, ValidatorType validator, List<String> existingValidatorIds)
    {
        super(shell);
        this.shell = shell;
        this.project = project;
        this.validator = validator;
        this.existingValidatorIds = existingValidatorIds;

        // A default strategy updates the model on every change; the after-convert validator can
        // stop that write and shows its finding through updateStatus.
        updateValueStrategy = new UpdateValueStrategy();
        updateValueStrategy.setAfterConvertValidator(new ViewDataValidator());

        setTitle(Messages.NewValidatorDialog_NewValidatorDialogTitle);
    }

    @Override
    protected Control createDialogArea(Composite parent)
    {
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

        Composite localParent = new Composite(composite, SWT.NONE);
        // Three columns per row: the label, the input field, and a trailing cell that holds either
        // the browse toolbar or empty padding.
        GridLayout gridLayout = new GridLayout(3, false);
        gridLayout.marginHeight = 0;
        gridLayout.marginWidth = 0;
        gridLayout.horizontalSpacing = 8;
        gridLayout.verticalSpacing = 8;
        localParent.setLayout(gridLayout);
        localParent.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));

        Label validatorIdLabel = new Label(localParent, SWT.NONE);
        validatorIdLabel.setText(Messages.NewValidatorDialog_ValidatorIdLabel);
        validatorIdText = new Text(localParent, SWT.BORDER | SWT.SINGLE);
        GridData validatorIdTextGridData = new GridData(GridData.FILL, GridData.CENTER, true, false);
        validatorIdTextGridData.minimumWidth = 265;
        validatorIdText.setLayoutData(validatorIdTextGridData);
        getEmptyComposite(localParent); // pad out to span 3 columns

        Label validatorClassLabel = new Label(localParent, SWT.NONE);
        validatorClassLabel.setText(Messages.NewValidatorDialog_ValidatorClassLabel);
        validatorClassText = new Text(localParent, SWT.BORDER | SWT.SINGLE);
        GridData validatorClassTextGridData = new GridData(GridData.FILL, GridData.CENTER, true, false);
        validatorClassTextGridData.minimumWidth = 265;
        validatorClassText.setLayoutData(validatorClassTextGridData);
        ToolBar validatorClassBrowserButtonToolBar = getToolBar(localParent, SWT.HORIZONTAL);
        ToolItem selectClassButton = new ToolItem(validatorClassBrowserButtonToolBar, SWT.PUSH);
        selectClassButton.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_BROWSE));
        selectClassButton.setToolTipText(Messages.NewValidatorDialog_ClassBrowserTooltipText);
        selectClassButton.addSelectionListener(new SelectionListener()
        {
            // Default selection is handled exactly like a click, so both open the class chooser.
            public void widgetDefaultSelected(SelectionEvent se)
            {
                this.widgetSelected(se);
            }

            public void widgetSelected(SelectionEvent se)
            {
                validatorClassBrowserButtonClicked();
            }
        });

        Label descriptionLabel = new Label(localParent, SWT.NONE);
        descriptionLabel.setText(Messages.JSFConfigAddNavigationCaseDialog_descLabel);
        GridData descriptionLabelGridData = new GridData(GridData.FILL, GridData.BEGINNING, false, false);
        descriptionLabel.setLayoutData(descriptionLabelGridData);
        descriptionText = new Text(localParent, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL | SWT.WRAP);
        GridData descTextGridData = new GridData(GridData.FILL, GridData.BEGINNING, true, false);
        descTextGridData.heightHint = 40;
        descTextGridData.minimumWidth = 265;
        descriptionText.setLayoutData(descTextGridData);

        // Binding must come after all three Text widgets exist, because bindData observes them
        // directly.
        bindData();

        setStatusLineAboveButtons(true);

        // This runs after bindData, so the dialog opens with OK disabled whatever status the
        // initial field values produced, until the user's next edit revalidates.
        disableOkButton();
        return composite;
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    protected void configureShell(Shell shell)
    {
        super.configureShell(shell);
        // configureShell runs while the shell is being created, so help is attached before any
        // content exists.
        PlatformUI.getWorkbench().getHelpSystem().setHelp(shell, HELPID);
    }

    private void disableOkButton()
    {
        // ERROR_STATUS has an empty message, so OK is disabled without any error text being shown.
        updateStatus(ERROR_STATUS);
    }

    private ToolBar getToolBar(Composite parent, int style)
    {
        // SWT.FLAT is always combined with the orientation style the caller passes in.
        ToolBar toolBar = new ToolBar(parent, SWT.FLAT | style);

        GridLayout gridLayout = new GridLayout(1, false);
        gridLayout.marginWidth = 0;
        gridLayout.marginHeight = 0;
        toolBar.setLayout(gridLayout);

        int alignStyle = GridData.CENTER;
        if ((style | SWT.VERTICAL) == SWT.VERTICAL)
        {
            alignStyle = GridData.BEGINNING;
        }
        GridData gridData = new GridData(alignStyle, alignStyle, false, false);

        toolBar.setLayoutData(gridData);

        return toolBar;
    }

    private Composite getEmptyComposite(Composite parent)
    {
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout gridLayout = new GridLayout(1, false);
        gridLayout.marginWidth = 0;
        gridLayout.marginHeight = 0;
        gridLayout.horizontalSpacing = 0;
        gridLayout.verticalSpacing = 0;
        composite.setLayout(gridLayout);
        GridData gridData = new GridData(GridData.BEGINNING, GridData.BEGINNING, false, false);
        // Zero width and height hints let the filler fill a grid cell while taking up no visible
        // space.
        gridData.widthHint = 0;
        gridData.heightHint = 0;
        composite.setLayoutData(gridData);
        return composite;
    }

    private void validatorClassBrowserButtonClicked()
    {
        try
        {
            SelectionDialog classBrowserDialog = createClassBrowserDialog(
                    Messages.NewValidatorDialog_SelectValidatorClassDialogTitle,
                    Messages.NewValidatorDialog_SelectValidatorClassDialogMessage);

            switch (classBrowserDialog.open())
            {
            case Window.OK:
            {
                // Only the first result is used; the chooser is built for single selection.
                Object selectedClass = classBrowserDialog.getResult()[0];
                if (selectedClass == null)
                {
                    break;
                }

                // '$' joins nested type names, so a nested class Inner inside Outer becomes
                // Outer$Inner; setting the text fires Modify, which runs the binding and its
                // validation.
                String fullyQualifiedClassName = ((IType) selectedClass).getFullyQualifiedName('$');
                validatorClassText.setText(fullyQualifiedClassName);
                break;
            }
            }
        }
        catch (JavaModelException e)
        {
            // A failure while creating the chooser is logged, and the dialog stays open with the
            // class field unchanged.
            LoggingService.logError(Activator.getDefault(), e.getLocalizedMessage());
        }
    }

    private void bindData()
    {
        dataBindingContext = new DataBindingContext();

        // Field to model uses the shared validating strategy; model to field happens only on
        // request, which here means the single updateTargets call below.
        dataBindingContext.bindValue(
                SWTObservables.observeText(validatorIdText, SWT.Modify),
                EMFObservables.observeValue(validator.getValidatorId(),
                        FacesConfigPackage.eINSTANCE.getValidatorIdType_TextContent()), updateValueStrategy,
                new UpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST));

        dataBindingContext.bindValue(
                SWTObservables.observeText(validatorClassText, SWT.Modify),
                EMFObservables.observeValue(validator.getValidatorClass(),
                        FacesConfigPackage.eINSTANCE.getValidatorClassType_TextContent()), updateValueStrategy,
                new UpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST));

        // The description binding has no validator, so any text, blank included, reaches the
        // model; get(0) needs at least one description on the validator.
        dataBindingContext.bindValue(
            SWTObservables.observeText(descriptionText),
            EMFObservables.observeValue(
                (DescriptionType) validator.getDescription().get(0),
                FacesConfigPackage.eINSTANCE.getDescriptionType_TextContent()), new UpdateValueStrategy(),
            new UpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST));

        // Copies the ValidatorType's current values into the three fields once, so the form starts
        // with whatever the caller filled in.
        dataBindingContext.updateTargets();
    }

    @Override
    protected void computeResult()
    {
        // SelectionStatusDialog calls this when OK is pressed; it copies every field into the
        // ValidatorType again through the bindings, validation included.
        dataBindingContext.updateModels();
    }

    @Override
    public boolean close()
    {
        if (dataBindingContext != null)
        {
            // Disposing removes the bindings' listeners, and nulling the field makes a second
            // close skip this step.
            dataBindingContext.dispose();
            dataBindingContext = null;
        }
        return super.close();
    }

    private boolean isValidValidatorId()
    {
        // The id is trimmed before both checks, so "  required " is checked as "required"; the
        // duplicate test is an exact, case-sensitive match against the list.
        String validatorId = validatorIdText.getText().trim();
        if (validatorId.length() == 0)
        {
            updateStatus(VALIDATOR_ID_EMPTY_STATUS);
            return false;
        }
        else if (existingValidatorIds.contains(validatorId))
        {
            updateStatus(DUPLICATE_VALIDATOR_ID_STATUS);
            return false;
        }
        else
        {
            return true;
        }
    }

    private boolean isValidValidatorClass()
    {
        String validatorClassName = validatorClassText.getText().trim();
        if (validatorClassName.length() == 0)
        {
            updateStatus(VALIDATOR_CLASS_NAME_EMPTY_STATUS);
            return false;
        }

        // The class-name check runs before any type lookup, and whatever message it returns is
        // shown word for word as the error.
        IMessage classNameValidationErrorMessage = AppConfigValidationUtil.validateClassName(
                validatorClassName,
                null,
                true,
                project);
        if (classNameValidationErrorMessage != null)
        {
            updateStatus(new Status(IStatus.ERROR,
                "oracle.eclipse.tools.webtier.jsf.ui", classNameValidationErrorMessage.getText())); //$NON-NLS-1$
            return false;
        }

        IJavaProject javaProject = JavaCore.create(project);
        IType type = null;
        try
        {
            type = javaProject.findType(validatorClassName);
            // A type found in the project must be assignable to javax.faces.validator.Validator,
            // or the specific not-a-validator error is shown.
            if (type == null // validator doesn't have to exist in project
                || AppConfigValidationUtil.isInstanceOf(
                    type,
                    "javax.faces.validator.Validator")) //$NON-NLS-1$
            {
                return true;
            }
            else
            {
                updateStatus(VALIDATOR_CLASS_NAME_NOT_VALIDATOR_STATUS);
                return false;
            }
        }
        catch (JavaModelException jme)
        {
            // A Java model failure is logged and the class name is accepted, so the dialog is not
            // blocked by it.
            LoggingService.logError(Activator.getDefault(), jme.getLocalizedMessage());
            return true;
        }
    }

    /**
     * Ignores the value it is given and re-reads both Text widgets instead; the id is checked
     * before the class, so only the first problem found is shown, and passing both checks clears
     * the status line and enables OK.
     */
    private class ViewDataValidator implements IValidator
    {
        @Override
        public IStatus validate(Object value)
        {
            if (!isValidValidatorId())
            {
                return ERROR_STATUS;
            }
            else if (!isValidValidatorClass())
            {
                return ERROR_STATUS;
            }
            else
            {
                updateStatus(OK_STATUS);
                return OK_STATUS;
            }
        }
    }

    private SelectionDialog createClassBrowserDialog(String title, String message) throws JavaModelException
    {
        // A type chooser scoped to the given project, with false allowing only a single selection;
        // JavaModelException passes to the caller, which logs it.
        SelectionDialog classBrowserDialog = JavaUI.createTypeDialog(
                shell,
                PlatformUI.getWorkbench().getProgressService(),
                project,
                2,
                false);

        classBrowserDialog.setTitle(title);
        classBrowserDialog.setMessage(message);

        return classBrowserDialog;
    }
}
