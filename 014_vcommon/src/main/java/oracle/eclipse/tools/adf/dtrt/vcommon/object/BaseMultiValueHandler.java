package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IValidatable;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.ReorderCommandImpl;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.osgi.util.NLS;

/**
 * Provides a basic implementation of {@link IMultiValueHandler}.
 * <br>
 * Collaboration between {@link BaseMultiValueProperty} and {@link BaseMultiValueHandler} follows a Template Method
 * approach:
 * <ul>
 * <li>Common logic required by other {@link BaseMultiValueHandler}'s operations is factored out to the basic
 * validation private method.
 * <li>Specific operations defer some steps of the algorithm, such as performing the associated model modification,
 * to specific "do<i>XXX</i>" protected methods.
 * </ul>
 * <p>
 * If you'd like to customize {@link BaseMultiValueHandler}, read carefully on its operations' implementation.
 */
public abstract class BaseMultiValueHandler<O extends IObject> implements IMultiValueHandler {

	private BaseObjectProperty<O> objectProperty;

	/**
	 * Creates a new {@link BaseMultiValueHandler}
	 *
	 * @param objectProperty
	 *            the associated object property
	 */
	protected BaseMultiValueHandler(BaseObjectProperty<O> objectProperty) {
		// Every operation dereferences this property without a null check, so a null here fails
		// later, far from the caller. The assert only catches it when assertions are enabled.
		assert objectProperty != null;
		this.objectProperty = objectProperty;
	}

	/**
	 * @return the associated object property (never <code>null</code>)
	 */
	public final BaseObjectProperty<O> getObjectProperty() {
		return objectProperty;

	}

	/**
	 * Ensures that the specified object and its property are valid. Moreover, validates that the property is not read
	 * only and returns the current value of the property if valid.
	 *
	 * @param context
	 *            the context
	 * @param object
	 *            the object
	 * @return a pair of status and the property's value (non-<code>null</code> if the status is OK)
	 * @see {@link #validateContext(IOEPEContext)}
	 */
	private Pair<IStatus, Collection<?>> basicValidate(IOEPEContext context, IObject object) {
		// The checks run from cheapest to costliest. The value is read only after the object type,
		// read-only state and context have passed, so getValue never sees an object of another
		// type.
		if (object == null) {
			return new Pair<IStatus, Collection<?>>(DTRTUtil.createErrorStatus(Messages.nullObject), null);
		}
		if (!getObjectProperty().isPropertyOf(object)) {
			return new Pair<IStatus, Collection<?>>(DTRTUtil.createErrorStatus(NLS.bind(Messages.invalidObjectType,
					DTRTUtil.getLabel(getObjectProperty()), object.getClass())), null);
		}
		if (getObjectProperty().isReadOnly(context, object)) {
			return new Pair<IStatus, Collection<?>>(DTRTUtil.createErrorStatus(NLS.bind(Messages.readOnlyProperty,
					DTRTUtil.getLabel(getObjectProperty()))), null);
		}
		IStatus status = validateContext(context);
		// Only ERROR severity stops validation here. A WARNING or INFO status from validateContext
		// is dropped, and the final result becomes OK_STATUS.
		if (status != null && status.getSeverity() == IStatus.ERROR) {
			return new Pair<IStatus, Collection<?>>(status, null);
		}
		Object value = getObjectProperty().getValue(context, object);
		// A null value also fails this instanceof test, so callers can rely on a non-null
		// collection whenever the status is OK.
		if (!(value instanceof Collection<?>)) {
			String valueType = value == null ? "null" : value.getClass().getSimpleName(); //$NON-NLS-1$
			return new Pair<IStatus, Collection<?>>(DTRTUtil.createErrorStatus(NLS.bind(Messages.notCollection,
					DTRTUtil.getLabel(objectProperty),
					valueType)), null);
		}
		return new Pair<IStatus, Collection<?>>(Status.OK_STATUS, (Collection<?>) value);
	}

	/**
	 * Common validation for all the operations. Controls that it is possible to execute an operation on the associated
	 * multi-value property by validating the received context.
	 * <p>
	 * By default, it considers valid any context.
	 *
	 * @param context
	 *            the context
	 * @return the validation status
	 */
	protected IStatus validateContext(IOEPEContext context) {
		return Status.OK_STATUS;
	}

