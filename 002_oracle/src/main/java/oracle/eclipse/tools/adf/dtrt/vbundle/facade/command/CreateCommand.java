package oracle.eclipse.tools.adf.dtrt.vbundle.facade.command;

import java.util.Iterator;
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
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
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
 * This class implements "create command" operations in the context of ADF Faces pages: the creation of
 * page definitions and the creation of binding objects.
 * 
 * @see IBindingObject
 */
public final class CreateCommand extends CreateCommandImpl {

  // Data used to undo/redo creation of bindings used by ADF task flows
  private DTFactory taskFlowDTFactory;
  /**
   * Set only when this command installed the factory, so undo removes only what it added and redo
   * adds back only that.
   */
  private Factory taskFlowFactory;
  // Data used to undo/redo addition of a web.xml filter and filter mapping
  private boolean addedADFBindingsFilterAndFilterMapping;

  /*
   * (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.CreateCommandImpl#dispose()
   */
  @Override
  public void dispose() {
    this.taskFlowDTFactory = null;
    this.taskFlowFactory = null;
    this.addedADFBindingsFilterAndFilterMapping = false;
    super.dispose();
  }

  /**
   * Super constructor.
   * 
   * @param context
   */
  public CreateCommand(IOEPEExecutableContext context) {
    super(context);
  }

  /**
   * {@inheritDoc}
   * 
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.CreateCommandImpl#instantiate()
   */
  @Override
  protected CreateCommand instantiate() {
    return new CreateCommand(getCommandStack());
  }

  /**
   * {@inheritDoc}
   * <p>
   * 
   * This method returns {@link Messages#createPageDefinition} if the {@link CreatableType} is the first
   * page definition type. For other types, the method delegates the call to the superclass.
   * 
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.CreateCommandImpl#getLabel()
   */
  @Override
  public String getLabel() {
    // Only the first entry of PAGE_DEFINITION_TYPES gets the page-definition label; the other page
    // definition types use the superclass label.
    return (DTRTUtil.indexOf(CreatableType.PAGE_DEFINITION_TYPES, getType()) == 0) ? Messages.createPageDefinition
        : super.getLabel();
  }

  /**
   * {@inheritDoc}
   * <p>
   * 
   * @param type must be null or a {@link CreatableType} instance.
   *
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.CreateCommandImpl#setType(
   *        oracle.eclipse.tools.adf.dtrt.util.IDescribable)
   */
  @Override
  public CreateCommandImpl setType(IDescribable type) {
    assert (type == null || type instanceof CreatableType);
    return super.setType(type);
  }

  /**
   * Returns the type of meta object to create if any was already set.
   * 
   * @return the type of meta object to create if any was already set, null otherwise
   * 
   * @see #setType(IDescribable)
   */
  @Override
  public CreatableType getType() {
    return (CreatableType) super.getType();
  }

  /**
   * {@inheritDoc}
   * 
   * @param parent must be null or a {@link PageDefinition} instance.
   * 
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.CreateCommandImpl#setParent(
   *        oracle.eclipse.tools.adf.dtrt.object.IObject)
   */
  @Override
  public CreateCommandImpl setParent(IObject parent) {
    assert (parent == null || parent instanceof PageDefinition);
    return super.setParent(parent);
  }

  /**
   * Tells the meta object that will be the parent of the newly created meta object.
   * 
   * @return the parent of the new object if any was already set, null otherwise
   * 
   * @see #setParent(IObject)
   */
  @Override
  public PageDefinition getParent() {
    return (PageDefinition) super.getParent();
  }

