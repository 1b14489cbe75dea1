/*
 * Offers a dialog-based binding strategy that lets the user pick an EL expression for a property
 * value. getDialog gathers the page definition's binding objects and the view-scoped managed beans
 * whose Java file is accessible, and passes them as one flat collection to a tree selection
 * dialog. ELBindContentProvider sorts that input into up to two top-level groups and builds child
 * tree nodes on demand from EL metadata, nested EL properties or managed bean children.
 * getELExpression turns a selected node back into an expression string; the dialog's validator and
 * openDialog both use it, and openDialog writes the result into the model observable. The context
 * given to the constructor feeds getDialog and is cleared by dispose.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.bindingobject.el;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IBindableViewPageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IWebPageContext;
import oracle.eclipse.tools.adf.dtrt.el.IELProperty;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DescribableTreeElement;
import oracle.eclipse.tools.adf.dtrt.ui.util.UIExceptionHandler;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescribable;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IManagedBean;
import oracle.eclipse.tools.adf.dtrt.util.IManagedBeanObject;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.OEPEContextFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.taskflowwidget.TaskFlowWidget;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.taskflowwidget.ui.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.common.ui.dialogs.DialogService;
import oracle.eclipse.tools.xml.edit.ui.propeditor.AbstractBindDialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.WidgetAdapter;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

/**
 * Bind strategy that lets the user pick an EL expression from the page's binding objects and view-scoped managed
 * beans.
 */
public class ParameterELBindStrategy extends AbstractBindDialogCreationStrategy
{

    /**
     * Tree content provider that splits the dialog input into a bindings group and a managed beans
     * group. Each group is created only when the input holds an item of its kind. The two groups
     * are its only state, and they are rebuilt whenever the input changes.
     */
    private static class ELBindContentProvider
        implements ITreeContentProvider
    {
        /**
         * Disposes and clears both groups, so the next inputChanged or getElements call builds
         * fresh ones from its input.
         */
        public void dispose()
        {
            if (ELBindContentProvider.this.managedBeanGroup != null) {
                ELBindContentProvider.this.managedBeanGroup.dispose();
                ELBindContentProvider.this.managedBeanGroup = null;
            }
            if (ELBindContentProvider.this.bindingGroup != null) {
                ELBindContentProvider.this.bindingGroup.dispose();
                ELBindContentProvider.this.bindingGroup = null;
            }
        }

        /**
         * Old groups are dropped first, so input that is not a Collection leaves the tree with no
         * elements.
         */
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
            dispose();
            if (newInput instanceof Collection<?>) {
                initialize((Collection<?>) newInput);
            }
        }

        /**
         * Builds the groups here if neither exists yet, which covers a call that arrives before
         * inputChanged. Bindings come before managed beans. Input holding only managed beans gives
         * a one-element array with that group, and input with neither kind gives the empty array.
         */
        public Object[] getElements(Object inputElement) {
            if ((this.managedBeanGroup == null) && (this.bindingGroup == null)) {
                if (inputElement instanceof Collection<?>) {
                    initialize((Collection<?>) inputElement);
                }
            }
            return (this.managedBeanGroup != null) && (this.bindingGroup != null) ? new Object[] { this.bindingGroup,
                this.managedBeanGroup } : this.bindingGroup != null ? new Object[] { this.bindingGroup }
                : this.managedBeanGroup != null ? new Object[] { this.managedBeanGroup } : DTRTUtil.EMPTY_ARRAY;
        }

        public Object getParent(Object element) {
            return element instanceof DescribableTreeElement ? ((DescribableTreeElement) element).getParent() : null;
        }

