/*
 * Builds an unbound EMF model object for a tag dropped into a document and shows a wizard page
 * that edits its properties. The model is seeded with the initial feature values and the insert
 * offset. When a dynamic advisor can handle the drop, the page adds radio buttons and a stacked
 * composite that switches between the property editor and that advisor's starting page. Two of
 * these advisors are checked: one looked up for the dropped tag, and one looked up under a fixed
 * ADF identifier. The chosen option is held in two observable booleans, which drive page
 * completion, Next, Finish and performFinish. These booleans are created in createControl, so
 * those methods need the page control to exist first. The required order is: constructor (builds
 * the model), init (finds the advisors), addPages, then createControl.
 */
package oracle.eclipse.tools.webtier.ui.tagdrop;

import java.util.List;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;
import oracle.eclipse.tools.webtier.ui.internal.Activator;
import oracle.eclipse.tools.webtier.ui.internal.Messages;
import oracle.eclipse.tools.webtier.ui.utils.MDUtils;
import oracle.eclipse.tools.webtier.ui.utils.PositionUtils;
import oracle.eclipse.tools.webtier.ui.utils.TagIDUtils;
import oracle.eclipse.tools.xml.edit.ui.common.AbstractControllerContext;
import oracle.eclipse.tools.xml.edit.ui.common.IControllerContext;
import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogWidgetAdapter;
import oracle.eclipse.tools.xml.edit.ui.propeditor.WidgetAdapter;
import oracle.eclipse.tools.xml.edit.ui.provider.IItemGroupSource;
import oracle.eclipse.tools.xml.edit.ui.provider.TagEditContext;
import oracle.eclipse.tools.xml.edit.ui.tagdoc.TagDocHelpListener;
import oracle.eclipse.tools.xml.edit.ui.viewer.CategoryContentProvider;
import oracle.eclipse.tools.xml.edit.ui.viewer.EObjectViewer;
import oracle.eclipse.tools.xml.edit.ui.viewer.PropertyDescriptorLabelProvider;
import oracle.eclipse.tools.xml.model.emfbinding.EStoreFactory;
import oracle.eclipse.tools.xml.model.emfbinding.IEStoreNodeBindingAdapter;
import oracle.eclipse.tools.xml.model.emfbinding.dom.NodeAdapterEStoreEObjectImpl;
import oracle.eclipse.tools.xml.model.emfbinding.dom.NodeEStoreFactory;
import oracle.eclipse.tools.xml.model.metadata.tlei.TleiEcoreMetaData;
import oracle.eclipse.tools.xml.model.tagdoc.TagInfo;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.IValueChangeListener;
import org.eclipse.core.databinding.observable.value.ValueChangeEvent;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.AdapterFactoryItemDelegator;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.wizard.WizardPageSupport;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.BaseLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.jst.jsf.common.dom.TagIdentifier;
import org.eclipse.jst.jsf.core.internal.tld.TagIdentifierFactory;
import org.eclipse.jst.jsp.core.taglib.ITaglibDescriptor;
import org.eclipse.jst.jsp.core.taglib.ITaglibRecord;
import org.eclipse.jst.jsp.core.taglib.TaglibIndex;
import org.eclipse.jst.pagedesigner.dom.IDOMPosition;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Node;

@SuppressWarnings("restriction")
public class TagDropWizard extends Wizard implements INewWizard
{
    /**
     * Shared by every wizard instance and built from the global EMF item provider registry. It
     * adapts the root object to a property source and backs the tag name label provider.
     */
    private static final ComposedAdapterFactory ADAPTER_FACTORY = new ComposedAdapterFactory(
            ComposedAdapterFactory.Descriptor.Registry.INSTANCE);

    private PropertyEditorWizardPage propertyEditorWizardPage;
    private EObject _rootObject;
    private ILabelProvider _tagNameLabelProvider;
    private IItemGroupSource _groupSource;
    private WidgetAdapter _widgetAdapter;

    private final TagIdentifier _tagToDrop;
    private final IFile _file;
    private final NodeEStoreFactory _eStoreFactory;
    /**
     * Applied in list order to each model made with initialization. A later setting for the same
     * feature overwrites an earlier one, because each is a plain eSet.
     */
    private final List<InitialSetting> _initialFeatureValues;

    /**
     * Advisor the registry returns for the dropped tag, or null when there is none. Assigned in
     * init.
     */
    private AbstractTagDropWizardAdvisor _wizardAdvisor;
    /**
     * Advisor looked up under the fixed ADF identifier. Its radio option is offered only when its
     * tester accepts the dropped tag.
     */
    private AbstractTagDropWizardAdvisor _adfDynamicWizardAdvisor;

    private IControllerContext _controllerContext;
    /**
     * Created in createControl and null until then. The unboxing in the selection queries needs
     * them to exist.
     */
    private IObservableValue _dynamicJSFOptionSelected;
    private IObservableValue _dynamicADFOptionSelected;
    /**
     * TRUE while the page is being built and set to FALSE at the end of createControl. Exposed
     * through getInitializationObservable.
     */
    private IObservableValue _isIniting = new WritableValue(Boolean.TRUE,
            Boolean.class);
    /**
     * A value of -1 means no offset. attachInsertOffset then stores null instead of a number.
     */
    private long _insertOffset;
    /**
     * Prefix handed to the tag metadata lookup when resolving a context help id.
     */
    private static final String HELPID_PREFIX = "oracle.eclipse.tools.webtier.ui."; //$NON-NLS-1$

