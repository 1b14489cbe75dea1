package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.internal.wizard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import oracle.eclipse.tools.application.common.services.appservices.IDatatypeProvider;
import oracle.eclipse.tools.application.common.services.documentservices.AbstractDocumentContentGenerator;
import oracle.eclipse.tools.application.common.services.documentservices.IDocumentContentProvider;
import oracle.eclipse.tools.application.common.services.techextservices.EnumVarGenerator;
import oracle.eclipse.tools.application.common.services.techextservices.FieldsGenerator;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.document.IFilePositionContext;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.webtier.ui.internal.Activator;
import oracle.eclipse.tools.webtier.ui.internal.Messages;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.ValueReferenceHolder;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.ValueReferenceTreeContentProvider;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.VariableIdentifierHelper;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.VariablesTreeLabelProvider;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters.HideStringFieldsFilter;
import oracle.eclipse.tools.webtier.ui.utils.TypeUtils;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.jst.jsf.common.dom.TagIdentifier;
import org.eclipse.jst.pagedesigner.dom.IDOMPosition;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * This wizard will manage the dropping of a variable onto the design canvas. It
 * will prompt the user to choose a generator to use to generate the code. To
 * choose the generator requires <code>ChooseGeneratorWizardPage</code>
 * <p>
 * There are two main paths this wizard can take: either to handle enumerable
 * variables by creating a <code>IteratorVariableWizardPage</code> or to handle
 * selecting fields directly from the variable.
 * <p>
 * In the fields path, there are three pages: the
 * <code>ChooseGeneratorWizardPage</code>, which is used to prompt the user to
 * select a generator, the <code>SelectFieldsWizardPage</code>, which is used to
 * select which fields to generate, an <code>OrderFieldsWizardPage</code> which
 * is used to order the fields selected.
 * <p>
 * When the enumerable variable path is triggered, an
 * <code>IteratorVariableWizardPage</code> will be added to this wizard after
 * the <code>ChooseGeneratorWizardPage</code> to prompt the user to provide a
 * name and a type for an iterator variable. Once that page is successfully
 * validated, the iterator variable is set on the
 * <code>SelectFieldsWizardPage</code> and the
 * <code>OrderFieldsWizardPage</code> is reset.
 * <p>
 * If the type of the iterator variable has fewer than two fields, the wizard
 * can finish directly from the iterator variable page. Once the user
 * finishes, the iteration variable, the ordered fields and the enumeration are
 * set on the generator.
 */
public class VariableTagDropWizard extends Wizard implements INewWizard
{
    private ChooseGeneratorWizardPage _chooseGeneratorPage;
    private SelectFieldsWizardPage    _selectFieldsPage;
    private OrderFieldsWizardPage     _orderFieldsPage;
    private IteratorVariableWizardPage _iterVarPage;
    private EObject _rootObject;
    
    private final TagIdentifier _tagToDrop;
    private final IDocument _doc;
    private final IDocumentContentProvider _contentProvider;
    private final IDOMPosition _position;

    private ValueReference _valRef;
    private List<? extends AbstractDocumentContentGenerator> _generators;
    private boolean _isFieldsGenerator;    
    private ImageDescriptor _wizImageDescriptor;
    
    // Help IDs
    private static final String HELPID_FIELDS = "oracle.eclipse.tools.webtier.ui.InsertFieldsWizard"; //$NON-NLS-1$
    private static final String HELPID_ENUM   = "oracle.eclipse.tools.webtier.ui.InsertEnumWizard"; //$NON-NLS-1$
    private String _helpId;
    
    /**
     * Constructor.
     * 
     * @param doc
     *            the document
     * @param tagToDrop
     *            the tag being dropped
     * @param contentProvider
     *            the content provider for the wizard (not the tree one)
     * @param position
     *            the position of the object
     */
    public VariableTagDropWizard(final IDocument doc,
            final TagIdentifier tagToDrop,
            final IDocumentContentProvider contentProvider,
            final IDOMPosition position)
    {
        _doc = doc;
        _tagToDrop  = tagToDrop;
        _contentProvider = contentProvider;
        _position = position;
        // initWizard runs in the constructor because init() reads _isFieldsGenerator and _valRef
        // to decide which pages to add.
        initWizard();
    }
    
    /**
     * This method is called to initialized the wizard.
     * 
     * @see org.eclipse.ui.INewWizard#init(org.eclipse.ui.IWorkbench,org.eclipse.jface.viewers.IStructuredSelection)
     */
    public void init(final IWorkbench workbench, 
            final IStructuredSelection selection)
    {
        // Create the banner image for all the wizard pages
        _wizImageDescriptor = Activator.Images.DROP_WIZARD_BANNER.
                getImageDescriptor();
        this.setDefaultPageImageDescriptor(_wizImageDescriptor);

        initGeneratorsPage();
        
        // The iterator page is added only for enumerations, and it is added right after the
        // generator page so it comes before the fields pages.
        if (!_isFieldsGenerator)
        {
            initIterVarPage();
        }

        initSelectFieldsPage();
        initFieldOrderPage();
    }