        /**
         * For binding objects and EL properties this answers from metadata without creating nodes,
         * so getChildren still builds them when the node is expanded. For managed bean objects it
         * adds the child nodes here, and the resulting child list gives the answer.
         */
        @Override
        public boolean hasChildren(Object element) {
            if (element instanceof IGroup) {
                return !((IGroup) element).getTreeElements().isEmpty();
            }
            if (element instanceof DescribableTreeElement) {
                final DescribableTreeElement e = (DescribableTreeElement) element;
                if (!e.childrenWasComputed()) {
                    if (e.getDescribable() instanceof IPageDefinitionChild) {
                        final IPageDefinitionChild obj = (IPageDefinitionChild) e.getDescribable();
                        // A binding object with null EL metadata, or with metadata that has no
                        // properties, reports no children.
                        return (obj.getELMetadata() != null) && !obj.getELMetadata().getProperties().isEmpty() ? true
                            : false;
                    }
                    if (e.getDescribable() instanceof IELProperty) {
                        final IELProperty o = (IELProperty) e.getDescribable();
                        return !o.getProperties().isEmpty();
                    }
                    if (e.getDescribable() instanceof IManagedBeanObject) {
                        final IManagedBeanObject beanObj = (IManagedBeanObject) e.getDescribable();
                        for (final IManagedBeanObject obj : beanObj.getChildren()) {
                            e.addChild(new DescribableTreeElement(e, obj));
                        }
                    }
                }
                return !e.getChildren().isEmpty();
            }
            return false;
        }

        /**
         * A group returns its element list. A tree element builds its children only while
         * childrenWasComputed is false, so that element's earlier nodes are returned on later
         * calls. Any other object gets the empty array.
         */
        public Object[] getChildren(Object parentElement) {
            if (parentElement instanceof IGroup) {
                return ((IGroup) parentElement).getTreeElements().toArray();
            }
            if (parentElement instanceof DescribableTreeElement) {
                final DescribableTreeElement parent = (DescribableTreeElement) parentElement;
                if (!parent.childrenWasComputed()) {
                    if (parent.getDescribable() instanceof IPageDefinitionChild) {
                        final IPageDefinitionChild obj = (IPageDefinitionChild) parent.getDescribable();
                        if (obj.getELMetadata() != null) {
                            for (final IELProperty p : obj.getELMetadata().getProperties()) {
                                final DescribableTreeElement e = new DescribableTreeElement(parent, p);
                                parent.addChild(e);
                            }
                        }
                    } else if (parent.getDescribable() instanceof IELProperty) {
                        final IELProperty obj = (IELProperty) parent.getDescribable();
                        for (final IELProperty p : obj.getProperties()) {
                            final DescribableTreeElement e = new DescribableTreeElement(parent, p);
                            parent.addChild(e);
                        }
                    } else if (parent.getDescribable() instanceof IManagedBeanObject) {
                        final IManagedBeanObject beanObj = (IManagedBeanObject) parent.getDescribable();
                        for (final IManagedBeanObject obj : beanObj.getChildren()) {
                            parent.addChild(new DescribableTreeElement(parent, obj));
                        }
                    }
                }
                return parent.getChildren().toArray();
            }
            return DTRTUtil.EMPTY_ARRAY;
        }