	/**
	 * Indicates if it is possible to add with the current context and object.
	 * <p>
	 * By default, it considers that it is always supported if the property is not read only.
	 * <p>
	 * Read as: "is addition of values supported on this object?"
	 *
	 * @param context
	 *            the context
	 * @param object
	 *            the object (non-<code>null</code>)
	 * @return an status indicating if the add operation is supported or not
	 */
	protected boolean isAddSupported(IOEPEContext context, IObject object) {
		return !getObjectProperty().isReadOnly(context, object);
	}

	@Override
	public final IStatus validateAdd(IOEPEContext context, IObject object, Object element, int index) {
		// 1. Check if this operation is supported for the current object and context
		if (!isAddSupported(context, object)) {
			return DTRTUtil.createErrorStatus(NLS.bind(Messages.addNotSupported,
					DTRTUtil.getLabel(getObjectProperty())));
		}

		// 2. Basic validation of object and current property value
		Pair<IStatus, Collection<?>> pair = basicValidate(context, object);
		if (!pair.getFirst().isOK()) {
			return pair.getFirst();
		}

		// 3. Check if the element to add is of the appropriate type
		if ((element == null) || !getObjectProperty().getType().isInstance(element)) {
			return DTRTUtil.createErrorStatus(NLS.bind(Messages.invalidValueType,
					new String[] { DTRTUtil.getLabel(objectProperty),
							getObjectProperty().getType().getSimpleName(),
							element != null ? element.getClass().getSimpleName() : "null" })); //$NON-NLS-1$
		}

		// 4. Validate element to add
		IStatus status = validateElementToAdd(context, getObjectProperty().getObjectType().cast(object), element);
		if (!status.isOK()) {
			return status;
		}
		Collection<?> collection = pair.getSecond();

		// 5. Check if the element to add is already in the collection
		if (collection.contains(element)) {
			return DTRTUtil.createErrorStatus(NLS.bind(Messages.repeatedElement,
					DTRTUtil.getLabel(getObjectProperty()),
					DTRTUtil.toNotNullText(element)));
		}

		// 6. Check that the optional index to add the element is valid or not
		if (index >= 0 && index > collection.size()) {
			return DTRTUtil.createErrorStatus(NLS.bind(Messages.invalidIndex,
					new Object[] { DTRTUtil.getLabel(objectProperty), collection.size() - 1, index }));
		}

		return Status.OK_STATUS;
	}

	/**
	 * Validates if the received exist can be added to the collection.
	 * <p>
	 * By default, if the element is of type {@link IValidatable}, it is validated using this interface, otherwise it
	 * is considered valid.
	 *
	 * @param context
	 *            the context
	 * @param object
	 *            the object (never <code>null</code>)
	 * @param element
	 *            the element to add (never <code>null</code>)
	 * @return the validation status
	 */
	protected IStatus validateElementToAdd(IOEPEContext context, O object, Object element) {
		return (element instanceof IValidatable) ? ((IValidatable) element).validate() : Status.OK_STATUS;
	}

	@Override
	public final int add(IOEPEExecutableContext context, IObject object, Object element, int index) throws Exception {
		// 1. Check if this operation is supported for the current object and context
		if (!isAddSupported(context, object)) {
			throw new CoreException(DTRTUtil.createErrorStatus(NLS.bind(Messages.addNotSupported,
					DTRTUtil.getLabel(getObjectProperty()))));
		}
		O castedObject = getObjectProperty().getObjectType().cast(object);
		// Any negative index is folded to -1, so doAdd only ever sees -1 or a caller-supplied
		// non-negative index. For example, -7 becomes -1, meaning "not specified".
		if (index < 0) {
			index = -1;
		}

		// 2. Perform the actual operation
		index = doAdd(context, castedObject, element, index);

		// 3. Clear the cached value
		objectProperty.unsetCachedValue(object);

		// 4. Notify changes
		objectProperty.notifyMultiValueOperation(IObjectProperty.MultiValueOperation.ADD, context, castedObject,
				Collections.singletonMap(index, element));

		return index;
	}

