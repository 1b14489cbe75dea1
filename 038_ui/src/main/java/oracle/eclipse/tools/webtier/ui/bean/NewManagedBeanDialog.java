/*
 * Runs a modal status dialog that collects a managed bean's name, its Java class, its scope and,
 * optionally, a description, and keeps the dialog's OK or error state in step with what has been
 * entered. Edits to the name and any choice of class both lead to one validate method. That method
 * runs the supplied BeanNameValidator first and then checks that a class is set, and it reports
 * the first failure through updateStatus. The class can come from the New Java Class wizard. When
 * the saveJavaClass flag is false, that wizard writes nothing and its page is kept, so the
 * saveJavaClass method can create the class later. The getters expose the collected values.
 */
package oracle.eclipse.tools.webtier.ui.bean;

import java.util.List;

import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.webtier.ui.internal.Messages;
import org.eclipse.jface.dialogs.StatusDialog;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.dialogs.OpenTypeSelectionDialog;
import org.eclipse.jdt.internal.ui.wizards.NewClassCreationWizard;
import org.eclipse.jdt.internal.ui.wizards.NewElementWizard;
import org.eclipse.jdt.ui.wizards.NewClassWizardPage;
import org.eclipse.jface.layout.PixelConverter;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.PlatformUI;

/**
 * A bean creation dialog which asks for a bean name, bean class, and
 * scope. The bean class can be created with the New Java Class wizard.
 */
public class NewManagedBeanDialog extends StatusDialog
{
	/**
	 * Applies three rules to a bean name held in a Text widget: it must not be blank, it must not
	 * contain a space character, and it must not equal any entry in the exclusion list. The first
	 * rule that fails decides the ERROR message; if none fails the status is OK.
	 */
	public static final class BeanNameValidator implements IValidator
	{
		public BeanNameValidator(List<String> beanNameExclusionList)
		{
			_beanNameExclusionList = beanNameExclusionList;
		}

		/**
		 * The argument must be the Text widget itself, not its string. Any other object, null
		 * included, is reported as a missing name. Only the space character is rejected, and the
		 * exclusion check compares the raw text exactly and case-sensitively.
		 */
		public IStatus validate(Object value)
		{
			if (value instanceof Text)
			{
				Text strValue = (Text) value;
				if (strValue.getText() == null || strValue.getText().trim().equals(""))
				{
					return new Status(IStatus.ERROR, "oracle.eclipse.tools.webtier.ui", Messages.NewManagedBeanDialog_noNameError);
				}

				if (strValue.getText().contains(" "))
				{
					return new Status(IStatus.ERROR, "oracle.eclipse.tools.webtier.ui", Messages.NewManagedBeanDialog_badNameError);
				}

				// Reached only for a name that is not blank and has no space, so the exclusion
				// list must be non-null by the time such a name is checked.
				for (String beanName : _beanNameExclusionList)
				{
					if (strValue.getText().equals(beanName))
					{
						return new Status(IStatus.ERROR, "oracle.eclipse.tools.webtier.ui", Messages.NewManagedBeanDialog_existingNameError);
					}
				}

				return new Status(IStatus.OK, "oracle.eclipse.tools.webtier.ui", null);
			}
			return new Status(IStatus.ERROR, "oracle.eclipse.tools.webtier.ui", Messages.NewManagedBeanDialog_noNameError);
		}

		/**
		 * Kept as the reference that was passed in.
		 */
		private List<String> _beanNameExclusionList;
	}

    /**
     * Shared OK status; validate passes it to updateStatus once both the name and the class checks
     * succeed.
     */
    private static final IStatus STATUS_OK = new Status( IStatus.OK, "unknown", null ); //$NON-NLS-1$
    