        /**
         * Maps a selected tree node to an EL string, passing deferred through to computeEL. A
         * managed bean object supplies its own EL. A binding object goes to computeEL with no
         * property path. An EL property is resolved by walking up to its owning binding object.
         * Anything else, including a group, gives null.
         */
        public static String getELExpression(boolean deferred, Object element) {
            if (element instanceof DescribableTreeElement) {
                final DescribableTreeElement targetElement = (DescribableTreeElement) element;
                Object object = targetElement.getDescribable();
                if (object instanceof IManagedBeanObject) {
                    return ((IManagedBeanObject) object).getEL();
                }
                if (object instanceof IPageDefinitionChild) {
                    return DTRTObjectUtil.computeEL(deferred, (IPageDefinitionChild) object, null);
                }
                if (object instanceof IELProperty) {
                    // For a chain where binding B holds property p1, which holds p2, and p2 is
                    // selected, the loop collects [p2, p1]. The reversal then gives [p1, p2],
                    // ordered from the binding outward.
                    final List<IELProperty> properties = new ArrayList<IELProperty>();
                    object = element;
                    DescribableTreeElement input;
                    // Walk up through the EL properties to the owning binding object
                    while (true) {
                        // Reaching a parent that is not a tree element before any non-property
                        // node means there is no owning binding object, so no expression exists.
                        if (!(object instanceof DescribableTreeElement)) {
                            return null;
                        }
                        input = (DescribableTreeElement) object;
                        if (!(input.getDescribable() instanceof IELProperty)) {
                            break;
                        }
                        properties.add((IELProperty) input.getDescribable());
                        object = input.getParent();
                    }
                    // The walk stops at the first non-property node, and only a binding object
                    // there yields an expression; for any other kind the method falls through to
                    // null.
                    if (input.getDescribable() instanceof IPageDefinitionChild) {
                        // Reversal only changes the order when two or more properties were
                        // collected.
                        if (properties.size() > 1) {
                            Collections.reverse(properties);
                        }
                        return DTRTObjectUtil.computeEL(deferred, (IPageDefinitionChild) input.getDescribable(),
                            properties);
                    }
                }
            }
            return null;
        }

        /**
         * Sorts each input item into a group by type, creating the group on first use. Items of
         * any other type are ignored, and order within a group follows input order.
         */
        private void initialize(Collection<?> input) {
            for (Object object : input) {
                if (object instanceof IPageDefinitionChild) {
                    if (this.bindingGroup == null) {
                        this.bindingGroup = new BindingGroup();
                    }
                    this.bindingGroup.getTreeElements()
                        .add(new DescribableTreeElement(this.bindingGroup, (IPageDefinitionChild) object));

                } else if (object instanceof IManagedBean) {
                    if (this.managedBeanGroup == null) {
                        this.managedBeanGroup = new ManagedBeanGroup();
                    }

                    this.managedBeanGroup.getTreeElements()
                        .add(new DescribableTreeElement(this.managedBeanGroup, (IManagedBean) object));

                }
            }
        }

        private ManagedBeanGroup managedBeanGroup;