	/**
	 * Modifies the model to add the received element in the received index.
	 * <p>
	 * <b>The precondition of this method is that all the validations have been performed in
	 * {@link #validateAdd(IOEPEContext, IObject, Object, int)}</b>.
	 *
	 * @param context
	 *            The executable context
	 * @param object
	 *            the object (non-<code>null</code>)
	 * @param element
	 *            the element to add (never <code>null</code>)
	 * @param index
	 *            the index where to add the element (-1 if it is not specified)
	 * @return the index where the element was added
	 * @throws Exception
	 *             in any error occurred during the operation performance
	 */
	protected int doAdd(IOEPEExecutableContext context, O object, Object element, int index) throws Exception {
		throw new UnsupportedOperationException();
	}

	/**
	 * Indicates if it is possible to remove with the current context and object.
	 * <p>
	 * By default, it considers that it is always supported if the property is not read only.
	 * <p>
	 * Read as: "is removal of values supported on this object?"
	 *
	 * @param context
	 *            the context
	 * @param object
	 *            the object (non-<code>null</code>)
	 * @return an status indicating if the remove operation is supported or not
	 */
	protected boolean isRemoveSupported(IOEPEContext context, IObject object) {
		return !getObjectProperty().isReadOnly(context, object);
	}

	@Override
	public final IStatus validateRemove(IOEPEContext context, IObject object, Object element, int index) {
		// 1. Check if this operation is supported for the current object and context
		if (!isRemoveSupported(context, object)) {
			return DTRTUtil.createErrorStatus(NLS.bind(Messages.removeNotSupported,
					DTRTUtil.getLabel(getObjectProperty())));
		}

		// 2. Basic validation of object and current property value
		Pair<IStatus, Collection<?>> pair = basicValidate(context, object);
		if (!pair.getFirst().isOK()) {
			return pair.getFirst();
		}
		Collection<?> collection = pair.getSecond();

		// 3. It is not possible to remove anything if the collection is empty
		if (collection.isEmpty()) {
			return DTRTUtil.createErrorStatus(NLS.bind(Messages.emptyCollection,
					DTRTUtil.getLabel(objectProperty)));
		}

		// 4. WHEN INDEX IS SPECIFIED, validate that the index where to remove the element is valid
		if ((index >= 0) && (index >= collection.size())) {
			return DTRTUtil.createErrorStatus(NLS.bind(Messages.invalidIndex,
					new Object[] { DTRTUtil.getLabel(objectProperty), collection.size() - 1, index }));
		}

		// 5. WHEN ELEMENT IS SPECIFIED, validate it is of the correct type
		if ((element != null) && !getObjectProperty().getType().isInstance(element)) {
			return DTRTUtil.createErrorStatus(NLS.bind(Messages.invalidValueType,
					new String[] { DTRTUtil.getLabel(objectProperty),
							getObjectProperty().getType().getSimpleName(),
							element.getClass().getSimpleName() }));
		}

		// 6. WHEN ELEMENT NOR INDEX ARE SPECIFIED, validate it is an element of the collection to remove
		if (index < 0 && !collection.contains(element)) {
			return DTRTUtil.createErrorStatus(NLS.bind(Messages.notElementOfCollection,
					DTRTUtil.toNotNullText(element),
					DTRTUtil.getLabel(objectProperty)));
		}

		return Status.OK_STATUS;
	}

	@Override
	public Object remove(IOEPEExecutableContext context, IObject object, int index) throws Exception {
		// 1. Check if this operation is supported for the current object and context
		if (!isRemoveSupported(context, object)) {
			throw new CoreException(DTRTUtil.createErrorStatus(NLS.bind(Messages.removeNotSupported,
					DTRTUtil.getLabel(getObjectProperty()))));
		}

		// 2. Validate negative indexes
		if (index < 0) {
			index = -1;
		}

		// 3. Perform the actual operation
		O castedObject = getObjectProperty().getObjectType().cast(object);
		// Passing a null element tells doRemove to work by index. With -1 it falls to doRemove's
		// own choice, and the helper remove(List, int) would remove the last element.
		Pair<?, Integer> pair = doRemove(context, castedObject, index, null);

		// 4. Clear the cached value
		objectProperty.unsetCachedValue(object);

		// 5. Notifies change for the specific element and the index where it occupied in the multi-value
		objectProperty.notifyMultiValueOperation(IObjectProperty.MultiValueOperation.REMOVE, context, castedObject,
				Collections.singletonMap(pair.getSecond(), (Object) pair.getFirst()));

		return pair.getFirst();
	}