    private IDOMPosition _position;
    private FacetComposite facetSection;

    /**
     * If the file is null, or it yields no IDocument, the EStore factory stays null. Every model
     * creation then returns null, so _rootObject and _groupSource stay null and hasDropModel
     * reports false.
     */
    public TagDropWizard(TagIdentifier tagToDrop, IFile file,
            List<InitialSetting> initialFeatureValues, IDOMPosition position)
    {
        _tagToDrop = tagToDrop;
        _file = file;
        IDocument doc = null;
        if (_file != null)
        {
            doc = _file.getAdapter(IDocument.class);
        }
        if (doc != null)
        {
            _eStoreFactory = (NodeEStoreFactory) doc
                    .getAdapter(EStoreFactory.class);
        }
        else
        {
            _eStoreFactory = null;
        }
        _initialFeatureValues = initialFeatureValues;
        // Computed before the model is created, because createEObjectModel calls
        // attachInsertOffset, which reads this field.
        _insertOffset = PositionUtils.calculateInsertOffset(position, file);

        // create initial _rootObject as soon as this wizard is
        // created; this will allow properly initialized model to be injected
        // into wizards
        _rootObject = createEObjectModel(getEClass(), true);
        // The group source is kept only when the adapted property source also implements
        // IItemGroupSource. Otherwise it stays null and is passed as null to the category content
        // provider.
        if (_rootObject != null)
        {
            // get group source for _rootObject
            final IItemPropertySource itemPropertySource = (IItemPropertySource) ADAPTER_FACTORY.adapt(
                    _rootObject, IItemPropertySource.class);
            if (itemPropertySource instanceof IItemGroupSource)
            {
                _groupSource = (IItemGroupSource) itemPropertySource;
            }

        }
        // Must be assigned before fixFragmentIds runs, because that method reads the container
        // node from _position.
        _position = position;

        fixFragmentIds();

    }

    /**
     * get rid of extra ids for certain components
     */
    private void fixFragmentIds()
    {
        // Runs only when a root model exists and automatic id generation is turned on.
        if (_rootObject != null && TagIDUtils.isAutoGenerateIds())
        {
            final IDOMDocument document = (IDOMDocument) _position
                    .getContainerNode().getOwnerDocument();

            // In the DOM, a Document node has no owner document. When the drop target is the
            // document itself, that node is used directly.
            IDOMDocument documentToUse = document;
            if (document == null && _position.getContainerNode() instanceof IDOMDocument)
                documentToUse = (IDOMDocument) _position.getContainerNode();

            if (documentToUse != null)
            {
                TagIDUtils.fixFragmentIds(_rootObject, documentToUse);
            }
        }

    }

    /**
     * Only node-adapter EStore objects have a binding adapter to carry data. For any other EObject
     * this does nothing. The offset is stored under a fixed key: an offset of 120 is stored as
     * Long 120, and -1 is stored as null.
     */
    private void attachInsertOffset(final EObject eObject)
    {
        if (eObject instanceof NodeAdapterEStoreEObjectImpl)
        {
            final IEStoreNodeBindingAdapter adapter = ((NodeAdapterEStoreEObjectImpl) eObject)
                    .getBindingAdapter();
            final Long insertOffset = (_insertOffset == (long) -1) ? null
                    : Long.valueOf(_insertOffset);
            adapter
                    .setData(
                            "oracle.eclipse.tools.application.common.services.resource.ResourceBundleUtil.INSERT_POSITION", //$NON-NLS-1$
                            insertOffset);
        }
    }


    /**
     * Must run before addPages and createControl, since both read the advisors and the widget
     * adapter set here. The widget adapter is assigned before the lookups because getWizardAdvisor
     * passes it on to each advisor it finds.
     */
    @Override
    public void init(IWorkbench workbench, IStructuredSelection selection)
    {
        final ImageDescriptor descriptor = Activator.Images.DROP_WIZARD_BANNER
                .getImageDescriptor();
        setDefaultPageImageDescriptor(descriptor);

        _widgetAdapter = DialogWidgetAdapter.INSTANCE;

        // try to get the wizard advisor
        _wizardAdvisor = getWizardAdvisor(_tagToDrop, _file, _widgetAdapter);

        // Fixed identifier used only to ask the registry for an ADF advisor. A null result simply
        // means the ADF option never appears.
        final TagIdentifier ti = TagIdentifierFactory.createJSPTagWrapper(
                "http://xmlns.oracle.com/adf/faces/rich", //$NON-NLS-1$
                "adfDynamicWizardAdvisor"); //$NON-NLS-1$

        _adfDynamicWizardAdvisor = getWizardAdvisor(ti, _file, _widgetAdapter);

    }

    public TagIdentifier getTagToDrop()
    {
        return _tagToDrop;
    }

