package oracle.eclipse.tools.adf.dtrt.object.binding;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.el.IELMetadata;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;

/**
 * A binding object of a page definition (binding, executable, iterator).
 */
public interface IPageDefinitionChild extends IPageDefinitionObject, IStructuredTypeChild<IPageDefinitionChild> {

	enum BindingObjectType {
		BINDING, EXECUTABLE, ITERATOR_BINDING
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
