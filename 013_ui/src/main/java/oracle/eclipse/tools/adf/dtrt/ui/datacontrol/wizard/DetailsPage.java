package oracle.eclipse.tools.adf.dtrt.ui.datacontrol.wizard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.ui.datacontrol.wizard.CreateDataControlWizardModel.WizardAction;
import oracle.eclipse.tools.adf.dtrt.ui.internal.DTRTUIBundle;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.wizard.BaseWizardPage;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.part.PageBook;

/**
 * Wizard page that is used to get the basic details that are necessary to create/update a
 * data control.
 * <p>
 * It should be noted that the actual information that is to be entered/displayed depends on
 * the state of the model of the page.
 * <p>
 */
class DetailsPage extends BaseWizardPage
{
    /** The model of the page. */
    private CreateDataControlWizardModel model;

    /** The page-book that is part of the page. */
    private PageBook pageBook;

    /**
     * The pages of the page-book: the id only, the data controls and the id, and
     * the data controls with the update structure choice and the id.
     */
    private Control[] pages;

    /** The button that serves as a toggle for the update structure page. */
    private Button updateStructureButton;

    /** The button that serves as a toggle for the create data control page. */
    private Button createDataControlButton;

    /**
     * The text-fields that are used to display/edit the id of the data control
     * that may be created by the wizard. The text-fields are on different pages however
     * they all use the same model.
     */
    private List<Text> dataControlIdTexts;

    /** The index of the currently displayed page. */
    private int currentPageIndex;

    /** Flag that suppresses non-null error messages while the id text is initialized. */
    private boolean shouldSetErrorMessage = true;

    /** The list of available data control in the page. */
    private List<IDataControl> dataControls;

    /**
     * Creates a new details page.
     *
     * @param model The model that should be used by the page.
     */
    public DetailsPage(CreateDataControlWizardModel model)
    {
        super(DetailsPage.class.getSimpleName(), Messages.dcDetailsPageTitle, null);
        this.model = model;
    }

    @Override
    public void dispose()
    {
        model = null;
        dataControls = null;
        pageBook = null;
        pages = null;
        dataControlIdTexts = null;
        updateStructureButton = null;
        createDataControlButton = null;
        super.dispose();
    }

    public void createControl(Composite parent)
    {
        setPageComplete(false);
        // create page group
        Composite composite = new Composite(parent, SWT.NONE);
        setControl(composite);
        GridLayoutFactory.fillDefaults().margins(5, 5).applyTo(composite);

        // create the page-book with all states
        pageBook = new PageBook(composite, SWT.NONE);
        DTRTUIUtil.applyGrabAllGridData(pageBook);

        // The order of the pages is the page index used in aboutToBecomeVisible: 0 is id only, 1
        // adds the data control list, 2 also adds the update/create choice.
        pages = new Control[3];
        // Each createIdControl call appends one text, so index i of this list is the id text on
        // page i; this only holds while the pages are created in index order.
        dataControlIdTexts = new ArrayList<Text>(pages.length);

        pages[0] = createIdControl(pageBook, false);
        pages[1] = createDataControlsAndIdControls(pageBook);
        pages[2] = createDataControlsAndUpdateAndIdControl(pageBook);
    }

    /**
     * Creates a control that allows to modify the id of the data control.
     *
     * @param parent The parent of the created control.
     * @param indent Indicates whether to indent the content.
     * @return The created control.
     */
    private Control createIdControl(Composite parent, boolean indent)
    {
        Composite idComposite = new Composite(parent, SWT.NONE);

        GridLayoutFactory layoutFactory = GridLayoutFactory.fillDefaults();

        if (indent)
        {
            layoutFactory.numColumns(3).applyTo(idComposite);

            // for indentation
            Label label = new Label(idComposite, SWT.NONE);
            label.setText("\t"); //$NON-NLS-1$
        }
        else
        {
            layoutFactory.numColumns(2).applyTo(idComposite);
        }

        Label idLabel = new Label(idComposite, SWT.NONE);
        idLabel.setText(Messages.dataControlIdLabel);

        Text idText = new Text(idComposite, SWT.BORDER);
        DTRTUIUtil.applyGrabHorizontallyGridData(idText);

        idText.addModifyListener(new ModifyListener()
        {
            public void modifyText(ModifyEvent e)
            {
                // Every id text writes to the same model field, so whichever page is showing edits
                // the one id.
                model.setDataControlId(((Text) e.widget).getText());
                validatePage();
            }
        });

        dataControlIdTexts.add(idText);
        return idComposite;
    }

