/*
 * Removes a control binding from its page definition as an undoable command, and puts it back in
 * the same place on undo. Execution resolves the parent page definition if the caller did not set
 * one. It also records the DOM node that follows the binding's element. It then calls doDelete,
 * which picks the model remove method by binding kind and notifies the facade of the changed
 * cached property. Undo calls doAdd with the recorded node so the re-added element can be moved
 * back before it.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.command;

import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.Executable;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IBindingObject;
import oracle.eclipse.tools.adf.dtrt.object.IExecutable;
import oracle.eclipse.tools.adf.dtrt.object.IIteratorBinding;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IControlBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.DeleteCommandImpl;

import org.eclipse.core.runtime.IProgressMonitor;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Deletes a binding object from  the page definition. 
 *    
 */
public final class DeleteCommand extends DeleteCommandImpl {

	/**
	 * Removes the binding object from the page definition that contains it.
	 * 
	 * @param pageDefinition The binding object's parent page definition.
	 * @param bindingObject The binding object to be removed.
	 */
	public static void doDelete(PageDefinition pageDefinition, IBindingObject bindingObject ) {
		 
		// The binding object must be an IBaseObject. Its decorated object is the model object, and
		// its concrete type must match the branch taken below or the cast fails.
		final Object decoratedObject = ((IBaseObject) bindingObject).getDecoratedObject();
		IBaseObject.CachedProperty property = null;
		final oracle.adfdt.model.objects.PageDefinition dtrtPageDefinition = (oracle.adfdt.model.objects.PageDefinition) pageDefinition.getDecoratedObject();
		// Iterator bindings are tested first. Any object that is neither an iterator nor an
		// executable is treated as a control binding.
		if(bindingObject instanceof IIteratorBinding) {
			final IteratorBinding iteratorBinding = (IteratorBinding)decoratedObject;
			dtrtPageDefinition.removeIteratorBinding(iteratorBinding);
			// Iterators and executables share the EXECUTABLES cached property, while control
			// bindings below use BINDINGS.
			property = IBaseObject.CachedProperty.EXECUTABLES;
		} else if(bindingObject instanceof IExecutable) {
			final Executable executable = (Executable)decoratedObject;
			dtrtPageDefinition.removeExecutable(executable);
			property = IBaseObject.CachedProperty.EXECUTABLES;
		} else {
			final ControlBinding controlBinding = (ControlBinding)decoratedObject;
			dtrtPageDefinition.removeControlBinding(controlBinding);
			property = IBaseObject.CachedProperty.BINDINGS;
		}
		if(property != null) {
			// Tells the facade page definition which of its cached properties the model removal
			// changed.
			pageDefinition.handlePropertyChange(property);
		}
	}

	/**
	 * Adds the binding object back to the page definition (undo of a removal).
	 * 
	 * @param pageDefinition The binding object's parent page definition.
	 * @param bindingObject The binding object to be added.
	 * @param nextElement The DOM node before which the binding object's element
	 *                    is inserted, or <code>null</code>.
	 */
	public static void doAdd(PageDefinition pageDefinition, IBindingObject bindingObject, Object nextElement) {
		final Object decoratedObject = ((IBaseObject) bindingObject).getDecoratedObject();
		Object addedObject = null;
		IBaseObject.CachedProperty property = null;
		final oracle.adfdt.model.objects.PageDefinition dtrtPageDefinition = (oracle.adfdt.model.objects.PageDefinition) pageDefinition.getDecoratedObject();
		if(bindingObject instanceof IIteratorBinding) {
			final IteratorBinding iteratorBinding = (IteratorBinding) decoratedObject;
			dtrtPageDefinition.addIterator(iteratorBinding);
			addedObject = iteratorBinding;
			property = IBaseObject.CachedProperty.EXECUTABLES;
		} else if(bindingObject instanceof IExecutable){
			final Executable executable = (Executable) decoratedObject;
			dtrtPageDefinition.addExecutable(executable);
			addedObject = executable;
			property = IBaseObject.CachedProperty.EXECUTABLES;		
		} else {
			final ControlBinding controlBinding = (ControlBinding) decoratedObject;
			dtrtPageDefinition.addControlBinding(controlBinding);
			addedObject = controlBinding;
			property = IBaseObject.CachedProperty.BINDINGS;
		}
		// A null or non-Node nextElement skips repositioning, leaving the element wherever the
		// model's add method placed it.
		if(addedObject != null && nextElement instanceof Node) {
			final Node node = (Node) nextElement;
			final Node parentElement = node.getParentNode();
			final Element xmlElement = ((BaseElementObject) addedObject).getElement();
			// The element is moved only when the recorded node still has the same parent as the
			// re-added element. For example, a binding that sat between siblings A and B recorded
			// B. After the add, insertBefore(element, B) puts it back between A and B.
			if(parentElement == xmlElement.getParentNode()) {
				parentElement.insertBefore(xmlElement, node);
			}
		}
		if(property != null) {
			pageDefinition.handlePropertyChange(property);
		}
	}