    /**
     * The label provider is cleared after disposal, so a later getTagNameLabelProvider call builds
     * a fresh one.
     */
    @Override
    public void dispose()
    {
        if (_tagNameLabelProvider != null)
        {
            _tagNameLabelProvider.dispose();
            _tagNameLabelProvider = null;
        }
        super.dispose();
    }

    public EObject getRootObject()
    {
        return _rootObject;
    }

    /**
     * Replaces the model and reattaches the insert offset. It does not recompute _groupSource or
     * rerun the fragment id fix.
     */
    public void setRootObject(final EObject rootObject)
    {
        _rootObject = rootObject;
        attachInsertOffset(rootObject);
    }

    /**
     * Returns null when the class or factory is missing, or when the factory cannot create the
     * object. The insert offset is attached whether or not initial values are applied.
     */
    private EObject createEObjectModel(final EClass eClass,
            final boolean initModel)
    {
        if ((eClass == null) || (_eStoreFactory == null))
        {
            return null;
        }
        final EObject eObject = _eStoreFactory.createUnboundEObject(eClass);
        if (eObject == null)
            return null;
        if (initModel)
        {
            initializeModel(eObject);
        }
        attachInsertOffset(eObject);

        return eObject;
    }

    /**
     * Create a new, unattached model from the eclass.
     * 
     * @param eClass
     * @return the new model, or null if it could not be created
     */
    public EObject createEObjectModel(final EClass eClass)
    {
        // This public form never applies the initial feature values, only the insert offset.
        return createEObjectModel(eClass, false);
    }

    /**
     * The declared type of obj is EObject, so each call resolves to InitialSetting's private
     * set(EObject). It does not reach set(Object), which throws.
     */
    private void initializeModel(final EObject obj)
    {
        for (final InitialSetting setting : _initialFeatureValues)
        {
            setting.set(obj);
        }
    }

    /**
     * Looks up the model class by the tag's namespace URI and tag name. Returns null when no
     * factory is available.
     */
    private EClass getEClass()
    {
        if (_eStoreFactory == null)
        {
            return null;
        }
        return _eStoreFactory.getEClass(_tagToDrop.getUri(), _tagToDrop
                .getTagName());
    }

    /**
     * @return <b>true</b> if this drop model contains properties grouped by
     *         {@link TagEditContext#CREATE_TAG <code>CREATE_TAG</code>}.
     */
    public boolean hasDropModel()
    {
        // False whenever there is no group source, for example when no EStore factory was found
        // for the file.
        if (_groupSource == null)
        {
            return false;
        }
        return _groupSource.hasFieldGroups(TagEditContext.CREATE_TAG,
                _rootObject);
    }

    /**
     * The JSF option is checked first, so it wins if both flags were somehow true. The ADF path
     * clears _rootObject, which skips both the facet step and the later id fix, since
     * fixFragmentIds is guarded on a non-null root. The method always returns true.
     */
    @Override
    public boolean performFinish()
    {

        if (isDynamicJsfGenSelected())
        {
            _wizardAdvisor.performFinish();
        }
        else
        {
            if (isDynamicAdfGenSelected())
            {
                _adfDynamicWizardAdvisor.performFinish();
                _rootObject = null;
            }
        }

        if (_rootObject != null && _rootObject instanceof AbstractJSPTagImpl)
        {
            // facetSection exists only if the property editor panel found user-selected facets.
            // When it does, the chosen facet states are applied; otherwise the default facets are
            // added.
            if (facetSection != null)
                MDUtils.addSelectedFacets(_rootObject, _position, _eStoreFactory,
                        facetSection.getFacetStates());
            else
                MDUtils.addDefaultFacets(_rootObject, _position, _eStoreFactory);
        }
        // Repeats the fragment id fix after facets have been added to the root object.
        fixFragmentIds();
        return true;
    }

    /**
     * Unboxes the observable's value. This needs createControl to have created the observable.
     */
    private boolean isDynamicJsfGenSelected()
    {
        return (Boolean) _dynamicJSFOptionSelected.getValue();
    }

    private boolean isDynamicAdfGenSelected()
    {
        return (Boolean) _dynamicADFOptionSelected.getValue();
    }

    /**
     * Carries a feature and value pair that is written into a new model. Only get and
     * getEStructuralFeature are supported; every other Setting method throws
     * UnsupportedOperationException.
     */
    public static final class InitialSetting implements EStructuralFeature.Setting
    {
        private final EStructuralFeature _feature;
        private final Object _value;

        public InitialSetting(final EStructuralFeature feature,
                final Object value)
        {
            _feature = feature;
            _value = value;
        }

        /**
         * This overload, not the interface's set(Object), is the one that writes the value into a
         * model.
         */
        private void set(final EObject eObj)
        {
            eObj.eSet(_feature, _value);
        }

        @Override
        public Object get(boolean resolve)
        {
            return _value;
        }

        @Override
        public EObject getEObject()
        {
            throw new UnsupportedOperationException(
                    "Not valid for this impl"); //$NON-NLS-1$
        }

        @Override
        public EStructuralFeature getEStructuralFeature()
        {
            return _feature;
        }

