/*
 * Wizard page where the user picks extra features for a bean data control and may pick a wrapper
 * class to use in place of the bean type. Checkbox clicks and the class chooser write straight
 * into the shared BeanCreationInfo, so that object holds the result. createControl builds the
 * widgets and then calls initializeControls, which reads the current flags and wires the
 * listeners. initializeWrapperClassValues resets the wrapper field to the bean type. getSummaries
 * turns the same settings into the wizard's summary lines.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.ui.provider.ISummaryProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.jdt.core.IType;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

class BeanFeaturesPage extends BaseWizardPage implements ISummaryProvider
{
	/**
	 * Messages other than null reach the wizard only while this is true; clearing with null always
	 * goes through.
	 */
	private boolean shouldSetErrorMessage = true;
	private Button failoverButton;
	private Button transactionsButton;
	private Button updateableButton;
	private Text wrapperClass;
	private Button chooseWrapperClass;
	/**
	 * The bean type the data control is created from; it is shown as the default implementation
	 * class and is handed to the class chooser.
	 */
	private IType type;
	/**
	 * Italic hint saying that Delete clears the wrapper; it is visible only while a chosen wrapper
	 * is shown.
	 */
	private Label wrapperClassDeleteHelp;
    /**
     * Created in createControl and owned by this page; dispose frees it because SWT fonts hold
     * native resources.
     */
    private Font font;

	public BeanFeaturesPage(BeanCreationInfo creationInfo, IType type)
	{
		super(creationInfo, BeanFeaturesPage.class.getSimpleName(),
				Messages.BeanFeaturesPage_title, null);

		setDescription(Messages.BeanFeaturesPage_description);
		this.type = type;
	}

	@Override
	public void dispose() 
	{
		this.type = null;
		this.failoverButton = null;
		this.transactionsButton = null;
		this.updateableButton = null;
		this.wrapperClass = null;
		this.chooseWrapperClass = null;
		
		if (this.font != null) {
		    this.font.dispose();
		    this.font = null;
		}
		
		super.dispose();
	}
	
	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent)
	{
		Composite container = new Composite(parent, SWT.NONE)
		{
			@Override
			public Point computeSize(int wHint, int hHint, boolean changed)
			{
				// Reports the current client area as the preferred size and ignores the hints, so
				// the page takes the size it is given instead of growing to fit its contents.
				return new Point(getClientArea().width, getClientArea().height);
			}
		};

		setControl(container);
		GridLayoutFactory.fillDefaults().margins(5, 5).applyTo(container);
		DTRTUIUtil.applyGrabAllGridData(container);

		Group featuresGroup = new Group(container, SWT.NULL);
		featuresGroup.setText(Messages.BeanFeaturesPage_features);
		GridLayoutFactory.fillDefaults().margins(5, 5).applyTo(featuresGroup);
		DTRTUIUtil.applyGrabHorizontallyGridData(featuresGroup);
		
		failoverButton = new Button(featuresGroup, SWT.CHECK);
		failoverButton.setText(Messages.BeanFeaturesPage_failover);

		transactionsButton = new Button(featuresGroup, SWT.CHECK);
		transactionsButton.setText(Messages.BeanFeaturesPage_transactions);

		updateableButton = new Button(featuresGroup, SWT.CHECK);
		updateableButton.setText(Messages.BeanFeaturesPage_crud);
		
		// dummy label for spacing purposes
		new Label(container, SWT.NULL).setText("");
		
		Label implementationClass = new Label(container, SWT.WRAP);
		implementationClass.setText(Messages.BeanFeaturesPage_implementation_dec);
		implementationClass.setLayoutData(new GridData( SWT.FILL, SWT.BOTTOM, true, false));

		Composite wrapperClassGroup = new Composite(container, SWT.NONE);
		// Three columns: label, class field, browse button; the next row puts a spacer under the
		// label and the Delete hint under the field.
		GridLayoutFactory.fillDefaults().margins(0,0).numColumns(3).applyTo(wrapperClassGroup);
		wrapperClassGroup.setLayoutData(new GridData( SWT.FILL, SWT.FILL, true, true));
		
		Label wrapperClassText = new Label(wrapperClassGroup, SWT.NONE);
		wrapperClassText.setText(Messages.BeanFeaturesPage_implementation_label);
		wrapperClassText.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false));

		// Read-only, so the name comes only from the chooser or is cleared with Delete; it is
		// never typed.
		wrapperClass = new Text(wrapperClassGroup, SWT.BORDER | SWT.READ_ONLY);
		wrapperClass.setEditable(false);
		wrapperClass.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		
		
		chooseWrapperClass = new Button(wrapperClassGroup, SWT.PUSH);
		chooseWrapperClass.setText("");
		chooseWrapperClass.setImage(DTRTUIUtil.getImage(DTRTBundleIcon.ACTION_BROWSE));
		chooseWrapperClass.setToolTipText(Messages.BeanFeaturesPage_wrapperClassPickerTooltip);

		chooseWrapperClass.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));

		// spacer label in the first column, below the label
		Label spc = new Label(wrapperClassGroup, SWT.NORMAL);
		spc.setLayoutData(new GridData());

		// erase action help text
		this.wrapperClassDeleteHelp = new Label(wrapperClassGroup, SWT.NORMAL);
		this.wrapperClassDeleteHelp.setText(Messages.BeanFeaturesPage_wrapper_class_delete);
    	FontData fontData = this.wrapperClassDeleteHelp.getFont().getFontData()[0];
        
    	// italicize font
    	this.font = new Font(getShell().getDisplay(), new FontData(fontData.getName(),
    	        fontData.getHeight(), SWT.ITALIC));
    	this.wrapperClassDeleteHelp.setFont(this.font);
		this.wrapperClassDeleteHelp.setLayoutData(new GridData(SWT.DEFAULT, SWT.TOP, true, false));

		// Every widget must exist before this call, since initializeControls reads and wires each
		// of them.
		initializeControls();
		// The page counts as complete at once, because the defaults are usable: no extra features,
		// with the bean type as the implementation.
		setPageComplete(true);
		setControl(container);
	}

	private void initializeControls()
	{
		// For each feature, an already supported one is checked, disabled and given an exists
		// suffix; otherwise the box is enabled and gets a tooltip and a listener.
		failoverButton.setSelection(getCreationInfo().isManagedDCSupported());
		failoverButton.setEnabled(!getCreationInfo().isManagedDCSupported());
		if (getCreationInfo().isManagedDCSupported())
		{
			failoverButton.setText(failoverButton.getText() + Messages.BeanFeaturesPage_failover_exists);
		}
		else
		{
			failoverButton.setToolTipText(Messages.BeanFeaturesPage_failover_support);
			failoverButton.addSelectionListener(new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent e)
				{
					// Flips the flag instead of reading the checkbox, so the flag and the box stay
					// matched only because each click changes both once.
					getCreationInfo().setManagedDCSupported(!getCreationInfo().isManagedDCSupported());
				}
			});
		}

		transactionsButton.setSelection(getCreationInfo().isTransactionalDCSupported());
		transactionsButton.setEnabled(!getCreationInfo().isTransactionalDCSupported());
		
		if (getCreationInfo().isTransactionalDCSupported())
		{
			transactionsButton.setText(transactionsButton.getText() + Messages.BeanFeaturesPage_transactions_exist);
		}
		else
		{
			transactionsButton.setToolTipText(Messages.BeanFeaturesPage_transactions_support);
			transactionsButton.addSelectionListener(new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent e)
				{
					getCreationInfo().setTransactionalDCSupported(
							!getCreationInfo().isTransactionalDCSupported());
				}
			});
		}

		updateableButton.setSelection(getCreationInfo().isUpdateableDCSupported());
		updateableButton.setEnabled(!getCreationInfo().isUpdateableDCSupported());
		
		if (getCreationInfo().isUpdateableDCSupported())
		{
			updateableButton.setText(updateableButton.getText() + Messages.BeanFeaturesPage_crud_exists);
		}
		else
		{
			updateableButton.setToolTipText(Messages.BeanFeaturesPage_crud_support);
			updateableButton.addSelectionListener(new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent e)
				{
					getCreationInfo().setUpdateableDCSupported(!getCreationInfo().isUpdateableDCSupported());
				}
			});
		}

		wrapperClass.addKeyListener(new KeyAdapter() {
	    	public void keyReleased(KeyEvent e) 
	    	{
	    		// the delete key will clear the wrapper class selection
				if (e.keyCode == SWT.DEL)
				{
					// Name and file are cleared together, since getSummaries tests the file but
					// prints the name.
					getCreationInfo().setWrapperClassFile(null);
					getCreationInfo().setWrapperClassName(null);
					initializeWrapperClassValues();
					validatePage();
				}
				
				e.doit = false;
			}
		});

		initializeWrapperClassValues();

		chooseWrapperClass.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				// The chooser receives the bean type; only OK changes anything, so Cancel keeps
				// the wrapper currently shown.
				ChooseWrapperClassDialog dialog = new ChooseWrapperClassDialog(getShell(), type);
				if (dialog.open() == IDialogConstants.OK_ID)
				{
					wrapperClass.setText(dialog.getWrapperClassName());
					validatePage();
					getCreationInfo().setWrapperClassFile(dialog.getWrapperClassFile());
					getCreationInfo().setWrapperClassName(dialog.getWrapperClassName());
					wrapperClass.setSelection(0, wrapperClass.getText().length());
					wrapperClass
							.setToolTipText(NLS.bind(Messages.BeanFeaturesPage_wrapper_class_tooltip, dialog
									.getWrapperClassFile().getProjectRelativePath().toString()));
					// let it be known that Delete key may be used to clear wrapper class
					//
					wrapperClassDeleteHelp.setVisible(true);
					// Focus moves to the field so that the next Delete press reaches its key
					// listener.
					wrapperClass.setFocus();
				}
			}
		});

	}
	
	private void initializeWrapperClassValues() 
	{
		// set wrapper class to type being used to create data control
		//
		wrapperClass.setText(this.type.getFullyQualifiedName());
		// The tooltip gives the bean type's resource path relative to its project, the same form
		// the chooser sets for a wrapper.
		wrapperClass.setToolTipText(NLS.bind(Messages.BeanFeaturesPage_wrapper_class_tooltip, type.getResource().getProjectRelativePath().toString()));
		// can't delete type being used to create data control
		//
		wrapperClassDeleteHelp.setVisible(false);
		// Focus goes to the browse button, because the field now holds nothing the user can clear.
		chooseWrapperClass.setFocus();
	}
	
	private void validatePage()
	{
	}	

	@Override
	public void setErrorMessage(String newMessage)
	{
		if (shouldSetErrorMessage || newMessage == null)
		{
			super.setErrorMessage(newMessage);
		}
	}
	
	@Override
	protected BeanCreationInfo getCreationInfo()
	{
		return (BeanCreationInfo)super.getCreationInfo();
	}
	
	/**
	 * Builds the lines in a fixed order: a blank line, an optional JRF advice line, the features
	 * heading, one implementation line, then one line per feature. A feature is listed only when
	 * both its canSet flag and its current value are true, so features that already existed are
	 * left out.
	 */
	@Override
	public List<String> getSummaries()
	{
		List<String> summaries = new ArrayList<String>();
		boolean updateableDC = false;
		// Index where the implementation line goes, just after the heading: 2, or 3 once the
		// advice line is inserted above the heading.
		int adjustFeaturesLine = 2;
		// populate summaries with data control features encountered and marked
		//
		if (getCreationInfo().canSetManagedDCSupported && getCreationInfo().isManagedDCSupported())
		{
			summaries.add(Messages.BeanFeaturesPage_failover_summary);
		}

		if (getCreationInfo().canSetTransactionalDCSupported
				&& getCreationInfo().isTransactionalDCSupported())
		{
			summaries.add(Messages.BeanFeaturesPage_transaction_summary);
		}

		if (getCreationInfo().canSetUpdateableDCSupported
				&& getCreationInfo().isUpdateableDCSupported())
		{
			summaries.add(Messages.BeanFeaturesPage_crud_summary);
			updateableDC = true;
		}

		// blank line between page title and summary entries
		summaries.add(0, "");
		// The heading takes index 1, so any feature lines added earlier now start at index 2.
		summaries.add(1, Messages.BeanFeaturesPage_features_summary);
		// add any features data warnings
		//
		if (updateableDC)
		{				// just add the advice
					if (!DTRTUtil.hasJRFOnTheClasspath(type.getResource().getProject()))
					{
						// Inserting at 1 puts the advice between the blank line and the heading,
						// which moves the heading to index 2.
						summaries.add(1, Messages.BeanFeaturesPage_add_jrf + '\n');
						adjustFeaturesLine++;
					}
		}
		// if there is an implementation class specified, it will be the the beanClass value
		if (getCreationInfo().getWrapperClassFile() != null) 
		{
			// A chosen wrapper takes precedence: its stored name is reported even when no feature
			// is selected.
			summaries.add(adjustFeaturesLine, NLS.bind(Messages.BeanFeaturesPage_implementation_summary, getCreationInfo().getWrapperClassname()));
		}
		// if any feature was added, the bean type itself is the implementation
		else if (summaries.size() > 2) 
		{
			// Reached when the size is above 2, meaning at least one line exists beside the blank
			// line and the heading. Example: with failover only, the list is blank, heading,
			// failover; the type name is inserted at 2, before failover.
			summaries.add(adjustFeaturesLine, NLS.bind(Messages.BeanFeaturesPage_implementation_summary, type.getFullyQualifiedName()));
		}
		// the default case
		else {
			// With no feature and no wrapper, the list is just the blank line and the heading, so
			// the none line becomes index 2.
			summaries.add(adjustFeaturesLine, Messages.BeanFeaturesPage_none_summary);
		}
		
		return summaries;
	}

}
