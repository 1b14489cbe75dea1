/*
 * Builds and edits a tree of nodes (root, classes, methods, parameters) that describes the JAX-RS
 * classes to generate, and shows it in a tree with a details editor for the selected node beside
 * it. Which tree is shown depends on the data model's pattern flags: root resource, container and
 * sub-resource, or entity. Each tree is built lazily by getInput and cached in its own field, so
 * toggling only a URI type flag keeps edits while a pattern change rebuilds. The content provider
 * writes every new tree input into "RestService.treeRootObject". Validation events from the
 * details composites come back through propertyChange and drive updateStatus, which sets the
 * messages, page completion and wizard buttons; a selection change is refused while an error
 * message is shown.
 */
package oracle.eclipse.tools.jaxrs.ui.internal.wizards;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import oracle.eclipse.tools.jaxrs.ui.Activator;
import oracle.eclipse.tools.jaxrs.ui.internal.wizards.Node.ClassNode;
import oracle.eclipse.tools.jaxrs.ui.internal.wizards.Node.ContainerOnlyMethodNode;
import oracle.eclipse.tools.jaxrs.ui.internal.wizards.Node.MethodNode;
import oracle.eclipse.tools.jaxrs.ui.internal.wizards.Node.ParamNode;
import oracle.eclipse.tools.jaxrs.ui.internal.wizards.Node.RootNode;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jpt.jpa.core.JpaProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

/**
 * Wizard page used to get information about the JAX-RS classes to create
 * along with the extended details of the methods those classes will contain.
 *
 */
