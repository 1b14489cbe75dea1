package oracle.eclipse.tools.adf.dtrt.vbundle.facade.command;

import java.util.List;

import oracle.adf.controller.metadata.binding.TaskFlowBinding;
import oracle.adfdt.model.binding.BindingInfo;
import oracle.adfdt.model.binding.CreateContext;
import oracle.adfdt.model.objects.ActionBindingReference;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.DTFactory;
import oracle.adfdt.model.objects.Executable;
import oracle.adfdt.model.objects.Factory;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IWebPageContext;
import oracle.eclipse.tools.adf.dtrt.object.IBindingObject;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.vbundle.CreatableType;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.WebApplication;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.CreateCommandImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.w3c.dom.Element;

/**
 * The <b>CreateCommand</b> class is used to create page definition children. There are
 * three types of objects represented by page definition children:
 * the iterator bindings, executables and control bindings.
 *  
 */
public final class CreateCommand extends CreateCommandImpl {
	/**
	 * DT factory for task flow bindings installed by this command, or
	 * <code>null</code> if it was already installed.
	 */
	private DTFactory taskFlowDTFactory;

	/**
	 * Binding factory that instantiates task flow executables
	 * and XML page definition elements.
	 */
	private Factory taskFlowFactory;
    
    /**
     * <code>true</code> if the XML file(s) were configured to use ADF Binding
     * filter and filter mapping.
     */
    private boolean addedADFBindingsFilterAndFilterMapping;

	/**
	 * {@inheritDoc}
	 */
	public void dispose() {
		this.taskFlowDTFactory = null;
		this.taskFlowFactory = null;
        this.addedADFBindingsFilterAndFilterMapping = false;
		super.dispose();
	}

	/**
	 * Instantiates a new create command.
	 * 
	 * @param context The execution context for this command. It specifies 
	 *                the page definition which is the parent of all objects
	 *                which can be created.
	 *                 
	 */
	public CreateCommand(IOEPEExecutableContext context) {
		super(context);
	}

	@Override
	protected CreateCommand instantiate() {
		// The copy is built from this command's execution context, so it targets the same page
		// definition.
		return new CreateCommand(this.getCommandStack());
	}

	/**
	 * Determines the type of element that will be created and returns 
	 * a label that matches the type.
	 * 
	 * @return The label that describes the action.
	 */
	public String getLabel() {
		// Only the first entry of PAGE_DEFINITION_TYPES gets the page definition label; any other
		// type, including later page definition types, uses the inherited label.
		if(DTRTUtil.indexOf(CreatableType.PAGE_DEFINITION_TYPES, this.getType()) == 0) {
			return Messages.createPageDefinition;
		} else {
			return super.getLabel();
		}
	}

	@Override
	public CreateCommandImpl setType(IDescribable type) {
		// Only CreatableType values are accepted, because getType() casts the stored type back to
		// CreatableType.
		assert type == null || type instanceof CreatableType;
		return super.setType(type);
	}

	@Override
	public CreatableType getType() {
		return (CreatableType) super.getType();
	}

	@Override
	public CreateCommandImpl setParent(IObject parent) {
		// The parent must be a PageDefinition, because getParent() casts to it and doExecute reads
		// its decorated page definition.
		assert parent == null || parent instanceof PageDefinition;
		return super.setParent(parent);
	}