        private BindingGroup bindingGroup;
    }

    /**
     * Top-level node that holds the managed bean elements. Its label and icon come from the
     * descriptor, and hashCode and equals delegate to the base class helpers.
     */
    static class ManagedBeanGroup extends BaseDescribable
        implements IGroup
    {

		protected BaseDescriptor createDescriptor() {
            return new BaseDescriptor() {
                @Override
				public String getLabel() {
                    return Messages.managedBeans;
                }

                @Override
				public ImageManager.IImageData getImageData() {
                    return DTRTvCommonBundleIcon.MANAGED_BEAN_GROUP;
                }
            };
        }

        @Override
        public void dispose() {
            this.managedBeanElements = null;
            super.dispose();
        }

        @Override
        public List<DescribableTreeElement> getTreeElements() {
            // The list is created on first access, so after dispose a later call gets a new empty
            // list rather than null.
            return this.managedBeanElements == null ? (this.managedBeanElements = new ArrayList<DescribableTreeElement>())
                : this.managedBeanElements;
        }

        @Override
        public int hashCode() {
            return this.baseHashCode();
        }

        @Override
		public boolean equals(Object obj) {
            return this.baseEquals(obj);
        }

        private ManagedBeanGroup() {
        }

        private List<DescribableTreeElement> managedBeanElements;
    }

    /**
     * Top-level node that holds the binding object elements, shown with a folder icon. It
     * otherwise mirrors ManagedBeanGroup.
     */
    static class BindingGroup extends BaseDescribable
        implements IGroup
    {

		protected BaseDescriptor createDescriptor() {
            return new BaseDescriptor() {
                @Override
				public String getLabel() {
                    return Messages.bindings;
                }

                @Override
				public ImageManager.IImageData getImageData() {
                    return ImageManager.FOLDER_IMAGE_DATA;
                }
            };
        }

        @Override
        public void dispose() {
            this.bindingObjectElements = null;
            super.dispose();
        }

        @Override
        public List<DescribableTreeElement> getTreeElements() {
            // The list is created on first access here too, so a call after dispose returns an
            // empty list instead of null.
            return this.bindingObjectElements == null ? (this.bindingObjectElements = new ArrayList<DescribableTreeElement>())
                : this.bindingObjectElements;
        }

        @Override
        public int hashCode() {
            return this.baseHashCode();
        }

        @Override
		public boolean equals(Object obj) {
            return this.baseEquals(obj);
        }

        private BindingGroup() {
        }

        private List<DescribableTreeElement> bindingObjectElements;
    }

    /**
     * Implemented by the two group nodes, so the content provider and the validator can tell
     * groups apart from selectable nodes.
     */
    private interface IGroup
    {
        public List<DescribableTreeElement> getTreeElements();
    }

    public ParameterELBindStrategy(IOEPEContext context) {
        this.context = context;
    }

	/**
	 * After this call, getDialog finds neither a view page nor a page definition from the null
	 * context, so the dialog input is empty.
	 */
	public void dispose() {
    	this.context = null;
    }

    @Override
    public ToolItem createToolItem(ToolBar parent, WidgetAdapter widgetAdapter) {
        return createToolItem(parent, widgetAdapter, LABEL_PROVIDER);
    }

    public Image getToolItemImage() {
        return CommonImages.createImage(CommonImages.DESC_BUTTON_DYNAMIC_BINDING);
    }

    public String doGetToolTipText() {
        return Messages.bindToDynamicValue;
    }

    public IDocument getBaseDocument() {
        return null;
    }

    /**
     * Always true, so openDialog never reaches its validation error path.
     */
    public boolean isValid() {
        return true;
    }

    /**
     * Builds the selection dialog with the collected beans and binding objects as input. The
     * modelObservable argument is not read here.
     */
    @Override
    protected ElementTreeSelectionDialog getDialog(Control parent, IObservableValue modelObservable) {

        // Collect managed beans:
        List<IManagedBean> managedBeans = Collections.emptyList();

        // Managed beans are gathered only when the view page context is a web page context;
        // otherwise the list stays empty.
        IBindableViewPageContext viewPageContext = getViewPageContext(this.context);
        if (viewPageContext instanceof IWebPageContext) {
            try {
                managedBeans =
                    new ArrayList<IManagedBean>(TaskFlowWidget
                        .collectManagedBeans((IWebPageContext) viewPageContext, null));
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }

        // Keep only view-scoped beans whose Java file is accessible
        if (!managedBeans.isEmpty()) {
            final IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
            for (int i = managedBeans.size() - 1; i >= 0; i--) {
                final IManagedBean managedBean = managedBeans.get(i);
                if (managedBean.getScope() != Variable.SCOPE.ADF_VIEW_SCOPE) {
                    managedBeans.remove(i);
                } else {
                    final IFile file = root.getFile(managedBeans.get(i).getJavaFilePath());
                    if (!file.isAccessible()) {
                        managedBeans.remove(i);
                    }
                }
            }
        }

        // Setup the binding objects:
        List<? extends IPageDefinitionChild> bindingObjects = Collections.emptyList();
        // Contexts that supply no page definition leave the bindings list empty.
        if (getPageDefinitionContext(this.context) != null) {
            bindingObjects = DTRTObjectUtil.getBindingObjects(getPageDefinitionContext(this.context));
        }

        // The content provider groups items by type, so the order here only sets the order within
        // each group.
        List<Object> input = new ArrayList<Object>(bindingObjects.size() + managedBeans.size());
        input.addAll(bindingObjects);
        input.addAll(managedBeans);

        ElementTreeSelectionDialog dialog =
            new ElementTreeSelectionDialog(parent.getShell(), new DescribableLabelProvider(),
                new ELBindContentProvider()) {

                // Tooltip support is enabled on the tree viewer so that tooltips from the label
                // provider are shown.
                @Override
                protected TreeViewer createTreeViewer(Composite parent) {
                    TreeViewer treeViewer = super.createTreeViewer(parent);
                    ColumnViewerToolTipSupport.enableFor(treeViewer);
                    return treeViewer;
                }

            };

        dialog.setTitle(Messages.elBindDialogTitle);
        dialog.setMessage(Messages.elBindDialogMessage);
        dialog.setInput(input);
        dialog.setAllowMultiple(false);
        // Accepts exactly one selected node that is not a group and that maps to an expression;
        // the OK status message shows that expression. It uses the immediate (non-deferred) form,
        // the same form openDialog writes.
        dialog.setValidator(new ISelectionStatusValidator() {

            @Override
            public IStatus validate(Object[] selection) {
                if ((selection == null) || (selection.length == 0) || (selection.length > 1)) {
                    return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", "");
                }
                if (selection[0] instanceof IGroup) {
                    return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", "");
                }
                final String el = ELBindContentProvider.getELExpression(false, selection[0]);
                if (el != null) {
                    return new Status(IStatus.OK, "oracle.eclipse.tools.adf.dtrt.v120102", NLS.bind(
                        Messages.elBindDialogELExpression, el));
                }
                return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", Messages.elBindDialogNotValid);
            }
        });

        return dialog;
    }

    /**
     * Returns the page definition from page-definition or bindable view page contexts; any other
     * context, including null, gives null.
     */
    private IPageDefinition getPageDefinitionContext(IOEPEContext context) {
        if (context instanceof IPageDefinitionContext) {
            return ((IPageDefinitionContext) context).getPageDefinition();
        } else if (context instanceof IBindableViewPageContext) {
            return ((IBindableViewPageContext) context).getPageDefinition();
        }
        return null;
    }

    /**
     * A bindable view page context is used as it is. For a page definition context, a new view
     * page context is created for each bound source of a view page type, and the first one that
     * initializes without error is returned. Initialization failures go to the UI exception
     * handler before the next source is tried, and null means no source worked.
     */
    private IBindableViewPageContext getViewPageContext(IOEPEContext context) {
        if (context instanceof IBindableViewPageContext) {
            return (IBindableViewPageContext) context;
        } else if (context instanceof IPageDefinitionContext) {
            final List<? extends IPageDefinition.IBoundSource> sources =
                ((IPageDefinitionContext) context).getPageDefinition().getBoundSources();
            for (IPageDefinition.IBoundSource source : sources) {
                if (IPageDefinition.IBoundSource.BoundSourceType.isViewPageType(source.getType())) {
                    final IFile file = source.getFile();
                    IBindableViewPageContext viewPageContext =
                        OEPEContextFactory.INSTANCE.createContext(IBindableViewPageContext.class);
                    if (viewPageContext != null) {
                        try {
                            viewPageContext.initialize(((IPageDefinitionContext) context).getAssemblyProject(), file,
                                null);
                            return viewPageContext;
                        } catch (Exception e) {
                            UIExceptionHandler.DEFAULT.handleException(e);
                        }
                    }
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Shows the dialog and, only when it closes with OK, writes the immediate-form expression of
     * the first selected element into modelObservable. Cancel leaves the model unchanged.
     */
    @SuppressWarnings("restriction")
    @Override
    public void openDialog(Control parent, IObservableValue modelObservable) {
        if (!isValid()) {
            DialogService.showErrorDialog(getValidationMessage());
            return;
        }

        ElementTreeSelectionDialog dialog = getDialog(parent, modelObservable);
        Assert.isNotNull(dialog, "Could not create dialog");

        dialog.open();
        if (dialog.getReturnCode() == ElementTreeSelectionDialog.OK) {
            String el = ELBindContentProvider.getELExpression(false, dialog.getFirstResult());
            modelObservable.setValue(el);
        }
    }


    /**
     * Set by the constructor and cleared by dispose; getDialog reads it through the two context
     * helper methods.
     */
    private IOEPEContext context;
}