	/**
	 * The next DOM element in the binding file or <code>null</code> if the 
	 * binding object to be removed is the last element in the file.  
	 */
	private Object nextElement;


	/**
	 * Instantiates a new delete command. 
	 * @param context The command stack object.
	 */
	public DeleteCommand(IPageDefinitionContext context) {
		super(context);
	}

	@Override
	protected DeleteCommand instantiate() {
		// The copy is built on the same command stack, which is cast back to the page definition
		// context this class requires.
		return new DeleteCommand((IPageDefinitionContext)this.getCommandStack());
	}

	@Override
	public void dispose() {
		// Drops the recorded DOM node before the superclass releases its own state.
		this.nextElement = null;
		super.dispose();
	}

	@Override
	public DeleteCommandImpl setObject(IObject object) {
		// Only control bindings are accepted here, although doDelete also handles iterators and
		// executables. The check runs only when assertions are enabled.
		assert object == null || object instanceof IControlBinding : object;
		return super.setObject(object);
	}

	@Override
	public IControlBinding getObject() {
		return (IControlBinding) super.getObject();
	}

	@Override
	public DeleteCommandImpl setParent(IObject parent) {
		assert parent == null || parent instanceof PageDefinition : parent;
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
		// Execution needs a manager registered for this command stack.
		DTRTUtil.assertTrue(DTRTvContextUtil.getManager(this.getCommandStack()) != null, "Invalid context.");
		DTRTUtil.assertTrue(this.getObject().getDecoratedObject() instanceof ControlBinding, "The decorated object must be a control binding: '%s'", this.getObject().getDecoratedObject());
		// A parent is optional before execution. If one is given, it must be the object's own
		// parent. Otherwise the object must have a parent, which doExecute adopts.
		if(this.getParent() != null) {
			DTRTUtil.assertTrue(this.getParent().equals(this.getObject().getParent()), "The parent '%s' must contain the object '%s'.", this.getParent(), this.getObject());
			DTRTUtil.assertTrue(this.getParent().getDecoratedObject() instanceof oracle.adfdt.model.objects.PageDefinition, "The parent decorated object must be a page definition: '%s'", this.getParent().getDecoratedObject());
		} else {
			DTRTUtil.assertTrue(this.getObject().getParent() != null, "The parent cannot be null (object: '%s').", this.getObject());
		}
	}

	@Override
	protected void doExecute(IProgressMonitor monitor) throws Exception {
		final IControlBinding bindingObject = this.getObject();
		PageDefinition pageDefinition = this.getParent();
		if(pageDefinition == null) {
			// Storing the adopted parent matters because assertUndo rejects a command whose parent
			// is null.
			this.setParent(bindingObject.getParent());
			pageDefinition = this.getParent();
		}
		bindingObject.getURI();
		final Object decoratedObject = bindingObject.getDecoratedObject();
		// The sibling is captured only when nothing is recorded yet, so later executions keep the
		// position found the first time. getNextSibling can return a text node such as whitespace,
		// or null when the element is the last child.
		if(this.nextElement == null && decoratedObject instanceof BaseElementObject) {
			final Element xmlElement = ((BaseElementObject)decoratedObject).getElement();
			if(xmlElement != null) {
				this.nextElement = xmlElement.getNextSibling();
			}
		}
		DeleteCommand.doDelete(pageDefinition, bindingObject);
	}
	
    /**
     * {@inheritDoc}
     */
    @Override
	protected void assertUndo() throws Exception {
        super.assertUndo();
		// The parent was either supplied by the caller or set by doExecute.
		DTRTUtil.assertTrue(this.getParent() != null, "The parent cannot be null");
        DTRTUtil.assertTrue(this.getParent().equals(this.getObject().getParent()), "The parent '%s' must contain the object '%s'.", this.getParent(), this.getObject());
		DTRTUtil.assertTrue(this.getParent().getDecoratedObject() instanceof oracle.adfdt.model.objects.PageDefinition, "The parent decorated object must be a page definition: '%s'", this.getParent().getDecoratedObject());
    }

	@Override
	protected void doUndo(IProgressMonitor monitor) throws Exception {
		final IControlBinding bindingObject = this.getObject();
		final PageDefinition pageDefinition = this.getParent();
		// When nextElement is null, the element stays where the model's add method put it.
		DeleteCommand.doAdd(pageDefinition, bindingObject, this.nextElement);
	}
}
