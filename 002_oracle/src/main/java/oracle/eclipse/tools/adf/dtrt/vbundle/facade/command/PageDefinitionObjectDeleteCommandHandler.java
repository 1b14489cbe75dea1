/*
 * Deletes a control binding from an ADF page definition and puts it back on undo. assertExecution
 * accepts only a live IControlBinding that wraps a ControlBinding and whose command stack has a
 * manager. execute records the XML sibling that follows the binding's element, then doDelete
 * removes the wrapped model object by binding kind and refreshes the facade's matching cached
 * property. undo passes that sibling to doAdd, which re-adds the model object and moves its
 * element back in front of the sibling. The nextElement field links execute and undo on the same
 * handler instance, and dispose clears it.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.command;

import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.Executable;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild.BindingObjectType;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IControlBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.BaseContextCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.DeleteObjectCommandImpl;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PageDefinitionObjectDeleteCommandHandler extends BaseContextCommandHandler<DeleteObjectCommandImpl> {
	/**
	 * Used to pick this handler for an object: a page definition or any of its children qualifies,
	 * and null fails both instanceof tests.
	 */
	public static boolean appliesTo(final IObject object) {
		return object instanceof IPageDefinition || object instanceof IPageDefinitionChild;
	}
	
	// XML sibling that followed the deleted element, used to restore its position on undo
	private Object nextElement;
	
	/**
	 * @param pd
	 * @param pdChild
	 */
	static void doDelete(final PageDefinition pd, final IPageDefinitionChild pdChild) {
		// The child must also be an IBaseObject facade, or this cast throws ClassCastException;
		// the decorated object is the ADF model object that gets removed.
		Object decoratedChild = ((IBaseObject) pdChild).getDecoratedObject();
		IBaseObject.CachedProperty propertyChanged = null;
		
		final oracle.adfdt.model.objects.PageDefinition adfPageDefinition = 
			(oracle.adfdt.model.objects.PageDefinition) pd.getDecoratedObject();
		
		
		// Iterator bindings and plain executables both live in the executables list, so both mark
		// EXECUTABLES, while control bindings mark BINDINGS. Any other kind removes nothing and
		// sends no notification.
		if (pdChild.getBindingObjectType() == BindingObjectType.ITERATOR_BINDING) {
			IteratorBinding ibChild = (IteratorBinding) decoratedChild;
			adfPageDefinition.removeIteratorBinding(ibChild);
			propertyChanged = IBaseObject.CachedProperty.EXECUTABLES;
		} else if (pdChild.getBindingObjectType() == BindingObjectType.EXECUTABLE) {
			Executable eChild = (Executable) decoratedChild;
			adfPageDefinition.removeExecutable(eChild);
			propertyChanged = IBaseObject.CachedProperty.EXECUTABLES;
		} else if (pdChild.getBindingObjectType() == BindingObjectType.BINDING) {
			ControlBinding cbChild = (ControlBinding) decoratedChild;
			adfPageDefinition.removeControlBinding(cbChild);
			propertyChanged = IBaseObject.CachedProperty.BINDINGS;
		} 

		// Refreshing the facade's cached list keeps it consistent with the ADF model after the
		// removal.
		if (propertyChanged != null) {
			pd.handlePropertyChange(propertyChanged);
		}
	}
	
	/**
	 * This is undo Handler, so need this inverse/add capability
	 * @param pd
	 * @param pdChild
	 */
	static void doAdd(final PageDefinition pd, final IPageDefinitionChild pdChild, Object nextElement) {
		// Same dispatch as doDelete, but it adds the model object back and keeps it in element so
		// that its XML can be repositioned.
		Object decoratedChild = ((IBaseObject) pdChild).getDecoratedObject();
		BaseElementObject element = null;
		IBaseObject.CachedProperty propertyChanged = null;
		final oracle.adfdt.model.objects.PageDefinition adfPageDefinition = 
			(oracle.adfdt.model.objects.PageDefinition) pd.getDecoratedObject();

		if (pdChild.getBindingObjectType() == BindingObjectType.ITERATOR_BINDING) {
			IteratorBinding ibChild = (IteratorBinding) decoratedChild;
			adfPageDefinition.addIterator(ibChild);
			element = ibChild;
			propertyChanged = IBaseObject.CachedProperty.EXECUTABLES;
		} else if (pdChild.getBindingObjectType() == BindingObjectType.EXECUTABLE) {
			Executable eChild = (Executable) decoratedChild;
			adfPageDefinition.addExecutable(eChild);
			element = eChild;
			propertyChanged = IBaseObject.CachedProperty.EXECUTABLES;
		} else if (pdChild.getBindingObjectType() == BindingObjectType.BINDING) {
			ControlBinding cbChild = (ControlBinding) decoratedChild;
			adfPageDefinition.addControlBinding(cbChild);
			element = cbChild;
			propertyChanged = IBaseObject.CachedProperty.BINDINGS;
		} 

		// Repositioning happens only for a known binding kind and a captured sibling that is a DOM
		// Node. When nextElement is null, for example because the deleted element was last, the
		// element stays where the add call put it.
		if (element != null && nextElement instanceof Node) {
			final Node next = (Node) nextElement;
			final Node parentXML = next.getParentNode();
			Element xmlToAddNext = element.getElement();
			// The element is moved only when the sibling and the re-added element share one XML
			// parent. Example: with bindings A, B, C and B deleted, nextElement is C, and
			// insertBefore puts B back ahead of C, giving A, B, C again.
			if (parentXML == xmlToAddNext.getParentNode()) {
				parentXML.insertBefore(xmlToAddNext, next);
			}
		}

		if (propertyChanged != null) {
			pd.handlePropertyChange(propertyChanged);
		}
	}

	public void dispose() {
		this.nextElement = null;
	}

	@Override
	public void assertExecution(MultiStatus status, DeleteObjectCommandImpl command) throws Exception {
		// The command stack must have a manager and the object must not be disposed. Only control
		// bindings over a ControlBinding pass, and any other object fails with
		// objectCannotBeDeleted.
		DTRTUtil.assertTrue(DTRTvContextUtil.getManager(command.getCommandStack()) != null, Messages.invalidContext);
		DTRTUtil.assertTrue(DTRTObjectUtil.isNotDisposed(command.getObject()), Messages.mustNotBeNullOrDisposed);
		
		if (command.getObject() instanceof IControlBinding) {
			IControlBinding cb = (IControlBinding) command.getObject();
			DTRTUtil.assertTrue(cb.getDecoratedObject() instanceof ControlBinding,
					NLS.bind(Messages.mustBeControlBinding, cb.getDecoratedObject()));
		} else {
			DTRTUtil.fail(NLS.bind(Messages.objectCannotBeDeleted, command.getObject()));
		}
	}

	@Override
	public void execute(DeleteObjectCommandImpl command, IProgressMonitor monitor) throws Exception {
		if (command.getObject() instanceof IControlBinding) {
			IControlBinding cb = (IControlBinding) command.getObject();
			PageDefinition pd = (PageDefinition) DTRTObjectUtil.getPageDefinition(cb);
			
			cb.getURI();  // the result is not used
			Object decoratedObject = cb.getDecoratedObject();  // ControlBinding here
			
			// The sibling is taken only on the first execution, so a redo keeps the value recorded
			// originally. It has to be read before doDelete changes the model.
			if (nextElement == null && decoratedObject instanceof BaseElementObject) {
				Element element = ((BaseElementObject)decoratedObject).getElement();
				if (element != null) {
					// By DOM rules this can be a text node, such as whitespace, rather than an
					// element, and it is null when the element is last.
					nextElement = element.getNextSibling();
				}
			}
			doDelete(pd, cb);
		} else {
			DTRTUtil.fail(NLS.bind(Messages.objectCannotBeDeleted, command.getObject()));
		}
	}

	@Override
	public void assertUndo(MultiStatus status, DeleteObjectCommandImpl command) throws Exception {
		// Undo needs a live object and a parent inside a page definition whose facade is a
		// PageDefinition wrapping an ADF PageDefinition.
		DTRTUtil.assertTrue(DTRTObjectUtil.isNotDisposed(command.getObject()), Messages.mustNotBeNullOrDisposed);
		DTRTUtil.assertTrue(command.getParent() instanceof IPageDefinitionObject,
				NLS.bind(Messages.invalidParentForBindingObject, command.getParent()));
		IPageDefinition pd = DTRTObjectUtil.getPageDefinition((IPageDefinitionObject) command.getParent());
		if (pd instanceof PageDefinition) {
			Object parentObj = ((PageDefinition) pd).getDecoratedObject();
		DTRTUtil.assertTrue(parentObj instanceof oracle.adfdt.model.objects.PageDefinition,
				NLS.bind(Messages.invalidParentForBindingObject, parentObj));
		} else {
			DTRTUtil.fail(NLS.bind(Messages.invalidObject, command.getParent()));
		}
	}
	
	@Override
	public void undo(DeleteObjectCommandImpl command, IProgressMonitor monitor) throws Exception {
		if (command.getObject() instanceof IControlBinding) {
			IControlBinding cb = (IControlBinding) command.getObject();
			
			// The page definition is reached here through the parent's root object, while
			// assertUndo checked it through getPageDefinition.
			PageDefinition pd = (PageDefinition) DTRTObjectUtil.getRootObject(command.getParent());
			
			doAdd(pd, cb, nextElement);
		} else {
			DTRTUtil.fail(NLS.bind(Messages.invalidObject, command.getObject()));
		}
	}
}
