package oracle.eclipse.tools.adf.dtrt.object.binding;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.el.IELMetadata;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.Messages;

/**
 * A binding object of a page definition (binding, executable, iterator).
 */
public interface IPageDefinitionChild extends IPageDefinitionObject, IStructuredTypeChild<IPageDefinitionChild> {

	enum BindingObjectType implements IDescribable {
		BINDING(Messages.binding), EXECUTABLE(Messages.executable), ITERATOR_BINDING(Messages.iteratorBinding);

		private final IDescriptor descriptor;

		private BindingObjectType(String label) {
			this.descriptor = new BasicDescriptor(label, null, null);
		}

		@Override
		public IDescriptor getDescriptor() {
			return this.descriptor;
		}

		/**
		 * @return <code>true</code> if an object of the type is also of this type (an iterator is
		 *         an executable).
		 */
		public boolean isCompatible(BindingObjectType type) {
			return this == type || (this == EXECUTABLE && type == ITERATOR_BINDING);
		}

		/**
		 * @return <code>true</code> if the child is of this type.
		 */
		public boolean appliesTo(IPageDefinitionChild child) {
			return child != null && isCompatible(child.getBindingObjectType());
		}
	}

	BindingObjectType getBindingObjectType();

	/**
	 * @return the data control object the binding object is bound to, may be <code>null</code>.
	 */
	IDataControlObject getDataControlObject();

	/**
	 * @return the iterator binding used by this binding object, may be <code>null</code>.
	 */
	IPageDefinitionChild getIteratorBinding();

	/**
	 * @return the metadata of the EL expressions reaching this binding object.
	 */
	IELMetadata getELMetadata();

	/**
	 * @return the binding objects of the page definition using this one.
	 */
	List<? extends IPageDefinitionChild> collectUsage();
}