    /**
     * Creates a control that consists of a link in order to show the data controls
     * and the id of the data control.
     *
     * @param parent The parent of the created control.
     * @return The created control.
     */
    private Control createDataControlsAndIdControls(Composite parent)
    {
        Composite dataControlComposite = new Composite(parent, SWT.NONE);
        GridLayoutFactory.fillDefaults().applyTo(dataControlComposite);

        createDataControlsControl(dataControlComposite);
        Control createControl = createIdControl(dataControlComposite, false);
        DTRTUIUtil.applyGrabHorizontallyGridData(createControl);

        return dataControlComposite;
    }

    /**
     * Creates a control that indicates whether update structure should be done.
     *
     * @param parent The parent of the created control.
     * @return The created control.
     */
    private Control createDataControlsAndUpdateAndIdControl(Composite parent)
    {
        Composite dataControlComposite = new Composite(parent, SWT.NONE);
        GridLayoutFactory.fillDefaults().applyTo(dataControlComposite);

        createDataControlsControl(dataControlComposite);

        updateStructureButton = new Button(dataControlComposite, SWT.RADIO);
        updateStructureButton.setText(Messages.dcDetailsPageUpdateStructureLabel);
        updateStructureButton.addSelectionListener(new SelectionListener()
        {
            public void widgetSelected(SelectionEvent e)
            {
                if (!((Button) e.widget).getSelection())
                {
                    return;
                }
                handleWizardActionSelection(WizardAction.UPDATE_STRUCTURE);
                validatePage();
            }

            public void widgetDefaultSelected(SelectionEvent e)
            {
                widgetSelected(e);
            }
        });

        createDataControlButton = new Button(dataControlComposite, SWT.RADIO);
        createDataControlButton.setText(Messages.dcDetailsPageCreateDataControlLabel);
        createDataControlButton.addSelectionListener(new SelectionListener()
        {
            public void widgetSelected(SelectionEvent e)
            {
                if (!((Button) e.widget).getSelection())
                {
                    return;
                }
                handleWizardActionSelection(WizardAction.CREATE);
                validatePage();
            }

            public void widgetDefaultSelected(SelectionEvent e)
            {
                widgetSelected(e);
            }
        });

        Control createControl = createIdControl(dataControlComposite, true);
        DTRTUIUtil.applyGrabHorizontallyGridData(createControl);

        return dataControlComposite;
    }