  /**
   * Asserts that a page definition object or a binding object can be created.
   * 
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.CreateCommandImpl#assertExecution()
   */
  @Override
  protected void assertExecution() throws Exception {
    super.assertExecution();
    IOEPEExecutableContext context = getCommandStack();
    IPageDefinition pageDefinition = DTRTvContextUtil.getPageDefinition(context);
    // Check that the command is in a valid context
    DTRTUtil.assertTrue(DTRTvContextUtil.getManager(context) != null, "Invalid context."); // $NLS-1$ // $JL-NLS$
    // Check type-specific conditions: a page definition can only be created if none exists,
    // a binding can only be created if one exists.
    if (isPageDefinitionCreatableType() && context instanceof IWebPageContext) {
      IDTRTManager manager = DTRTvContextUtil.getManager(context);
      DTRTUtil.assertTrue(pageDefinition == null, // $JL-NULL$
          "The page definition exists and cannot be created again %s", manager.getBoundSource()); // $NLS-1$ //$JL-NLS$
    } else {
      DTRTUtil.assertTrue(pageDefinition != null, // $JL-NULL$
          "The page definition must exist when creating a binding object."); //$NLS-1$ $JL-NLS$
      // Apart from iterators, the only executables that can be created are action binding references and task flows
      Class<?> realType = getType().getType();
      // Iterators are always allowed; other executables must be action binding references or task
      // flow bindings, the only executable kinds that doExecute knows how to build.
      if (!IteratorBinding.class.isAssignableFrom(realType)) {
        DTRTUtil.assertTrue(
            // Non-executables and ActionBindingReference are fine
            !Executable.class.isAssignableFrom(realType) || ActionBindingReference.class.isAssignableFrom(realType)
            // Task flows are a special case
                || TaskFlowBinding.class.isAssignableFrom(realType),
            "The create command can only create ActionBindingReference and TaskFlow executables (type: %s).",
            realType); //$NLS-1$ //$JL-NLS$
      }
      // Check the object id if any
      String objectId = getObjectId();
      if (objectId != null) {
        // Ids with ';' are rejected, as are ids ending in '.'; "a.b" is accepted, "a." is not.
        DTRTUtil.assertTrue(objectId.indexOf(';') < 0, //
            "Invalid id (%s)", objectId); // $JL-NLS$
        DTRTUtil.assertTrue(objectId.indexOf('.') < 0 || //
            objectId.lastIndexOf('.') < objectId.length() - 1, //
            "Invalid id (%s)", objectId); // $JL-NLS$
        // Validity and uniqueness are checked here and again in assertRedo, because other bindings
        // may take the id between undo and redo.
        checkObjectId(context, CreatableType.getObjectType(getType()), objectId);
      }
    }
  }

  /**
   * Checks whether the type of this command corresponds to page definition creation or not.
   * 
   * @return true if the type of the command corresponds to page definition creation, false otherwise.
   */
  private boolean isPageDefinitionCreatableType() {
    if (DTRTUtil.indexOf(CreatableType.PAGE_DEFINITION_TYPES, getType()) >= 0) {
      return true;
    }
    return false;
  }

  /**
   * Checks whether a given id complies with the naming rules of metadata ids and is not already assigned to another
   * binding object. This method is invoked when asserting the execution and the redo of this command.
   * 
   * @param context the context of this command
   * @param objectType the type of the object that can be bound to this id
   * @param objectId the id to check
   * 
   * @exception IllegalStateException if the id does not comply with the naming rules of metadata ids or is already
   *            assigned to another binding object.
   */
  private void checkObjectId(IOEPEExecutableContext context, Class<? extends IObject> objectType, String objectId) {
    // Name validation
    IStatus idStatus = DTRTvContextUtil.isValidObjectId(objectType, objectId);
    if (!idStatus.isOK()) {
      throw new IllegalStateException(idStatus.getMessage());
    }

    // Name uniqueness within the page definition
    if (!isUniqueId(DTRTObjectUtil.getBindingObjects(DTRTvContextUtil.getPageDefinition(context)), objectId)) {
      throw new IllegalStateException(EditorLabelMessages.EMFObjectManager_id_uniqueness);
    }
  }

  /**
   * Returns whether this id is already assigned or not in a given context.
   * 
   * @param bindingObjects the list of binding objects to use
   * @param candidateId the id to check
   * 
   * @return true if the id is not already assigned to another binding object
   */
  private boolean isUniqueId(List<? extends IObject> bindingObjects, String candidateId) {
    for (IObject bindingObject : bindingObjects) {
      // Bindings without an id never clash; the comparison is exact and case-sensitive.
      if (bindingObject.getId() != null && bindingObject.getId().equals(candidateId)) {
        return false;
      }
    }
    return true;
  }