        @Override
        public boolean isSet()
        {
            throw new UnsupportedOperationException(
                    "Not valid for this impl"); //$NON-NLS-1$
        }

        @Override
        public void set(Object newValue)
        {
            throw new UnsupportedOperationException(
                    "Not valid for this impl"); //$NON-NLS-1$
        }

        @Override
        public void unset()
        {
            throw new UnsupportedOperationException(
                    "Not valid for this impl"); //$NON-NLS-1$
        }
    }

    /**
     * The wizard's first page. It hosts either the property editor alone, or the options plus a
     * stack of the property editor and the advisor panels.
     */
    public class PropertyEditorWizardPage extends WizardPage
    {

        private Composite _pePanel;
        private Composite _dynamicJsfPanel;
        private Composite _dynamicAdfPanel;
        private Composite _stack;
        /**
         * Radio for the property-editor option. It is selected initially.
         */
        private Button _sb;
        /**
         * Radio created only when _wizardAdvisor exists. Its selection is bound to
         * _dynamicJSFOptionSelected.
         */
        private Button _db;
        private StackLayout _stackLayout;
        private Binding _radio1ButtonBinding;
        private Binding _radio2ButtonBinding;
        /**
         * Radio created only when the ADF advisor exists and accepts the tag. Its selection is
         * bound to _dynamicADFOptionSelected.
         */
        private Button _dcb;

        public PropertyEditorWizardPage(String pageName, String title,
                ImageDescriptor titleImage)
        {
            super(pageName, title, titleImage);
        }

        /**
         * The controller context is disposed and cleared first. Afterwards, only the first page of
         * the currently selected advisor is disposed.
         */
        @Override
        public void dispose()
        {
            if (_controllerContext != null)
            {
                _controllerContext.dispose();
                _controllerContext = null;
            }

            // The panels exist only when the dynamic options were built. This guard keeps a
            // static-only page from querying the advisors.
            if (_dynamicJsfPanel != null || _dynamicAdfPanel != null)
            {
                if (isDynamicJsfGenSelected())
                {
                    _wizardAdvisor.getFirstPage().dispose();
                }
                else
                {
                    if (isDynamicAdfGenSelected())
                    {
                        _adfDynamicWizardAdvisor.getFirstPage().dispose();
                    }
                }
            }

            if (_radio1ButtonBinding != null)
            {
                _radio1ButtonBinding.dispose();
            }

            if (_radio2ButtonBinding != null)
            {
                _radio2ButtonBinding.dispose();
            }
        }

        @Override
        public void createControl(Composite parent)
        {
            _widgetAdapter.adaptParent(parent);
            // Both options start as FALSE, matching the initial selection of the property-editor
            // radio.
            _dynamicJSFOptionSelected = new WritableValue(Boolean.FALSE,
                    Boolean.class);
            _dynamicADFOptionSelected = new WritableValue(Boolean.FALSE,
                    Boolean.class);

            _controllerContext = new ControllerContext(_widgetAdapter);

            final Composite c = _widgetAdapter.createComposite(parent,
                    SWT.NONE);
            GridDataFactory.fillDefaults().align(SWT.FILL, SWT.FILL).grab(
                    true, true).applyTo(c);

            // If the root object is null, the label provider returns its default label, because
            // null is not an EObject.
            final String tagName = getTagNameLabelProvider().getText(getRootObject());
            final String lcTagName = tagName.toLowerCase();
            if (isDynamicGenerationOptionRequired())
            {
                setTitle(Messages.bind(Messages.TagDropWizard_dynamicTitle,
                        tagName));
                GridLayoutFactory.fillDefaults().margins(14, 14).applyTo(c);

                // create radio buttons to select whether to show the
                // property sheet or one of the drop wizards

                setDescription(NLS.bind(
                        Messages.TagDropWizard_staticOrDynamicGenDesc,
                        lcTagName));

                // Created before the stack so the options appear above it in the one-column grid.
                createOptionsComposite(c);

                // this composite will flip between property editor
                // page and wizard control
                _stack = _widgetAdapter.createComposite(c, SWT.NONE);
                // A width hint of -1 is SWT.DEFAULT, so only the height is fixed at 275.
                GridDataFactory.fillDefaults().grab(true, true).hint(-1, 275)
                        .applyTo(_stack);

                _stackLayout = new StackLayout();
                _stack.setLayout(_stackLayout);

                // create property sheet composite
                _pePanel = new PropertyEditorPanel(_stack, SWT.NONE,
                        _controllerContext);
                GridLayoutFactory.swtDefaults().margins(0, 0).applyTo(_pePanel);
                GridDataFactory.fillDefaults().grab(true, true).applyTo(
                        _pePanel);

                // create the advisor page panel
                if (_wizardAdvisor != null)
                {
                    // The advisor builds its starting page controls inside this panel, as one
                    // layer of the stack.
                    _dynamicJsfPanel = new DynamicPanel(_stack, SWT.NONE,
                            _wizardAdvisor);
                    GridLayoutFactory.swtDefaults().margins(0, 0).applyTo(
                            _dynamicJsfPanel);
                    GridDataFactory.fillDefaults().grab(true, true).applyTo(
                            _dynamicJsfPanel);
                    _dynamicJsfPanel.layout();
                }

                // create the ADF advisor page panel here.
                if (_adfDynamicWizardAdvisor != null)
                {
                    _dynamicAdfPanel = new DynamicPanel(_stack, SWT.NONE,
                            _adfDynamicWizardAdvisor);
                    GridLayoutFactory.swtDefaults().margins(0, 0).applyTo(
                            _dynamicAdfPanel);
                    GridDataFactory.fillDefaults().grab(true, true).applyTo(
                            _dynamicAdfPanel);
                    _dynamicAdfPanel.layout();
                }
                // Bound only after the panels exist, because the converters hold references to
                // them.
                bindDynamicPanels();
                // Shows the property editor first, matching the default radio selection.
                _stackLayout.topControl = _pePanel;
                _stack.pack();
                _stack.layout();

                c.pack();
                c.layout();
            }
            else
            {
                // set the title to this component
                setTitle(tagName);
                GridLayoutFactory.fillDefaults().margins(0, 0).applyTo(c);
                setDescription(NLS.bind(Messages.TagDropWizard_staticGenDesc,
                        lcTagName));
                _pePanel = new PropertyEditorPanel(c, SWT.NONE,
                        _controllerContext);
                GridLayoutFactory.fillDefaults().margins(0, 0).applyTo(_pePanel);
                GridDataFactory.fillDefaults().grab(true, true).hint(-1, 275)
                        .applyTo(_pePanel);
                _pePanel.setVisible(true);
                _pePanel.pack();
                _pePanel.layout();
            }
            // Switches the initialization observable off once every control has been built.
            _isIniting.setValue(Boolean.FALSE);

            // activate context after setting up everything
            // initial error populates in control context; so force it to
            // clear out
            _controllerContext.afterUIUpdate();

            // help listener
            final String helpId = TleiEcoreMetaData.INSTANCE.getHelpId(
                    getEClass(), HELPID_PREFIX);
            // A help id from the tag metadata takes priority. Otherwise a tag-doc help listener
            // built from the taglib descriptor is used, and there may be none.
            if (helpId != null)
            {
                PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,
                        helpId);
            }
            else
            {
                final TagDocHelpListener helpListener = getTagDocHelpListener(_tagToDrop, _file);
                if (helpListener != null)
                {
                    c.addHelpListener(helpListener);
                }
            }

