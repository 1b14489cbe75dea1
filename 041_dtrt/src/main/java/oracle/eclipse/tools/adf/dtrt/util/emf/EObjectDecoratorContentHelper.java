package oracle.eclipse.tools.adf.dtrt.util.emf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * The children of an object decorating an EMF object: they decorate the values of a content
 * feature of the EMF object. A decorator is created once for each value.
 */
public abstract class EObjectDecoratorContentHelper {

	/**
	 * An object whose children are given by a content helper.
	 */
	public interface IEObjectDecoratorContentHelperProvider {
		EObjectDecoratorContentHelper getContentHelper();
	}

	private final Map<Object, Object> children = new IdentityHashMap<Object, Object>();

	protected EObjectDecoratorContentHelper() {
	}

	public abstract EObject getEObject();

	/**
	 * @return the feature holding the children, <code>null</code> for no children.
	 */
	public abstract EStructuralFeature getContentFeature();

	public abstract Class<?> getChildType();

	/**
	 * @return the decorator of a value of the content feature.
	 */
	protected abstract Object toChild(Object eChild);

	/**
	 * @return the value of the content feature a child decorates.
	 */
	protected abstract Object toEChild(Object child);

	@SuppressWarnings("unchecked")
	private List<Object> getValues() {
		EObject eObject = getEObject();
		EStructuralFeature feature = getContentFeature();
		if (eObject == null || feature == null) {
			return null;
		}
		Object value = eObject.eGet(feature);
		return feature.isMany() ? (List<Object>) value : value != null ? Collections.singletonList(value)
				: Collections.emptyList();
	}

	private Object getChild(Object eChild) {
		Object child = this.children.get(eChild);
		if (child == null) {
			child = toChild(eChild);
			if (child != null) {
				this.children.put(eChild, child);
			}
		}
		return child;
	}

	/**
	 * @return the children, in the order of the values.
	 */
	public synchronized List<?> getChildren() {
		List<Object> values = getValues();
		if (values == null || values.isEmpty()) {
			return Collections.emptyList();
		}
		List<Object> result = new ArrayList<Object>(values.size());
		for (Object eChild : values) {
			Object child = getChild(eChild);
			if (child != null) {
				result.add(child);
			}
		}
		// The decorators of the values removed are dropped.
		java.util.Set<Object> current = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
		current.addAll(values);
		this.children.keySet().retainAll(current);
		return Collections.unmodifiableList(result);
	}

	/**
	 * Creates a value of the type at the end of the content feature.
	 * 
	 * @return its decorator.
	 */
	public synchronized Object createChild(EClass type) {
		EObject eChild = EcoreUtil.create(type);
		EStructuralFeature feature = getContentFeature();
		if (feature.isMany()) {
			getValues().add(eChild);
		} else {
			getEObject().eSet(feature, eChild);
		}
		return getChild(eChild);
	}

	/**
	 * Removes the value the child decorates.
	 */
	public synchronized void deleteChild(IObject child) {
		Object eChild = toEChild(child);
		EStructuralFeature feature = getContentFeature();
		if (feature.isMany()) {
			getValues().remove(eChild);
		} else if (getEObject().eGet(feature) == eChild) {
			getEObject().eUnset(feature);
		}
		this.children.remove(eChild);
	}

	/**
	 * Moves a value.
	 * 
	 * @return the moved child, <code>null</code> when the indexes are not valid.
	 */
	@SuppressWarnings("unchecked")
	public synchronized Object reoder(int currentIndex, int newIndex) {
		List<Object> values = getValues();
		if (!(values instanceof EList) || currentIndex < 0 || currentIndex >= values.size() || newIndex < 0
				|| newIndex >= values.size()) {
			return null;
		}
		Object eChild = ((EList<Object>) values).move(newIndex, currentIndex);
		return getChild(eChild);
	}

	/**
	 * Prepares the removal of the value at the index, to run and reverse as a command.
	 * 
	 * @return <code>null</code> when the index is not valid.
	 */
	public EMFUndoableCommandRunnable prepareDeletion(final int index) {
		final List<Object> values = getValues();
		if (values == null || index < 0 || index >= values.size() || !getContentFeature().isMany()) {
			return null;
		}
		return new EMFUndoableCommandRunnable(getEObject(), () -> {
			synchronized (EObjectDecoratorContentHelper.this) {
				EObjectDecoratorContentHelper.this.children.remove(values.remove(index));
			}
		});
	}

	public synchronized void dispose() {
		DTRTUtil.dispose(this.children.values());
		this.children.clear();
	}
}