  /*
   * (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.CreateCommandImpl#doExecute(org.eclipse.core.runtime.IProgressMonitor)
   */
  protected void doExecute(IProgressMonitor monitor) throws Exception {
    IOEPEExecutableContext executableContext = getCommandStack();
    IDTRTManager manager = DTRTvContextUtil.getManager(executableContext);

    // Binding object creation
    if (!isPageDefinitionCreatableType()) {
      // Find the parent
      PageDefinition pageDefinition = getParent();
      if (pageDefinition == null) { // $JL-NULL$
        // With no explicit parent, the page definition of the command's context is used, and it is
        // stored as the parent so that undo and redo act on the same one.
        setParent(DTRTvContextUtil.getPageDefinition(getCommandStack()));
        pageDefinition = getParent();
      }
      // Compute the id
      String id = getObjectId();
      if (id == null) { // $JL-NULL$
        // A generated id is used only when the caller gave none.
        id = DTRTvContextUtil.computeUniqueId(getCommandStack(), CreatableType.getObjectType(getType()), null, null);
      }

      ControlBinding controlBinding = null;
      IBaseObject.CachedProperty property = null;

      // Create the control binding using the sub type name
      String subType = getType().getFactorySubType();
      oracle.adfdt.model.objects.PageDefinition dtrtPageDefinition = // 
          (oracle.adfdt.model.objects.PageDefinition) getParent().getDecoratedObject();
      Object newBinding;
      if (IteratorBinding.class.isAssignableFrom(getType().getType())) {
        IteratorBinding iteratorBinding = dtrtPageDefinition.createIteratorBinding(subType);
        iteratorBinding.setId(id);
        dtrtPageDefinition.addIterator(iteratorBinding);
        newBinding = iteratorBinding;
        property = IBaseObject.CachedProperty.EXECUTABLES;
      }
      else if (Executable.class.isAssignableFrom(getType().getType())
          || TaskFlowBinding.class.isAssignableFrom(getType().getType())) {
        Object executableObject = null;
        if (ActionBindingReference.class.isAssignableFrom(getType().getType())) {
          executableObject = dtrtPageDefinition.createActionBindingReference();
        }
        else if (TaskFlowBinding.class.isAssignableFrom(getType().getType())) {
          // Task flow bindings can only be created after the application declares their runtime
          // and design-time factories; any factory this adds is remembered for undo.
          ensureTaskFlowBindingFactoriesInstalled(DTRTvUtil.getFirstApplication(manager, dtrtPageDefinition));
          executableObject = createExecutableBinding(dtrtPageDefinition, TaskFlowBinding.BINDING_INFO);
          // The new task flow executable is given an empty XML element of its own namespace and
          // tag before it gets an id and is added to the page.
          final Element elem = dtrtPageDefinition.getDocument().createElementNS( //
              ((Executable) executableObject).getNameSpaceUrl(),
              ((Executable) executableObject).getXMLElementTag());
          ((Executable) executableObject).initializeFromElement(dtrtPageDefinition.getTransactionManager(), elem);
        }
        if (executableObject == null) { // $JL-NULL$
          throw new IllegalStateException("Create command failed."); // $NLS-1$ // $JL-NLS$
        }
        ((Executable) executableObject).setId(id);
        dtrtPageDefinition.addExecutable((Executable) executableObject);
        newBinding = executableObject;
        property = IBaseObject.CachedProperty.EXECUTABLES;
      } else {
        newBinding = dtrtPageDefinition.createControlBinding(subType, null); // $JL-NULL$
        ((ControlBinding) newBinding).setId(id);
        dtrtPageDefinition.addControlBinding((ControlBinding) newBinding);
        property = IBaseObject.CachedProperty.BINDINGS;
      }

      // Refresh the cache of the page definition's binding objects
      pageDefinition.handlePropertyChange(property);
      List<? extends IBindingObject> list = (property == IBaseObject.CachedProperty.EXECUTABLES) ? pageDefinition
          .getExecutables() : pageDefinition.getBindings();
      IBindingObject bindingObject = null;
      for (IBindingObject candidate : list) {
        BaseElementObject element = (BaseElementObject) ((IBaseObject) candidate).getDecoratedObject();
        // The wrapper is found by comparing XML element identity. The cast assumes every created
        // binding, executables included, is a ControlBinding.
        if (element.getElement() == ((ControlBinding) newBinding).getElement()) {
          bindingObject = candidate;
          break;
        }
      }

      // Sanity checks
      if (bindingObject == null) { // $JL-NULL$
        throw new IllegalStateException("Create command failed."); // $NLS-1$ // $JL-NLS$
      }

      // Configure the web application for ADF bindings
      objectCreated();

      // Initialize the command data for undo/redo
      initializeCreatedObject(bindingObject);
    }
    // Create a new page definition
    else {
      // A page definition is created through the manager; the flag is set but no created object is
      // recorded because this creation cannot be undone.
      manager.getPageDefinition(true);
      objectCreated();
    }
  }

  private Executable createExecutableBinding(oracle.adfdt.model.objects.PageDefinition bindings, BindingInfo info) {
    oracle.adfdt.model.binding.Factory bindingsFactory = oracle.adfdt.model.binding.Factory.getInstance();
    CreateContext createContext = new CreateContext(bindings.getDesigntimeContext(), null, bindings, info);
    return (Executable) bindingsFactory.create(createContext);
  }

  /**
   * Configures the web application for ADF bindings and remembers whether this changed the configuration.
   */
  private void objectCreated() {
    // Records whether configuring web.xml actually added the filter and mapping, so undo removes
    // them only if this command added them.
    this.addedADFBindingsFilterAndFilterMapping = WebApplication.configureForADFBindings(DTRTvContextUtil
        .getManager(getCommandStack()), true);
  }

