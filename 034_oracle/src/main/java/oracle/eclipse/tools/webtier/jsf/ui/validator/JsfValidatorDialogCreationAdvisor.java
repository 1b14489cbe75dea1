package oracle.eclipse.tools.webtier.jsf.ui.validator;

import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.jsf.ui.Messages;
import oracle.eclipse.tools.webtier.jsf.ui.internal.Activator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorCreationAdvisor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorValueCreationAdvisor;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.window.Window;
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

/**
 * Dialog advisor for creating a JSF validator: edits the id, the class (with a class browser) and
 * the description, all bound through one computed observable.
 */
public class JsfValidatorDialogCreationAdvisor extends
        AbstractDialogEditorValueCreationAdvisor<IObservableValue, UpdateValueStrategy>
{
    /**
     * Parent shell for this dialog creation advisor
     */
    private final Shell shell;

    /**
     * <code>Text</code> containing the localizable validator id
     */
    private Text validatorIdText;

    /**
     * <code>Text</code> containing the localizable validator class
     */
    private Text validatorClassText;

    /**
     * <code>Text</code> containing the description
     */
    private Text descriptionText;

    private final IProject project;

    /**
     * Constructor.
     * 
     * @param shell
     *            The parent shell.
     * @param project
     *            The project whose classes are offered in the class browser.
     * @param context
     *            The <code>DataBindingContext</code> to use.
     * @param title
     *            The title of this dialog.
     * @param messageObservableValue
     *            The <code>MessageSourceObservableValue</code> for this
     *            dialog
     * @param userModel
     *            The user model <code>BindingModel</code>
     * @param intermediateModel
     *            The intermediate model <code>BindingModel</code>
     * @param selectionModel
     *            The selection model <code>BindingModel</code>
     */
    public JsfValidatorDialogCreationAdvisor(final Shell shell, final IProject project,
            final DataBindingContext context, final String title,
            final AbstractDialogEditorCreationAdvisor.MessageSourceObservableValue messageObservableValue,
            final AbstractBindingMediator<IObservableValue, UpdateValueStrategy> userModel,
            final AbstractBindingMediator<IObservableValue, UpdateValueStrategy> intermediateModel,
            final AbstractBindingMediator<IObservableValue, UpdateValueStrategy> selectionModel)
    {
        super(context, title, messageObservableValue, userModel, intermediateModel, selectionModel);
        this.shell = shell;
        this.project = project;
    }

    /**
     * Grid of three columns: label, input, then either a browse button or an empty filler cell.
     */
    @Override
    protected Control doCreateEditingArea(final Composite parent)
    {
        // Modify the layout that was created by the platform
        Layout layout = parent.getLayout();
        // Tightens the platform-created layout only when it is a GridLayout; other layouts are
        // left as they are.
        if (layout instanceof GridLayout)
        {
            GridLayout gridLayout = (GridLayout) layout;
            gridLayout.marginWidth = 14;
            gridLayout.marginHeight = 0;
            gridLayout.marginTop = 2;
            gridLayout.horizontalSpacing = 0;
            gridLayout.verticalSpacing = 0;
        }

        // Create the area that contains the dialog editing widgets
        Composite localParent = new Composite(parent, SWT.NONE);
        GridLayout gridLayout = new GridLayout(3, false);
        gridLayout.marginHeight = 0;
        gridLayout.marginWidth = 0;
        gridLayout.horizontalSpacing = 8;
        gridLayout.verticalSpacing = 8;

        localParent.setLayout(gridLayout);
        localParent.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        // Create the Validator ID
        Label validatorIdLabel = new Label(localParent, SWT.NONE);
        validatorIdLabel.setText(Messages.NewValidatorDialog_ValidatorIdLabel);

        validatorIdText = new Text(localParent, SWT.BORDER | SWT.SINGLE);
        GridData validatorIdTextGridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        // A minimum width of 265 pixels keeps the text fields from collapsing when the dialog is
        // narrow.
        validatorIdTextGridData.minimumWidth = 265;
        validatorIdText.setLayoutData(validatorIdTextGridData);

        // Create the empty composite in the third column of the first row
        this.getEmptyComposite(localParent);

        // Create the Validator Class
        Label validatorClassLabel = new Label(localParent, SWT.NONE);
        validatorClassLabel.setText(Messages.NewValidatorDialog_ValidatorClassLabel);

        validatorClassText = new Text(localParent, SWT.BORDER | SWT.SINGLE);
        GridData validatorClassTextGridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        validatorClassTextGridData.minimumWidth = 265;
        validatorClassText.setLayoutData(validatorClassTextGridData);

        // Create the button to open the class browser dialog
        ToolBar validatorClassBrowserButtonToolBar = this.getToolBar(localParent, SWT.HORIZONTAL);
        ToolItem selectClassButton = new ToolItem(validatorClassBrowserButtonToolBar,
                SWT.PUSH);
        selectClassButton.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_BROWSE));
        selectClassButton.setToolTipText(Messages.NewValidatorDialog_ClassBrowserTooltipText);
        selectClassButton.addSelectionListener(new SelectionListener()
        {
            // Treats a default selection the same as a click, so either one opens the browser.
            public void widgetDefaultSelected(SelectionEvent se)
            {
                widgetSelected(se);
            }

            public void widgetSelected(SelectionEvent se)
            {
                validatorClassBrowserButtonClicked();
            }
        });

        // Create the Description label and text fields
        Label descriptionLabel = new Label(localParent, SWT.NONE);
        // Reuses the description label text from the navigation case dialog.
        descriptionLabel.setText(Messages.JSFConfigAddNavigationCaseDialog_descLabel);
        GridData descriptionLabelGridData = new GridData(SWT.FILL, SWT.BEGINNING, false, false);
        descriptionLabel.setLayoutData(descriptionLabelGridData);

        descriptionText = new Text(localParent, SWT.BORDER | SWT.WRAP | SWT.V_SCROLL
                | SWT.MULTI);
        GridData descTextGridData = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
        descTextGridData.heightHint = 40 /* in pixels */;
        descTextGridData.minimumWidth = 265;
        descriptionText.setLayoutData(descTextGridData);

        // Observe the changes so that the model is updated appropriately
        IObservableValue multiFeatureObservable = this.createMultiFeatureObservable();

        // Init has been completed
        setInitState(AbstractDialogEditorCreationAdvisor.InitState.UI_INITIALIZED);

        // Set the UI model on the selection binding's model
        this.getSelectionModel().setStateModel(multiFeatureObservable);

        return localParent;

    }

    /**
     * Creates the "multi-feature" <code>IObservableValue</code> used to
     * create the UI portion of the underlying <code>BindingModel</code>. A
     * <i>multi-feature</i> <code>IObservableValue</code> is composed of
     * multiple <code>Text</code> widgets that represent multiple model
     * features.
     * 
     * @return An <code>IObservableValue</code> containing all of the model
     *         features presented on this dialog
     */
    private IObservableValue createMultiFeatureObservable()
    {
        // Create the computed value that creates an EMF representation of the
        // validate class and validator id declaration
        ISWTObservableValue validatorId = SWTObservables.observeText(validatorIdText, SWT.Modify);
        // Id, class and description update on each keystroke.
        ISWTObservableValue validatorClass = SWTObservables.observeText(validatorClassText,
                SWT.Modify);
        ISWTObservableValue description = SWTObservables.observeText(descriptionText, SWT.Modify);

        // The argument order is class, id, description, matching the ComputedUIValue constructor.
        return new ComputedUIValue(validatorClass, validatorId, description);
    }

    /**
     * Creates a tool bar with the specified parent and style
     * 
     * @param parent
     *            The parent of the tool bar
     * @param style
     *            The style to set on the tool bar
     * @return The created tool bar
     */
    private ToolBar getToolBar(final Composite parent, final int style)
    {
        ToolBar toolBar = new ToolBar(parent, SWT.FLAT | style);
        GridLayout layout = new GridLayout(1, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        toolBar.setLayout(layout);
        int alignStyle = GridData.CENTER;
        // Because of the OR, this is true only when the style holds no bits other than
        // SWT.VERTICAL; for example, HORIZONTAL gives CENTER alignment.
        if ((style | SWT.VERTICAL) == SWT.VERTICAL)
            alignStyle = GridData.BEGINNING;
        GridData wrapDataData = new GridData(alignStyle, alignStyle, false, false);
        toolBar.setLayoutData(wrapDataData);
        return toolBar;
    }

    /**
     * Creates a zero-size <code>Composite</code> with the specified parent
     * 
     * @param parent
     *            The parent of the <code>Composite</code>
     * @return The created <code>Composite</code>
     */
    private Composite getEmptyComposite(final Composite parent)
    {
        Composite composite = new Composite(parent, SWT.NONE);
        final GridLayout gridLayout = new GridLayout(1, false);
        gridLayout.marginWidth = 0;
        gridLayout.marginHeight = 0;
        gridLayout.horizontalSpacing = 0;
        gridLayout.verticalSpacing = 0;
        composite.setLayout(gridLayout);
        GridData compositeGridData = new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false);
        compositeGridData.widthHint = 0 /* in pixels */;
        compositeGridData.heightHint = 0 /* in pixels */;
        composite.setLayoutData(compositeGridData);
        return composite;
    }

    /** This method is called when the class browser button is clicked. */
    private void validatorClassBrowserButtonClicked()
    {
        try
        {
            // Open a type selection dialog limited to classes
            SelectionDialog classBrowserDialog = JavaUI.createTypeDialog(shell, PlatformUI
                    .getWorkbench().getProgressService(), project, IJavaElementSearchConstants.CONSIDER_CLASSES, false);
            classBrowserDialog.setTitle(Messages.NewValidatorDialog_SelectValidatorClassDialogTitle);
            classBrowserDialog.setMessage(Messages.NewValidatorDialog_SelectValidatorClassDialogMessage);

            if (classBrowserDialog.open() == Window.OK)
            {
                // Retrieve the value from the validator dialog, which will be
                // structured as com.widgets.myValxtorClass
                Object selectedClass = classBrowserDialog.getResult()[0];
                if (selectedClass != null)
                {
                    // Uses '$' as the separator for nested types, for example a.B$C instead of
                    // a.B.C.
                    String fullyQualifiedClassName = ((IType) selectedClass)
                            .getFullyQualifiedName('$');
                    validatorClassText.setText(fullyQualifiedClassName);
                }
            }
        } catch (JavaModelException e)
        {            
            // Java model failures while building or using the dialog are logged, and the class
            // text is left unchanged.
            LoggingService.logError(Activator.getDefault(), e.getLocalizedMessage());
        }
    }
}