	@Override
	public final int remove(IOEPEExecutableContext context, IObject object, Object element) throws Exception {
		// 1. Check if this operation is supported for the current object and context
		if (!isRemoveSupported(context, object)) {
			throw new CoreException(DTRTUtil.createErrorStatus(NLS.bind(Messages.removeNotSupported,
					DTRTUtil.getLabel(getObjectProperty()))));
		}

		// 2. Perform the actual operation
		O castedObject = getObjectProperty().getObjectType().cast(object);
		// The -1 index tells doRemove to locate the element itself. The returned pair supplies the
		// position that is announced and returned.
		Pair<?, Integer> pair = doRemove(context, castedObject, -1, element);

		// 3. Clear the cached value
		objectProperty.unsetCachedValue(object);

		// 4.Notifies change for the specific element and the index where it occupied in the multi-value
		objectProperty.notifyMultiValueOperation(IObjectProperty.MultiValueOperation.REMOVE, context, castedObject,
				Collections.singletonMap(pair.getSecond(), (Object) pair.getFirst()));

		return pair.getSecond().intValue();
	}

	/**
	 * Modifies the model to remove the element at the specified position or the received element.
	 * <p>
	 * <b>The precondition of this method is that all the validations have been performed in
	 * {@link #validateRemove(IOEPEContext, IObject, Object, int)}</b>.
	 *
	 * @param context
	 *            The executable context
	 * @param object
	 *            the object (non-<code>null</code>)
	 * @param index
	 *            the index where to remove the element (valid index or -1)
	 * @param element
	 *            the element to remove (may be <code>null</code> when <code>index</code> is specified)
	 * @return a pair with the removed element and where it had been (never <code>null</code>)
	 * @throws Exception
	 *             in any error occurred during the operation performance
	 */
	protected Pair<?, Integer> doRemove(IOEPEExecutableContext context, O object, int index, Object element)
			throws Exception {
		throw new UnsupportedOperationException();
	}

	/**
	 * Indicates if it is possible to reorder with the current context and object.
	 * <p>
	 * By default, it considers that it is always supported if the property is not read only.
	 * <p>
	 * Read as: "is reordering of values supported on this object?"
	 *
	 * @param context
	 *            the context
	 * @param object
	 *            the object (non-<code>null</code>)
	 * @return an status indicating if the reorder operation is supported or not
	 */
	protected boolean isReorderSupported(IOEPEContext context, IObject object) {
		return !getObjectProperty().isReadOnly(context, object);
	}

	@Override
	public final IStatus validateReorder(IOEPEContext context, IObject object, Object element, int index, int newIndex) {
		// 1. Check if this operation is supported for the current object and context
		if (!isReorderSupported(context, object)) {
			return DTRTUtil.createErrorStatus(NLS.bind(Messages.reorderNotSupported,
					DTRTUtil.getLabel(getObjectProperty())));
		}

		// 2. Basic validation of object and current property value
		Pair<IStatus, Collection<?>> pair = basicValidate(context, object);
		if (!pair.getFirst().isOK()) {
			return pair.getFirst();
		}
		Collection<?> collection = pair.getSecond();

		// 3. It is not possible to reorder anything if the collection is empty
		if (collection.isEmpty()) {
			return DTRTUtil.createErrorStatus(NLS.bind(Messages.emptyCollection,
					DTRTUtil.getLabel(objectProperty)));
		}

		// 4. Validate the index if it is specified
		if (index >= 0) {
			if (index >= collection.size()) {
				return DTRTUtil.createErrorStatus(NLS.bind(Messages.invalidIndex,
						new Object[] { DTRTUtil.getLabel(objectProperty), collection.size() - 1, index }));
			}
		} else {
			// 5. Look up the index where the element is
			index = getCurrentIndex(collection, element);
		}

		// 6. WHEN ELEMENT IS SPECIFIED, validate it is of the correct type
		if ((element != null) && !getObjectProperty().getType().isInstance(element)) {
			return DTRTUtil.createErrorStatus(NLS.bind(Messages.invalidValueType,
					new String[] { DTRTUtil.getLabel(objectProperty),
							getObjectProperty().getType().getSimpleName(),
							element.getClass().getSimpleName() }));
		}

		// 7. WHEN ELEMENT NOR INDEX ARE SPECIFIED, validate it is an element of the collection to reorder
		if (index < 0 && !collection.contains(element)) {
			return DTRTUtil.createErrorStatus(NLS.bind(Messages.notElementOfCollection,
					DTRTUtil.toNotNullText(element),
					DTRTUtil.getLabel(objectProperty)));
		}

		// 8. Validte the new index is possible
		IStatus status = ReorderCommandImpl.validateReorder(object, newIndex, index, collection.size());
		if (!status.isOK()) {
			return status;
		}

		return Status.OK_STATUS;
	}

