/*
 * Supplies data control structure objects to a tree through DescribableTreeContentProvider. Roots
 * are the loaded structures of an IDataControlProvider input; for other input they are the
 * structure objects found among the elements the base class passes in. A structure object's
 * children come directly from the model, while every other element is left to the base class.
 */
package oracle.eclipse.tools.adf.dtrt.ui.provider;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.util.IDataControlProvider;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

/** The data control structure object content provider. */
public class StructureObjectContentProvider extends DescribableTreeContentProvider {
	/** The constructor. */
	public StructureObjectContentProvider() {
	}

	@Override
	protected Class<? extends IStructuredTypeObject<?>> getObjectType() {
		// Declares structure objects as the object type this provider handles.
		return IStructureObject.class;
	}

	@Override
	protected Collection<? extends IStructureObject> getElements( Object inputElement,
			List<? extends IDescribable> elements ) {

		// Only a data control provider input bypasses filtering; any other input keeps just the
		// IStructureObject members of the given elements.
		return inputElement instanceof IDataControlProvider ? ( (IDataControlProvider) inputElement )
				.getLoadedStructures()
				: DTRTUtil.filter( IStructureObject.class, elements );
	}

	/** A structure object's children are its attributes, accessors and operations. */
	@Override
	public Object[] getChildren( Object parentElement ) {
		if ( !( parentElement instanceof IStructureObject ) ) {
			return super.getChildren( parentElement );
		}
		// Notifies first, as the base class would, before reading children straight from the model
		// object.
		notifyGetChildren( parentElement );
		return ( (IStructureObject) parentElement ).getChildren().toArray();
	}

	@Override
	public boolean hasChildren( Object element ) {
		if ( !( element instanceof IStructureObject ) ) {
			return super.hasChildren( element );
		}
		// Same notification order as getChildren, so hasChildren and getChildren behave alike for
		// structure objects.
		notifyHasChildren( element );
		return !( (IStructureObject) element ).getChildren().isEmpty();
	}

}
