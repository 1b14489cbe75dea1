/*
 * Adds overlay decorations to the icons of structure objects, on top of whatever the
 * ObjectLabelProvider base computes. A data control object is judged by the structure object
 * behind it. A customized object gets an edit overlay and an extrinsic structure child gets a plus
 * overlay, and one object can get both. The two decoration handles are built lazily and are shared
 * by every instance through static fields.
 */
package oracle.eclipse.tools.adf.dtrt.ui.provider;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.DecoratedImageManager;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * The customized structure object label provider.
 * <p>
 * Decorates customized and extrinsic structure objects.
 */
public class CustomizedStructureObjectLabelProvider extends ObjectLabelProvider {

	// -- Private static fields ----------------------------------------------

	private static DecoratedImageManager.DecorationHandle customizationHandle;

	private static DecoratedImageManager.DecorationHandle extrinsicObjectHandle;

	// -- Private static methods ---------------------------------------------

	private static DecoratedImageManager.DecorationHandle getCustomizationHandle() {
		// The handle stays null when the overlay image cannot be loaded, and the lookup is tried
		// again on the next call.
		if (customizationHandle == null) {
			Image decorationImage = DTRTUIUtil.getImage(DTRTBundleIcon.OVERLAY_EDIT);
			if (decorationImage != null) customizationHandle = new DecoratedImageManager.DecorationHandle("customizedStructureObjectHandleDecoration", ImageDescriptor.createFromImage(decorationImage), 1);
		}
		return customizationHandle;
	}
	
	private static DecoratedImageManager.DecorationHandle getExtrinsicHandle() {
		if (extrinsicObjectHandle == null) {
			Image decorationImage = DTRTUIUtil.getImage(DTRTBundleIcon.OVERLAY_PLUS);
			if (decorationImage != null) extrinsicObjectHandle = new DecoratedImageManager.DecorationHandle("extrinsicStructureObjectHandleDecoration", ImageDescriptor.createFromImage(decorationImage), 3);
		}
		return extrinsicObjectHandle;
	}
	
	// -- Base class methods -------------------------------------------------
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected List<DecoratedImageManager.DecorationHandle> computeDecorationHandles(
			IObject object) {
		// The base list is extended in place, so it has to be modifiable.
		List<DecoratedImageManager.DecorationHandle> decorationHandles = super.computeDecorationHandles(object);
		// Swaps the data control object for its structure object, so the checks below look at the
		// underlying structure and not the wrapper.
		if (object instanceof IDataControlObject) object = ((IDataControlObject) object).getStructureObject();
		if (object instanceof IStructureObject) {
			if (((IStructureObject) object).isCustomized()) decorationHandles.add(getCustomizationHandle());
			if (object instanceof IStructureChild) {
				IStructureChild structureChild = (IStructureChild) object;
				// Only children of kind EXTRINSIC get the plus overlay; other kinds get nothing
				// from this check.
				if (structureChild.getKind() == IStructuredTypeChild.StructuredTypeChildKind.EXTRINSIC) decorationHandles.add(getExtrinsicHandle());
			}
		}
		return decorationHandles;
	}

}