	@Override
	public final int reorder(IOEPEExecutableContext context, IObject object, Object element, int index, int newIndex)
			throws Exception {
		// 1. Check if this operation is supported for the current object and context
		if (!isReorderSupported(context, object)) {
			throw new CoreException(DTRTUtil.createErrorStatus(NLS.bind(Messages.reorderNotSupported,
					DTRTUtil.getLabel(getObjectProperty()))));
		}
		// This index is normalised, but the element is passed on unchanged. When only an index is
		// given, the REORDER notification below may carry a null element.
		if (index < 0) {
			index = -1;
		}

		// 2. Perform the actual operation
		O castedObject = getObjectProperty().getObjectType().cast(object);
		int ret = doReorder(context, castedObject, element, index, newIndex);
		// doReorder must return the actual, possibly adjusted, new position. The notification
		// uses this returned position.
		assert (ret >= 0);

		// 3. Clear the cached value
		objectProperty.unsetCachedValue(object);

		// 4.Notify change operation on the specific index where the element has been put
		objectProperty.notifyMultiValueOperation(IObjectProperty.MultiValueOperation.REORDER, context, castedObject,
				Collections.singletonMap(ret, element));

		return ret;
	}

	/**
	 * Modifies the model to reorder the specified element
	 * <p>
	 * <b>The precondition of this method is that all the validations have been performed in
	 * {@link #validateReorder(IOEPEContext, IObject, Object, int, int)}</b>.
	 *
	 * @param context
	 *            The executable context
	 * @param object
	 *            the object (non-<code>null</code>)
	 * @param index
	 *            the index where the element to be reordered is (-1 if it is not specified)
	 * @param element
	 *            the element to reorder (may be <code>null</code> when <code>index</code> is specified)
	 * @param newIndex
	 *            the index where to place it
	 * @return the index where the element was actually reordered (after controlling its is possible and probably
	 *         adjusting it)
	 * @throws Exception
	 *             in any error occurred during the operation performance
	 */
	protected int doReorder(IOEPEExecutableContext context, O object, Object element, int index, int newIndex)
			throws Exception {
		throw new UnsupportedOperationException();
	}

	/**
	 * Indicates if it is possible to set with the current context and object.
	 * <p>
	 * By default, it considers that it is always supported if the property is not read only.
	 * <p>
	 * Read as: "is changing values supported on this object?"
	 *
	 * @param context
	 *            the context
	 * @param object
	 *            the object (non-<code>null</code>)
	 * @return an status indicating if the set operation is supported or not
	 */
	protected boolean isSetSupported(IOEPEContext context, IObject object) {
		return !getObjectProperty().isReadOnly(context, object);
	}