    /**
     * Preconditions checked by Assert: scopes is non-empty, defaultScope is in it, and
     * requiredScope, if not null, is in it too. The list is copied to an array in list order,
     * which is also the order the combo shows.
     */
    public NewManagedBeanDialog(Shell parent, List<String> scopes,
			String defaultScope, String requiredScope, boolean displayDescription,
			BeanNameValidator beanNameValidator, IProject project)
	{
		super(parent);
		setTitle(Messages.NewManagedBeanDialog_title);

		// set the display scopes
		Assert.isNotNull(scopes);
		Assert.isTrue(scopes.size() > 0);
		_scopes = scopes.toArray(new String[scopes.size()]);

		// set the default scope
		Assert.isNotNull(defaultScope);
		_defaultScope = defaultScope;
		// findIndex uses equals and returns the first match, so with duplicate scope names the
		// earlier position is the one selected.
		_defaultScopeIndex = findIndex(_defaultScope, _scopes);
		Assert.isTrue(_defaultScopeIndex != -1);

		// set the required scope
		_requiredScope = requiredScope;
		if (_requiredScope != null)
		{
			_requiredScopeIndex = findIndex(_requiredScope, _scopes);
			Assert.isTrue(_requiredScopeIndex != -1);
		}
		else
		{
			// -1 means no scope is forced, and the combo stays enabled.
			_requiredScopeIndex = -1;
		}

		// indicate to display the bean description
		_displayDescription = displayDescription;
		_beanNameValidator = beanNameValidator;

		// The project for which this bean is being created
		_project = project;
	}
    /**
     * With the other constructor _saveJavaClass stays false. The wizard then writes no class, and
     * the caller must use the saveJavaClass method to create it.
     */
    public NewManagedBeanDialog(Shell parent, List<String> scopes,
			String defaultScope, String requiredScope, boolean displayDescription,
			BeanNameValidator beanNameValidator, IProject project,
			boolean saveJavaClass) {
    	
    	this(parent, scopes, defaultScope, requiredScope, displayDescription, beanNameValidator, project);
    	
    	_saveJavaClass = saveJavaClass;
    }

	public String getBeanName()
	{
		return _beanName;
	}

	public IJavaElement getBeanClass()
	{
		return _beanClass;
	}

	public String getBeanClassName()
	{
		return _beanClassName;
	}

	public String getBeanScope()
	{
		return _beanScope;
	}

	public String getBeanDescription()
	{
		return _beanDescription;
	}

	public IPath getBeanJavaFilePath()
	{
		// An element chosen by browsing or created by the wizard takes priority. Otherwise the
		// path computed for an unwritten wizard class is returned, or null if no class has been
		// set.
		return
			_beanClass != null ? 
				_beanClass.getPath() :  
			_beanJavaFilePath;
	}

    /**
     * Setting an error status before the controls are built means the dialog opens without
     * accepting input. It turns OK only when validate later passes every check.
     */
    @Override
    public void create()
    {
        // set initial error status
        updateStatus( new Status( IStatus.ERROR, "oracle.eclipse.tools.webtier.ui", null ));
        
        super.create();
    }
	
