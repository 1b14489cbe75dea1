package oracle.eclipse.tools.adf.dtrt.object.binding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.el.IELMetadata;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

import org.eclipse.core.resources.IFile;

/**
 * A page definition: the bindings and executables of a page or of a task flow activity.
 */
public interface IPageDefinition extends IPageDefinitionObject {

	/**
	 * What a page definition is bound to.
	 */
	interface IBoundSource extends IDescribable {

		enum BoundSourceType {
			WEB_PAGE, MOBILE_PAGE, TASK_FLOW_ACTIVITY;

			/**
			 * @return the types of the view pages.
			 */
			public static List<BoundSourceType> getViewPageTypes() {
				return Arrays.asList(WEB_PAGE, MOBILE_PAGE);
			}

			public static boolean isViewPageType(BoundSourceType type) {
				return type == WEB_PAGE || type == MOBILE_PAGE;
			}
		}

		BoundSourceType getType();

		IFile getFile();

		/**
		 * @return the path of the page, as registered in the application (page map).
		 */
		String getPagePath();

		/**
		 * @return the full name the page definition of the source should have.
		 */
		String getPreferredPageDefinitionFullName();

		/**
		 * @return <code>true</code> if the node (or one of its descendants) uses binding
		 *         objects of the page definition.
		 */
		boolean usesPageDefinitionChildren(IPageDefinition pageDefinition, org.w3c.dom.Node node);
	}

	List<? extends IBoundSource> getBoundSources();

	/**
	 * @return the data control objects the binding objects are bound to.
	 */
	List<? extends IDataControlObject> getUsedDataControlObjects();

	/**
	 * @return the metadata of the <code>bindings</code> EL expressions of the page definition.
	 */
	IELMetadata getBindingELMetadata();

	/**
	 * @return the binding objects of the given type (an iterator is an executable), folders excluded.
	 */
	default List<? extends IPageDefinitionChild> getChildren(IPageDefinitionChild.BindingObjectType type) {
		List<IPageDefinitionChild> result = new ArrayList<IPageDefinitionChild>();
		for (IPageDefinitionChild child : collectChildren(this)) {
			if (type.appliesTo(child)) {
				result.add(child);
			}
		}
		return result;
	}

	/**
	 * @return the binding objects whose id is one of the given ids, in the order of the ids.
	 */
	default List<? extends IPageDefinitionChild> findChildren(String... ids) {
		List<IPageDefinitionChild> result = new ArrayList<IPageDefinitionChild>();
		Collection<IPageDefinitionChild> children = collectChildren(this);
		for (String id : ids) {
			for (IPageDefinitionChild child : children) {
				if (id != null && id.equals(child.getId())) {
					result.add(child);
					break;
				}
			}
		}
		return result;
	}

	/**
	 * @return the children of the object, the children of the folders in place of the folders.
	 */
	static Collection<IPageDefinitionChild> collectChildren(IPageDefinitionObject object) {
		List<IPageDefinitionChild> result = new ArrayList<IPageDefinitionChild>();
		LinkedList<IPageDefinitionChild> queue = new LinkedList<IPageDefinitionChild>(object.getChildren());
		while (!queue.isEmpty()) {
			IPageDefinitionChild child = queue.removeFirst();
			if (child.getKind() == IStructuredTypeChild.StructuredTypeChildKind.CONTAINER) {
				queue.addAll(0, child.getChildren());
			} else {
				result.add(child);
			}
		}
		return result;
	}
}