    /**
     * Get the project handle.
     * 
     * @return the Eclipse project of the document
     */
    private IProject getProject()
    {
        return _doc.getProject().getEclipseProject();
    }
    
    /**
     * Initialize the Iterator Variable Wizard Page
     */
    private void initIterVarPage()
    {
        _iterVarPage = new IteratorVariableWizardPage("iterVar", //$NON-NLS-1$
                Messages.VariableTagDropWizard_IterationVariablePage,
                Activator.Images.DROP_WIZARD_BANNER.getImageDescriptor());
        _iterVarPage.setDescription(
                NLS.bind(Messages.VariableTagDropWizard_IterationVariablePageDesc,
                        _valRef.getFieldName()));
        
        addPage(_iterVarPage);
    }

    /**
     * Initialize the generator page content for this wizard.
     */
    private void initGeneratorsPage()
    {
        _chooseGeneratorPage = new ChooseGeneratorWizardPage("fieldGenSelect", //$NON-NLS-1$
                Messages.VariableTagDropWizard_ChooseGenerator,
                Activator.Images.DROP_WIZARD_BANNER.getImageDescriptor());
        _chooseGeneratorPage
                .setDescription(Messages.VariableTagDropWizard_SelectGeneratorDesc);
        addPage(_chooseGeneratorPage);
    }

    /**
     * Initialize the selection of fields page.
     */
    private void initSelectFieldsPage()
    {
        _selectFieldsPage = new SelectFieldsWizardPage("selectFlds", //$NON-NLS-1$
                Messages.VariableTagDropWizard_ChooseFields, _wizImageDescriptor);
        _selectFieldsPage
                .setDescription(Messages.VariableTagDropWizard_ChooseFieldsDesc);
        addPage(_selectFieldsPage);
    }

    /**
     * Initialize the fields reordering page.
     */
    private void initFieldOrderPage()
    {
        _orderFieldsPage = new OrderFieldsWizardPage("orderFlds", //$NON-NLS-1$
                Messages.VariableTagDropWizard_OrderFields, _wizImageDescriptor);
        _orderFieldsPage
                .setDescription(Messages.VariableTagDropWizard_OrderFieldsDesc);
        addPage(_orderFieldsPage);
    }