    @Override
	protected Control createDialogArea(Composite root)
	{
		Composite top = (Composite) super.createDialogArea(root);

		// create the top-level composite for the dialog area
		Composite composite = new Composite(top, SWT.NONE);
		// Two columns: labels on the left and editors on the right. The instructions and the
		// spacer span both columns.
		GridLayout compositeLayout = new GridLayout(2, false);
		{
			composite.setLayout(compositeLayout);
			GridData compositeData = new GridData(SWT.FILL, SWT.CENTER, true, false);
			composite.setLayoutData(compositeData);
		}

		// text instruction
		Label instructions = new Label(composite, SWT.LEFT);
		{
			instructions.setText(Messages.NewManagedBeanDialog_instructions);
			GridData instructionsData = new GridData();
			instructionsData.horizontalAlignment = GridData.BEGINNING;
			instructionsData.horizontalSpan = 2;
			instructions.setLayoutData(instructionsData);
		}

		Label spacer = new Label(composite, SWT.LEFT);
		{
			GridData instructionsData = new GridData();
			instructionsData.horizontalAlignment = GridData.BEGINNING;
			instructionsData.horizontalSpan = 2;
			spacer.setLayoutData(instructionsData);
		}

		// label for the bean name text field
		Label nameLabel = new Label(composite, SWT.LEFT);
		{
			nameLabel.setText(Messages.NewManagedBeanDialog_nameLabel);
			GridData nameLabelData = new GridData();
			nameLabelData.horizontalAlignment = GridData.BEGINNING;
			nameLabel.setLayoutData(nameLabelData);
		}

		// text field for bean name
		{
			_nameText = new Text(composite, SWT.SINGLE | SWT.BORDER);
			GridData nameTextData = new GridData();
			nameTextData.widthHint = 300;
			_nameText.setLayoutData(nameTextData);

			_nameText.addFocusListener(new FocusAdapter()
			{
				@Override
				public void focusLost(FocusEvent e)
				{
					// The stored name is kept trimmed here and on every edit; adjustBeanName may
					// also set it when a class is picked.
					_beanName = ((Text) e.widget).getText().trim();
					validate();
				}
			});

			// Every keystroke trims the text again and revalidates, so the dialog status follows
			// the name as it is typed.
			_nameText.addModifyListener(new ModifyListener()
			{
				public void modifyText(ModifyEvent e)
				{
					_beanName = _nameText.getText().trim();
					NewManagedBeanDialog.this.validate();
				}
			});
		}

		// label for the bean class
		Label typeLabel = new Label(composite, SWT.LEFT);
		{
			typeLabel.setText(Messages.NewManagedBeanDialog_typeLabel);
			GridData typeLabelData = new GridData();
			typeLabelData.horizontalAlignment = GridData.BEGINNING;
			typeLabel.setLayoutData(typeLabelData);
		}

        // create a composite that will hold the two controls
        Composite typeComp = new Composite( composite, SWT.NONE );
        {
            GridLayout layout = new GridLayout(2,false);
            layout.marginHeight = 0;
            layout.verticalSpacing = 0;
            layout.marginWidth = 0;
            layout.horizontalSpacing = 0;
            typeComp.setLayout( layout );
            GridData gd = new GridData( SWT.FILL, SWT.FILL, true, true );
            typeComp.setLayoutData( gd );

            // text for bean class contents
            _typeText = new Text(typeComp, SWT.BORDER|SWT.LEFT);
            // Read-only: only updateDataFields changes this text, and validateBeanType reads it to
            // decide whether a class has been chosen.
            _typeText.setEditable(false);
            gd = new GridData(SWT.FILL, SWT.CENTER, true, false);
            _typeText.setLayoutData(gd);
        }

        // create button for bean class            
		{
		    // create the toolbar
            ToolBar toolBar = new ToolBar( typeComp, SWT.FLAT );
            toolBar.setBackground( root.getBackground() );
            {              
                GridLayout tbLayout = new GridLayout(1,true);
                tbLayout.marginHeight = 1;
                tbLayout.verticalSpacing = 1;
                tbLayout.marginWidth = 1;
                tbLayout.horizontalSpacing = 1;
                toolBar.setLayout( tbLayout );
                
                GridData gd = new GridData( SWT.RIGHT, SWT.CENTER, false, false );
                toolBar.setLayoutData( gd );        
            }     
            
            // create the button
            ToolItem createBean = new ToolItem( toolBar, SWT.PUSH );            
            createBean.setImage( CommonImages.createImage( CommonImages.DESC_BUTTON_ADD ));
            createBean.setToolTipText( Messages.NewManagedBeanDialog_createBeanToolTip );
            createBean.addSelectionListener( new SelectionAdapter()
                {
                    @Override
                    public void widgetSelected(SelectionEvent e)
                    {
                    	NewClassWizardPage page = new NewClassWizardPage();
                        // Starting the page from the project selection gives the wizard that
                        // project as its context.
                        page.init(new StructuredSelection(_project));
                    	NewClassCreationWizard wizard 
                    		= new NewClassCreationWizard(page, false) {
								
								// When _saveJavaClass is false this skips type creation. The
								// wizard still finishes with OK, but no file is written yet.
								@Override
								protected void finishPage(IProgressMonitor monitor)
										throws InterruptedException,
										CoreException {
									if (_saveJavaClass) {
										super.finishPage(monitor);
									}
								}

							};
                    	wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);

                    	WizardDialog dialog = new WizardDialog(JavaPlugin.getActiveWorkbenchShell(), wizard);
                    	PixelConverter converter= new PixelConverter(JFaceResources.getDialogFont());
                    	dialog.setMinimumPageSize(converter.convertWidthInCharsToPixels(70), converter.convertHeightInCharsToPixels(20));
                    	dialog.create();
                    	int res = dialog.open();                        

                    	// On cancel every field and the status stay as they were.
                    	if (res == Window.OK) {
                    		if (!_saveJavaClass) {
                    			//Store page so I can call createType()
                    			_newClassWizardPage = page;
                    			// No IJavaElement exists yet, so the qualified name and the file
                    			// path are built from what was entered on the page. The page is
                    			// kept for saveJavaClass.
                    			String typeName = page.getTypeName();
                    			StringBuilder fullyQualifiedNamedSB;
                    			IType enclosingType = page.getEnclosingType();
                    			// A nested type goes into its enclosing type's file. For example,
                    			// enclosing a.b.Outer with type name Inner gives a.b.Outer.Inner
                    			// and the path of Outer's file.
                    			if (enclosingType != null) {
                    				fullyQualifiedNamedSB
                    				 = new StringBuilder(enclosingType.getFullyQualifiedName('.')).append('.').append(typeName);
                    				_beanJavaFilePath = enclosingType.getPath();
                    			} else {
                    				IPackageFragment packageFragment = page.getPackageFragment();
                    				fullyQualifiedNamedSB = new StringBuilder(packageFragment.getElementName());
                    				// The default package has an empty name, so no dot is added.
                    				// Package "" with Foo gives "Foo"; package a.b gives "a.b.Foo"
                    				// and the fragment path plus Foo.java.
                    				if (fullyQualifiedNamedSB.length() > 0) {
                    					fullyQualifiedNamedSB.append('.');
                    				}
                    				fullyQualifiedNamedSB.append(typeName);
                    				_beanJavaFilePath = packageFragment.getPath()
                    				.append(typeName).addFileExtension("java");
                    			}
                    			
                    			updateDataFields(
                    					fullyQualifiedNamedSB.toString(), 
                    					typeName);                    		
                    		} else {
                    			// In the saving branch the wizard has already created the element,
                    			// so that element supplies the path and the names.
                    			updateDataFields(((NewElementWizard)wizard).getCreatedElement());
                    			
                    		}
                    		// The class field, and possibly the name, have just changed, so the
                    		// status must be recomputed.
                    		validate();
                    	}
                    }

                    @Override
                    public void widgetDefaultSelected(SelectionEvent e)
                    {
                        widgetSelected(e);                       
                    }
                });
        }