	@Override
	public final IStatus validateSet(IOEPEExecutableContext context, IObject object, Object element, int index,
			Object newElement) {
		// 1. Check if this operation is supported for the current object and context
		if (!isSetSupported(context, object)) {
			return DTRTUtil.createErrorStatus(NLS.bind(Messages.setNotSupported,
					DTRTUtil.getLabel(getObjectProperty())));
		}

		// 2. Basic validation of object and current property value
		Pair<IStatus, Collection<?>> pair = basicValidate(context, object);
		if (!pair.getFirst().isOK()) {
			return pair.getFirst();
		}

		// 3. Check if the new element is of the appropriate type
		if (newElement == null) {
			return DTRTUtil.createErrorStatus(Messages.nullObject);
		}
		if (!getObjectProperty().getType().isInstance(newElement)) {
			return DTRTUtil.createErrorStatus(NLS.bind(Messages.invalidValueType,
					new String[] { DTRTUtil.getLabel(objectProperty),
							getObjectProperty().getType().getSimpleName(),
							newElement.getClass().getSimpleName() }));
		}

		// 4. Validate element to add
		IStatus status = validateElementToSet(context, getObjectProperty().getObjectType().cast(object), newElement);
		if (!status.isOK()) {
			return status;
		}
		Collection<?> collection = pair.getSecond();

		// 5. Check if the element to add is already in the collection
		if (collection.contains(newElement)) {
			return DTRTUtil.createErrorStatus(NLS.bind(Messages.repeatedElement,
					DTRTUtil.getLabel(getObjectProperty()),
					DTRTUtil.toNotNullText(newElement)));
		}

		// 6. Check that the index where the element should be included is valid or not
		if (index >= 0 && index >= collection.size()) {
			return DTRTUtil.createErrorStatus(NLS.bind(Messages.invalidIndex,
					new Object[] { DTRTUtil.getLabel(objectProperty), collection.size() - 1, index }));
		}

		// 7. WHEN ELEMENT IS SPECIFIED, validate it is of the correct type
		if ((element != null) && !getObjectProperty().getType().isInstance(element)) {
			return DTRTUtil.createErrorStatus(NLS.bind(Messages.invalidValueType,
					new String[] { DTRTUtil.getLabel(objectProperty),
							getObjectProperty().getType().getSimpleName(),
							element.getClass().getSimpleName() }));
		}

		// 8. WHEN ELEMENT NOR INDEX ARE SPECIFIED, validate it is an element of the collection to set
		if (index < 0 && !collection.contains(element)) {
			return DTRTUtil.createErrorStatus(NLS.bind(Messages.notElementOfCollection,
					DTRTUtil.toNotNullText(element),
					DTRTUtil.getLabel(objectProperty)));
		}

		return Status.OK_STATUS;
	}

	/**
	 * Validates if the received exist can replace the existing element of the correct type.
	 * <p>
	 * By default, the same algorithm as when adding an element is applied for the new element.
	 *
	 * @param context
	 *            the context
	 * @param object
	 *            the object (never <code>null</code>)
	 * @param newElement
	 *            the new element (never <code>null</code>)
	 * @return the validation status
	 */
	protected IStatus validateElementToSet(IOEPEExecutableContext context, O object, Object newElement) {
		// By default, a replacement must pass the same element checks as an addition, so an
		// override of validateElementToAdd also affects set.
		return validateElementToAdd(context, object, newElement);
	}

	@Override
	public final Object set(IOEPEExecutableContext context, IObject object, Object element,
			int index, Object newElement) throws Exception {
		// 1. Check if this operation is supported for the current object and context
		if (!isSetSupported(context, object)) {
			throw new CoreException(DTRTUtil.createErrorStatus(NLS.bind(Messages.setNotSupported,
					DTRTUtil.getLabel(getObjectProperty()))));
		}
		O castedObject = getObjectProperty().getObjectType().cast(object);
		// As in add, any negative index becomes -1. The SET notification then carries -1 when the
		// element was located by value, not by position.
		if (index < 0) {
			index = -1;
		}

		// 2. Perform the actual operation
		Object ret = doSet(context, castedObject, element, index, newElement);

		// 3. Clear the cached value
		objectProperty.unsetCachedValue(object);

		// 4.Notify change operation on the specific index where the element has actually been put
		objectProperty.notifyMultiValueOperation(IObjectProperty.MultiValueOperation.SET, context, castedObject,
				Collections.singletonMap(index, newElement));

		return ret;
	}

