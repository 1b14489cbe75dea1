package oracle.eclipse.tools.adf.view.ui.datacontrol.wizard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.BaseWizardPage;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.view.ui.datacontrol.wizard.DataControlWizardModel.WizardAction;
import oracle.eclipse.tools.adf.view.ui.internal.DTRTViewUIUtil;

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
 * Wizard page for configuring the data control ID and choosing whether to create a new data control or to update an
 * existing one.
 */
class DetailsPage extends BaseWizardPage
	{
	/**
	 * Associated model.
	 */
	private DataControlWizardModel model;

	/**
	 * Page book for holding the various page controls.
	 */
	private PageBook pageBook;

	/**
	 * Controls for individual pages.
	 */
	private Control [] pages;

	/**
	 * Select button for updating the data control structure.
	 */
	private Button updateStructureButton;
	
	/**
	 * Select button for creating the data control.
	 */
	private Button createDataControlButton;

	/**
	 * Widgets for configuring the data control ID.
	 */
	private List<Text> dataControlIdTexts;

	/**
	 * Index of the current page.
	 */
	private int currentPageIndex;
	
	/**
	 * If true, an invocation to setErrorMessage(String) will be honored.
	 */
	private boolean shouldSetErrorMessage = true;

	/**
	 * List of data controls that could be updated.
	 */
	private List<IDataControl> dataControls;

	/**
	 * Creates a new instance.
	 * 
	 * @param model Non-null model.
	 */
	public DetailsPage ( final DataControlWizardModel model )
		{
		super(DetailsPage.class.getSimpleName(), Messages.dcDetailsPageTitle, null);
		this.model = model;
		}

	/**
	 * Disposes of the instance and the objects this instance references.
	 */
	public void dispose ()
		{
		// Releases references so the page does not keep the model and widgets alive after
		// disposal.
		model = null;
		dataControls = null;
		pageBook = null;
		pages = null;
		dataControlIdTexts = null;
		updateStructureButton = null;
		createDataControlButton = null;
		super.dispose();
		}

	/**
	 * @see org.eclipse.jface.wizard.IWizardPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl ( final Composite parent )
		{
		// Starts incomplete; validatePage, run from the listeners, is what completes it.
		setPageComplete(false);

		final Composite composite = new Composite(parent, SWT.NONE);
		setControl(composite);

		GridLayoutFactory.fillDefaults().margins(5, 5).applyTo(composite);

		pageBook = new PageBook(composite, SWT.NONE);
		DTRTUIUtil.applyGrabAllGridData(pageBook);

		// Three pages, one per scenario: 0 when no data controls exist, 1 when some exist but the
		// structure cannot be updated, 2 when it can be updated.
		pages = new Control [3];
		dataControlIdTexts = new ArrayList<>(pages.length);

		// Page order must match dataControlIdTexts order: each builder adds exactly one id text,
		// so index i of pages and of dataControlIdTexts refer to the same page. Reordering these
		// calls breaks that pairing.
		pages [0] = createIdControl(pageBook, false);
		pages [1] = createDataControlsAndIdControls(pageBook);
		pages [2] = createDataControlsAndUpdateAndIdControl(pageBook);
		}

	/**
	 * Creates the control for configuring the ID.
	 * 
	 * @param parent The parent composite.
	 * @param indent Indicates whether to add horizontal indentation.
	 * 
	 * @return Non-null control.
	 */
	private Control createIdControl ( final Composite parent, final boolean indent )
		{
		final Composite composite = new Composite(parent, SWT.NONE);

		final GridLayoutFactory layoutFactory = GridLayoutFactory.fillDefaults();
		if ( indent )
			{
			layoutFactory.numColumns(3).applyTo(composite);

			// A tab label as the first column indents the id row under the radio buttons on page
			// 2.
			new Label(composite, SWT.NONE).setText("\t");
			}
		else
			layoutFactory.numColumns(2).applyTo(composite);
		
		new Label(composite, SWT.NONE).setText(Messages.dataControlIdLabel);

		final Text dataControlIdText = new Text(composite, SWT.BORDER);
		DTRTUIUtil.applyGrabHorizontallyGridData(dataControlIdText);
		dataControlIdText.addModifyListener(new ModifyListener()
			{
			public void modifyText ( final ModifyEvent e )
				{
				model.setDataControlId(((Text)e.widget).getText());
				validatePage();
				}
			});
		dataControlIdTexts.add(dataControlIdText);

		return composite;
		}

	/**
	 * Creates the controls for the following scenarios: Selection of an ID and display of data controls that cannot
	 * be updated.
	 * 
	 * @param parent Non-null parent composite.
	 * 
	 * @return Non-null control.
	 */
	private Control createDataControlsAndIdControls ( final Composite parent )
		{
		final Composite composite = new Composite(parent, SWT.NONE);
		GridLayoutFactory.fillDefaults().applyTo(composite);

		createDataControlsControl(composite);
		DTRTUIUtil.applyGrabHorizontallyGridData(createIdControl(composite, false));

		return composite;
		}

	/**
	 * Creates the controls for the following scenarios: Selection of an ID and display of a data control that can be
	 * updated.
	 * 
	 * @param parent Non-null parent composite.
	 * 
	 * @return Non-null control.
	 */
	private Control createDataControlsAndUpdateAndIdControl ( final Composite parent )
		{
		final Composite composite = new Composite(parent, SWT.NONE);
		GridLayoutFactory.fillDefaults().applyTo(composite);

		createDataControlsControl(composite);

		updateStructureButton = new Button(composite, SWT.RADIO);
		updateStructureButton.setText(Messages.dcDetailsPageUpdateStructureLabel);
		updateStructureButton.addSelectionListener(new SelectionListener()
			{
			public void widgetSelected ( final SelectionEvent e )
				{
				if (!((Button) e.widget).getSelection())
					{
					return;
					}
				handleWizardActionSelection(WizardAction.UPDATE);
				validatePage();
				}

			public void widgetDefaultSelected ( final SelectionEvent e )
				{
				widgetSelected(e);
				}
			});

		createDataControlButton = new Button(composite, SWT.RADIO);
		createDataControlButton.setText(Messages.dcDetailsPageCreateDataControlLabel);
		createDataControlButton.addSelectionListener(new SelectionListener()
			{
			public void widgetSelected ( final SelectionEvent e )
				{
				if (!((Button) e.widget).getSelection())
					{
					return;
					}
				handleWizardActionSelection(WizardAction.CREATE);
				validatePage();
				}

			public void widgetDefaultSelected ( final SelectionEvent e )
				{
				widgetSelected(e);
				}
			});

		DTRTUIUtil.applyGrabHorizontallyGridData(createIdControl(composite, true));

		return composite;
		}

	/**
	 * Creates the controls that informs the user about the fact that at least one data control exists.
	 * 
	 * @param parent The parent composite.
	 * 
	 */
	private void createDataControlsControl ( final Composite parent )
		{
		// Callers must give a GridLayout parent, since the children get grid layout data.
		assert parent.getLayout() instanceof GridLayout;

		final Link displayDataControlsLink = new Link(parent, SWT.WRAP);
		displayDataControlsLink.setText(Messages.dcDetailsPageDataControlsMessage);
		DTRTUIUtil.applyGrabHorizontallyGridData(displayDataControlsLink);
		displayDataControlsLink.addSelectionListener(new SelectionAdapter()
			{
			public void widgetSelected ( final SelectionEvent e )
				{
				displayDataControls();
				}
			});

		final Label separator = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
		DTRTUIUtil.applyGrabHorizontallyGridData(separator);
		}

	protected void aboutToBecomeVisible ( final boolean firstTime ) throws Exception
		{
		try
			{
			// Copied into a new list so it can be sorted below without touching the list the
			// context returned.
			dataControls = new ArrayList<>(
					model.getContext().getDataControls(model.getDataControlType(), model.getStructureSource(), null));
			}
		catch ( final IllegalStateException e )
			{
			DTRTViewUIUtil.log(e);
			}
		catch ( final InterruptedException e )
			{
			// Just cancelled
			}

		// An id the user already entered is kept across visits; a unique one is computed only when
		// none is set.
		if ( model.getDataControlId() == null )
			{
			model.setDataControlId(model.getContext()
				.computeUniqueDataControlId(model.getDataControlType(), model.getStructureSource()));
			assert model.getDataControlId() != null;
			}

		// dataControls stays null if the lookup threw on a first visit, so null is treated like an
		// empty list. On a later visit a failed lookup keeps the previous list.
		if ( dataControls == null || dataControls.isEmpty() ) // Scenario 1
			{
			setMessage(Messages.dcDetailsPageMessage1);
			currentPageIndex = 0;
			model.setCanUpdateStructure(false);
			}
		else
			{
			Collections.sort(dataControls, DTRTUtil.COMPARATOR);

			if ( model.getContext().hasUpdateableStructure(model.getStructureSource()) ) // Scenario 3
				{
				setMessage(Messages.dcDetailsPageMessage3);
				currentPageIndex = 2;

				model.setCanUpdateStructure(true);

				// The radio buttons are seeded from the model only on the first visit, so later
				// visits keep whatever the user selected.
				if ( firstTime )
					{
					switch ( model.getWizardAction() )
						{
						case UPDATE:
							updateStructureButton.setSelection(true);
							break;
						case CREATE:
							createDataControlButton.setSelection(true);
							break;
						default:
							break;
						}
					
					// Called even when the action is neither UPDATE nor CREATE so the model and
					// text enablement stay in step; that call's switch then does nothing.
					handleWizardActionSelection(model.getWizardAction());
					}
				}
			else // Scenario 2
				{
				setMessage(Messages.dcDetailsPageMessage2);
				currentPageIndex = 1;
				model.setCanUpdateStructure(false);
				}
			}

		shouldSetErrorMessage = false;

		// The id texts are filled with error display suppressed, because setText fires the modify
		// listener, which validates the page; only a null message (clearing) gets through while
		// suppressed.
		dataControlIdTexts.get(currentPageIndex).setText(model.getDataControlId());
		// Selects the whole id so typing replaces it.
		dataControlIdTexts.get(currentPageIndex).setSelection(0, model.getDataControlId().length());

		shouldSetErrorMessage = true;

		pageBook.showPage(pages [currentPageIndex]);
		}

	/**
	 * Updates component states in response to a change in wizard action selection.
	 * 
	 * @param action The selected wizard action. Non-null.
	 */
	private void handleWizardActionSelection ( final WizardAction action )
		{
		model.setWizardAction(action);
		switch ( action )
			{
			case UPDATE:
				// Uses currentPageIndex, so it must run after the index is set; in the UPDATE
				// case, the id of the existing data control is used and the text is locked.
				dataControlIdTexts.get(currentPageIndex).setEnabled(false);
				break;
			case CREATE:
				dataControlIdTexts.get(currentPageIndex).setEnabled(true);
				break;
			default:
				break;
			}
		}

	/**
	 * Validates the page and adjusts next/finish states, depending on whether the page is complete or not.
	 */
	private void validatePage ()
		{
		// A null id blocks only a CREATE; for UPDATE, the model's own finish check decides.
		if ( model.getWizardAction() == WizardAction.CREATE && model.getDataControlId() == null )
			{
			setPageComplete(false);
			setErrorMessage(Messages.dcDetailsPageEmptyDataControlId);
			}
		else
			{
			final IStatus status = model.canPerformFinish();
			if ( status.isOK() )
				{
				setErrorMessage(null);
				setPageComplete(true);
				}
			else
				{
				setErrorMessage(status.getMessage());
				setPageComplete(false);
				}
			}
		}

	/**
	 * @see org.eclipse.jface.dialogs.DialogPage#setErrorMessage(java.lang.String)
	 */
	public void setErrorMessage ( final String newMessage )
		{
		// A null message always passes so an earlier error can still be cleared while
		// shouldSetErrorMessage is false.
		if ( shouldSetErrorMessage || newMessage == null )
			super.setErrorMessage(newMessage);
		}

	/**
	 * Helper method that pops up a dialog presenting the list of data controls to a user.
	 */
	private void displayDataControls ()
		{
		final ElementListSelectionDialog dialog = new ElementListSelectionDialog(getShell(),
				new DescribableLabelProvider())
			{
			// Only an OK button is created, with id 0: the dialog just shows the list and nothing
			// is chosen.
			protected void createButtonsForButtonBar ( final Composite parent )
				{
				createButton(parent, 0, IDialogConstants.OK_LABEL, true);
				}
			};
		dialog.setTitle(Messages.dcDetailsPageExistingDataControlsTitle);
		dialog.setMessage(Messages.dcDetailsPageDataExistingControlsLabel);
		dialog.setStatusLineAboveButtons(true);
		dialog.setMultipleSelection(false);
		dialog.setValidator(new ISelectionStatusValidator()
			{
			public IStatus validate ( final Object [] selection )
				{
				// Single selection shows where that data control is stored, or notPersisted if no
				// accessible file exists; status stays OK so the message is informational.
				if ( selection != null && selection.length == 1 && selection [0] instanceof IDataControl )
					{
					final IDataControl dataControl = (IDataControl)selection [0];
					final IFile file = model.getContext().getAccessibleFile(dataControl);
					final String message = file != null ? file.getFullPath().toString() : Messages.notPersisted;
					return new Status(IStatus.OK, "oracle.eclipse.tools.adf.view.ui", message);
					}
				return Status.OK_STATUS;
				}
			});
		// Dialog can open only from pages 1 and 2, which are shown only when dataControls is
		// non-empty.
		dialog.setElements(dataControls.toArray());

		dialog.open();
		}
	}