    /**
     * Initialize the wizard itself.
     */
    private void initWizard()
    {
        _valRef = VariableIdentifierHelper.getValueReference(_tagToDrop, _doc
                .getFile());

        /*
         * Get the possible generators that exists for this variable:
         */
        final IFilePositionContext modelContext = new FilePositionContext(
                _position.getOffset(), _doc.getFile());
        final DataType dt = _valRef.getType(modelContext);
        // Enumerable types take the enumeration path. A non-enumerable type takes the fields path
        // only if it has fields and is not a date. Otherwise _generators stays null and
        // canDisplayWizard returns false.
        if (dt.isEnumerable())
        {
            _isFieldsGenerator = false;
            _generators = _contentProvider.getEnumVarGenerators(_valRef);

            /*
             * Set the title for this generator
             */
            setWindowTitle(Messages.VariableTagDropWizard_InsertEnum);
            _helpId = HELPID_ENUM;
        }
        else if (!dt.getFields(modelContext).isEmpty() && !dt.isDate())
        {
            _isFieldsGenerator = true;
            _generators = _contentProvider.getFieldGenerators(_valRef);
            
            /*
             * Set the title for this generator
             */
            setWindowTitle(Messages.VariableTagDropWizard_InsertFields);
            _helpId = HELPID_FIELDS;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.wizard.Wizard#canFinish()
     */
    public boolean canFinish()
    {
        // Special case for iterator variable checking on enumerated variables
        if (!_isFieldsGenerator
                && (getContainer().getCurrentPage() == _iterVarPage)
                && (getIterationVar()!=null))
        {
            return true;
        }
        return super.canFinish();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.wizard.Wizard#getNextPage(org.eclipse.jface.wizard.IWizardPage)
     */
    public IWizardPage getNextPage(IWizardPage page)
    {
        IWizardPage nextPage = super.getNextPage(page);

        // special handling for enums whose iterator type has fewer than two fields
        if ((!_isFieldsGenerator) &&
                (page == _iterVarPage) &&
                (getIterationVar() != null) &&
                (getIterationVar().getType().getNumFields(
                        new FilePositionContext(_position.getOffset(), _doc.getFile())) < 2))
        {
            nextPage = null;
        }
        
        return nextPage;
    }

    /**
     * Indicates whether this wizard can be shown to the user or not.
     * <p>
     * For example, if no generators are available, then this method will return
     * <code>false</code>.
     * 
     * @return <code>true</code> if the wizard should be shown to the user,
     *         <code>false</code> otherwise.
     */
    public boolean canDisplayWizard()
    {
        if ((_generators != null) && (_generators.size() > 0))
        {
            return true;
        }
        return false;
    }

    /**
     * Return the root object to be used in the insertion, if one exists.
     * <p>
     * The return value should be checked as not being <code>null</code>.
     * 
     * @return the root object to be used in the insertion, may be
     *         <code>null</code>.
     */
    public EObject getRootObject()
    {
        return _rootObject;
    }
    
    /**
     * Returns the help ID associated with this wizard.
     * 
     * @return the help ID associated with this wizard.
     */
    public String getHelpId()
    {
        return _helpId;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.wizard.Wizard#performFinish()
     */
    public boolean performFinish()
    {
        AbstractDocumentContentGenerator gen = _chooseGeneratorPage
                .getGeneratorToUse();

        // The cast depends on the path chosen in initWizard. Field generators are used for the
        // fields path and enumeration generators for the enumeration path.
        if (_isFieldsGenerator)
        {
            ((FieldsGenerator) gen).setFields(_orderFieldsPage.getOrderedFields());
        }
        else
        {
            // Hook the relevant data into the generator
            ((EnumVarGenerator) gen).setIterationVariable(getIterationVar());
            ((EnumVarGenerator) gen).setFields(getOrderedEnumerableFields());
            ((EnumVarGenerator) gen).setEnumeration(_valRef);
        }

        _rootObject  = gen.getFragment();

        return true;
    }

    private List<ValueReference> getOrderedEnumerableFields()
    {
        return _orderFieldsPage.getOrderedFields();
    }

    /**
     * Return the specified {@link Variable} for the iterator variable name/type pair.
     * @return {@link Variable}; may be <code>null</code>
     */
    private Variable getIterationVar()
    {
        // Both the name and the type must be non-empty after trimming. Otherwise there is no
        // iteration variable.
        if ((!_iterVarPage.getIterVarName().equals("")) && (!_iterVarPage.getIterVarType().equals("")))  //$NON-NLS-1$//$NON-NLS-2$
        {
            final IDatatypeProvider dtProvider = 
                _doc.getProject().getAppService(IDatatypeProvider.class);
            if (dtProvider != null)
            {
                // The variable takes nested scope and reuses the resolution type of the dropped
                // variable.
                return new Variable(_iterVarPage.getIterVarName(), 
                        dtProvider.getDataType(_iterVarPage.getIterVarType(), null),
                        Variable.SCOPE.NESTED_SCOPE,
                        _valRef.getVariable().getResolutionType(),
                        null);
            }
        }
        return null;
    }
    
    /*
     * This wizard page will prompt the user to select a generator to use.
     */
    private class ChooseGeneratorWizardPage extends WizardPage {
        private CCombo _combo;

        /**
         * Constructor.
         * 
         * @param pageName
         *            the name of the page
         * @param title
         *            the title of the page to show
         * @param titleImage
         *            the title image to show
         */
        public ChooseGeneratorWizardPage(final String pageName,
                final String title, final ImageDescriptor titleImage)
        {
            super(pageName, title, titleImage);
        }

        /*
         * Create the control for this wizard page. (non-Javadoc)
         * 
         * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
         */
        public void createControl(Composite parent)
        {
            Composite comp = new Composite(parent, SWT.NONE);
            GridLayout layout = new GridLayout(1, true);
            comp.setLayout(layout);

            Label lbl = new Label(comp, SWT.NONE);
            lbl.setText(Messages.VariableTagDropWizard_SelectGeneratorLabel);

            _combo = new CCombo(comp, SWT.READ_ONLY | SWT.BORDER);
            _combo.setBackground(getWizard().getContainer().getShell()
                    .getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
            GridData gd = new GridData(GridData.FILL_HORIZONTAL);
            _combo.setLayoutData(gd);
            loadCombo();
            selectDefault();

            setControl(comp);
        }

        /**
         * Selects the default entry (the first one)
         */
        private void selectDefault()
        {
            // The first generator is preselected, so the page is complete as soon as at least one
            // generator exists.
            _combo.select(0);
        }

        /**
         * Load up the combo box with the values in it.
         */
        private void loadCombo()
        {
            for (AbstractDocumentContentGenerator generator : _generators)
            {
                _combo.add(generator.getDisplayName());
            }
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.wizard.WizardPage#isPageComplete()
         */
        public boolean isPageComplete()
        {
            if (_combo.getSelectionIndex() != -1)
                return true;
            return false;
        }

        /**
         * Return the generator to use based on the selection at the time. This
         * method should NOT be called until after all call to this class have
         * stopped.
         * 
         * @return the generator to use, if one was found. May be
         *         <code>null</code>.
         */
        public AbstractDocumentContentGenerator getGeneratorToUse()
        {
            // The generator is found by display name. If two generators share a name, the first
            // one in _generators is used.
            String selected = _combo.getText();
            for (final AbstractDocumentContentGenerator gen : _generators)
            {
                if (selected.equals(gen.getDisplayName()))
                {
                    return gen;
                }
            }
            return null;
        }
    }

    /*
     * This wizard page will allow the user to pick the fields they want to use
     * in the generated code. This will be presented as a tree with checkboxes,
     * where the root node is the object itself.
     */
    private class SelectFieldsWizardPage extends WizardPage {
        private CheckboxTreeViewer _tree;
        private ValueReference _itemVarRef;

        /**
         * Constructor.
         * 
         * @param pageName
         *            the name of the page
         * @param title
         *            the title of the page to show
         * @param titleImage
         *            the title image to show
         */
        public SelectFieldsWizardPage(final String pageName, final String title,
                final ImageDescriptor titleImage)
        {
            super(pageName, title, titleImage);
        }

        /*
         * Create the control for this wizard page. (non-Javadoc)
         * 
         * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
         */
        public void createControl(final Composite parent)
        {
            Composite comp = new Composite(parent, SWT.NONE);
            GridLayout layout = new GridLayout(1, true);
            comp.setLayout(layout);

            // Create and load up the tree:
            Label lbl = new Label(comp, SWT.NONE);
            lbl.setText(Messages.VariableTagDropWizard_SelectFieldsLabel);
            _tree = new CheckboxTreeViewer(comp, SWT.BORDER);
            GridData gd = new GridData(GridData.GRAB_HORIZONTAL
                    | GridData.GRAB_VERTICAL | GridData.FILL_BOTH);
            _tree.getTree().setLayoutData(gd);
            _tree.setContentProvider(new ValueReferenceTreeContentProvider(
                    new FilePositionContext(_position.getOffset(), _doc.getFile())));
            _tree
                    .setLabelProvider(new VariablesTreeLabelProvider(
                            new FilePositionContext(_position.getOffset(), _doc
                                    .getFile())));

            // Add in a filter to hide fields of type string
            _tree.addFilter(new HideStringFieldsFilter(new FilePositionContext(_doc.getFile())));

            // Set the control so as to enable calling setInput
            setControl(comp);
            _tree.setInput(getValueRef());

            // Keep the root checked and revalidate the page whenever the
            // checked fields change
            _tree.addCheckStateListener(new ICheckStateListener() {

                public void checkStateChanged(CheckStateChangedEvent event)
                {
                    // Prevent unchecking of the root node
                    if (event.getElement() instanceof ValueReferenceHolder
                            && ((ValueReferenceHolder) event.getElement())
                                    .getValueReference() == _valRef)
                    {
                        event.getCheckable().setChecked(event.getElement(),true);
                    }
                    
                    validatePage();
                }

                private void validatePage()
                {
                    setErrorMessage(null);
                    // Fewer than two checked elements means only the root is checked, so no field
                    // is selected. isPageComplete applies the same threshold.
                    if (_tree.getCheckedElements().length < 2)
                    {
                        setErrorMessage(Messages.VariableTagDropWizard_select_fields_msg);
                    }
                    getWizard().getContainer().updateButtons();
                }
            });
            selectDefaults();

        }

        private ValueReference getValueRef()
        {
            // Once an iterator variable has been set, the tree shows the iterator's fields instead
            // of the dropped variable.
            return (_itemVarRef!=null) ? _itemVarRef : _valRef;
        }
        
        public void setVariableIterator(ValueReference valRef)
        {
            _itemVarRef = valRef;
            // The old selection is cleared before the input changes, because the previous elements
            // belong to the old variable.
            _tree.setSelection(null);
            _tree.setInput(_itemVarRef);
            selectDefaults();
        }
        
        /**
         * Select the default values to show in this page.
         */
        private void selectDefaults()
        {
            // Level 2 expands the root so its fields are visible. The first expanded path's first
            // segment is taken as the root whose children get checked.
            _tree.expandToLevel(2);
            final TreePath[] paths = _tree.getExpandedTreePaths();

            if (paths.length > 0)
            {
                // Set all the children as checked
                final ITreeContentProvider prov = 
                    (ITreeContentProvider) _tree.getContentProvider();
                final Object[] children = prov.getChildren(paths[0]
                        .getFirstSegment());
                if (children != null)
                {
                    _tree.setCheckedElements(children);
                }

                /*
                 * Then mark the parent as grayed out (i.e. only a subset of
                 * fields are selected)
                 */
                _tree.setGrayChecked(paths[0], true);
            }
        }
        
        /*
         * This method will check to see if more than one item is checked. If
         * so, true will be returned, otherwise, false is returned. (non-Javadoc)
         * 
         * @see org.eclipse.jface.wizard.WizardPage#isPageComplete()
         */
        public boolean isPageComplete()
        {
            if (_tree.getCheckedElements().length > 1)
                return true;
            return false;
        }
        
        /**
         * Return the set of checked elements that are value references.
         * 
         * @return the set of fields that have been selected and is not
         *         <code>null</code>.
         */
        public List<ValueReference> getFields()
        {
            List<ValueReference> fields = new ArrayList<ValueReference>();
            final Object[] checkedObjs = _tree.getCheckedElements();
            for (final Object checkedObj : checkedObjs)
            {
                // The filter keeps only ValueReference elements, so other kinds of checked tree
                // entries are left out of the returned fields.
                if (checkedObj instanceof ValueReference)
                {
                    fields.add((ValueReference) checkedObj);
                }
            }
            return fields;
        }
      
        public void addSelectedFieldsListener(final ICheckStateListener listener)
        {
            _tree.addCheckStateListener(listener);
        }
        
        public void removeSelectedFieldsListener(
                final ICheckStateListener listener)
        {
            _tree.removeCheckStateListener(listener);
        }
    }

    /*
     * This wizard page will allow the user to order all of the fields they have
     * selected so far.
     */
    private class OrderFieldsWizardPage extends WizardPage implements
            ICheckStateListener, SelectionListener {

        private TableViewer _list;
        private Button _upBtn;
        private Button _downBtn;
        private OrderedFieldList _orderedFieldsList;
        
        /**
         * Constructor.
         * 
         * @param pageName
         *            the name of the page
         * @param title
         *            the title of the page to show
         * @param titleImage
         *            the title image to show
         */
        public OrderFieldsWizardPage(final String pageName, final String title,
                final ImageDescriptor titleImage)
        {
            super(pageName, title, titleImage);
        }

        /*
         * Create the control for this wizard page. (non-Javadoc)
         * 
         * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
         */
        public void createControl(final Composite parent)
        {
            Composite comp = new Composite(parent, SWT.NONE);
            GridLayout layout = new GridLayout(1, true);
            comp.setLayout(layout);

            Label lbl = new Label(comp, SWT.NONE);
            lbl.setText(Messages.VariableTagDropWizard_OrderFieldsLabel);

            Composite viewercomp = new Composite(comp, SWT.NONE);
            GridLayout layout2 = new GridLayout(2, false);
            viewercomp.setLayout(layout2);
            viewercomp.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL
                    | GridData.GRAB_VERTICAL | GridData.FILL_BOTH));

            // Now create the viewer with the content to have the items
            _list = new TableViewer(viewercomp, SWT.SINGLE | SWT.BORDER);
            GridData gd = new GridData(GridData.GRAB_HORIZONTAL
                    | GridData.GRAB_VERTICAL | GridData.FILL_BOTH);
            _list.getTable().setLayoutData(gd);
            _list.setContentProvider(new OrderedFieldsContentProvider());
            _list.setLabelProvider(new VariablesTreeLabelProvider(
                    new FilePositionContext(_position.getOffset(), _doc
                            .getFile())));
            addMoveButtons(viewercomp);
            setControl(comp);

            _list.setInput(getInternalOrderedFieldsList());

            // Register for updates when the fields are being selected or
            // deselected
            _selectFieldsPage.addSelectedFieldsListener(this);
        }

        /**
         * Resets the page, used when the iterator variable has been changed
         */
        public void reset()
        {
            // The list is dropped so getInternalOrderedFieldsList rebuilds it from the selection
            // page's current checks.
            _orderedFieldsList = null;
            _list.setInput(getInternalOrderedFieldsList());
        }
        
        /**
         * Add in the group of buttons allowing the content of the widget to
         * move up and down.
         * 
         * @param parent
         *            the parent composite on which the buttons should be layed
         *            out.
         */
        private void addMoveButtons(final Composite parent)
        {
            Composite comp = new Composite(parent, SWT.NONE);
            GridLayout layout = new GridLayout(1, true);
            comp.setLayout(layout);
            comp.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, true));

            _upBtn = new Button(comp, SWT.ARROW | SWT.UP);
            GridData gd1 = new GridData(SWT.FILL, SWT.FILL, false, false);
            _upBtn.setLayoutData(gd1);
            _upBtn.addSelectionListener(this);
            _upBtn.setEnabled(false);

            _downBtn = new Button(comp, SWT.ARROW | SWT.DOWN);
            GridData gd2 = new GridData(SWT.END, SWT.FILL, false, false);
            _downBtn.setLayoutData(gd2);
            _downBtn.addSelectionListener(this);
            _downBtn.setEnabled(false);
            
            // Now add in a selection listener for the items in the table
            _list.addSelectionChangedListener(new ISelectionChangedListener()
            {

                public void selectionChanged(SelectionChangedEvent event)
                {
                    IStructuredSelection ssel = (IStructuredSelection) _list
                            .getSelection();
                    if (ssel.size() == 0) {
                        _upBtn.setEnabled(false);
                        _downBtn.setEnabled(false);
                        return;
                    }

                    ValueReference firstSel = (ValueReference) ssel.toArray()[0];
                    ValueReference lastSel = (ValueReference) ssel.toArray()[ssel.size()-1];
                    // This compares against the first and last entries of the sorted list. The up
                    // button is disabled at the top and the down button at the bottom, which keeps
                    // moveOne from pushing a field outside the range.
                    _upBtn.setEnabled(firstSel != _orderedFieldsList.get(0));
                    _downBtn.setEnabled(lastSel != _orderedFieldsList
                            .get(_orderedFieldsList.size() - 1));
                }
            });
        }

        /**
         * Return the internal object that represents the ordered items. This
         * code will initialize the internal data structure if needed using
         * <code>_selectFieldsPage</code>.
         * 
         * @return the list of ordered items.
         */
        private List<SortableValueReference> getInternalOrderedFieldsList()
        {
            if (_orderedFieldsList == null)
            {
                // The ordered list is built lazily from whatever fields are checked on the
                // selection page at first use. reset() clears it so the next use rebuilds it for a
                // new iterator variable.
                _orderedFieldsList = new OrderedFieldList(_selectFieldsPage.getFields());
            }
            return _orderedFieldsList.getSortedList();
        }
        
        /**
         * Return the list of fields selected and ordered such that this is
         * represented by the proper index.
         * 
         * @return the list of fields ordered properly.
         */
        public List<ValueReference> getOrderedFields()
        {
            List<ValueReference> refs = new ArrayList<ValueReference>();
            for (final SortableValueReference ref : _orderedFieldsList
                    .getSortedList())
            {
                refs.add(ref.getValueReference());
            }
            return refs;
        }
        
        /*
         * This page is always complete. (non-Javadoc)
         * 
         * @see org.eclipse.jface.wizard.WizardPage#isPageComplete()
         */
        public boolean isPageComplete()
        {
            return true;
        }

        /*
         * Listener for fields being checked to manually manipulate the order
         * of the list of ordered field references. (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.ICheckStateListener#checkStateChanged(org.eclipse.jface.viewers.CheckStateChangedEvent)
         */
        public void checkStateChanged(CheckStateChangedEvent event)
        {
            // Only value references are tracked in the order. Root or holder elements in the tree
            // are ignored.
            if (event.getElement() instanceof ValueReference)
            {
                final ValueReference valRef = (ValueReference) event.getElement();
                
                handleOrderedList(valRef, event.getChecked());
                _list.refresh();
            }            
        }

        /**
         * Adds or removes the valref to the current set of ordered fields.
         * 
         * @param valRef
         *            the value reference to be added or removed
         * 
         * @param checked
         *            the check status of the element (<code>true</code> they are added to the
         *            list, <code>false</code> if they are removed)
         */
        private void handleOrderedList(final ValueReference valRef,
                final boolean checked)
        {
            if (checked)
            {
                _orderedFieldsList.add(valRef);
            }
            else
            {
                _orderedFieldsList.remove(valRef);
            }
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.dialogs.DialogPage#dispose()
         */
        public void dispose()
        {
            _selectFieldsPage.removeSelectedFieldsListener(this);
            super.dispose();
        }
        
        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
         */
        public void widgetDefaultSelected(SelectionEvent e)
        {
        }

        /*
         * Handle the buttons associated with moving fields.
         * (non-Javadoc)
         * 
         * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
         */
        public void widgetSelected(SelectionEvent e)
        {
            boolean down = true;
            if (e.getSource() == _upBtn)
                down = false;

            IStructuredSelection ssel = (IStructuredSelection) _list.getSelection();
            Object firstSel = ssel.getFirstElement();
            Iterator it= ssel.iterator();

            while (it.hasNext())
            {
                ValueReference ref = (ValueReference) it.next();
                // A selected field missing from the ordered list has no position to move and is
                // skipped.
                SortableValueReference sref = _orderedFieldsList.get(ref);
                if (sref != null)
                    sref.moveOne(down);
            }
            // The selection is restored before refresh() renumbers the positions, so the moved
            // rows stay selected after the table is redrawn.
            _list.setSelection(ssel);
            _orderedFieldsList.refresh();
            _list.refresh();

            // roll through the list and see what items need to be disabled and what
            // ones need to be enabled
            _upBtn.setEnabled(firstSel != _orderedFieldsList.get(0));
            // The table is single-selection (SWT.SINGLE), so the first selected element is also
            // the last. The same element drives both button states.
            Object lastSel = firstSel;
            _downBtn.setEnabled(lastSel != _orderedFieldsList.get(_orderedFieldsList.size()-1));
        }
    }
    
    /**
     * Content provider exposing the value references of a list of sortable
     * value references.
     */
    private static class OrderedFieldsContentProvider implements
            IStructuredContentProvider {

        public void dispose()
        {
        }

        public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
        {
        }

        public Object[] getElements(Object inputElement)
        {
            if (inputElement instanceof List<?>)
            {
                @SuppressWarnings("unchecked") final List<SortableValueReference> fieldRefs =
                    (List<SortableValueReference>) inputElement;
                final Object[] elements = new Object[fieldRefs.size()];
                int pos = 0;
                for (final SortableValueReference ref : fieldRefs)
                {
                    elements[pos++] = ref.getValueReference();
                }
                return elements;
            }
            return null;
        }
    }

    /**
     * A helper class that manages an ordered list of value references that may
     * be moved up and down by a page.
     */
    static class OrderedFieldList
    {
        private List<SortableValueReference> _theList;

        public OrderedFieldList(final List<ValueReference> list)
        {
            _theList = new ArrayList<SortableValueReference>();
            int pos = -1;
            for (final ValueReference ref : list)
            {
                // Positions start at -1, so a list of three fields gets positions -1, 0 and 1.
                // Only the relative order matters for sorting, and refresh() renumbers them to 0,
                // 1 and 2 after the first move.
                _theList.add(new SortableValueReference(ref, pos++));
            }
        }

        public void refresh()
        {
            int i = 0;
            for (final SortableValueReference ref : getSortedList())
            {
                // This renumbers positions to 0..n-1 in sorted order and clears the directions. It
                // must run after every batch of moves so that the next move creates a tie of
                // exactly one step again.
                ref.setResetPosition(i++);
            }
        }

        public ValueReference get(final int index)
        {
            // A negative index returns null instead of throwing. An index of size() or more still
            // throws.
            if (index<0)
                return null;
            return _theList.get(index).getValueReference();
        }

        public SortableValueReference get(final ValueReference ref)
        {
            for (final SortableValueReference sref : _theList)
            {
                // This matches by identity, not equals(). Only the exact object held in the tree
                // matches.
                if (sref.getValueReference() == ref)
                {
                    return sref;
                }
            }
            return null;
        }

        public int size()
        {
            return _theList.size();
        }

        public boolean add(final ValueReference valRef)
        {
            // A newly added field gets position size(), which places it after every existing entry
            // as long as positions run 0..n-1. Until the first refresh(), positions start at -1,
            // and size() is then one past the last used position.
            return _theList.add(new SortableValueReference(valRef, _theList
                    .size()));
        }

        public void remove(final ValueReference valRef)
        {
            for (final SortableValueReference ref : _theList) {
                // Only the first identical entry is removed. The break also avoids modifying the
                // list while it is still being iterated.
                if (ref.getValueReference() == valRef) {
                    _theList.remove(ref);
                    refresh();
                    break;
                }
            }
        }
        
        public List<SortableValueReference> getSortedList()
        {
            // The list is sorted in place and the same list instance is returned. Callers,
            // including the table viewer input, therefore see later re-sorts without needing to
            // reset the input.
            Collections.sort(_theList, new Comparator<SortableValueReference>()
            {
                public int compare(SortableValueReference o1,
                        SortableValueReference o2)
                {
                    if (o1 == o2)
                    {
                        return 0;
                    }

                    // Lesser position comes first
                    if (o1.getPosition() != o2.getPosition())
                    {
                        return o1.getPosition() < o2.getPosition() ? -1 : 1;
                    }

                    /*
                     * On equal positions, an element moved up comes before
                     * and an element moved down comes after the one it was
                     * swapped with.
                     */
                    return o1.getDirectionMoved() - o2.getDirectionMoved();
                }
            });
            return _theList;
        }
    }

    /*
     * Wrapper for a value reference that carries its position and the
     * direction of its last move.
     */
    static class SortableValueReference
    {
        private ValueReference _ref;
        private int _pos = -1;
        private int _dir = 0;
        
        public SortableValueReference(final ValueReference valRef, final int pos)
        {
            _ref = valRef;
            _pos = pos;
        }
        public void setResetPosition(final int pos)
        {
            _pos = pos;
            _dir = 0;
        }
        public ValueReference getValueReference()
        {
            return _ref;
        }
        public void moveOne(final boolean down)
        {
            // One move shifts the position by exactly one, so it collides with a neighbour's
            // position. The comparator's direction tie-break then decides which of the two comes
            // first. For example, moving position 2 up gives 1, which ties with the element
            // already at 1 and sorts ahead of it.
            _pos = down?_pos+1:_pos-1;
            _dir = down?1:-1;
        }
        public int getPosition()
        {
            return _pos;
        }
        public int getDirectionMoved()
        {
            return _dir;
        }

        /*
         * (non-Javadoc)
         * 
         * @see java.lang.Object#toString()
         */
        public String toString()
        {
            return _ref.toString() + ":" + String.valueOf(_pos);
        }
    }
    
    /**
     * This wizard page will prompt the user for the name and type of the
     * iterator variable
     */
    private class IteratorVariableWizardPage extends WizardPage implements KeyListener
    {
        private Text _iterVarNameText;
        private Text _iterVarTypeText;
        
        /**
         * Constructor.
         * 
         * @param pageName
         *            the name of the page
         * @param title
         *            the title of the page to show
         * @param imageDescriptor
         *            the title image to show
         */
        protected IteratorVariableWizardPage(final String pageName, 
                final String title,
                final ImageDescriptor imageDescriptor)
        {
            super(pageName,title,imageDescriptor);
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
         */
        public void createControl(Composite parent)
        {
            //  layout out 
            final Composite comp = new Composite(parent, SWT.NONE);
            final GridLayout layout = new GridLayout(3,false);
            comp.setLayout(layout);

            // add in variable name
            final Label lblName = new Label(comp, SWT.NONE);
            lblName.setText(Messages.VariableTagDropWizard_VarName); 
            lblName.setLayoutData( 
                    new GridData(SWT.END, SWT.CENTER, false, false)); 

            _iterVarNameText = new Text(comp, SWT.BORDER);
            GridData gd1 = new GridData(SWT.FILL, SWT.CENTER, true, false);
            gd1.horizontalSpan=2;
            _iterVarNameText.setLayoutData(gd1);
            _iterVarNameText.addKeyListener(this);

            // add in type name
            final Label lblType = new Label(comp, SWT.NONE);
            lblType.setText(Messages.VariableTagDropWizard_VarType);
            lblType.setLayoutData( 
                    new GridData(SWT.END, SWT.CENTER, false, false)); 

            _iterVarTypeText = new Text(comp, SWT.BORDER);
            GridData gd2 = new GridData(SWT.FILL, SWT.CENTER, true, false);
            _iterVarTypeText.setLayoutData(gd2);
            _iterVarTypeText.addKeyListener(this);

            final Button browse = new Button(comp, SWT.PUSH);
            browse.setText(Messages.VariableTagDropWizard_Browse);
            browse.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
            browse.addSelectionListener(new SelectionListener() {

                public void widgetDefaultSelected(SelectionEvent e)
                {
                    return;
                }

                public void widgetSelected(SelectionEvent e)
                {
                    String initialName = _iterVarTypeText.getText();
                    String typeName = TypeUtils.chooseType(
                            getProject(),
                            initialName, null,
                            IJavaElementSearchConstants.CONSIDER_TYPES);
                    if (typeName != null && typeName.length() != 0)
                    {
                        _iterVarTypeText.setText(typeName);
                        validatePage();
                    }
                }
            });

            setControl(comp);

            /*
             * Set the defaults to use in this page to present reasonable
             * defaults to the user.
             */
            setDefaultValues();
        }

        /**
         * Set the default values for the various selections based on the data
         * loaded.
         */
        private void setDefaultValues()
        {
            final DataType iterType = _valRef.getType(new FilePositionContext(
                    _position.getOffset(), _doc.getFile())).getComponentType();
            if( iterType!=null && !iterType.isUnspecified() )
            {
                _iterVarTypeText.setText(iterType.getName());
                // Primitive component types cannot be changed, so the type field is disabled.
                if( iterType.isPrimitiveType())
                {
                    _iterVarTypeText.setEnabled(false);
                }
            }
        }

        /**
         * Validate the values contained on this page
         */
        protected void validatePage()
        {
            setErrorMessage(null);
            IStatus val = JavaConventions.validateIdentifier(getIterVarName(),
                    "1.3", "1.3"); //$NON-NLS-1$ //$NON-NLS-2$
            // This checks whether the status is OK. Only a status of error severity shows the
            // name error; a non-OK status with lower severity sets no message and does not check
            // the type either.
            if (!val.isOK())
            {
                if (val.getSeverity() == IStatus.ERROR)
                {
                    setErrorMessage(Messages.VariableTagDropWizard_varname_error);
                }
            }
            else if (getIterVarType().equals("")) //$NON-NLS-1$
            {
                setErrorMessage(Messages.ArtificialVariableWizard_noEmptyType);
            }
            else
            {
                /* Check that the type specified is valid */
                final Project project = getProject().getAdapter(
                        Project.class);
                final DataType dt = (project
                        .getAppService(IDatatypeProvider.class))
                        .getDataType(getIterVarType(), null);
                if (dt.isUnknown())
                {
                    setErrorMessage(NLS.bind(
                            Messages.ArtificialVariableWizard_unknownType,
                            getIterVarType()));
                }
            }
            // Only propagate a valid iterator to the following pages
            if (getErrorMessage() == null)
            {
                setVariableIterator();
            }
            getWizard().getContainer().updateButtons();
        }
        
        /**
         * Set the variable iterator on the selected fields page and reset the
         * field ordering page.
         */
        private void setVariableIterator()
        {
            _selectFieldsPage.setVariableIterator(getVariableIterator());
            _orderFieldsPage.reset();
        }

        /**
         * Return the value reference for the specified variable iterator.
         * 
         * @return {@link ValueReference}; may be <code>null</code>
         */
        private ValueReference getVariableIterator()
        {
            if (getIterationVar() == null)
                return null;
            return new ValueReference(getIterationVar(), null);
        }

        public String getIterVarName()
        {
            return _iterVarNameText.getText().trim();
        }
        
        public String getIterVarType()
        {
            return _iterVarTypeText.getText().trim();
        }
        
        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.wizard.WizardPage#isPageComplete()
         */
        public boolean isPageComplete()
        {
            // Completion only checks that both fields are non-empty. validatePage still shows
            // errors for an invalid name or an unknown type.
            if (!(getIterVarName().equals("")) && !(getIterVarType().equals(""))) //$NON-NLS-1$//$NON-NLS-2$
                return true;
            return false;
        }

        /*
         * Ignore (non-Javadoc)
         * 
         * @see org.eclipse.swt.events.KeyListener#keyPressed(org.eclipse.swt.events.KeyEvent)
         */
        public void keyPressed(KeyEvent e)
        {
            // do nothing
        }

        /*
         * Validate the pages whenever a key is released (non-Javadoc)
         * 
         * @see org.eclipse.swt.events.KeyListener#keyReleased(org.eclipse.swt.events.KeyEvent)
         */
        public void keyReleased(KeyEvent e)
        {
            // Validation runs on every key release, so each keystroke that produces a valid value
            // resets the field order.
            validatePage();
        }
    }        
}