		// label for the bean scope
		Label scopeLabel = new Label(composite, SWT.LEFT);
		{
			scopeLabel.setText(Messages.NewManagedBeanDialog_scopeLabel);
			GridData scopeLabelData = new GridData();
			scopeLabelData.horizontalAlignment = GridData.BEGINNING;
			scopeLabel.setLayoutData(scopeLabelData);
		}

		// scope combo - either provided through scope model item or attribute
		Combo scopeCombo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		{
			scopeCombo.setItems(_scopes);
			scopeCombo.select(_defaultScopeIndex);

			// A required scope overrides the default selection, and disabling the combo stops the
			// user from changing it.
			if (_requiredScope != null)
			{
				// if required scope specified, then disable combo box
				scopeCombo.select(_requiredScopeIndex);
				scopeCombo.setEnabled(false);
			}
			// Records the starting selection because the listener below fires only on a user
			// change; otherwise getBeanScope would return null whenever the combo is left
			// untouched.
			_beanScope = scopeCombo.getText();
			scopeCombo.addSelectionListener(new SelectionAdapter()
			{
				@Override
				public void widgetSelected(SelectionEvent e)
				{
					_beanScope = ((Combo) e.widget).getText();
				}
			});
		}

		// Without this flag no description field exists, and getBeanDescription returns null.
		if (_displayDescription)
		{
			// label for the bean description
			Label descrLabel = new Label(composite, SWT.LEFT);
			{
				descrLabel.setText(Messages.NewManagedBeanDialog_descriptionLabel);
				GridData descrLabelData = new GridData();
				descrLabelData.horizontalAlignment = GridData.BEGINNING;
				descrLabelData.verticalAlignment = SWT.TOP;
				descrLabel.setLayoutData(descrLabelData);
			}

			// description text area
			Text description = new Text(composite, SWT.MULTI | SWT.BORDER | SWT.WRAP | SWT.V_SCROLL);
			{
				GridData descriptionData = new GridData(SWT.FILL, SWT.CENTER, true, false);
				descriptionData.heightHint = 60;
				description.setLayoutData(descriptionData);
				description.addModifyListener(new ModifyListener()
				{
					public void modifyText(ModifyEvent e)
					{
						// Stored as typed: it is not trimmed and not validated.
						_beanDescription = ((Text) e.widget).getText();
					}
				});
			}
		}
		return top;
	}

	/**
	 * Builds a browse button that opens a single-choice picker of classes across the workspace.
	 * The chosen type then feeds the same path as the create button.
	 */
	protected ToolItem createBrowseBeanTypeToolItem( final Composite parent, ToolBar toolBar )
    {
        ToolItem browseBean = new ToolItem( toolBar, SWT.PUSH );            
        browseBean.setImage( CommonImages.createImage( CommonImages.DESC_BUTTON_BROWSE ));
        browseBean.setToolTipText( Messages.NewManagedBeanDialog_browseBeanToolTip );
        browseBean.addSelectionListener( new SelectionAdapter()
            {
                @Override
                public void widgetSelected(SelectionEvent e)
                {
                   OpenTypeSelectionDialog dialog = new OpenTypeSelectionDialog(parent.getShell(), false,
                   PlatformUI.getWorkbench().getProgressService(), SearchEngine.createWorkspaceScope(), IJavaSearchConstants.CLASS);

                   dialog.setTitle(Messages.NewManagedBeanDialog_browseBeanDialogTitle);
                   dialog.setMessage(Messages.NewManagedBeanDialog_browseBeanDialogMessage);

                   int result = dialog.open();

                   if (result == Window.OK)
                   {
                       Object[] types = dialog.getResult();

                       // An empty or null result leaves every field unchanged.
                       if (types != null && types.length > 0)
                       {
                    	   updateDataFields((IJavaElement)types[0]);
                    	   validate();
                       }
                   }
                }

                @Override
                public void widgetDefaultSelected(SelectionEvent e)
                {
                    widgetSelected(e);                       
                }
            });

        return browseBean;
    }
     
    /**
     * Stores the element and then derives its dotted qualified name with getClassPath and its
     * simple name from the element.
     */
    private void updateDataFields(IJavaElement beanClass) {
    	_beanClass = beanClass;
    	updateDataFields(getClassPath(_beanClass), _beanClass.getElementName());
    }
    private void updateDataFields(String fullyQualifiedClassName,
			String simpleClassName) {
    	// Changing the visible text makes the value count as a chosen class in validateBeanType.
    	// The bean name is touched only if it is blank.
    	_beanClassName = fullyQualifiedClassName;
    	_typeText.setText(_beanClassName);

    	adjustBeanName(simpleClassName);
		
	}
	private void adjustBeanName(String simpleClassName) {
		// A name the user has already typed is never replaced. Calling setText fires the modify
		// listener, which stores the trimmed name again and revalidates.
		if (_nameText.getText() == null || _nameText.getText().trim().equals("")) {
    	   _beanName = makeDefaultBeanName(simpleClassName);
           _nameText.setText(_beanName);
        }
	}
	/**
	 * The name is checked before the class, so the missing-class error appears only once the name
	 * is acceptable. The first failing status is shown.
	 */
	private void validate() {
		IStatus status = _beanNameValidator.validate(_nameText);
		
		if (!status.isOK()) {
			updateStatus(status);
			return;
		}
		
		status = validateBeanType();
		if (!status.isOK()) {
			updateStatus(status);
			return;
		}
		
		updateStatus(STATUS_OK);
	}

	private IStatus validateBeanType() {
		// Tests the visible field rather than _beanClass, so a class named by the non-saving
		// wizard, with no element yet, still passes.
		if (_typeText.getText() == null || _typeText.getText().trim().equals("")) {
			return new Status(IStatus.ERROR, "oracle.eclipse.tools.webtier.ui", Messages.NewManagedBeanDialog_noTypeError);
		}
		
		return new Status(IStatus.OK, "oracle.eclipse.tools.webtier.ui", null);
	}
	/**
	 * Lowercases only the first character. "MyBean" becomes "myBean" and "URLBean" becomes
	 * "uRLBean".
	 */
	private String makeDefaultBeanName(String className)
	{
		StringBuilder buffer = new StringBuilder();
		buffer.append( className );
		buffer.setCharAt( 0, Character.toLowerCase( buffer.charAt(0)) );

		return buffer.toString();
	}
	
	/**
     * Utility method that returns the fully qualified name of the passed element, using the
     * '.' instead of '$' as the class-name separator.
     */
    private String getClassPath( IJavaElement element )
    {
    	// Returns null for any element that is not a type.
    	if( element.getElementType() != IJavaElement.TYPE )
    		return null;
    	
    	IJavaElement e = element;
    	
    	StringBuilder buffer = new StringBuilder();
    	// Builds the name from the innermost type outward by prepending each enclosing type. For
    	// Inner inside Outer in package a.b the text goes "Inner", then "Outer.Inner", then
    	// "a.b.Outer.Inner".
    	buffer.insert( 0, e.getElementName() );
      
    	e = e.getParent();
    	
    	while( e.getElementType() == IJavaElement.TYPE )
    	{        	
    		buffer.insert( 0, '.' );
    		buffer.insert( 0, e.getElementName() );
    		
        	e = e.getParent();
    	} 
    	
    	// After the loop e is the first non-type parent, and its package-fragment ancestor gives
    	// the package prefix.
    	IPackageFragment pkg = (IPackageFragment) e.getAncestor( IJavaElement.PACKAGE_FRAGMENT );
    	     	
    	// the default package has an empty name and gets no separator
    	if( pkg.getElementName().length() > 0 )
    	{
    		buffer.insert( 0, '.' );
    		buffer.insert( 0, pkg.getElementName() );
    	}
    	
        return buffer.toString();
    }
	
	/**
	 * Linear search that returns the position of the first equal entry, or -1 when there is none.
	 * The constructor asserts on that -1.
	 */
	private int findIndex(String value, String[] values)
	{
		int index = 0;

		for (String candidate : values)
		{
			if (candidate.equals(value))
			{
				return index;
			}

			index++;
		}
		return -1;
	}
	
	/**
	 * Writes the class chosen in the non-saving wizard path using the kept page. Only that path
	 * sets _newClassWizardPage.
	 */
	public void saveJavaClass(IProgressMonitor monitor) throws CoreException, InterruptedException {
		_newClassWizardPage.createType(monitor);
	}

    private Text _nameText;

    private Text _typeText;
 
    /**
     * Set by browsing or by the saving wizard; the non-saving wizard path leaves it unchanged.
     */
    private IJavaElement _beanClass;

    private String _beanClassName;
    
    private String _beanName;

    private String _beanScope;

    private String _beanDescription;

    /**
     * Set only by the non-saving wizard path, and used by getBeanJavaFilePath when _beanClass is
     * null.
     */
    private IPath _beanJavaFilePath;
   
    /**
     * Scope list in the combo's order; the indexes below point into it.
     */
    final String[] _scopes;

    final String _defaultScope;

    final int _defaultScopeIndex;

    final String _requiredScope;

    final int _requiredScopeIndex;

    final boolean _displayDescription;

    final IProject _project;

    final BeanNameValidator _beanNameValidator;

	private boolean _saveJavaClass;
	
	/**
	 * Page from the last non-saving wizard run, used by saveJavaClass to create the type.
	 */
	private NewClassWizardPage _newClassWizardPage;
    
}
