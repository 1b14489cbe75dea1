/*
 * Supplies the tabs of a tabbed property sheet for the selected element: one tab per non-empty
 * field group of its bound EObject, followed by an all-attributes tab. getTabDescriptors takes the
 * first selected item and resolves it through findDOMElement and getEObject into _eObject.
 * generateDescriptors then reads that field to build the tabs, so the two must run in that order.
 * Before the EObject adapter is looked up, the semantic object factory for the element's workspace
 * file is installed on the DOM model. A narrow, tall property sheet gets a fixed forms-editor plus
 * all-attributes pair, and any selection that cannot be resolved falls back to the all-attributes
 * tab alone.
 */
package oracle.eclipse.tools.xml.edit.ui.propertypage;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldGroupType;
import oracle.eclipse.tools.xml.edit.ui.propeditor.FormsWidgetAdapter;
import oracle.eclipse.tools.xml.edit.ui.propeditor.WidgetAdapter;
import oracle.eclipse.tools.xml.edit.ui.provider.TagEditContext;
import oracle.eclipse.tools.xml.edit.ui.viewer.CategoryContentProvider;
import oracle.eclipse.tools.xml.model.emfbinding.BoundEObject;
import oracle.eclipse.tools.xml.model.service.IXMLSemanticObjectFactory;
import oracle.eclipse.tools.xml.model.service.SemanticModelAdapterFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IWorkspaceContextResolver;
import org.eclipse.jst.jsf.context.resolver.structureddocument.internal.IStructuredDocumentContextResolverFactory2;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContextFactory2;
import org.eclipse.jst.pagedesigner.parts.ElementEditPart;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.IPage;
import org.eclipse.ui.views.properties.PropertySheet;
import org.eclipse.ui.views.properties.tabbed.ITabDescriptor;
import org.eclipse.ui.views.properties.tabbed.ITabDescriptorProvider;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Tab descriptor provider for the Tabbed Properties framework that creates one tab
 * per field group of the selected element.
 * 
 */