	@Override
	public PageDefinition getParent() {
		return (PageDefinition) super.getParent();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void assertExecution() throws Exception {
		super.assertExecution();
		final IOEPEExecutableContext context = this.getCommandStack();
		final IPageDefinition pageDefinition = DTRTvContextUtil.getPageDefinition(context);
		DTRTUtil.assertTrue(DTRTvContextUtil.getManager(context) != null, "Invalid context.");
		// Creating a page definition is checked this way only for a web page context; a page
		// definition type in any other context falls into the binding branch and requires an
		// existing page definition.
		if (this.isPageDefinitionCreatableType() && context instanceof IWebPageContext) {
			final IDTRTManager manager = DTRTvContextUtil.getManager(context);
			final Object[] messageParams = { manager.getBoundSource() };
			DTRTUtil.assertTrue(pageDefinition == null ,"The page definition exists and cannot be created again %s", messageParams);
		} else {
			DTRTUtil.assertTrue(pageDefinition != null, "The page definition must exist when creating a binding object.");
			final Class<?> realType = this.getType().getType();
			// Iterator bindings pass unchecked. Of the other executables, only action binding
			// references and task flow bindings can be created, because doExecute has no creation
			// path for the rest.
			if(!IteratorBinding.class.isAssignableFrom(realType)) {
				DTRTUtil.assertTrue(!Executable.class.isAssignableFrom(realType) || ActionBindingReference.class.isAssignableFrom(realType) || TaskFlowBinding.class.isAssignableFrom(realType),
						"The create command can only create ActionBindingReference and TaskFlow executables (type: %s).", realType);
			}
			final String objectId = this.getObjectId();
			if(objectId != null) {
				// An id holding ';' is rejected.
				DTRTUtil.assertTrue(objectId.indexOf(';') < 0, "Invalid id (%s)", objectId);
				// A '.' is allowed, but never as the last character: "a.b" passes and "a." fails.
				DTRTUtil.assertTrue(objectId.indexOf('.') < 0 || objectId.lastIndexOf('.') < (objectId.length() - 1), "Invalid id (%s)", objectId);
				// A null id skips these checks, because doExecute computes a unique id in that
				// case.
				this.checkObjectId(context, CreatableType.getObjectType(this.getType()), objectId);
			}
		}
	}

	/**
	 * True for any entry of PAGE_DEFINITION_TYPES, not only the first one that getLabel tests.
	 */
	private boolean isPageDefinitionCreatableType()
	{
		final int index = DTRTUtil.indexOf(CreatableType.PAGE_DEFINITION_TYPES, this.getType());
		if(index >= 0) {
			return true;
		}
		return false;
	}

	/**
	 * Checks that the specified id is valid.
	 * 
	 * @param context     The execution context.
	 * @param objectType  The binding type.
	 * @param objectId    The object id.
	 */
	private void checkObjectId(IOEPEExecutableContext context, Class<? extends IObject> objectType, String objectId) {
		// The id must be valid for the binding type and must not match the id of any binding
		// object already in the page definition.
		final IStatus idStatus = DTRTvContextUtil.isValidObjectId(objectType, objectId);
		if(!idStatus.isOK()) {
			throw new IllegalStateException(idStatus.getMessage());
		}
		if(!this.isUniqueId(DTRTObjectUtil.getBindingObjects(DTRTvContextUtil.getPageDefinition(context)), objectId)) {
			throw new IllegalStateException(EditorLabelMessages.EMFObjectManager_id_uniqueness);
		}
	}

	/**
	 * Indicates if the specified id is unique among the specified collection
	 * of objects.
	 * 
	 * @param objects    The objects which will be checked for duplicate id.
	 * @param objectId   The object id.
	 * 
	 * @return <code>true</code> if no object has the specified id.
	 */
	private boolean isUniqueId(List<? extends IObject> objects, String objectId) {
		for(final IObject object : objects) {
			final String id = object.getId();
			// Objects without an id never count as duplicates.
			if(id != null && id.equals(objectId)) {
				return false;
			}
		}
		return true;
	}

	@Override
	protected void doExecute(IProgressMonitor monitor) throws Exception {
		final IOEPEExecutableContext executableContext = this.getCommandStack();
		final IDTRTManager manager = DTRTvContextUtil.getManager(executableContext);
		
		// Page definition creation goes through the manager, which creates the page definition
		// when passed true; no created object is recorded, and assertUndo and assertRedo refuse to
		// undo or redo it.
		if(this.isPageDefinitionCreatableType()) { 
			manager.getPageDefinition(true);
			this.objectCreated();
		} else {	
			PageDefinition pageDefinition = this.getParent();
			if(pageDefinition == null) {
				// If no parent was set, the page definition from the context is used and stored as
				// the parent, so undo and redo work on the same parent.
				this.setParent(DTRTvContextUtil.getPageDefinition(this.getCommandStack()));
				pageDefinition = this.getParent();
			}
			String id = this.getObjectId();
			if(id == null) {
				id = DTRTvContextUtil.computeUniqueId(this.getCommandStack(), CreatableType.getObjectType(this.getType()), null, null);
			}
			Object createdObject;
			IBindingObject bindingObject;
			IBaseObject.CachedProperty property = null;
			final String subType = this.getType().getFactorySubType();
			Executable executableBinding;
			final PageDefinition definition = this.getParent();
			final oracle.adfdt.model.objects.PageDefinition dtrtPageDefinition = (oracle.adfdt.model.objects.PageDefinition) definition.getDecoratedObject();
			if(IteratorBinding.class.isAssignableFrom(this.getType().getType())) {
				IteratorBinding iteratorBinding = dtrtPageDefinition.createIteratorBinding(subType);
				iteratorBinding.setId(id);
				dtrtPageDefinition.addIterator(iteratorBinding);
				createdObject = iteratorBinding;
				property = IBaseObject.CachedProperty.EXECUTABLES;
			} else if(Executable.class.isAssignableFrom(this.getType().getType()) || TaskFlowBinding.class.isAssignableFrom(this.getType().getType())) {
				executableBinding = null;
				if(ActionBindingReference.class.isAssignableFrom(this.getType().getType())) {
					executableBinding = dtrtPageDefinition.createActionBindingReference();
				} else if(TaskFlowBinding.class.isAssignableFrom(this.getType().getType())) {
					final Application application = DTRTvUtil.getFirstApplication(manager, dtrtPageDefinition);
					this.ensureTaskFlowBindingFactoriesInstalled(application);
					executableBinding = this.createExecutableBinding(dtrtPageDefinition, TaskFlowBinding.BINDING_INFO);
					// The new executable has no XML yet, so an element with its namespace and tag
					// is created in the page definition document and used to initialize it.
					final Element elem = dtrtPageDefinition.getDocument().createElementNS(executableBinding.getNameSpaceUrl(), executableBinding.getXMLElementTag());
					executableBinding.initializeFromElement(dtrtPageDefinition.getTransactionManager(), elem);
				}
				if(executableBinding == null) {
					throw new IllegalStateException("Create command failed.");
				}
                executableBinding.setId(id);
				dtrtPageDefinition.addExecutable(executableBinding);
				createdObject = executableBinding;
				property = IBaseObject.CachedProperty.EXECUTABLES;
			} else {
				final ControlBinding controlBinding = (ControlBinding) dtrtPageDefinition.createControlBinding(subType,  null);
				controlBinding.setId(id);
				dtrtPageDefinition.addControlBinding(controlBinding);
				createdObject = controlBinding;
				property = IBaseObject.CachedProperty.BINDINGS;
			}
			// The cached executables or bindings list of the facade is refreshed so the new facade
			// object can be found below.
			definition.handlePropertyChange(property);
			
			final List<? extends IBindingObject> list = property == IBaseObject.CachedProperty.EXECUTABLES ? definition.getExecutables() : definition.getBindings();
			bindingObject = null;
			// The facade object for the new model object is found by matching the identity of its
			// DOM element.
			for(final IBindingObject bindObject : list) {
				final BaseElementObject element = (BaseElementObject) ((IBaseObject)bindObject).getDecoratedObject();
				// Iterator bindings and executables are also cast to ControlBinding here, so this
				// lookup relies on each created type being a ControlBinding.
				if(element.getElement() == ((ControlBinding)createdObject).getElement()) {
					bindingObject = bindObject;
					break;
				}
			}
			if(bindingObject == null) {
				throw new IllegalStateException("Create command failed.");
			}	
			// The ADF Bindings configuration is applied only after the facade object was found, so
			// a failed lookup leaves the web application files unchanged.
			this.objectCreated();
			this.initializeCreatedObject(bindingObject);
		}
	}

	/**
	 * Instantiates an executable binding described by the specified binding
	 * info using the bindings factory.
	 * 
	 * @param pageDefinition A data types page definition that will contain
	 *                       the executable binding (after its creation).
	 * @param bindingInfo The descriptor of the binding. 
	 *  
	 * @return The executable binding 
	 */
	private Executable createExecutableBinding(oracle.adfdt.model.objects.PageDefinition pageDefinition, BindingInfo bindingInfo)
	{
		final oracle.adfdt.model.binding.Factory bindingsFactory = oracle.adfdt.model.binding.Factory.getInstance();
		final CreateContext createContext= new CreateContext(pageDefinition.getDesigntimeContext(), null, pageDefinition, bindingInfo);
		// The double cast goes through Object so the factory result can be cast to Executable
		// without a compile-time type check.
		final Executable ae = (Executable) (Object) bindingsFactory.create(createContext);
		return ae;
	}

	/**
	 * This method is invoked after a new page definition or a binding object
	 * was created. Configures the files needed to use the runtime ADF
	 * Bindings filter and filter mapping.
	 */
	private void objectCreated() {
		// The returned flag tells undo whether this command changed the configuration, so undo
		// only reverts what it added.
		this.addedADFBindingsFilterAndFilterMapping = WebApplication.configureForADFBindings(DTRTvContextUtil.getManager(this.getCommandStack()), true);
	}

	/**
	 * Ensures that the binding factory which instantiates the task flow
	 * executables and XML elements is installed.
	 * 
	 * @param application The application which configures the web application
	 *                    for ADF Bindings.                           
	 */
	private void ensureTaskFlowBindingFactoriesInstalled(final Application application) 
	{
		// The factory is created and registered only if missing, and only a factory created here
		// is remembered, so undo never removes a factory that was already there.
		Factory factory = application.findFactory("http://xmlns.oracle.com/adf/controller/binding"); 
		if(factory == null) {
			factory = application.createFactory();
				factory.setNameSpace("http://xmlns.oracle.com/adf/controller/binding");
				factory.setClassName("oracle.adf.controller.internal.binding.TaskFlowBindingDefFactoryImpl");
				application.addFactory(factory);
				this.taskFlowFactory = factory;
		}
		DTFactory dtfactory = application.findDTFactory("oracle.adf.controller.internal.dtrt.binding.BindingDTObjectFactory");
		if(dtfactory == null) {
			dtfactory = application.createDTFactory();
			dtfactory.setClassName("oracle.adf.controller.internal.dtrt.binding.BindingDTObjectFactory");
			application.addDTFactory(dtfactory);
			// The DT factory is registered as well as added to the application, so the task flow
			// design time objects can be created right away.
			DTRTvUtil.registerDTFactory(dtfactory);
			this.taskFlowDTFactory = dtfactory;
		} 		
	}

    /**
     * {@inheritDoc}
     */
    @Override
	protected void assertUndo() throws Exception {
        // Page definition creation cannot be undone, so this check runs before the inherited undo
        // checks.
        if(this.isPageDefinitionCreatableType()) { 
            throw new IllegalStateException("Page definition creation cannot be undone");
        }
		super.assertUndo();
		DTRTUtil.assertTrue(DTRTvContextUtil.getPageDefinition(this.getCommandStack()) != null, "The page definition must exist when creating a binding object.");
    }
    
	@Override
	protected void doUndo(IProgressMonitor monitor) throws Exception {    
        // The ADF Bindings configuration is reverted first, and only if this command added it.
        if(this.addedADFBindingsFilterAndFilterMapping) {
            WebApplication.configureForADFBindings(DTRTvContextUtil.getManager(this.getCommandStack()), false);
        }
		final PageDefinition parent = this.getParent();
		final IBindingObject object = (IBindingObject) this.getCreatedObject();
		DeleteCommand.doDelete(parent, object);
        // Factories are removed after the binding, and only those this command installed.
        if(this.taskFlowDTFactory != null) {
            this.taskFlowDTFactory.removeFromParent();
        }
        if(this.taskFlowFactory != null) {
            this.taskFlowFactory.removeFromParent();
        }
	}
	
    /**
     * {@inheritDoc}
     */
    @Override
	protected void assertRedo() throws Exception {
        if(this.isPageDefinitionCreatableType()) { 
            throw new IllegalStateException("Page definition creation cannot be undone");
        }
        super.assertRedo();
		DTRTUtil.assertTrue(DTRTvContextUtil.getPageDefinition(this.getCommandStack()) != null, "The page definition must exist when creating a binding object.");
        // The id is checked again because another object with the same id may have been added
        // since undo.
        this.checkObjectId(this.getCommandStack(), CreatableType.getObjectType(this.getType()), this.getObjectId());
    }

	@Override
	protected void doRedo(IProgressMonitor monitor) throws Exception {
		final PageDefinition parent = this.getParent();
		Application application = null;
		final IDTRTManager manager = DTRTvContextUtil.getManager(this.getCommandStack());
		// Factories are restored before the binding is added again, the reverse of the order in
		// doUndo.
		if(this.taskFlowFactory != null) {
			application = DTRTvUtil.getFirstApplication(manager, (oracle.adfdt.model.objects.PageDefinition)parent.getDecoratedObject());
			application.addFactory(this.taskFlowFactory);
		}
		if(this.taskFlowDTFactory != null) {
			if(application == null) {
				application = DTRTvUtil.getFirstApplication(manager, (oracle.adfdt.model.objects.PageDefinition)parent.getDecoratedObject());
			}
			application.addDTFactory(this.taskFlowDTFactory);	
		}
		final IBindingObject object = (IBindingObject) this.getCreatedObject();
		// A null next element appends the binding at the end instead of at its original position.
		DeleteCommand.doAdd(parent, object, null);
        if(this.addedADFBindingsFilterAndFilterMapping) {
            WebApplication.configureForADFBindings(manager, true);
        }
	}
}
