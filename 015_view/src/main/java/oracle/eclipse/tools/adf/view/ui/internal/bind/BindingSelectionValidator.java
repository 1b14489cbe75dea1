/*
 * Tracks which element is selected in the page editor, and keeps two flags plus that element for
 * the binding commands and their enablement tester. Each selection change recomputes the state
 * from the page's bindable context, or clears it when the selection is not usable. It then fires a
 * source change through a nested provider, which the constructor registers with the workbench
 * evaluation service so that enablement expressions are evaluated again. When the properties view
 * shows a page editor, the validator also listens to that editor's parts and clears its state when
 * the editor closes.
 */
package oracle.eclipse.tools.adf.view.ui.internal.bind;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.typed.IBindableViewPageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.view.ui.wpe.dtrt.ViewPageContextManager;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jst.pagedesigner.editors.HTMLEditor;
import org.eclipse.jst.pagedesigner.properties.DesignerPropertyTool;
import org.eclipse.ui.AbstractSourceProvider;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.IShowInSource;
import org.eclipse.ui.part.ShowInContext;
import org.eclipse.ui.services.IEvaluationService;
import org.eclipse.ui.views.properties.PropertyShowInContext;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

/**
 * Tracks the selection in the page editor and validates whether the selected element
 * can be bound to a data control or have its binding edited.
 */
public class BindingSelectionValidator implements ISelectionListener, IPartListener {
    /**
     * Registered with the evaluation service in the constructor; each selection change fires it so
     * command enablement is recomputed.
     */
    private RefreshSourceProvider refreshSourceProvider;
    private boolean validDCBindState = false;
    private boolean validEditComponentState = false;
    /**
     * Set only when one of the two flags is true, and always to an IDOMElement, which lets
     * getRootNode cast it.
     */
    private org.w3c.dom.Node rootNode;

    /**
     * Default constructor.
     */
    public BindingSelectionValidator() {
        super();

        this.refreshSourceProvider = new RefreshSourceProvider();

        IEvaluationService service = PlatformUI.getWorkbench().getService(IEvaluationService.class);

        if (service != null) {
            service.addSourceProvider(this.refreshSourceProvider);
        }
    }

    @Override
    public void selectionChanged(final IWorkbenchPart part, final ISelection selection) {
        // A selection in the page editor itself is validated directly.
        if (part instanceof HTMLEditor) {
            validate((HTMLEditor) part, selection);
        } else if (part instanceof IShowInSource) {
            // For a view that shows another part, such as the properties view, the shown part
            // decides what happens next.
            ShowInContext showInContext = ((IShowInSource) part).getShowInContext();
            Object selection2 = showInContext;

            if ((showInContext != null) && (selection2 instanceof PropertyShowInContext)) {
                IWorkbenchPart partForPropSheet = ((PropertyShowInContext) selection2).getPart();

                if (partForPropSheet instanceof HTMLEditor) {
                    IPartService partService = ((HTMLEditor) partForPropSheet).getEditorSite().getService(IPartService.class);

                    if (partService != null) {
                        partService.addPartListener(this);
                    }
                } else {
                    // A properties view showing any other part clears the state. A null or
                    // non-property show-in context leaves the state as it was.
                    validate(null, null);
                }
            }
        } else {
            validate(null, null);
        }

        if (this.refreshSourceProvider != null) {
            // Fired after every selection change, whether or not the flags changed, so enablement
            // is always evaluated again.
            this.refreshSourceProvider.refresh(selection);
        }
    }

    /**
     * @return boolean
     */
    public boolean getValidationDCBindState() {
        return this.validDCBindState;
    }

    /**
     * @return boolean
     */
    public boolean getValidationComponentState() {
        return this.validEditComponentState;
    }

    /**
     * @return Node
     */
    public IDOMNode getRootNode() {
        // The cast holds because rootNode is only ever null or an element accepted in validate.
        return (IDOMNode) this.rootNode;
    }