public class OEPEFieldGroupDescriptorProvider extends AbstractOEPETabDescriptorProvider implements
        ITabbedPropertySheetPageContributor, ITabDescriptorProvider {

    /**
     * A property sheet control counts as narrow only when it is under WIDTH_LIMIT wide and over
     * HEIGHT_LIMIT tall; see isNarrow.
     */
    private static final int WIDTH_LIMIT = 500;
    private static final int HEIGHT_LIMIT = 300;

    /**
     * Forms-editor tab, returned only in the narrow layout; disposed and nulled in dispose.
     */
    private FormsBasedEditorTagDescriptor _smartEditorTabDescriptor = new FormsBasedEditorTagDescriptor();
    /**
     * One all-attributes tab instance shared by every descriptor array this provider returns, so
     * the same object ends each tab list.
     */
    private final AllTabDescriptor ALL_TAB_DESCRIPTOR = new AllTabDescriptor();
    private ComposedAdapterFactory _adapterFactory = new ComposedAdapterFactory(
            ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
    private WidgetAdapter _widgetAdapter = FormsWidgetAdapter.INSTANCE;
    /**
     * Splits an EObject into categories, which generateDescriptors expects as a FieldGroupType
     * array; it is built on _adapterFactory, which dispose releases after it.
     */
    private IStructuredContentProvider _contentProvider = new CategoryContentProvider(
            _adapterFactory, _widgetAdapter, TagEditContext.MODIFY_TAG);

    /**
     * Fallback when the selection yields no EObject or no field groups.
     */
    private final ITabDescriptor[] DEFAULT_DESCRIPTORS = new ITabDescriptor[] {
        ALL_TAB_DESCRIPTOR };

    /**
     * Fixed pair returned for a narrow property sheet instead of per-group tabs.
     */
    private final ITabDescriptor[] OLD_STYLE_DESCRIPTORS = new ITabDescriptor[] {
    		_smartEditorTabDescriptor,
            ALL_TAB_DESCRIPTOR };

    /**
     * Set by getTabDescriptors for the current selection and read by generateDescriptors, which
     * builds tabs for whatever EObject was last stored here.
     */
    private EObject _eObject;
    /**
     * Last generated tab array, overwritten, possibly with null, each time a selection resolves to
     * an EObject.
     */
    private ITabDescriptor[] _descriptors;


    /*
     * (non-Javadoc)
     * 
     * @see
     * oracle.eclipse.tools.xml.edit.ui.propertypage.AbstractOEPETabDescriptorProvider
     * #getTabDescriptors(org.eclipse.ui.IWorkbenchPart,
     * org.eclipse.jface.viewers.ISelection)
     */
    @Override
    public ITabDescriptor[] getTabDescriptors(IWorkbenchPart part, ISelection selection) {
        // Only the first element of a non-empty structured selection is considered; any other
        // selection gets the default tab.
        if (selection instanceof IStructuredSelection
                && !((IStructuredSelection) selection).isEmpty()) {
            Object selected = ((IStructuredSelection) selection).getFirstElement();
            // Stored in a field because generateDescriptors takes no argument and reads it from
            // there.
            _eObject = getEObject(selected);
            if (_eObject == null) {
                return DEFAULT_DESCRIPTORS;
            }
            _descriptors = generateDescriptors();
            // Null means the categories were not field groups, so control falls through to the
            // default tab.
            if (_descriptors != null) {
                return _descriptors;
            }
        }

        return DEFAULT_DESCRIPTORS;
    }

    //
    // Determine if the property sheet view is narrow.
    //
    private boolean isNarrow() {
        IWorkbench workbench = PlatformUI.getWorkbench();
        IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
        // Each missing link in the chain of window, page, property view, current page and control
        // is treated as not narrow.
        if (window == null) {
            return false;
        }
        IWorkbenchPage page = window.getActivePage();
        if (page == null) {
            return false;
        }
        IViewReference propsViewRef = page.findViewReference(
                "org.eclipse.ui.views.PropertySheet"); //$NON-NLS-1$
        if (propsViewRef == null) {
            return false;
        }
        // Passing false returns the view only if it has already been created, without restoring
        // it; otherwise viewPart is null and the result is false.
        IViewPart viewPart = propsViewRef.getView(false);
        if (viewPart instanceof PropertySheet) {
            PropertySheet propSheet = (PropertySheet) viewPart;
            IPage currentPage = propSheet.getCurrentPage();
            if (currentPage == null) {
                return false;
            }
            Control control = currentPage.getControl();
            if (control == null) {
                return false;
            }
            try {
                Point size = control.getSize();
                // Narrow means thinner than 500 and taller than 300: a 400 by 350 control is
                // narrow, while 400 by 250 or 600 by 350 is not.
                if ((size.x < WIDTH_LIMIT) && (size.y > HEIGHT_LIMIT)) {
                    return true;
                }
            }
            catch (SWTException e) {
                // fall through
            }
        }
        return false;
    }

    /**
     * Creates an array of tab descriptors based on the field groups available
     * 
     * @return ITabDescriptor[] or null if the elements are not field groups
     */
    protected ITabDescriptor[] generateDescriptors() {
        // The narrow check comes first, so a narrow view shows the fixed pair even when the
        // element has field groups.
        if (isNarrow()) {
            return OLD_STYLE_DESCRIPTORS;
        }

        Object[] sorted = _contentProvider.getElements(_eObject);

        // The test is on the runtime type of the returned array, so an Object[] holding field
        // groups takes the null branch.
        if (sorted instanceof FieldGroupType[]) {
            List<ITabDescriptor> descriptors = new ArrayList<ITabDescriptor>();
            for (FieldGroupType fieldGroup : (FieldGroupType[]) sorted) {
                // Groups without children get no tab; with an empty group A and a filled group B,
                // the result is the B tab, then the all-attributes tab.
                if (fieldGroup.hasChildren()) {
                    descriptors.add(new FieldGroupTabDescriptor(_eObject, fieldGroup));
                }
            }
            // The all-attributes tab is always last, even when every group was skipped.
            descriptors.add(ALL_TAB_DESCRIPTOR);

            return descriptors.toArray(new ITabDescriptor[descriptors.size()]);
        }

        return null;
    }

    /**
     * @param selection
     *            the selected obj
     * @return the selected object (EObject)
     */
    protected EObject getEObject(Object selection) {
        IDOMElement domElement = findDOMElement(selection);
        if (domElement == null) {
            return null;
        }

        // Runs before the adapter lookup below; when no file, document or factory is found it does
        // nothing and the lookup still runs.
        ensureSematicObjectFactory(domElement.getModel());
        // Null when the element has no BoundEObject adapter, which getTabDescriptors turns into
        // the default tab.
        return (EObject) domElement.getAdapterFor(BoundEObject.class);
    }

    /**
     * @param object
     * @return the DOM element for the given object, or null
     */
    protected IDOMElement findDOMElement(Object object) {
        
        // Design-view edit parts carry their DOM element as their model; the cast assumes that
        // model is an IDOMElement.
        if (object instanceof ElementEditPart) {
            return (IDOMElement) ((ElementEditPart) object).getModel();
        }
        else if (object instanceof IDOMElement) {
            return (IDOMElement) object;
        }
        return null;
    }

    /**
     * Must ensure the factory within the Sematic Object Factory
     * service is installed before allowing any UI to be build.
     * 
     * @param model
     */
    protected void ensureSematicObjectFactory(IDOMModel model) {
        // A model with no resolvable workspace file returns without installing anything.
        IFile baseFile = getFile(model);
        if (baseFile == null) {
        	return;
        }
        // get the factory from the document
        IDocument document = baseFile.getAdapter(IDocument.class);
        if (document != null) {
            IXMLSemanticObjectFactory factory =
                  document.getAdapter(IXMLSemanticObjectFactory.class);
            if (factory != null) {
                // A new SemanticModelAdapterFactory is built on every call, pairing the model with
                // the document's semantic factory, and then asked to ensure it is installed on the
                // model.
                SemanticModelAdapterFactory adf = new SemanticModelAdapterFactory(model, factory);
                adf.ensureFactoryIsInstalled(model);
            }
        }
     }

    protected IFile getFile(IDOMModel model) {
        IStructuredDocument sdoc = model.getStructuredDocument();
        IStructuredDocumentContext context = IStructuredDocumentContextFactory2.INSTANCE.getContext(
                sdoc, -1);
        // Either the context or its workspace resolver may be missing, and each case yields null.
        if (context != null) {
            IWorkspaceContextResolver contextResolver = IStructuredDocumentContextResolverFactory2.INSTANCE
                    .getWorkspaceContextResolver(context);
            if (contextResolver != null) {
                // The resolved resource is cast to IFile; ensureSematicObjectFactory treats a null
                // result as having no file.
                return (IFile) contextResolver.getResource();
            }
        }
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor
     * #getContributorId()
     */
    @Override
    public String getContributorId() {
        // Differs from the id returned by OEPETabDescriptorProvider.
        return "oracle.eclipse.tools.xml.edit.ui.tabPerFieldGroupPropertyContributor"; //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.views.properties.tabbed.ITabDescriptorProvider#dispose()
     */
    @Override
    public void dispose() {
        // The content provider is released before the adapter factory it was built on; each field
        // is nulled so a second dispose call skips it.
        if (_contentProvider != null) {
            _contentProvider.dispose();
            _contentProvider = null;
        }
        if (_adapterFactory != null) {
            _adapterFactory.dispose();
            _adapterFactory = null;
        }
        if (_smartEditorTabDescriptor != null) {
        	_smartEditorTabDescriptor.dispose();
        	_smartEditorTabDescriptor = null;
        }
    }
}