	/**
	 * Modifies the model to set the specified element
	 * <p>
	 * <b>The precondition of this method is that all the validations have been performed in
	 * {@link #validateSet(IOEPEExecutableContext, IObject, Object, int, Object)}</b>.
	 *
	 * @param context
	 *            The executable context
	 * @param object
	 *            the object (non-<code>null</code>)
	 * @param element
	 *            the element to replace (may be <code>null</code> when <code>index</code> is specified)
	 * @param index
	 *            the index where the element to be replaced is (-1 if it is not specified)
	 * @param newElement
	 *            the new element (never <code>null</code>)
	 * @return the replaced element
	 * @throws Exception
	 *             in any error occurred during the operation performance
	 */
	protected Object doSet(IOEPEExecutableContext context, O object, Object element, int index, Object newElement)
			throws Exception {
		throw new UnsupportedOperationException();
	}

	/**
	 * Useful when index < 0.
	 *
	 * @param value
	 *            (never <code>null</code>)
	 * @param element
	 *            the element to find (may be <code>null</code>)
	 * @return the index where the element is, or -1 if it is not possible to do it (no order guaranteed or list does
	 *         not contain the specified element)
	 */
	protected int getCurrentIndex(Collection<?> value, Object element) {
		// Position is meaningful only for a List. Any other Collection yields -1, as does an
		// absent element, via indexOf.
		return (value instanceof List<?>) ? ((List<?>) value).indexOf(element) : -1;
	}

	/**
	 * A common implementation to add an element in a multi-value property.
	 *
	 * @param modifiableList
	 *            the modifiable list where mutate the element (non-<code>null</code>)
	 * @param element
	 *            the element to add (never <code>null</code>)
	 * @param index
	 *            the index where to add it (if less than 0 or not less than <code>modifiableList</code> 's size, the
	 *            element will be added at the end of <code>modifiable list</code>)
	 * @return the index where the operation was performed (never negative)
	 */
	protected final <T> int add(List<T> modifiableList, T element, int index) {
		// An index equal to the size, or any larger or negative index, appends. For example, with
		// size 3 and index 5 the element goes to position 3, which is returned.
		if (index < 0 || index >= modifiableList.size()) {
			modifiableList.add(element);
			return modifiableList.size() - 1;
		}
		modifiableList.add(index, element);
		return index;
	}

	/**
	 * A common implementation to remove an element in a multi-value property.
	 *
	 * @param modifiableList
	 *            the modifiable list where mutate the element (non-<code>null</code>)
	 * @param index
	 *            the index of the element to remove (if less than 0, the last element of
	 *            <code>modifiable list</code> is removed)
	 * @return the removed element
	 * @throws (IndexOutOfBoundsException)
	 *             if the index is out of range (index >= size())
	 */
	protected final <T> T remove(List<? extends T> modifiableList, int index) {
		// A negative index means the last element. On an empty list this becomes -1, and
		// List.remove then throws IndexOutOfBoundsException.
		if (index < 0) {
			index = modifiableList.size() - 1;
		}
		return modifiableList.remove(index);
	}

	/**
	 * A common implementation to reorder an element in a multi-value property.
	 *
	 * @param modifiableList
	 *            the modifiable list where mutate the element (non-<code>null</code>)
	 * @param index
	 *            the index of the element to reorder (never negative nor greater than <code>modifiableList</code> 's
	 *            size)
	 * @param newIndex
	 *            the index where to move it (adjusted to the list's size before moving)
	 * @throws (IndexOutOfBoundsException)
	 *             if the index is out of range (index < 0 || index >= size())
	 */
	protected final void reorder(List<?> modifiableList, int index, int newIndex) {
		// The target is adjusted by DTRTUtil against the current index and size before moving.
		// ECollections.move takes the target position first and the source second.
		newIndex = DTRTUtil.adjustPosition(newIndex, index, modifiableList.size());
		ECollections.move(modifiableList, newIndex, index);
	}

	/**
	 * A common implementation to set an element in a multi-value property.
	 *
	 * @param modifiableList
	 *            the modifiable list where mutate the element (non-<code>null</code>)
	 * @param index
	 *            the index of the element to replace (never negative nor greater than <code>modifiableList</code> 's
	 *            size)
	 * @param element
	 *            the new element (never <code>null</code>)
	 * @return the replaced element
	 * @throws (IndexOutOfBoundsException)
	 *             if the index is out of range (index < 0 || index >= size())
	 */
	protected final <T> T set(List<T> modifiableList, int index, T element) {
		// There are no bounds checks here; List.set enforces 0 <= index < size.
		return modifiableList.set(index, element);
	}
}