            // Hands the outer composite to the wizard page as its control.
            setControl(c);
        }

        /**
         * Binds the option radios to the panel shown in the stack and to the
         * dynamic option selection values
         */
        private void bindDynamicPanels()
        {
            // the following registers a listener to decide what panel to
            // show based on the selection of a button

            IObservableValue topPanel = new WritableValue(_pePanel,
                    Composite.class);

            // binding for _db (drop button)
            if (_wizardAdvisor != null)
            {
                // A one-way binding from the radio's selection to the shown panel. The converter,
                // built from the dynamic panel and the property editor panel, turns the selection
                // into the panel to show. POLICY_NEVER stops panel changes from flowing back to
                // the button.
                _radio1ButtonBinding = _controllerContext
                        .getDataBindingContext()
                        .bindValue(
                                SWTObservables.observeSelection(_db),
                                topPanel,
                                new UpdateValueStrategy()
                                        .setConverter(new SelectionToPanelVisibilityConverter(
                                                _dynamicJsfPanel, _pePanel)),
                                new UpdateValueStrategy(
                                        UpdateValueStrategy.POLICY_NEVER));

                // A default two-way binding, so the JSF option flag mirrors this radio's
                // selection.
                _controllerContext.getDataBindingContext().bindValue(
                        SWTObservables.observeSelection(_db),
                        _dynamicJSFOptionSelected);
            }
            // binding for _dcb (radio 2) button
            if (_adfDynamicWizardAdvisor != null
                    && _adfDynamicWizardAdvisor.getSupportTagDropTester()
                            .canSupportTagDrop(_tagToDrop))
            {
                // Same pattern as the JSF radio, using the ADF panel and flag. The condition must
                // match the one in createOptionsComposite, because _dcb exists only under it.
                _radio2ButtonBinding = _controllerContext
                        .getDataBindingContext()
                        .bindValue(
                                SWTObservables.observeSelection(_dcb),
                                topPanel,
                                new UpdateValueStrategy()
                                        .setConverter(new SelectionToPanelVisibilityConverter(
                                                _dynamicAdfPanel, _pePanel)),
                                new UpdateValueStrategy(
                                        UpdateValueStrategy.POLICY_NEVER));

                _controllerContext.getDataBindingContext().bindValue(
                        SWTObservables.observeSelection(_dcb),
                        _dynamicADFOptionSelected);
            }

            // Each time the converted panel changes, it is put on top of the stack and the stack
            // is laid out again.
            topPanel.addValueChangeListener(new IValueChangeListener()
            {
                @Override
                public void handleValueChange(ValueChangeEvent event)
                {
                    _stackLayout.topControl = (Composite) event
                            .getObservableValue().getValue();
                    _stack.layout();
                }
            });

            // Refreshes the wizard buttons so Next and Finish reflect the newly chosen option.
            _dynamicJSFOptionSelected
                    .addValueChangeListener(new IValueChangeListener()
                    {
                        @Override
                        public void handleValueChange(ValueChangeEvent event)
                        {
                            TagDropWizard.this.getContainer().updateButtons();
                        }
                    });

            _dynamicADFOptionSelected
                    .addValueChangeListener(new IValueChangeListener()
                    {
                        @Override
                        public void handleValueChange(ValueChangeEvent event)
                        {
                            TagDropWizard.this.getContainer().updateButtons();
                        }
                    });
        }