public class RESTServiceDetailsPage extends DataModelWizardPage 
                            implements IRESTServiceConstants, PropertyChangeListener {

    /**
     * Its input is one of the cached root nodes, or a plain placeholder Object when getInput
     * returns null.
     */
    private TreeViewer            classTreeViewer;
    /**
     * topControl is the details composite for the selected node, or null when no composite matches
     * it; getStatus and validatePage cast it to AbstractNodeDetailsComposite.
     */
    private StackLayout           stackLayout;
    private ClassNodeDetailsComposite   classNodeComposite;
    private MethodNodeDetailsComposite  methodNodeDetailsComposite; 
    private Composite             detailsComposite;
    private ParamNodeDetailsComposite   paramNodeDetailsComposite; 
    /**
     * Stays false until initializeFromFirstPage finds an input or getStatus recomputes it from the
     * shown composite's validation.
     */
    private boolean               isPageComplete = false;
    /**
     * Node whose details were last shown while the page had no error; a refused selection change
     * goes back to it.
     */
    private INode lastSuccessfulNode = null;
    /**
     * Cached tree roots, one per pattern. getInput builds each only while its field is null, so
     * setting a field to null forces a rebuild from the current data model values.
     */
    private INode rootResourceInput = null;
    private INode containerResourceInput = null;
    private INode entityInput = null;
    
    /**
     * Decides whether container-only methods are shown; the data model listener flips it when the
     * URI type changes.
     */
    private ClassTreeViewerFilter viewerFilter = null;
    /**
     * Created once by addTreeListener, then removed and re-added around programmatic selections so
     * they skip the validity check.
     */
    private ISelectionChangedListener treeSelectionListener = null;
    /**
     * Data model listeners tied to the nodes of the current container-item tree; they are removed
     * before that tree is built again so nodes that are no longer shown stop receiving renames.
     */
    private List<IDataModelListener> containerItemListeners = new ArrayList<IDataModelListener>();
    /**
     * The one listener that renames the root resource class node; replaced each time that tree is
     * rebuilt.
     */
    private IDataModelListener rootClassNodeListener = null;

    /**
     * Set at the end of createTopLevelComposite; afterwards initializeFromFirstPage returns at
     * once.
     */
    private boolean uiCreated = false;
    /**
     * @param dataModel
     * @param pageName
     */
    RESTServiceDetailsPage(final IDataModel dataModel, final String pageName) {
        super(dataModel, pageName);
        setDescription(Messages.RESTServiceDetailsPage_pageDescription);
        setTitle(Messages.RESTServiceDetailsPage_pageTitle);
    }

    /**
     * No property names are handed to the superclass for validation; validation runs in the
     * details composites instead.
     */
    protected String[] getValidationPropertyNames() {
        return null;
    }

    /**
     * The order matters: inputs are reset before the tree asks getInput for one, the details
     * composite is attached to the tree control in the form layout so the tree must exist first,
     * and the initial selection needs both the tree and the stack layout.
     */
    protected Composite createTopLevelComposite(Composite parent) {
        
        // Create the main composite
        Composite topLevelComp = new Composite(parent, SWT.NONE);
        // Set the top level composite on the superclass so we can use
        // the superclass dispose.
        setControl(topLevelComp);
        // The page fills its parent; children are placed with form attachments rather than a grid.
        GridData data = new GridData(GridData.FILL_BOTH);
        topLevelComp.setLayoutData(data);
        FormLayout layout = new FormLayout();
        topLevelComp.setLayout(layout);

        // Reset any preserved initial input data
        rootResourceInput = null;
        // Cleared so getInput rebuilds every tree from what the earlier page now holds.
        containerResourceInput = null;
        entityInput = null;
        
        // Create the tree control
        createTreeControl(topLevelComp);

        // Create the details composite
        createDetailsComposite(topLevelComp);

        // Select the first node in the tree
        setInitialSelection();
        uiCreated = true;
        
        return topLevelComp;
    }

    /**
     * Returns the field kept by getStatus and initializeFromFirstPage instead of the superclass
     * computation.
     */
    @Override
    public boolean isPageComplete() {
        return isPageComplete;
    }

    @Override
    public void dispose() {
        // Undoes the registrations made in createDetailsComposite; each check covers a page
        // disposed before its controls were created.
        if (classNodeComposite != null) classNodeComposite.removeRESTValidationEventListener(this);
        if (methodNodeDetailsComposite != null) methodNodeDetailsComposite.removeRESTValidationEventListener(this);
        if (paramNodeDetailsComposite != null) paramNodeDetailsComposite.removeRESTValidationEventListener(this);
        super.dispose();
    }

    /**
     * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent evt) {
        // Fired by a details composite when its values change; revalidates the shown composite and
        // refreshes messages and buttons.
        if(evt.getPropertyName().equals("ValidateRestServiceDetailsPage")){
            updateStatus();
        }
        // A rename changes only the node's text, so updating its label suffices; no structural
        // refresh is needed.
        if (evt.getPropertyName().equals("RESTServiceNodeName")) {
            // Refresh the label of the selected node after a rename
            INode node = this.getSingleSelection(classTreeViewer.getSelection());
            if ( node != null)
                classTreeViewer.update(node, null);
        }
        
    }

    /**
     * @see org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage#validatePage(boolean)
     */
    protected void validatePage(boolean showMessage) {
        // Validates only the composite on top of the stack; unlike getStatus it does not record
        // the result in isPageComplete.
        AbstractNodeDetailsComposite nodeDetailsComposite = 
            (AbstractNodeDetailsComposite)stackLayout.topControl;
        if ( nodeDetailsComposite != null) {
            nodeDetailsComposite.validate();
        }
    }

    /**
     * Runs before this page's controls exist. It publishes the current tree root in the data model
     * and marks the page complete; once the controls exist the content provider publishes the root
     * instead, so this becomes a no-op.
     */
    void initializeFromFirstPage(RESTServiceClassWizard wizard) {
        if ( uiCreated )
            return;
        rootResourceInput = null;
        containerResourceInput = null;
        entityInput = null;
        INode node = getInput();
        if ( node != null) {
            wizard.getDataModel().setProperty(
                                    "RestService.treeRootObject", 
                                    node);
            isPageComplete = true;
        }
    }
    
    /**
     * Casts the wizard, so the page only works inside a RESTServiceClassWizard.
     */
    IDataModel getWizardDataModel() {
        return ((RESTServiceClassWizard)getWizard()).getDataModel();
    }
    
    /**
     * Validates the details composite currently shown and updates
     * the page completion state.
     * @return the validation status, or null if nothing is shown
     */
    private IStatus getStatus(){
        // Example: a null status (nothing shown) or a WARNING status leaves the page complete;
        // only ERROR severity makes it incomplete.
        AbstractNodeDetailsComposite nodeDetailsComposite = 
            (AbstractNodeDetailsComposite)stackLayout.topControl;
        
        IStatus status = null;
        
        if (nodeDetailsComposite != null){
            status =  nodeDetailsComposite.validate();
        }
    
        isPageComplete = status == null || status.getSeverity() != IStatus.ERROR; 
        return status;
    }
    
    /**
     * Creates the tree control.
     * 
     * @param topLevelComp
     */
    private void createTreeControl(Composite topLevelComp) 
    {

        // Create the label
        Label titleLabel = new Label(topLevelComp, SWT.LEFT);
        // The title sits 5 pixels from the top left corner; the tree is attached below it.
        titleLabel.setText(Messages.RESTServiceDetailsPage_webServicesTitle);
        FormData formData = new FormData();
        formData.left = new FormAttachment(0,5);
        formData.top = new FormAttachment(0,5);
        titleLabel.setLayoutData(formData);
        
        // Create the class tree
        classTreeViewer = new TreeViewer(topLevelComp, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
        formData = new FormData();
        formData.top  = new FormAttachment(titleLabel,5);
        formData.left = new FormAttachment(titleLabel,0, SWT.LEFT);
        formData.bottom = new FormAttachment(100,-5);
        // The tree spans the left 35 percent of the page minus a 5 pixel gap and stretches to the
        // bottom edge; the height is only a preferred size.
        formData.right = new FormAttachment(35,-5);
        formData.height = 200;
        classTreeViewer.getControl().setLayoutData(formData);
        
        // Set the content provider, the label provider, filter
        // and input
        classTreeViewer.setContentProvider(new RESTServiceClassContentProvider(this.getDataModel()));
        classTreeViewer.setLabelProvider(new RESTServiceLabelProvider());
        
        // The filter hides container-only methods while the client URI type
        // is selected.
        viewerFilter = new ClassTreeViewerFilter();
        // Container-only methods are hidden from the start when the client URI type is already
        // selected.
        viewerFilter.setShowContainerOnlyMethods(
                !getDataModel().getBooleanProperty("RestService.clientURIType"));
        classTreeViewer.addFilter(viewerFilter);  // Note that we only have one filter
        
        // input
        INode input = getInput();
        // Level 2 expands the top-level nodes so their children are visible without clicking.
        classTreeViewer.setAutoExpandLevel(2);
        // The placeholder Object has no children in the content provider, so the tree is empty
        // when no pattern applies; the placeholder is also what inputChanged publishes then.
        classTreeViewer.setInput( input != null ? input : new Object() );
        
        // Add the tree listener
        addTreeListener();
        
        // Add the data model listener so we can update the tree
        getDataModel().addListener(new ContainerTypeDataModelListener());
    }
    
    /**
     * Updates the tree input when the service pattern properties change.
     */
    private class ContainerTypeDataModelListener implements IDataModelListener {
        
        /**
         * @see org.eclipse.wst.common.frameworks.datamodel.IDataModelListener#propertyChanged(org.eclipse.wst.common.frameworks.datamodel.DataModelEvent)
         */
        public void propertyChanged(DataModelEvent event) {
            // Each event either leaves input null, which changes nothing, or yields the tree to
            // show; the final block compares it with the old input.
            String propName = event.getPropertyName();
            
            // Ignore the property for the root object for the tree because
            // this event was triggered by us.
            if (propName.equals("RestService.treeRootObject"))
                return;
            
            Object input = null;
            Object oldInput = classTreeViewer.getInput();

            // Only used when the input object stays the same but the filter was flipped, because
            // then the viewer needs a refresh to re-run the filter.
            boolean refreshViewer = false;
            
            // Note that the reset property signifies that 
            // the pattern has changed.
            boolean resetPatternData = !propName.equals("RestService.resourceURIType") &&
                                       !propName.equals("RestService.clientURIType"); 
            
            // The name itself is updated by rootClassNodeListener; here only the path of the first
            // class node follows the new class name, as set up in
            // createNewRootResourceRootInitialInput.
            if (propName.equals("NewJavaClassDataModel.CLASS_NAME")){
                
                boolean isRootResouceType = 
                    getDataModel().getBooleanProperty("RestService.rootResourceType");
                
                // We only need to do the following for
                // root resource type which has this text label
                if (isRootResouceType){
                    
                    input = getInput();
                    
                    if ( rootResourceInput instanceof RootNode) {
                        RootNode rootNode = (RootNode)rootResourceInput;
                        List<? extends INode> children = rootNode.getChildren();
                        if ( (children != null) &&
                             (children.size() > 0) &&
                             children.get(0) instanceof ClassNode){

                            ClassNode clsNode = (ClassNode)children.get(0);
                            // Path tracks the class name, matching how the root resource tree sets
                            // it initially.
                            clsNode.setPath(getDataModel().getStringProperty(propName));
                            // The details composite is reloaded only when it shows this node;
                            // other nodes read their path when selected.
                            if ( getSingleSelection(classTreeViewer.getSelection()) == clsNode )
                                classNodeComposite.initializeFromModel(clsNode);
                        }
                    }

                }
                
            } else if (propName.equals("RestService.resourceURIType") ||
                       propName.equals("RestService.rootResourceType") || 
                       propName.equals("RestService.clientURIType") ||
                       propName.equals("RestService.resourceSubResourceType") ) {
                
                // Pattern and URI type changes: choose the tree for the active pattern, reusing
                // the cached one only when a URI type flag changed.
                boolean isRootResouceType =
                      getDataModel().getBooleanProperty("RestService.rootResourceType");
                if ( isRootResouceType ) {
                    if ( resetPatternData ) {
                        rootResourceInput = null;
                        input = getInput();
                    } else {
                        // A URI type change reuses the cached tree when one exists; getInput would
                        // return the same cache, this just avoids the call.
                        if ( rootResourceInput == null) {
                            input = getInput();
                        } else {
                            input = rootResourceInput;
                        }
                    }
                } else {
                    boolean isSubResourceType = 
                        getDataModel().getBooleanProperty("RestService.resourceSubResourceType");
                    if ( isSubResourceType ) {
                        if ( resetPatternData ) {
                            containerResourceInput = null;
                            input = getInput();
                        } else {
                            if ( containerResourceInput == null ) {
                                input = getInput();
                            } else {
                                input = containerResourceInput;
                            }
                        }
                        // Example: moving from resource URI to client URI makes resourceURIType
                        // false and clientURIType true while container-only methods are shown, so
                        // the POST method is hidden and a refresh is requested. With neither flag
                        // set the filter is left as it is.
                        boolean showContainerOnlyMethods = viewerFilter.getShowContainerOnlyMethods();
                        boolean isResourceURIType = getDataModel().getBooleanProperty("RestService.resourceURIType");
                        if (isResourceURIType) {
                            if (!showContainerOnlyMethods) {
                                refreshViewer = true;
                                viewerFilter.setShowContainerOnlyMethods(true);
                            }
                        } else {
                            if (showContainerOnlyMethods) {
                                boolean clientOnly = getDataModel().getBooleanProperty("RestService.clientURIType");
                                if (clientOnly) {
                                    refreshViewer = true;
                                    viewerFilter.setShowContainerOnlyMethods(false);
                                }
                            }
                        }
                    }
                }
            } else {
                    
                // Any entity type change drops the cached entity tree (resetPatternData is always
                // true here) so getInput rebuilds it from the current entity names.
                if ( propName.equals("RestService.entityType") ) {
                    if ( resetPatternData ) {
                        entityInput = null; //force reload
                    }
                    input = getInput();
                } else if (propName.equals("RestService.entityNames")) {
                    if ( entityInput == null )
                        input = getInput();
                    else {
                        input = entityInput;
                        if ( input instanceof RootNode) {
                            RootNode rootNode = (RootNode)input;
                            // The names come from the same comma and space separated property used
                            // by createEntityInput.
                            Set<String> entityNames = getEntityNames(getDataModel().getStringProperty("RestService.entityNames"));
                            List<? extends INode> children = rootNode.getChildren();
                            List<Node.EntityClassNode> classNodes = new ArrayList<Node.EntityClassNode>();
                            Map<String, Node.EntityClassNode> entityNodes = new HashMap<String, Node.EntityClassNode>();
                            boolean refreshRoot = false;
                            // build a cache of entity names
                            if ( children != null ) {
                                for (INode child : children) {
                                    if ( child instanceof Node.EntityClassNode ) {
                                        Node.EntityClassNode entityClassNode = (Node.EntityClassNode)child;
                                        String entityName = entityClassNode.getEntityName();
                                        if (  entityNames.contains(entityName) ) {
                                            entityNodes.put(entityName, entityClassNode);
                                        } else {
                                            refreshRoot = true;
                                        }
                                    }
                                }
                            }
                            
                            // Example: the tree has A and B and the property becomes "B, C": A is
                            // dropped, B is kept, C is created, and refreshRoot is true.
                            for ( String entityName : entityNames) {
                                Node.EntityClassNode classNode = entityNodes.get(entityName);
                                if ( classNode == null) {
                                    try {
                                        classNodes.add(createEntityClassNode(getDataModel(), 
                                                                       (RESTServiceClassWizard)getWizard(),
                                                                        entityName));
                                        refreshRoot = true;
                                    } catch (Node.InvalidChildException e) {
                                        // An entity whose node cannot be built is logged and left
                                        // out; the other entities still appear.
                                        Activator.log(e);
                                    }
                                } else {
                                    classNodes.add(classNode);
                                }
                            }
                            // A new root object is needed because the viewer input is only set
                            // again when the object differs from the old one; the old root is
                            // emptied first.
                            if ( refreshRoot) {
                                rootNode.removeAllChildren();
                                rootNode = new RootNode("entityRoot");
                                entityInput = rootNode;
                                for ( Node.EntityClassNode classNode : classNodes) {
                                    try {
                                        rootNode.addNode(classNode);
                                    } catch (Node.InvalidChildException e) {
                                        Activator.log(e);
                                    }
                                }
                                input = rootNode;
                            }
                        }
                    }
                }
            }
            // A null input leaves the tree showing whatever it showed before.
            if ( input != null ) {
                if ( oldInput != input) {
                    classTreeViewer.setInput(input); 
                    ISelection selection = classTreeViewer.getSelection();
                    // Switching trees can leave nothing selected; the first node is then selected
                    // so the details area shows something.
                    if ( selection == null || selection.isEmpty() )
                        setInitialSelection();
                } else {
                    if ( refreshViewer )
                        classTreeViewer.refresh();
                }
            }
        }
    }
    
    /**
     * Filters only container-only method nodes; every other element passes.
     */
    private static class ClassTreeViewerFilter extends ViewerFilter {

        private boolean showContainerOnlyMethods = true;
        @Override
        public boolean select(Viewer viewer, Object parentElement, Object element) {
            // Only container-only methods are filtered.
            if ( element instanceof Node.ContainerOnlyMethodNode) {
                return showContainerOnlyMethods;
            }
            return true;
        }
        
        public boolean getShowContainerOnlyMethods () {
            return showContainerOnlyMethods;
        }
        
        public void setShowContainerOnlyMethods( boolean show) {
            this.showContainerOnlyMethods = show;
        }
    }
    
    /**
     * Example: "model.Category" gives "Category"; a name without a dot, or one ending in a dot
     * such as "model.", is returned unchanged.
     */
    private static String getUnqualifiedName(String name) {
        int i;
        if ((i = name.lastIndexOf('.')) != -1 && name.length() > i + 1) {
            return name.substring(i + 1);
        }
        return name;
    }

    /**
     * Builds the class node for one entity with create, edit and findAll methods, plus remove and
     * find when the entity's primary key type can be found. Example: entity "model.Category"
     * yields a class built from "CategoryEntityREST" (made unique by WizardUtils) with
     * createCategory, editCategory, findAllCategories, removeCategory and findCategory.
     */
    private static Node.EntityClassNode createEntityClassNode(IDataModel dataModel, RESTServiceClassWizard wizard, 
                                                              String entityName) throws Node.InvalidChildException {
        String uentityName = getUnqualifiedName(entityName);
        String entityRESTName = 
            WizardUtils.getUniqueClassName(dataModel,
                                           wizard,
                                           uentityName+ "EntityREST");
        // The JPA project is needed to determine the primary key type
        // of the entity.
        String jpaProjectName = 
            dataModel.getStringProperty("RestService.jpaProject");
        
        // jpaProject stays null when the property is unset or the project gives no JPA adapter;
        // the entity then gets only the first three methods.
        JpaProject jpaProject = null;
        if ( jpaProjectName != null ) {
            IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(jpaProjectName);
            if ( project != null )
                jpaProject = project.getAdapter(JpaProject.class);
        }

        // Create the Entity Facade class
        String packageName = dataModel.getStringProperty("NewJavaClassDataModel.JAVA_PACKAGE");
        
        Node.EntityClassNode entityClassNode = new Node.EntityClassNode(entityRESTName, entityName);
        // The path is the fully qualified name of the generated class in the package chosen on the
        // earlier page.
        entityClassNode.setPath(packageName + "." + entityRESTName);
        
        // Create the create method
        Node.EntityMethodNode createMethodNode = 
            new Node.EntityMethodNode("create" + uentityName, Node.EntityMethodType.PERSIST);
        entityClassNode.addNode(createMethodNode);
        // Each entity method has a fixed signature; the Enabled(false) calls stop the user from
        // editing those fields.
        createMethodNode.setReturnType("void");
        createMethodNode.setReturnTypeEnabled(false);
        createMethodNode.setHttpMethodType("POST");
        createMethodNode.addConsumeMimeType("application/xml");
        createMethodNode.addConsumeMimeType("application/json");
        // The create and edit parameters take the entity itself, typed with the full entity name.
        Node.ParamNode createParamNode = new Node.ParamNode("entity");
        createMethodNode.addNode(createParamNode);
        createParamNode.setDataType(entityName);
        createParamNode.setDataTypeEnabled(false);
        
        // Create the edit method
        Node.EntityMethodNode editMethodNode = 
            new Node.EntityMethodNode("edit" + uentityName, Node.EntityMethodType.MERGE);
        entityClassNode.addNode(editMethodNode);
        editMethodNode.setReturnType("void");
        editMethodNode.setReturnTypeEnabled(false);
        editMethodNode.setHttpMethodType("PUT");
        editMethodNode.addConsumeMimeType("application/xml");
        editMethodNode.addConsumeMimeType("application/json");
        Node.ParamNode editParamNode = new Node.ParamNode("entity");
        editMethodNode.addNode(editParamNode);
        editParamNode.setDataType(entityName);
        editParamNode.setDataTypeEnabled(false);
        
        // Create the findAll method
        String manyEntitiesStr = "";
        // Plural for the findAll name: "Category" becomes "Categories", "Order" becomes "Orders";
        // the length check makes a bare "y" become "ys" instead of "ies".
        if ( uentityName.endsWith("y") && uentityName.length() > 1)
            manyEntitiesStr = uentityName.substring(0, uentityName.length() - 1) + "ies"; 
        else
            manyEntitiesStr = uentityName + "s";
        Node.EntityMethodNode findAllMethodNode = 
            new Node.EntityMethodNode("findAll" + manyEntitiesStr, Node.EntityMethodType.FINDALL);
        entityClassNode.addNode(findAllMethodNode);
        // The list element type uses the unqualified entity name.
        findAllMethodNode.setReturnType("List" + "<" + uentityName + ">");
        findAllMethodNode.setReturnTypeEnabled(false);
        findAllMethodNode.setHttpMethodType("GET");
        findAllMethodNode.addProduceMimeType("application/xml");
        findAllMethodNode.addProduceMimeType("application/json");
        
        if ( jpaProject != null ) {
            // Both remaining methods take the primary key as a parameter, so they are skipped when
            // its type name is null.
            String primaryKeyTypeName = wizard.getPrimaryKeyTypeName(jpaProject, entityName);
            if ( primaryKeyTypeName != null) {
         
                // Create the remove method
                Node.EntityMethodNode removeMethodNode = 
                    new Node.EntityMethodNode("remove" + uentityName, Node.EntityMethodType.REMOVE);
                entityClassNode.addNode(removeMethodNode);
                removeMethodNode.setReturnType("void");
                removeMethodNode.setReturnTypeEnabled(false);
                // The {id} template is bound to the id parameter through setPathParamValue; both
                // are locked.
                removeMethodNode.setPath("{id}");
                removeMethodNode.setPathEnabled(false);
                removeMethodNode.setHttpMethodType("DELETE");
                Node.ParamNode removeParamNode = new Node.ParamNode("id");
                removeMethodNode.addNode(removeParamNode);
                removeParamNode.setNameEnabled(false);
                removeParamNode.setDataType(primaryKeyTypeName);
                removeParamNode.setDataTypeEnabled(false);
                removeParamNode.setPathParamValue("id");
                removeParamNode.setPathParamValueEnable(false);
                
                // Create the find method
                Node.EntityMethodNode findMethodNode = 
                    new Node.EntityMethodNode("find" + uentityName, Node.EntityMethodType.FIND);
                entityClassNode.addNode(findMethodNode);
                findMethodNode.setReturnType("void");
                findMethodNode.setReturnTypeEnabled(false);
                findMethodNode.setPath("{id}");
                findMethodNode.setPathEnabled(false);
                findMethodNode.setHttpMethodType("GET");
                findMethodNode.setReturnType(uentityName);
                findMethodNode.addProduceMimeType("application/xml");
                findMethodNode.addProduceMimeType("application/json");
                Node.ParamNode findParamNode = new Node.ParamNode("id");
                findMethodNode.addNode(findParamNode);
                findParamNode.setNameEnabled(false);
                findParamNode.setDataType(primaryKeyTypeName);
                findParamNode.setDataTypeEnabled(false);
                findParamNode.setPathParamValue("id");
                findParamNode.setPathParamValueEnable(false);
            } // primary key type not null
        } // jpaProject not null
        return entityClassNode;
    }
    
    /**
     * Splits on commas and spaces, so "A, B,,C" gives A, B and C; the linked set drops duplicates
     * and keeps first-seen order, and an empty string gives an empty set.
     */
    private Set<String> getEntityNames(String entityNames) {
        StringTokenizer tokenizer = new StringTokenizer(entityNames, ", ");
        Set<String> entityNameList = new LinkedHashSet<String>();
        while (tokenizer.hasMoreTokens()) {
            entityNameList.add(tokenizer.nextToken());
        }
        return entityNameList;
    }

    /**
     * Selects the first child of the tree input. The listener is removed around the programmatic
     * selection so it skips the validity check and error dialog; the details are shown directly
     * instead.
     */
    private void setInitialSelection () {
        // Force the selection. Note at this point in time we temporarily
        // remove the tree listener and then reinstate it.
        INode node = null; 
        
        // We want to forcefully select this.
        Object input = classTreeViewer.getInput();
        if ( input instanceof INode ) {
            List<? extends INode> children = ((INode)input).getChildren();
            if (children != null && children.size() > 0) {
                node = children.get(0);
            }
        }
        
        
        // lastSuccessfulNode ends up null when the first node has no matching details composite.
        if (node != null){
            removeTreeListener();
            classTreeViewer.setSelection(new StructuredSelection(node));
            // Initialize the details control
            lastSuccessfulNode = showNodeDetails(node) ? node : null;
            addTreeListener();
        } 
        
    }
    
    /**
     * Creates the details area of the wizard. This has a stack layout so we can
     * put different UIs for different nodes.
     * 
     * @param topLevelComp
     */
    private void createDetailsComposite(Composite topLevelComp) {
        // Create the detail composite
        detailsComposite = new Composite(topLevelComp,SWT.NONE);
        // The details area sits right of the tree, top-aligned with it, and fills the rest of the
        // page.
        FormData formData = new FormData();
        formData.left = new FormAttachment(classTreeViewer.getControl(),5);
        formData.right = new FormAttachment(100,-5);
        formData.top = new FormAttachment(classTreeViewer.getControl(),0, SWT.TOP);
        formData.bottom = new FormAttachment(100,-5);
        detailsComposite.setLayoutData(formData);
        
        // Stack layout
        stackLayout = new StackLayout();
        detailsComposite.setLayout(stackLayout);

        // Create the different UIs and register listeners for these.
        classNodeComposite = 
            new ClassNodeDetailsComposite(this,detailsComposite);
        classNodeComposite.addRESTValidationEventListener(this);
        
        methodNodeDetailsComposite = 
            new MethodNodeDetailsComposite(this,detailsComposite);
        methodNodeDetailsComposite.addRESTValidationEventListener(this);
        
        paramNodeDetailsComposite = 
            new ParamNodeDetailsComposite(this,detailsComposite);
        paramNodeDetailsComposite.addRESTValidationEventListener(this);
        

        // Set a control as the top control on the StackLayout.
        stackLayout.topControl = classNodeComposite;
    }
    
    /**
     * Returns the tree for the first pattern flag set, checked in this order: root resource,
     * sub-resource, entity. Each tree is built once and cached; null comes back when no flag is
     * set or building fails, in which case the error is logged.
     */
    private INode getInput() {
        IDataModel dataModel = getDataModel();        
        boolean isRootResouceType = dataModel.getBooleanProperty("RestService.rootResourceType");
        if (isRootResouceType){
            if ( rootResourceInput == null)
                try {
                    rootResourceInput = createNewRootResourceRootInitialInput();
                } catch (Node.InvalidChildException e) {
                    Activator.log(e);
                    return null;
                }
            return rootResourceInput;
        } else {
            boolean isSubResourceType = dataModel.getBooleanProperty("RestService.resourceSubResourceType");
            if ( isSubResourceType) {
                if ( containerResourceInput == null ) {
                    try {
                        containerResourceInput = createNewContainerItemInitialInput();
                    } catch (Node.InvalidChildException e) {
                        Activator.log(e);
                        return null;
                    }
                }
                return containerResourceInput;
            } else {
                if (dataModel.getBooleanProperty("RestService.entityType")){
                    if ( entityInput == null) {
                        try {
                            entityInput = createEntityInput();
                        } catch (Node.InvalidChildException e) {
                            Activator.log(e);
                            return null;
                        }
                    }
                    return entityInput;
                }
            }
        }
        return null;
    }
    
    private INode createNewRootResourceRootInitialInput()
               throws Node.InvalidChildException {
        
        IDataModel dataModel = getDataModel();
        // First ensure that there is a class
        String className = dataModel.
            getStringProperty("NewJavaClassDataModel.CLASS_NAME");
        
        // A null class name returns null without caching, so the next getInput call tries again.
        if ( className == null) return null; //! Should always be set
        
        RootNode rootNode = 
            new Node.RootNode("rootResource");
        ClassNode classNode = new Node.ClassNode(className);
        // Only the newest class node follows renames; the listener of an earlier tree is dropped
        // first.
        if (rootClassNodeListener != null)
            getDataModel().removeListener(rootClassNodeListener);
        rootClassNodeListener = new ClassNodeDataModelListener(classNode, "NewJavaClassDataModel.CLASS_NAME");
        getDataModel().addListener(rootClassNodeListener);
                
        rootNode.addNode(classNode);
        
        // In this case the base URL path is the same as the
        // class name.
        classNode.setPath(className);
        
        // Create the GET method.
        MethodNode getMethodNode = new Node.MethodNode("resourceMethodGET");
        getMethodNode.setHttpMethodType("GET");
        getMethodNode.setReturnType("String");
        getMethodNode.addProduceMimeType("text/plain");
        classNode.addNode(getMethodNode);
        
        // Create the PUT method
        MethodNode putMethodNode = new Node.MethodNode("resourceMethodPUT");
        putMethodNode.setHttpMethodType("PUT");
        putMethodNode.setReturnType("void");
        putMethodNode.addConsumeMimeType("text/plain");
        classNode.addNode(putMethodNode);
        
        // Create a parameter for the PUT method
        ParamNode putParamNode = new Node.ParamNode("content");
        putMethodNode.addNode(putParamNode);
        putParamNode.setDataType("String");
        return rootNode;
    }
    
    /**
     * Builds a container class at "/subresources" holding GET, a container-only POST and a locator
     * method for the item class, plus the item class with GET, PUT and DELETE.
     */
    private INode createNewContainerItemInitialInput() throws Node.InvalidChildException {
        IDataModel dataModel = getDataModel();
        String containerClassName = dataModel.
                        getStringProperty("RestService.ResourceClassName");
  
        // Either name missing returns null without caching or registering listeners, so a later
        // call retries.
        if ( containerClassName == null) return null; //! Should always be set

      String itemClassName = dataModel.
                        getStringProperty("RestService.SubResourceClassName");
        
      if ( itemClassName == null) return null; //! Should always be set
        
        RootNode rootNode = 
            new Node.RootNode("containerItemRoot");
            
        ClassNode containerClassNode = new Node.ClassNode(containerClassName);
        rootNode.addNode(containerClassNode);
        // The container path is fixed; the user may edit it because its path is not disabled.
        containerClassNode.setPath("/subresources");
        // Each name node listens to its own data model property so renames on the first page show
        // up in the tree. The listeners of the previous build are removed when this tree is
        // built again.
        for (IDataModelListener listener : containerItemListeners)
            getDataModel().removeListener(listener);
        containerItemListeners.clear();
        addContainerItemListener(new ClassNodeDataModelListener(containerClassNode, "RestService.ResourceClassName"));
        
        ClassNode itemClassNode = new Node.ClassNode(itemClassName);
        containerClassNode.addNode(itemClassNode);
        // The item class is reached only through the locator, so its path and MIME types are
        // locked.
        itemClassNode.setIsSubResource(true);    
        itemClassNode.setPathEnabled(false);
        itemClassNode.setConsumedMimeTypesEnabled(false);
        itemClassNode.setProducedMimeTypesEnabled(false);
        addContainerItemListener(new ClassNodeDataModelListener(itemClassNode, "RestService.SubResourceClassName"));
        
        MethodNode getMethod = new Node.MethodNode("resourceMethodGET");
        getMethod.setHttpMethodType("GET");
        getMethod.addProduceMimeType("application/xml");
        getMethod.setReturnType("java.lang.String");
        containerClassNode.addNode(getMethod);
        
        // POST is a container-only node so the filter hides it while the client URI type is
        // selected.
        ContainerOnlyMethodNode postMethod = new Node.ContainerOnlyMethodNode("resourceMethodPOST");
        postMethod.setHttpMethodType("POST");
        postMethod.addConsumeMimeType("application/xml");
        postMethod.addProduceMimeType("application/xml");
        postMethod.setReturnType("javax.ws.rs.core.Response");
        // The default body answers with a JAX-RS Created response pointing at the request URI,
        // which is why the return type is locked.
        postMethod.setDefaultReturnValue("Response.created(context.getAbsolutePath()).build()");
        postMethod.setReturnTypeEnabled(false);
        
        containerClassNode.addNode(postMethod);
        
        ParamNode paramNode = new Node.ParamNode("content");
        postMethod.addNode(paramNode);
        paramNode.setDataType("String");
        
        // Example: item class "Customer" gives a locator getCustomer returning Customer at path
        // {id}; SubResourceLocatorMethodNodeListener keeps the name and return type in step with
        // later renames.
        MethodNode subResourceLocatorMethod = new Node.MethodNode("get" + itemClassName);
        containerClassNode.addNode(subResourceLocatorMethod);
        addContainerItemListener(new SubResourceLocatorMethodNodeListener(subResourceLocatorMethod));
        subResourceLocatorMethod.setNameEnabled(false);
        subResourceLocatorMethod.setReturnType(itemClassName);
        subResourceLocatorMethod.setReturnTypeEnabled(false);
        
        subResourceLocatorMethod.setIsSubResourceMethod(true);
        subResourceLocatorMethod.setPath("{id}");
        subResourceLocatorMethod.setPathEnabled(false);
        subResourceLocatorMethod.setConsumedMimeTypesEnabled(false);
        subResourceLocatorMethod.setProducedMimeTypesEnabled(false);
        // The id parameter is bound to the locator's {id} path template and cannot be changed.
        paramNode = new Node.ParamNode("id");
        paramNode.setDataType("String");
        paramNode.setPathParamValue("id");
        paramNode.setPathParamValueEnable(false);
        subResourceLocatorMethod.addNode(paramNode);

        // Item methods: GET produces XML as a String; PUT and DELETE return void with locked
        // return types.
        MethodNode getMethodNode = new Node.MethodNode("resourceMethodGET");
        getMethodNode.setHttpMethodType("GET");
        getMethodNode.addProduceMimeType("application/xml");
        getMethodNode.setReturnType("String");
        itemClassNode.addNode(getMethodNode);
        
        MethodNode putMethodNode = new Node.MethodNode("resourceMethodPUT");
        putMethodNode.setHttpMethodType("PUT");
        putMethodNode.addConsumeMimeType("application/xml");
        putMethodNode.setReturnType("void");
        putMethodNode.setReturnTypeEnabled(false);
        itemClassNode.addNode(putMethodNode);
        
        MethodNode deleteMethodNode = new Node.MethodNode("resourceMethodDELETE");
        deleteMethodNode.setHttpMethodType("DELETE");
        deleteMethodNode.setReturnType("void");
        deleteMethodNode.setReturnTypeEnabled(false);
        itemClassNode.addNode(deleteMethodNode);
        
        
        return rootNode;
    }
    
    /**
     * Every listener added here is tracked so the next container-item build can remove it.
     */
    private void addContainerItemListener(IDataModelListener listener) {
        containerItemListeners.add(listener);
        getDataModel().addListener(listener);
    }

    /**
     * Unlike the incremental update in ContainerTypeDataModelListener, an exception for any one
     * entity aborts the whole build, and getInput then logs it and returns null. A null or empty
     * names property gives a root with no children.
     */
    private INode createEntityInput() throws Node.InvalidChildException {
        // Create the tree root with one class node per entity.
        RootNode rootNode = new Node.RootNode("entityRoot");
        IDataModel dataModel = getDataModel();
        
        String entityNames = dataModel.getStringProperty("RestService.entityNames");
        if ( entityNames == null || entityNames.length() == 0) return rootNode;
        
        Set<String> entityNameList = getEntityNames(entityNames);
        for ( String entityName : entityNameList) {
            Node.EntityClassNode entityClassNode = createEntityClassNode(dataModel, (RESTServiceClassWizard)getWizard(), entityName);
            rootNode.addNode(entityClassNode);
        }
        return rootNode;
    }

    
    /**
     * Mirrors one data model property into one class node's name.
     */
    private class ClassNodeDataModelListener implements IDataModelListener {
        
        private ClassNode classNode;
        private String dataModelPropertyName;

        ClassNodeDataModelListener(ClassNode classNode, String dataModelPropertyName) {
            this.classNode = classNode;
            this.dataModelPropertyName = dataModelPropertyName;
        }
        
        public void propertyChanged(DataModelEvent event) {
            String propName = event.getPropertyName();
            // Events for other properties are ignored; several of these listeners may be
            // registered at once, each with its own property.
            if ( propName != null && propName.equals(dataModelPropertyName)) {
                String className = event.getDataModel().getStringProperty(propName);
                classNode.setName(className);
                if ( classTreeViewer != null) {
                    classTreeViewer.update(classNode, null);
                    // the details show the selected node only
                    if ( getSingleSelection(classTreeViewer.getSelection()) == classNode )
                        classNodeComposite.initializeFromModel(classNode);
                    // The new name may make the page valid or invalid, so messages and buttons are
                    // refreshed.
                    updateStatus();
                }
            }
        }        
    }
    
    /**
     * Keeps the locator method's name and return type in step with the sub-resource class name.
     */
    private class SubResourceLocatorMethodNodeListener implements IDataModelListener {
        
        private MethodNode methodNode;
        SubResourceLocatorMethodNodeListener(MethodNode methodNode) {
            this.methodNode = methodNode;
        }
        
        public void propertyChanged(DataModelEvent event) {
            String propName = event.getPropertyName();
            if ( propName != null && propName.equals("RestService.SubResourceClassName")) {
                String className = event.getDataModel().getStringProperty(propName);
                // Example: renaming the item to "Order" makes the locator getOrder returning
                // Order.
                methodNode.setName("get" + className);
                methodNode.setReturnType(className);
                if ( classTreeViewer != null) {
                    classTreeViewer.update(methodNode, null);
                    INode selectedNode = getSingleSelection(classTreeViewer.getSelection());
                    if ( selectedNode == methodNode) {
                        // Only the node currently selected is selected again; other nodes just get
                        // their label updated above.
                        classTreeViewer.setSelection(new StructuredSelection(methodNode));
                    }
                }
            }
        }        
    }
    
    /**
     * Shows the node's details in the matching composite of {@link #stackLayout}.
     * 
     * @param node
     * @return whether a details composite exists for the node
     */
    private boolean showNodeDetails(INode node){
        
        // Show the UI for the given node.
        if (node instanceof ClassNode) {
            stackLayout.topControl = classNodeComposite;
        } else if (node instanceof MethodNode) {
            stackLayout.topControl = methodNodeDetailsComposite;
        } else if (node instanceof ParamNode) {
            stackLayout.topControl = paramNodeDetailsComposite;
        } else 
            stackLayout.topControl = null;

        
        AbstractNodeDetailsComposite nodeDetailsComposite = 
            (AbstractNodeDetailsComposite)stackLayout.topControl;
        
        if ( nodeDetailsComposite != null){
            nodeDetailsComposite.initializeFromModel(node);
            // The stack layout only shows a new top control after layout runs.
            detailsComposite.layout();
            // Loading a node can change validity, so messages and buttons are refreshed right
            // away.
            updateStatus();
            return true;
        }
        return false;
    }
    
    /**
     * Stateless; label text and image come straight from the node.
     */
    private static class RESTServiceLabelProvider implements ILabelProvider {

        public void addListener(ILabelProviderListener listener) {
            // Do nothing
        }

        public void dispose() {
            // Do nothing 
        }

        /**
         * Returning true makes any update call with properties refresh the label.
         */
        public boolean isLabelProperty(Object element, String property) {
            return true;
        }

        public void removeListener(ILabelProviderListener listener) {
            // Do nothing
        }

        public Image getImage(Object element) {
            if ( element instanceof INode ) {
                return ((INode)element).getImage();
            }
            return null;
        }

        public String getText(Object element) {
            if ( element instanceof INode) {
                return ((INode)element).getName();
            }
            return "";
        }
        
    }
    
    /**
     * Reads the tree structure straight from the nodes; anything that is not a node has no
     * children.
     */
    private static class RESTServiceClassContentProvider implements ITreeContentProvider {
        
        private IDataModel dataModel;

        RESTServiceClassContentProvider(IDataModel dataModel) {
            this.dataModel = dataModel;
        }

        public void dispose() {
            // Do nothing
        }

        /**
         * Every input change, including the placeholder Object, is written to the data model;
         * ContainerTypeDataModelListener ignores this property so the write does not feed back.
         */
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
            // Publish the new tree root in the data model.
            dataModel.setProperty("RestService.treeRootObject", newInput);
            
        }

        public Object[] getElements (Object inputElement) {
            return getChildren (inputElement);
        }

        public Object[] getChildren(Object parentElement) {
            if ( parentElement instanceof INode) {
                List<? extends INode> children = ((INode)parentElement).getChildren();
                // Leaves may return null rather than an empty array; hasChildren treats both as no
                // children.
                return children != null ? children.toArray() : null;
            }
            return null;
        }

        public Object getParent(Object element) {
            if ( element instanceof INode ) {
                return ((INode)element).getParent();
            }
            return null;
        }
        
        public boolean hasChildren(Object element) {
            Object[] children = getChildren(element); 
            if (children != null && children.length > 0)
                return true;
            return false;
        }
    }

    /**
     * Maps a status onto the page message area. Example: a MultiStatus of severity WARNING with
     * children OK "a" and WARNING "b" shows "b" as a warning. ERROR and any other severity fall to
     * the default branch and become the error message, which isCurrentPageValid then checks.
     */
    private void applyToStatusLine(IStatus status) {
        if (status == null) {
            setErrorMessage(null);
            setMessage(null);
        } else {
            String message = status.getMessage();
            if (status.isMultiStatus()){
                // Use the message of the first child
                // with the worst severity.
                int severity = status.getSeverity();
                MultiStatus multiStatus =
                    (MultiStatus)status;
                IStatus[] childStatuses = multiStatus.getChildren();
                if ( childStatuses != null ) {

                    for ( IStatus stat:childStatuses){
                        if ( stat.getSeverity() == severity){
                            message = stat.getMessage();
                            break;
                        }
                    }
                }
            }
            // An empty message becomes null so the area is cleared instead of showing blank text.
            if(message.length() == 0) {
                message = null;
            }
            switch (status.getSeverity()) {
                case IStatus.OK:
                    // No error,  clear all messages
                    setErrorMessage(null);
                    setMessage(null);
                    break;
                case IStatus.WARNING:
                    setErrorMessage(null); // clear any existing error message
                    setMessage(message, IMessageProvider.WARNING);
                    break;
                case IStatus.INFO:
                    setErrorMessage(null); // clear any existing error message
                    setMessage(message, IMessageProvider.INFORMATION);
                    break;
                default:
                    setErrorMessage(message);
                    setMessage(null); // clear any existing message
            }
        }
    }
    
    /**
     * Validates the shown details and updates the message area
     * and the wizard buttons.
     */
    private void updateStatus(){
        // getStatus must run first because it updates isPageComplete, which updateButtons then
        // reads.
        IStatus status = getStatus();
        applyToStatusLine(status);
        getWizard().getContainer().updateButtons();
    }
    
    /**
     * The listener object is created only once, so removeTreeListener and the handler remove the
     * same instance that was added.
     */
    private void addTreeListener(){
        if (treeSelectionListener == null){
            treeSelectionListener = new ISelectionChangedListener() {
                
                public void selectionChanged(SelectionChangedEvent event) {
                    
                    final INode selection = 
                        getSingleSelection(event.getSelection());
                            
                    if ( selection != null ) {
                        // Loading and validating a node may take time, so the busy cursor is shown
                        // meanwhile.
                        BusyIndicator.showWhile(getShell().getDisplay(), new Runnable() {
                            public void run() {
                                // The error message still reflects the previously shown node;
                                // while it is set, leaving that node is refused.
                                if (!isCurrentPageValid()) {
                                    handleError();
                                } else {
                                    // A node without a details composite is refused too, and the
                                    // last good node is selected again.
                                    if (!showNodeDetails(selection)) {
                                        handleError();
                                    } else {
                                        lastSuccessfulNode = selection;
                                    }
                                }
                            }
                        });
                   }
                }

                /**
                 * Basic routine for handling a validation error on a node
                 * selection change.
                 */
                private void handleError() {
                    // The listener is removed so reselecting the last good node does not run this
                    // handler again; finally puts it back even if the dialog or reselection
                    // throws.
                    try {
                        // Remove the listener so we don't process the new node selection
                        classTreeViewer
                           .removePostSelectionChangedListener(this);
                        showNodeChangeAbortDialog();
                        selectSuccessfulNodeAgain();
                    } finally {
                        // Add back the listener so we can process the next node
                        // selection
                        classTreeViewer
                            .addPostSelectionChangedListener(this);
                    }
                }
                
            };
        }
        classTreeViewer.addPostSelectionChangedListener(treeSelectionListener);
    }
    
    private void removeTreeListener(){
        classTreeViewer.removePostSelectionChangedListener(treeSelectionListener);
    }
    
    private void showNodeChangeAbortDialog() {
        // The dialog appears only when the page is visible; otherwise the selection is reverted
        // silently.
        if (this.getControl().isVisible()) {
            MessageDialog.open(MessageDialog.ERROR, 
                    getShell(),
                    Messages.RESTServiceDetailsPage_cannotChangeSelectionTitle, 
                    Messages.RESTServiceDetailsPage_pageHasInvalidValuesMsg, 
                    SWT.SHEET);
        }
    }

    /**
     * With no last good node the refused selection stays; otherwise showNodeDetails revalidates it
     * and restores its messages.
     */
    private void selectSuccessfulNodeAgain() {
        if ( lastSuccessfulNode == null) 
            return;
        classTreeViewer.setSelection( new StructuredSelection(lastSuccessfulNode));
        showNodeDetails(lastSuccessfulNode);
    }


    /**
     * Only the first element counts; an empty selection or a first element that is not a node
     * gives null. The selection must be a structured one.
     */
    private INode getSingleSelection(ISelection selection) {
        if (!selection.isEmpty()) {
            IStructuredSelection structured = (IStructuredSelection) selection;
            if ( structured.getFirstElement() instanceof INode) 
                return (INode)structured.getFirstElement();
        }
        return null;
    }
    
    /**
     * Warnings and information use setMessage, not the error message, so they never block a
     * selection change.
     */
    private boolean isCurrentPageValid() {
        // The page is valid while no error message is shown.
        String msg = getErrorMessage();
        if (msg == null) {
            return true;
        }
        return false;
    }
    
}