    /**
     * Clears both flags and the stored node first, so any early exit, or a call with null
     * arguments, leaves nothing bindable.
     */
    private void validate(final HTMLEditor htmlEditor, final ISelection selection) {
        this.validDCBindState = false;
        this.validEditComponentState = false;
        this.rootNode = null;

        if ((htmlEditor != null) && (selection != null)) {
            IViewPageContext viewPageContext = ViewPageContextManager.getInstance().getContext(htmlEditor);

            if (viewPageContext instanceof IBindableViewPageContext) {
                IBindableViewPageContext context = (IBindableViewPageContext) viewPageContext;
                // Maps the editor selection to a single DOM element; anything that is not an
                // IDOMElement keeps the cleared state.
                Node element = DesignerPropertyTool.normalizeSelectionToElement(htmlEditor, selection, htmlEditor);

                if (element instanceof IDOMElement) {
                    IDOMElement n = (IDOMElement) element;
                    // Binding to a data control needs both a non-empty list of data controls for
                    // the page and an element the context can bind. With no data controls the flag
                    // stays false even for an element that can be bound.
                    this.validDCBindState = !DTRTObjectUtil.getDataControls(context).isEmpty() && context.canBeBound(n);
                    this.validEditComponentState = context.canEditBinding(n);

                    if (this.validDCBindState || this.validEditComponentState) {
                        // Kept only when at least one command applies, so the handlers get null
                        // otherwise.
                        this.rootNode = (IDOMNode) element;
                    }
                }
            }
        }
    }

    @Override
    public void partActivated(final IWorkbenchPart part) {
    }

    @Override
    public void partBroughtToTop(final IWorkbenchPart part) {
    }

    @Override
    public void partClosed(final IWorkbenchPart part) {
        // Only a closing page editor matters: the validator stops listening to that editor's parts
        // and drops its state.
        if (part instanceof HTMLEditor) {
            IPartService partService = ((HTMLEditor) part).getEditorSite().getService(IPartService.class);

            if (partService != null) {
                partService.removePartListener(this);
            }

            validate(null, null);
        }
    }

    @Override
    public void partDeactivated(final IWorkbenchPart part) {
    }

    @Override
    public void partOpened(final IWorkbenchPart part) {
    }

    /**
     * <p>
     * Source provider used to refresh the handler-based commands when the selection changes.
     */
    static class RefreshSourceProvider extends AbstractSourceProvider {
        /**
         * Used as an ID to force evaluation of selection-based enablement expressions.
         */
        private static final String PROP_NAME_SELECTION = "selection"; //$NON-NLS-1$
        @SuppressWarnings("rawtypes")
        private final Map STATE_MAP = new HashMap();
        /**
         * Names the single source variable this provider offers to the evaluation service.
         */
        private final String[] PROVIDED_SOURCE_NAMES = new String[] {PROP_NAME_SELECTION};

        /**
         * Constructor.
         */
        @SuppressWarnings("unchecked")
        public RefreshSourceProvider() {
            // Seeds the variable so the state map always has the key, even before the first
            // selection.
            STATE_MAP.put(PROP_NAME_SELECTION, null);
        }

        /**
         * Used to force re-calculation of enablement expressions.
         */
        @SuppressWarnings("unchecked")
        public void refresh(final ISelection selection) {
            STATE_MAP.put(PROP_NAME_SELECTION, selection);
            // Integer.MAX_VALUE sets every source priority bit, so each expression that depends on
            // any source is evaluated again, not only those that read this variable.
            this.fireSourceChanged(Integer.MAX_VALUE, PROP_NAME_SELECTION, selection);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void dispose() {
            // Clears the stored selection but keeps the key in the map.
            STATE_MAP.put(PROP_NAME_SELECTION, null);
        }

        @Override
        @SuppressWarnings("rawtypes")
        public Map getCurrentState() {
            // Returns the live map, so callers see the latest selection stored by refresh.
            return STATE_MAP;
        }

        @Override
        public String[] getProvidedSourceNames() {
            return PROVIDED_SOURCE_NAMES;
        }
    }
}