        /**
         * A static drop is always complete. With a dynamic option, completion depends on the
         * selected advisor's first page.
         */
        @Override
        public boolean isPageComplete()
        {
            if (!isDynamicOptionSelected() && !isDynamicAdfGenSelected())
            {
                // simple static drop
                return true;
            }

            // wizard drop has been selected
            if (isDynamicOptionSelected())
            {
                return _wizardAdvisor.getFirstPage().isPageComplete();
            }

            if (isDynamicAdfGenSelected())
            {
                return _adfDynamicWizardAdvisor.getFirstPage().isPageComplete();
            }

            return false;
        }

        /**
         * With the static option there is no next page, so this returns false.
         */
        public boolean canFlipToNextPage()
        {
            if (isDynamicOptionSelected())
            {
                return _wizardAdvisor.getFirstPage().isPageComplete();
            }

            if (isDynamicAdfGenSelected())
            {
                return _adfDynamicWizardAdvisor.getFirstPage().isPageComplete();
            }

            return false;
        }

        /**
         * Reads the same observable as the wizard's isDynamicJsfGenSelected.
         */
        private boolean isDynamicOptionSelected()
        {
            return (Boolean) _dynamicJSFOptionSelected.getValue();
        }

        /**
         * create the option radio buttons, one for each available advisor
         * 
         * @param parent
         */
        private void createOptionsComposite(final Composite parent)
        {
            // The grid has two columns: the label fills the first cell of row one and the first
            // radio sits beside it. Each later radio is preceded by an empty spacer label, so
            // every radio lines up in the second column.
            final Composite optionsComposite = _widgetAdapter
                    .createComposite(parent, SWT.NONE);
            GridLayoutFactory.swtDefaults().numColumns(2).margins(0, 0).applyTo(
                    optionsComposite);
            GridDataFactory.swtDefaults().applyTo(optionsComposite);

            final Label lbl = _widgetAdapter.createLabel(optionsComposite,
                    Messages.TagDropWizard_options, SWT.NONE);
            GridDataFactory.swtDefaults().applyTo(lbl);

            _sb = _widgetAdapter.createButton(optionsComposite, NLS.bind(
                    Messages.TagDropWizard_configureOption, _tagToDrop
                            .getTagName()), SWT.RADIO);
            // The property-editor option is the default selection.
            _sb.setSelection(true);
            GridDataFactory.swtDefaults().grab(true, false).applyTo(_sb);

            if (_wizardAdvisor != null)
            {
                Label spacer = new Label(optionsComposite, SWT.NONE);
                GridDataFactory.swtDefaults().applyTo(spacer);

                _db = _widgetAdapter.createButton(optionsComposite, NLS.bind(
                        Messages.TagDropWizard_genJSFOptions, _tagToDrop
                                .getTagName()), SWT.RADIO);
                _db.setSelection(false);
                GridDataFactory.swtDefaults().grab(true, false).applyTo(_db);
            }

            // This condition must stay in step with bindDynamicPanels and
            // isDynamicGenerationOptionRequired, which test the same advisor and tester.
            if (_adfDynamicWizardAdvisor != null
                    && _adfDynamicWizardAdvisor.getSupportTagDropTester()
                            .canSupportTagDrop(_tagToDrop))
            {
                Label spacer = new Label(optionsComposite, SWT.NONE);
                GridDataFactory.swtDefaults().applyTo(spacer);

                _dcb = _widgetAdapter.createButton(optionsComposite, NLS.bind(
                        Messages.TagDropWizard_genADFOptions, _tagToDrop
                                .getTagName()), SWT.RADIO);
                _dcb.setSelection(false);
                GridDataFactory.swtDefaults().grab(true, false).applyTo(_dcb);
            }
        }

        /**
         * Links the property editor to this page. It installs validation through
         * WizardPageSupport, routes error messages to the page, uses the create-tag edit context,
         * and reports SWT.Modify as the observable event.
         */
        private class ControllerContext extends AbstractControllerContext
        {
            ControllerContext(final WidgetAdapter widgetAdapter)
            {
                super(widgetAdapter);
            }

            public void hookUpValidation(final DataBindingContext dbc)
            {
                WizardPageSupport.create(PropertyEditorWizardPage.this, dbc);
            }

            @Override
            public void afterUIUpdate()
            {
                // Called at the end of createControl to mark the page complete, which clears the
                // error state left by the initial population.
                PropertyEditorWizardPage.this.setPageComplete(true);
            }