    /**
     * Creates a composite that has a link in order to display the existing data controls.
     *
     * @param parent The parent of the generated composite.
     */
    private void createDataControlsControl(Composite parent)
    {
        assert parent.getLayout() instanceof GridLayout;
        Link displayDataControlsLink = new Link(parent, SWT.WRAP);
        displayDataControlsLink.setText(Messages.dcDetailsPageDataControlsMessage);
        DTRTUIUtil.applyGrabHorizontallyGridData(displayDataControlsLink);
        displayDataControlsLink.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                displayDataControls();
            }
        });

        final Label separator = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
        DTRTUIUtil.applyGrabHorizontallyGridData(separator);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void aboutToBecomeVisible(final boolean firstTime) throws Exception
    {
        // obtain information from model
        try
        {
            // On failure dataControls keeps its previous value, or stays null on first display,
            // and the id-only page is chosen below.
            dataControls = new ArrayList<IDataControl>(model.getContext().
                getDataControls(model.getDataControlType(), model.getStructureSource(), null));
        }
        catch (IllegalStateException e)
        {
            DTRTUIBundle.log(e);
        }
        catch (InterruptedException e)
        {
            // nothing to do if the lookup was interrupted
        }

        // A proposed unique id is computed only once; an id that is already set, whether typed or
        // computed, is kept on later visits.
        if (model.getDataControlId() == null)
        {
            model.setDataControlId(model.getContext().computeUniqueDataControlId(
                model.getDataControlType(), model.getStructureSource()));
            assert model.getDataControlId() != null;
        }

        // choose the page to display
        if (dataControls == null || dataControls.isEmpty())
        {
            setMessage(Messages.dcDetailsPageMessage1);
            currentPageIndex = 0;
            model.setCanUpdateStructure(false);
        }
        else
        {
            Collections.sort(dataControls, DTRTUtil.COMPARATOR);

            if (model.getContext().hasUpdateableStructure(model.getStructureSource()))
            {
                setMessage(Messages.dcDetailsPageMessage3);
                currentPageIndex = 2;
                model.setCanUpdateStructure(true);

                // The radio buttons are set from the model only on the first display, so later
                // visits keep what the user chose.
                if (firstTime)
                {
                    switch (model.getWizardAction())
                    {
                        case UPDATE_STRUCTURE:
                        {
                            updateStructureButton.setSelection(true);
                            break;
                        }
                        case CREATE:
                        {
                            createDataControlButton.setSelection(true);
                            break;
                        }
                    }

                    handleWizardActionSelection(model.getWizardAction());
                }
            }
            else
            {
                setMessage(Messages.dcDetailsPageMessage2);
                currentPageIndex = 1;
                model.setCanUpdateStructure(false);
            }
        }

        // Until the flag is restored, setErrorMessage drops non-null messages but still lets a
        // null clear an earlier one.
        shouldSetErrorMessage = false;

        // setting the text triggers the validation of the page, so error messages are
        // suppressed while the text is initialized
        dataControlIdTexts.get(currentPageIndex).setText(model.getDataControlId());
        // Selects the whole id so the user can type over it straight away.
        dataControlIdTexts.get(currentPageIndex).setSelection(0, model.getDataControlId().length());

        shouldSetErrorMessage = true;

        pageBook.showPage(pages[currentPageIndex]);
    }

    /**
     * Updates the wizard state according to the wizard action.
     *
     * @param action The currently selected action.
     */
    private void handleWizardActionSelection(WizardAction action)
    {
        model.setWizardAction(action);

        switch (action)
        {
            case UPDATE_STRUCTURE:
            {
                // Only the text on the page currently shown is enabled or disabled; the texts on
                // the other pages stay as they are.
                dataControlIdTexts.get(currentPageIndex).setEnabled(false);
                break;
            }
            case CREATE:
            {
                dataControlIdTexts.get(currentPageIndex).setEnabled(true);
                break;
            }
        }
    }

    /**
     * Validate the page and update the status of the page and the page error message.
     */
    private void validatePage()
    {
        boolean pageComplete;
        String errorMessage;

        // With UPDATE_STRUCTURE a missing id is allowed, because the id field is disabled in that
        // mode.
        if (model.getWizardAction() == WizardAction.CREATE && model.getDataControlId() == null)
        {
            pageComplete = false;
            errorMessage = Messages.dcDetailsPageEmptyDataControlId;
        }
        else
        {
            IStatus canPerformFinish = model.canPerformFinish();
            if (DTRTUtil.canPerformOperation(canPerformFinish))
            {
                errorMessage = null;
                pageComplete = true;
            }
            else
            {
                errorMessage = canPerformFinish.getMessage();
                pageComplete = false;
            }
        }

        setErrorMessage(errorMessage);
        setPageComplete(pageComplete);
    }

    @Override
    public void setErrorMessage(String newMessage)
    {
        // Non-null messages are ignored while aboutToBecomeVisible fills in the id text, so the
        // initial text does not flash an error.
        if (!shouldSetErrorMessage && newMessage != null)
        {
            return;
        }
        super.setErrorMessage(newMessage);
    }

    /**
     * Opens a dialog that displays the existing data controls that are below the
     * structure-source.
     */
    private void displayDataControls()
    {
        ElementListSelectionDialog dialog = new ElementListSelectionDialog(getShell(), new DescribableLabelProvider())
        {
            @Override
            protected void createButtonsForButtonBar(Composite parent)
            {
                // create only an OK button
                createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
            }
        };

        dialog.setTitle(Messages.dcDetailsPageExistingDataControlsTitle);
        dialog.setMessage(Messages.dcDetailsPageDataExistingControlsLabel);
        dialog.setStatusLineAboveButtons(true);
        dialog.setMultipleSelection(false);
        dialog.setValidator(new ISelectionStatusValidator()
        {
            public IStatus validate(Object[] selection)
            {
                // The status line shows the workspace path of the selected data control's file, or
                // a not-persisted notice if it has none.
                if (selection != null && selection.length == 1 && selection[0] instanceof IDataControl)
                {
                    IDataControl dataControl = (IDataControl) selection[0];
                    IFile file = model.getContext().getAccessibleFile(dataControl);
                    String message = file != null? file.getFullPath().toString() : Messages.notPersisted;
                    return new Status(IStatus.OK, "oracle.eclipse.tools.adf.dtrt.ui", message); //$NON-NLS-1$
                }
                return Status.OK_STATUS;
            }
        });

        // The list is only filled in aboutToBecomeVisible; the link exists only on pages 1 and 2,
        // which are shown only when data controls were found.
        dialog.setElements(dataControls.toArray());
        dialog.open();
    }
}
