package oracle.eclipse.tools.adf.view.ui.pagedefinition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IBinding;
import oracle.eclipse.tools.adf.dtrt.object.IBindingObject;
import oracle.eclipse.tools.adf.dtrt.object.IExecutable;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.editor.BaseDetailPage;
import oracle.eclipse.tools.adf.dtrt.ui.provider.PageDefinitionContextContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.FormTextHTMLGenerator;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.part.PageBook;

/**
 * Binding category page.
 */
class CategoryDetailPage extends BaseDetailPage<IPageDefinitionContext> {

    /*
     * Summary section.
     */

    /** Summary section. */
    private Section _summarySection;

    /** Total text. */
    private Text _totalText;

    /** Total used text. */
    private Text _totalUsedText;

    /** Total invalid text. */
    private Text _totalInvalidText;

    /*
     * Validation section.
     */

    /** Validation section. */
    private Section _validationSection;

    /** Validation page book. */
    private PageBook _validationPageBook;

    /** Default validation page book control. */
    private Control _validationPageBookDefaultControl;

    /** Validation control. */
    private Control _validationControl;

    /*
     * Usage section.
     */

    /** Usage section. */
    private Section _usageSection;

    /** Usage page book. */
    private PageBook _usagePageBook;

    /** Default usage page book control. */
    private Control _usagePageBookDefaultControl;

    /** Usage control. */
    private Control _usageControl;

    /** expandable composite adapter. */
    private DTRTUIUtil.ExpandableCompositeAdapter _expandableCompositeAdapter;