            public void setErrorMessage(final String message)
            {
                PropertyEditorWizardPage.this.setErrorMessage(message);
            }

            public boolean enableHyperlinks()
            {
                return false;
            }

            @Override
            public TagEditContext getTagEditContext()
            {
                return TagEditContext.CREATE_TAG;
            }

            public int getObservableEvent()
            {
                return SWT.Modify;
            }
        }
    }

    // wrapper panel hosting the advisor's starting page
    private static class DynamicPanel extends Composite
    {
        /**
         * The advisor builds its starting page controls with this composite as their parent,
         * during construction.
         */
        public DynamicPanel(Composite parent, int style,
                ITagDropWizardAdvisor wizardAdvisor)
        {
            super(parent, style);
            init(wizardAdvisor);
        }

        /**
         * Any controls the advisor creates are children of this panel, so they are shown or hidden
         * with it in the stack.
         */
        private void init(ITagDropWizardAdvisor wizardAdvisor)
        {
            // create wizard panel
            wizardAdvisor.getStartingPageControl(this);
        }
    }

    /**
     * Holds the EObject viewer for the root model and, when user-selected facets exist, a facet
     * section below it.
     */
    private class PropertyEditorPanel extends Composite
    {
        private EObjectViewer _editor;
        private IStructuredContentProvider _contentProvider;
        private ILabelProvider _labelProvider;

        public PropertyEditorPanel(Composite parent, int style,
                IControllerContext controllerContext)
        {
            super(parent, style);

            // use a simple grid for the editor panel
            GridLayoutFactory.fillDefaults().margins(0, 0).applyTo(this);
            GridDataFactory.fillDefaults().grab(true, true).applyTo(this);

            createControl(controllerContext);
        }

        private void createControl(IControllerContext controllerContext)
        {
            // The content provider groups properties through _groupSource, using the controller's
            // create-tag edit context.
            _editor = new EObjectViewer(controllerContext, this);
            _contentProvider = new CategoryContentProvider(_groupSource,
                    _widgetAdapter, _controllerContext.getTagEditContext());
            _editor.setContentProvider(_contentProvider);
            _labelProvider = new PropertyDescriptorLabelProvider();
            _editor.setLabelProvider(_labelProvider);

            // Get the root object if it is not yet there
            if (_rootObject == null)
            {
                // Recreated with initial values if absent. It stays null when there is no EStore
                // factory or no matching EClass.
                _rootObject = createEObjectModel(getEClass(), true);
            }
            _editor.setInput(getRootObject());

            // The window title uses the label provider's text for the root model, or its default
            // label when there is none.
            String windowTitle = getTagNameLabelProvider().getText(getRootObject());
            setWindowTitle(NLS.bind(Messages.TagDropWizard_windowTitle,
                    windowTitle));

            // The facet section is created only for JSP tag models that have user-selected facets.
            // Its presence makes performFinish apply the chosen facet states.
            if (_rootObject instanceof AbstractJSPTagImpl &&
                    !MDUtils.getUserSelectedFacets(_rootObject, _position).isEmpty())
            {
                facetSection = new FacetComposite(this, SWT.NONE, _rootObject, _position);
                final GridData gridData = new GridData(SWT.FILL, SWT.TOP, true, false, 1, 1);
                facetSection.setLayoutData(gridData);
                facetSection.setBackground(this.getBackground());
            }
        }

        /**
         * The composite is disposed first, then the viewer and providers. Each field is nulled, so
         * a second call skips them.
         */
        @Override
        public void dispose()
        {
            super.dispose();
            if (_editor != null)
            {
                _editor.dispose();
                _editor = null;
            }
            if (_contentProvider != null)
            {
                _contentProvider.dispose();
                _contentProvider = null;
            }
            if (_labelProvider != null)
            {
                _labelProvider.dispose();
                _labelProvider = null;
            }
        }
    }

    /**
     * Delegates to the selected advisor. With the static option there is no next page.
     */
    @Override
    public IWizardPage getNextPage(IWizardPage page)
    {
        if (isDynamicJsfGenSelected())
        {
            return _wizardAdvisor.getNextPage(page);
        }
        if (isDynamicAdfGenSelected())
        {
            return _adfDynamicWizardAdvisor.getNextPage(page);
        }

        return null;
    }

    /**
     * A static drop uses the default rule. A dynamic drop can finish once the page currently shown
     * is complete.
     */
    @Override
    public boolean canFinish()
    {
        if (!isDynamicJsfGenSelected() && !isDynamicAdfGenSelected())
        {
            return super.canFinish();
        }
        return getContainer().getCurrentPage().isPageComplete();
    }

    @Override
    public void addPages()
    {
        // Created with no title or image; createControl sets the title and description later.
        propertyEditorWizardPage = new PropertyEditorWizardPage(
                "propertyEditors", null, null); //$NON-NLS-1$
        addPage(propertyEditorWizardPage);

        // add drop wizard pages here if it is enabled
        if (isDynamicGenerationOptionRequired())
        {
            // Only advisors that were found contribute their own pages. The ADF advisor also
            // forces the Previous and Next buttons to show.
            if (_wizardAdvisor != null)
            {
                _wizardAdvisor.addPages();
            }
            if (_adfDynamicWizardAdvisor != null)
            {
                // force previous and next buttons to be there
                setForcePreviousAndNextButtons(true);
                _adfDynamicWizardAdvisor.addPages();
            }
        }
    }

    /**
     * Determines whether or not the dynamic generation options should be
     * displayed in this wizard
     * 
     * @return true if at least one advisor can support this drop
     */
    private boolean isDynamicGenerationOptionRequired()
    {
        // first check the first advisor is not null
        if (_wizardAdvisor == null)
        {
            // if no advisor, second check if the second one is not null and can
            // support the drop
            if (_adfDynamicWizardAdvisor == null
                    || !_adfDynamicWizardAdvisor.getSupportTagDropTester()
                            .canSupportTagDrop(_tagToDrop)) {
                // neither of the advisors can support this drop
                return false;
            }
        }

        // Reached when a JSF advisor exists, or when only the ADF advisor exists and its tester
        // accepts the dropped tag.
        return true;
    }

    /**
     * Asks the registry for an advisor for this wizard and tag. A found advisor is given the file
     * and widget adapter before it is returned.
     */
    private AbstractTagDropWizardAdvisor getWizardAdvisor(
            final TagIdentifier tagIdentifier, final IFile file,
            final WidgetAdapter widgetAdapter)
    {
        AbstractTagDropWizardAdvisor advisor = DynamicTagDropWizardRegistry
                .getInstance().getAdvisor(this, tagIdentifier);
        if (advisor != null)
        {
            advisor.setFile(file);
            advisor.setWidgetAdapter(widgetAdapter);
        }
        return advisor;
    }

    /**
     * Resolves the tag library for the file path and the tag's URI. Returns null when no record is
     * found.
     */
    private TagDocHelpListener getTagDocHelpListener(
            final TagIdentifier tagIdentifier, final IFile file)
    {
        final ITaglibRecord record = TaglibIndex.resolve(file.getFullPath()
                .toString(), tagIdentifier.getUri(), false);
        if (record == null)
        {
            return null;
        }
        final ITaglibDescriptor desc = record.getDescriptor();
        final String version = desc.getTlibVersion();
        final String namespace = tagIdentifier.getUri();
        final String name = tagIdentifier.getTagName();
        // A listener is built only when the namespace, tag name and library version are all
        // non-empty. For example, an empty version yields null.
        if ((namespace.length() > 0) && (name.length() > 0)
                && (version.length() > 0))
        {
            return new TagDocHelpListener(new TagInfo(namespace, name, version));
        }
        return null;
    }
    
    /**
     * Null until the page's createControl has run, and again after the page is disposed.
     */
    public IControllerContext getControllerContext()
    {
        return _controllerContext;
    }

    /**
     * TRUE while the page is being built and FALSE afterwards.
     */
    public IObservableValue getInitializationObservable()
    {
        return _isIniting;
    }

    public final IFile getFile()
    {
        return _file;
    }

    /**
     * Created lazily, and created again after dispose has cleared it.
     */
    public ILabelProvider getTagNameLabelProvider()
    {
        if (_tagNameLabelProvider == null)
        {
            _tagNameLabelProvider = new TagNameLabelProvider(ADAPTER_FACTORY);
        }
        return _tagNameLabelProvider;
    }

    /**
     * Takes tag text from the EMF item providers in the shared adapter factory. It never supplies
     * an image.
     */
    private static final class TagNameLabelProvider extends BaseLabelProvider
            implements ILabelProvider
    {
        /**
         * Null when no adapter factory was given or after dispose. In both cases getText falls
         * back to the default label.
         */
        private AdapterFactoryItemDelegator _itemProvider;

        public TagNameLabelProvider(final AdapterFactory adapterFactory)
        {
            if (adapterFactory != null)
            {
                _itemProvider = new AdapterFactoryItemDelegator(adapterFactory);
            }
        }

        @Override
        public void dispose()
        {
            super.dispose();
            _itemProvider = null;
        }

        @Override
        public Image getImage(Object element)
        {
            return null;
        }

        @Override
        public String getText(Object element)
        {
            // A disposed provider returns the default label instead of failing.
            if (_itemProvider == null)
            {
                return Messages.TagDropWizard_defaultTagLabel;
            }
            if (element instanceof EObject)
            {
                final EObject eObject = (EObject) element;
                String text = _itemProvider.getText(eObject);
                // A missing label is logged with a stack trace and replaced by the default label.
                if (text == null)
                {
                    Activator.logError(
                            "Missing label provider: " + eObject, //$NON-NLS-1$
                            new Exception());
                    text = Messages.TagDropWizard_defaultTagLabel;
                }
                return text;
            }
            return Messages.TagDropWizard_defaultTagLabel;
        }
    }

    /**
     * @return the container node of the drop position
     */
    public Node getSelectionRoot()
    {
        // Returns the node the tag is dropped into, taken from the drop position.
        return _position.getContainerNode();
    }

    /**
     * The same position is used for the insert offset, the fragment id fix and the facet handling.
     */
    public IDOMPosition getPosition()
    {
        return _position;
    }

}
