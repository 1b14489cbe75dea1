/*
 * Models a node of a managed bean tree. Each object knows its parent and builds its EL expression
 * from its parent's expression and its own label, while a pluggable delegator supplies its
 * children. BasicComputeChildrenDelegator keeps the properties given to addProperty in a map keyed
 * by parent, and getChildren reads that map back. addProperty does not set a delegator on the
 * property it creates, so a property lists its own children only once a delegator is set on it.
 * Without a delegator an object has no children.
 */
package oracle.eclipse.tools.adf.dtrt.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A managed bean object whose children are computed by a delegator.
 */
public class ManagedBeanObjectImpl extends BaseDescribableDecorator<Object> implements IManagedBeanObject {

	/**
	 * Computes the children of managed bean objects.
	 */
	public interface IComputeChildrenDelegator {
		List<? extends IManagedBeanObject> getChildren(ManagedBeanObjectImpl managedBeanObject);
	}

	/**
	 * Gives the properties added to each object.
	 */
	public static class BasicComputeChildrenDelegator implements IComputeChildrenDelegator {

		/**
		 * Holds the children of each parent object, each list in the order its properties were
		 * added.
		 */
		private final Map<ManagedBeanObjectImpl, List<ManagedBeanObjectImpl>> properties = new LinkedHashMap<ManagedBeanObjectImpl, List<ManagedBeanObjectImpl>>();

		/**
		 * Adds a property to the object.
		 * 
		 * @param className
		 *            the class of the property, may be <code>null</code>.
		 */
		public ManagedBeanObjectImpl addProperty(ManagedBeanObjectImpl parent, String className, String name) {
			// The class name, when given, becomes the decorated object, otherwise the name does;
			// the label is always the property name, which getEL appends.
			ManagedBeanObjectImpl property = new ManagedBeanObjectImpl(parent, className != null ? className : name, name);
			property.setToolTipText(className);
			List<ManagedBeanObjectImpl> list = this.properties.get(parent);
			if (list == null) {
				list = new ArrayList<ManagedBeanObjectImpl>();
				this.properties.put(parent, list);
			}
			list.add(property);
			return property;
		}

		@Override
		public List<? extends IManagedBeanObject> getChildren(ManagedBeanObjectImpl managedBeanObject) {
			List<ManagedBeanObjectImpl> list = this.properties.get(managedBeanObject);
			return list != null ? Collections.unmodifiableList(list) : Collections.<ManagedBeanObjectImpl> emptyList();
		}
	}

	private final ManagedBeanObjectImpl parent;
	private IComputeChildrenDelegator computeChildrenDelegator;
	private Object image;
	private String toolTipText;

	public ManagedBeanObjectImpl(ManagedBeanObjectImpl parent, Object decoratedObject, String label) {
		super(decoratedObject, label);
		this.parent = parent;
	}

	public final ManagedBeanObjectImpl getParent() {
		return this.parent;
	}

	public void setComputeChildrenDelegator(IComputeChildrenDelegator computeChildrenDelegator) {
		this.computeChildrenDelegator = computeChildrenDelegator;
	}

	/**
	 * @param image
	 *            the image (toolkit specific) of the object.
	 */
	public void setImage(Object image) {
		this.image = image;
	}

	public void setToolTipText(String toolTipText) {
		this.toolTipText = toolTipText;
	}

	@Override
	protected String getToolTipText() {
		return this.toolTipText;
	}

	@Override
	protected ImageManager.IImageData getImageData() {
		// Converts the stored image through the current ImageManager; with the default manager
		// only an image that is already IImageData yields data.
		return this.image != null ? ImageManager.getInstance().getImageData(this.image) : null;
	}

	@Override
	public String getEL() {
		String name = getLabel();
		if (this.parent == null) {
			return "${" + name + '}'; //$NON-NLS-1$
		}
		String parentEL = this.parent.getEL();
		// Drops the parent's closing brace and appends '.label}'. A parent ${bean} with label prop
		// gives ${bean.prop}, and a grandchild x gives ${bean.prop.x}.
		return parentEL.substring(0, parentEL.length() - 1) + '.' + name + '}';
	}

	@Override
	public List<? extends IManagedBeanObject> getChildren() {
		return this.computeChildrenDelegator != null ? this.computeChildrenDelegator.getChildren(this)
				: Collections.<IManagedBeanObject> emptyList();
	}

	@Override
	public String toString() {
		return getEL();
	}
}