    /**
     * Constructor.
     * 
     * @param page Binding page.
     */
    public CategoryDetailPage(BindingPage page) {
        super(page);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.forms.IDetailsPage#dispose()
     */
    @Override
    public void dispose() {
        if (_expandableCompositeAdapter != null) {
            _expandableCompositeAdapter.dispose();
            _expandableCompositeAdapter = null;
        }

        _summarySection = null;
        _totalText = null;
        _totalUsedText = null;
        _totalInvalidText = null;
        _validationSection = null;
        _validationPageBook = null;
        _validationPageBookDefaultControl = null;
        _validationControl = null;
        _usageSection = null;
        _usagePageBook = null;
        _usagePageBookDefaultControl = null;
        _usageControl = null;

        super.dispose();
    }

    /*
     * (non-Javadoc)
     * 
     * @see oracle.eclipse.tools.adf.dtrt.ui.editor.BaseDetailPart#getEditorPage()
     */
    @Override
    protected BindingPage getEditorPage() {
        return (BindingPage)super.getEditorPage();
    }

    /*
     * (non-Javadoc)
     * 
     * @see oracle.eclipse.tools.adf.dtrt.ui.editor.EditorPart#createContents(org.eclipse.swt.widgets.Composite)
     */
    @Override
    public void createContents(Composite parent) {
        super.createContents(parent);

        FormToolkit toolkit = getManagedForm().getToolkit();

        /*
         * Summary section.
         */

        _summarySection = BaseDetailPage.createSection(getManagedForm(), parent, Messages.summary, false,
            Section.EXPANDED);

        Composite clientComposite = toolkit.createComposite(_summarySection, SWT.NONE);
        GridLayoutFactory.fillDefaults().numColumns(2).applyTo(clientComposite);
        _summarySection.setClient(clientComposite);

        // Total
        _totalText = DTRTUIUtil.createTextRow(toolkit, clientComposite, Messages.totalLabel, SWT.READ_ONLY);

        // Total invalid
        _totalInvalidText = DTRTUIUtil.createTextRow(toolkit, clientComposite, Messages.totalInvalidLabel,
            SWT.READ_ONLY);
        _totalInvalidText.setToolTipText(Messages.totalInvalidTooltip);

        // Total used
        _totalUsedText = DTRTUIUtil.createTextRow(toolkit, clientComposite, Messages.totalUsedLabel, SWT.READ_ONLY);

        /*
         * Validation section.
         */

        _validationSection = BaseDetailPage.createSection(getManagedForm(), parent, Messages.validationDetails,
            false, Section.EXPANDED);
        _validationPageBook = new PageBook(_validationSection, SWT.NULL);
        toolkit.adapt(_validationPageBook);
        _validationSection.setClient(_validationPageBook);

        // Need a default page book page.
        _validationPageBookDefaultControl = toolkit.createLabel(_validationPageBook, "");
        _validationPageBook.showPage(_validationPageBookDefaultControl);

        /*
         * Usage section.
         */

        _usageSection = BaseDetailPage.createSection(getManagedForm(), parent, Messages.usageDetails, false,
            Section.EXPANDED);
        _usagePageBook = new PageBook(_usageSection, SWT.NULL);
        toolkit.adapt(_usagePageBook);
        _usageSection.setClient(_usagePageBook);

        // Need a default page book page.
        _usagePageBookDefaultControl = toolkit.createLabel(_usagePageBook, "");
        _usagePageBook.showPage(_usagePageBookDefaultControl);
    }

    /*
     * (non-Javadoc)
     * 
     * @see oracle.eclipse.tools.adf.dtrt.ui.editor.BaseDetailPage#selectionChanged(org.eclipse.ui.forms.IFormPart ,
     * org.eclipse.jface.viewers.ISelection)
     */
    @Override
    public void selectionChanged(IFormPart part, ISelection selection) {
        // Null both before createContents and after dispose, so this guards against updates on an
        // unbuilt or disposed page.
        if (_summarySection != null) {
            Object selectedObject = DTRTUIUtil.getFirstElement(selection);

            if (selectedObject instanceof PageDefinitionContextContentProvider.Category) {
                // Without a page definition the category is treated as absent, which falls through
                // to showing the empty default pages.
                PageDefinitionContextContentProvider.Category category = getEditorPage().getContext()
                    .getPageDefinition() != null ? (PageDefinitionContextContentProvider.Category)selectedObject
                                                 : null;
                Class<?> categoryType = category != null ? category.getType() : null;

                // Class identity comparison: only categories whose type is exactly IBinding or
                // IExecutable get a summary; subtypes do not match.
                if (categoryType == IBinding.class) {
                    refreshBindingsInfo();
                } else if (categoryType == IExecutable.class) {
                    refreshExecutablesInfo();
                } else {
                    // Other categories reset both page books to their blank labels and drop the
                    // controls built for an earlier selection.
                    _validationPageBook.showPage(_validationPageBookDefaultControl);
                    if (_validationControl != null) {
                        _validationControl.dispose();
                        _validationControl = null;
                    }

                    _usagePageBook.showPage(_usagePageBookDefaultControl);
                    if (_usageControl != null) {
                        _usageControl.dispose();
                        _usageControl = null;
                    }
                }

                // Relayout the usage section.
                DTRTUIUtil.controlChanged(_usagePageBook);
            }

            // Save the selection in order to be able to refresh the page with
            // the same selection.
            _summarySection.setData("Selection", selection); //$NON-NLS-1$
        }
    }

    /**
     * Refreshes the binding information.
     */
    private void refreshBindingsInfo() {
        // Initial capacities are only size guesses; with 10 bindings the lists start at 10, 5, 2,
        // 10 and 5.
        List<? extends IBinding> bindings = ((oracle.eclipse.tools.adf.dtrt.object.IPageDefinition) getEditorPage().getContext().getPageDefinition()).getBindings();

        List<IBinding> validBindings = new ArrayList<IBinding>(bindings.size());
        List<IBinding> invalidBindings = new ArrayList<IBinding>(bindings.size() / 2);
        List<IBinding> mayBeInvalidBindings = new ArrayList<IBinding>(bindings.size() / 4);
        List<IBinding> usedBindings = new ArrayList<IBinding>(bindings.size());
        List<IBinding> notUsedBindings = new ArrayList<IBinding>(bindings.size() / 2);

        for (IBinding binding : bindings) {
            // Get binding validation status.
            IStatus bindingStatus = getEditorPage().getEditor().getValidationMap().get(binding);

            // A binding missing from the validation map counts as valid, as does an OK status.
            if ((bindingStatus == null) || bindingStatus.isOK()) {
                // Valid.
                validBindings.add(binding);
            } else {
                // Valid with errors or warnings.
                if (bindingStatus.getSeverity() == IStatus.ERROR) {
                    invalidBindings.add(binding);
                } else {
                    mayBeInvalidBindings.add(binding);
                }
            }

            // Check if page definition binding is used.
            if (getEditorPage().getUsageManager().getUsages(binding).isEmpty()) {
                notUsedBindings.add(binding);
            } else {
                usedBindings.add(binding);
            }
        }

        refreshInfo(Messages.bindingSummary, Messages.validationDetails, Messages.usageDetails, validBindings,
            validBindings.size() == 1 ? Messages.oneBindingValid : Messages.bindingsValid, invalidBindings,
            invalidBindings.size() == 1 ? Messages.oneBindingNotValid : Messages.bindingsNotValid,
            mayBeInvalidBindings,
            mayBeInvalidBindings.size() == 1 ? Messages.oneBindingMayBeNotValid : Messages.bindingsMayBeNotValid,
            usedBindings, usedBindings.size() == 1 ? Messages.oneBindingUsed : Messages.bindingsUsed,
            notUsedBindings,
            notUsedBindings.size() == 1 ? Messages.oneBindingNotUsed : Messages.bindingsNotUsed);
    }

    /**
     * Refresh the executables information.
     */
    private void refreshExecutablesInfo() {
        List<? extends IExecutable> executables = ((oracle.eclipse.tools.adf.dtrt.object.IPageDefinition) getEditorPage().getContext().getPageDefinition()).getExecutables();

        List<IExecutable> validExecutables = new ArrayList<IExecutable>(executables.size());
        List<IExecutable> invalidExecutables = new ArrayList<IExecutable>(executables.size() / 2);
        List<IExecutable> mayBeInvalidExecutables = new ArrayList<IExecutable>(executables.size() / 4);
        List<IExecutable> usedExecutables = new ArrayList<IExecutable>(executables.size());
        List<IExecutable> notUsedExecutables = new ArrayList<IExecutable>(executables.size() / 2);

        for (IExecutable executable : executables) {
            // Get binding validation status.
            IStatus bindingStatus = getEditorPage().getEditor().getValidationMap().get(executable);

            if ((bindingStatus == null) || bindingStatus.isOK()) {
                // Valid.
                validExecutables.add(executable);
            } else {
                // Valid with errors or warnings.
                if (bindingStatus.getSeverity() == IStatus.ERROR) {
                    invalidExecutables.add(executable);
                } else {
                    mayBeInvalidExecutables.add(executable);
                }
            }

            // Check if executable is used.
            if (!executable.collectUsage().isEmpty()) {
                usedExecutables.add(executable);
            } else {
                notUsedExecutables.add(executable);
            }
        }

        // Each message is picked singular or plural by count; the count itself is filled into the
        // message later.
        refreshInfo(Messages.executableSummary, Messages.validationDetails, Messages.usageDetails, validExecutables,
            validExecutables.size() == 1 ? Messages.oneExecutableValid : Messages.executablesValid,
            invalidExecutables, invalidExecutables.size() == 1 ? Messages.oneExecutableNotValid : Messages.executablesNotValid,
            mayBeInvalidExecutables, mayBeInvalidExecutables.size() == 1
                ? Messages.oneExecutableMayBeNotValid
                : Messages.executablesMayBeNotValid,
            usedExecutables, usedExecutables.size() == 1 ? Messages.oneExecutablesUsed : Messages.executablesUsed,
            notUsedExecutables, notUsedExecutables.size() == 1
                ? Messages.oneExecutableNotUsed
                : Messages.executablesNotUsed);
    }

    /**
     * Refresh the binding category with the given objects.
     * 
     * @param summarySectionTitle Summary section title.
     * @param validationSectionTitle Validation section title.
     * @param usageSectionTitle Usage section title.
     * @param validObjects Valid objects.
     * @param validMessage Valid message.
     * @param notValidObjects Incorrect binding objects.
     * @param notValidMessage Not valid message.
     * @param mayNotBeValidObjects May not be valid objects.
     * @param mayNotBeValidMessage May not be valid message.
     * @param usedObjects Used objects.
     * @param usedMessage Used message.
     * @param notUsedObjects Not used objects.
     * @param notUsedMessage Not used message.
     */
    private void refreshInfo(String summarySectionTitle, String validationSectionTitle, String usageSectionTitle,
        List<? extends IBindingObject> validObjects, String validMessage,
        List<? extends IBindingObject> notValidObjects, String notValidMessage,
        List<? extends IBindingObject> mayNotBeValidObjects, String mayNotBeValidMessage,
        List<? extends IBindingObject> usedObjects, String usedMessage,
        List<? extends IBindingObject> notUsedObjects, String notUsedMessage) {

        // Update summary info.

        // Update summary section title.
        _summarySection.setText(summarySectionTitle);

        // Update total.
        _totalText.setText(String.valueOf(validObjects.size() + notValidObjects.size() + mayNotBeValidObjects.size()));

        // Update total invalid.
        _totalInvalidText.setText(String.valueOf(notValidObjects.size() + mayNotBeValidObjects.size()));

        // Update total used.
        _totalUsedText.setText(String.valueOf(usedObjects.size()));

        // Update section title.
        _usageSection.setText(usageSectionTitle);

        // New controls are built and shown before the old ones are disposed, so the page book
        // never shows a disposed page.
        Control vControl = refreshInfo(_validationPageBook, validMessage, validObjects, notValidMessage,
            notValidObjects, mayNotBeValidMessage, mayNotBeValidObjects);

        Control uControl = refreshInfo(_usagePageBook, usedMessage, usedObjects, notUsedMessage, notUsedObjects);

        // Dispose previous controls.
        if (_validationControl != null) {
            _validationControl.dispose();
        }
        _validationControl = vControl;

        if (_usageControl != null) {
            _usageControl.dispose();
        }
        _usageControl = uControl;
    }

    /**
     * Refresh information on the given page book.
     * 
     * @param pageBook Parent page book.
     * @param title1 Title of objects group 1.
     * @param objects1 First group objects.
     * @param title2 Title of objects group 2.
     * @param objects2 Second group objects.
     * @param title3 Title of objects group 3.
     * @param objects3 Third group objects.
     * @return Control to be shown in the page book.
     */
    private Control refreshInfo(PageBook pageBook, String title1, List<? extends IBindingObject> objects1,
        String title2, List<? extends IBindingObject> objects2, String title3,
        List<? extends IBindingObject> objects3) {

        // A fresh composite is created on every refresh; the caller owns it and must dispose the
        // previous one.
        FormToolkit toolkit = getManagedForm().getToolkit();
        Composite clientComposite = toolkit.createComposite(pageBook, SWT.NONE);
        GridLayoutFactory.fillDefaults().applyTo(clientComposite);

        refreshInfo(clientComposite, title1, objects1);

        refreshInfo(clientComposite, title2, objects2);

        refreshInfo(clientComposite, title3, objects3);

        // Show client composite on the page book.
        pageBook.showPage(clientComposite);

        return clientComposite;
    }

    /**
     * Refresh information on the given page book.
     * 
     * @param pageBook Parent page book.
     * @param title1 Title of objects group 1.
     * @param objects1 First group objects.
     * @param title2 Title of objects group 2.
     * @param objects2 Second group objects.
     * @return Control to be shown in the page book.
     */
    private Control refreshInfo(PageBook pageBook, String title1, List<? extends IBindingObject> objects1,
        String title2, List<? extends IBindingObject> objects2) {

        FormToolkit toolkit = getManagedForm().getToolkit();
        Composite clientComposite = toolkit.createComposite(pageBook, SWT.NONE);
        GridLayoutFactory.fillDefaults().applyTo(clientComposite);

        refreshInfo(clientComposite, title1, objects1);

        refreshInfo(clientComposite, title2, objects2);


        // Show client composite on the page book.
        pageBook.showPage(clientComposite);

        return clientComposite;
    }

    /**
     * Refresh information on the given parent composite.
     * 
     * @param parent Parent composite.
     * @param baseTitle Base title text.
     * @param objects List of objects.
     */
    private void refreshInfo(Composite parent, final String baseTitle, final List<? extends IBindingObject> objects) {
        // Empty groups produce no expandable entry at all.
        if (!objects.isEmpty()) {

            HyperlinkAdapter hyperlinkAdapter = new HyperlinkAdapter() {
                @Override
                public void linkActivated(HyperlinkEvent e) {
                    // Hyperlinks encode the object; clicking one selects that object in the
                    // managed form.
                    Object object = FormTextHTMLGenerator.decodeHRef((FormText)e.widget, e.getHref());

                    if (object instanceof IObject) {
                        // Select object.
                        getManagedForm().fireSelectionChanged(CategoryDetailPage.this,
                            new StructuredSelection(object));
                    }
                }
            };

            // Created lazily and reused so that expanded state keyed by baseTitle survives across
            // refreshes.
            if (_expandableCompositeAdapter == null) {
                _expandableCompositeAdapter = new DTRTUIUtil.ExpandableCompositeAdapter(getManagedForm());
            }

            FormToolkit toolkit = getManagedForm().getToolkit();
            int style = ExpandableComposite.TREE_NODE | ExpandableComposite.CLIENT_INDENT;

            // Must run before creation because the expanded flag is part of the style bits.
            style = _expandableCompositeAdapter.adjustExpandedState(baseTitle, style);

            ExpandableComposite expandableComposite = DTRTUIUtil.createExpandableComposite(toolkit, parent, style,
                true);
            _expandableCompositeAdapter.setId(expandableComposite, baseTitle);

            // baseTitle is an NLS pattern whose {0} becomes the object count, e.g. 3 gives "3
            // bindings valid".
            expandableComposite.setText(NLS.bind(baseTitle, objects.size()));

            expandableComposite.addExpansionListener(_expandableCompositeAdapter);

            FormText formText = DTRTUIUtil.createFormText(toolkit, expandableComposite,
                SWT.WRAP | SWT.READ_ONLY | toolkit.getOrientation());

            formText.addHyperlinkListener(hyperlinkAdapter);

            refreshFormText(formText, objects);

            expandableComposite.setClient(formText);
        }
    }

    /**
     * Refresh the given form text with the given binding objects.
     * 
     * @param formText Form text.
     * @param bindingObjects Binding objects.
     */
    private void refreshFormText(FormText formText, List<? extends IBindingObject> bindingObjects) {
        // Sort
        Collections.sort(bindingObjects);

        FormTextHTMLGenerator.HTMLUnorderedList generator = new FormTextHTMLGenerator.HTMLUnorderedList(formText);

        for (IBindingObject bindingObject : bindingObjects) {
            IDescriptor descriptor = bindingObject.getDescriptor();

            // Objects without a descriptor are left out of the list but still counted in the
            // section title.
            if (descriptor != null) {
                generator.addLI(DTRTUIUtil.getImage(descriptor), bindingObject, descriptor.getLabel());
            }
        }

        // The generated list reaches the form text only on flush.
        generator.flush();
    }

    /*
     * (non-Javadoc)
     * 
     * @see oracle.eclipse.tools.adf.dtrt.ui.editor.BaseDetailPart#refresh()
     */
    @Override
    public void refresh() {
        // Replays the last stored selection; a null part is passed since no form part triggered
        // it.
        if (_summarySection != null) {
            // Get selection form section data.
            ISelection selection = (ISelection)_summarySection.getData("Selection"); //$NON-NLS-1$

            selectionChanged(null, selection);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.forms.IFormPart#setFocus()
     */
    @Override
    public void setFocus() {
        // Nothing to do
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.forms.IDetailsPage#isStale()
     */
    @Override
    public boolean isStale() {
        // Always stale so the managed form refreshes this page each time it is shown.
        return true;
    }

    /**
     * Message bundle.
     */
    private static class Messages extends NLS {
        public static String summary;
        public static String bindingSummary;
        public static String executableSummary;
        public static String totalLabel;
        public static String totalUsedLabel;
        public static String totalInvalidLabel;
        public static String validationDetails;
        public static String usageDetails;
        public static String bindingsValid;
        public static String oneBindingValid;
        public static String bindingsNotValid;
        public static String oneBindingNotValid;
        public static String executablesValid;
        public static String oneExecutableValid;
        public static String executablesNotValid;
        public static String oneExecutableNotValid;
        public static String bindingsUsed;
        public static String oneBindingUsed;
        public static String bindingsNotUsed;
        public static String oneBindingNotUsed;
        public static String executablesUsed;
        public static String oneExecutablesUsed;
        public static String executablesNotUsed;
        public static String oneExecutableNotUsed;
        public static String executablesMayBeNotValid;
        public static String oneExecutableMayBeNotValid;
        public static String bindingsMayBeNotValid;
        public static String oneBindingMayBeNotValid;
        public static String totalInvalidTooltip;

        static {
            // Message fields are filled by name from the bundle named after CategoryDetailPage.
            initializeMessages(CategoryDetailPage.class.getName(), Messages.class);
        }
    }
}