  private void ensureTaskFlowBindingFactoriesInstalled(Application dtrtApplication) {
    // Each factory is added only when the application lacks one; an existing factory is left alone
    // and its field stays null.
    Factory factory = dtrtApplication.findFactory("http://xmlns.oracle.com/adf/controller/binding");
    if (factory == null) {
      factory = dtrtApplication.createFactory();
      factory.setNameSpace("http://xmlns.oracle.com/adf/controller/binding");
      factory.setClassName("oracle.adf.controller.internal.binding.TaskFlowBindingDefFactoryImpl");
      dtrtApplication.addFactory(factory);
      this.taskFlowFactory = factory;
    }
    DTFactory dtFactory = dtrtApplication.findDTFactory("oracle.adf.controller.internal.dtrt.binding.BindingDTObjectFactory");
    if (dtFactory == null) {
      dtFactory = dtrtApplication.createDTFactory();
      dtFactory.setClassName("oracle.adf.controller.internal.dtrt.binding.BindingDTObjectFactory");
      dtrtApplication.addDTFactory(dtFactory);
      // A newly created design-time factory is registered as well as added to the application.
      DTRTvUtil.registerDTFactory(dtFactory);
      this.taskFlowDTFactory = dtFactory;
    }
  }

  /*
   * (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.CreateCommandImpl#assertUndo()
   */
  @Override
  protected void assertUndo() throws Exception {
    if (isPageDefinitionCreatableType()) {
      // Page definition creation is not undoable, so undo and redo refuse it before any other
      // check.
      throw new IllegalStateException("Page definition creation cannot be undone");
    }
    // Sanity checks
    super.assertUndo();
    DTRTUtil.assertTrue(DTRTvContextUtil.getPageDefinition(getCommandStack()) != null, //
        "The page definition must exist when creating a binding object."); //$NLS-1$ //$JL-NLS$
  }

  /*
   * (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.CreateCommandImpl#doUndo(org.eclipse.core.runtime.IProgressMonitor)
   */
  protected void doUndo(IProgressMonitor monitor) throws Exception {
    // Undo web.xml changes
    if (this.addedADFBindingsFilterAndFilterMapping) {
      WebApplication.configureForADFBindings(DTRTvContextUtil.getManager(getCommandStack()), false);
    }

    // Delete the previously created object
    PageDefinition pageDefinition = getParent();
    IBindingObject bindingObject = (IBindingObject) getCreatedObject();
    DeleteCommand.doDelete(pageDefinition, bindingObject);
    // Factories are removed only if this command added them, after the binding that depends on
    // them is deleted.
    if (this.taskFlowDTFactory != null) {
      this.taskFlowDTFactory.removeFromParent();
    }
    if (this.taskFlowFactory != null) {
      this.taskFlowFactory.removeFromParent();
    }
  }

  /*
   * (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.CreateCommandImpl#assertRedo()
   */
  @Override
  protected void assertRedo() throws Exception {
    if (isPageDefinitionCreatableType()) {
      throw new IllegalStateException("Page definition creation cannot be undone");
    }
    super.assertRedo();
    DTRTUtil.assertTrue(DTRTvContextUtil.getPageDefinition(getCommandStack()) != null, //
        "The page definition must exist when creating a binding object."); //$NLS-1$ //$JL-NLS$
    // Check that the id is still valid and unique
    checkObjectId(getCommandStack(), CreatableType.getObjectType(getType()), getObjectId());
  }

  /*
   * (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.CreateCommandImpl#doRedo(org.eclipse.core.runtime.IProgressMonitor)
   */
  protected void doRedo(IProgressMonitor monitor) throws Exception {
    // Add the binding object back to the parent
    PageDefinition pageDefinition = getParent();
    Application dtrtApplication = null;

    IDTRTManager manager = DTRTvContextUtil.getManager(getCommandStack());

    // Factories are added back before the binding that needs them; the application is looked up at
    // most once.
    if (this.taskFlowFactory != null) {
      dtrtApplication = DTRTvUtil.getFirstApplication(manager, //
          (oracle.adfdt.model.objects.PageDefinition) pageDefinition.getDecoratedObject());
      dtrtApplication.addFactory(this.taskFlowFactory);
    }
    if (this.taskFlowDTFactory != null) {
      if (dtrtApplication == null) {
        dtrtApplication = DTRTvUtil.getFirstApplication(manager, //
            (oracle.adfdt.model.objects.PageDefinition) pageDefinition.getDecoratedObject());
      }
      dtrtApplication.addDTFactory(this.taskFlowDTFactory);
    }

    IBindingObject bindingObject = (IBindingObject) getCreatedObject();
    DeleteCommand.doAdd(pageDefinition, bindingObject, null);

    // Redo the web.xml changes
    if (this.addedADFBindingsFilterAndFilterMapping) {
      WebApplication.configureForADFBindings(manager, true);
    }
  }
}
