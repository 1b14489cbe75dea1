/*
 * Base class for drop customizers that check that the target file can be edited, run a subclass's
 * customization, and then publish a CustomizationAdapter. The adapter exposes the customization
 * data and a tag drop overrider. runCustomizer is the entry point. getDropCustomizationData
 * returns null until a run has finished with OK severity.
 */
package oracle.eclipse.tools.webtier.ui.tagdrop;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.pagedesigner.dom.IDOMPosition;
import org.eclipse.jst.pagedesigner.itemcreation.customizer.AbstractDropCustomizer;
import org.eclipse.jst.pagedesigner.itemcreation.customizer.ICustomizationData;

public abstract class ItemOverridingDropCustomizer extends
		AbstractDropCustomizer {

	/**
	 * Answers getAdapter only for the exact ICustomizationData class and the page designer's
	 * ITagDropOverrider class, compared by identity; any other class gets null.
	 */
	public static final class CustomizationAdapter implements IAdaptable {

		private final org.eclipse.jst.pagedesigner.itemcreation.ITagDropOverrider _tagDropOverrider;
		private final ICustomizationData _customizationData;

		public CustomizationAdapter(
				final ICustomizationData data,
				final org.eclipse.jst.pagedesigner.itemcreation.ITagDropOverrider dropOverrider) {
			_customizationData = data;
			_tagDropOverrider = dropOverrider;
		}

		@Override
		public Object getAdapter(final Class adapter) {
			if (ICustomizationData.class == adapter) {
				return _customizationData;
			}
			if (org.eclipse.jst.pagedesigner.itemcreation.ITagDropOverrider.class == adapter) {
				return _tagDropOverrider;
			}
			return null;
		}
	}

	private IAdaptable _customizationAdapter;

	public ItemOverridingDropCustomizer() {
		super();
	}

	@Override
	public final IAdaptable getDropCustomizationData() {
		return _customizationAdapter;
	}

	@Override
	public final IStatus runCustomizer(final IFile file, final IDOMPosition position) {
		// first check if the file allows editing
		final IStatus writeableStatus = ResourcesPlugin.getWorkspace().validateEdit(
				new IFile[] { file }, IWorkspace.VALIDATE_PROMPT);

		// validateEdit may prompt the user; if the user refuses or the file cannot be made
		// writable, the drop is cancelled before any customization runs.
		if (!writeableStatus.isOK()) {
			return Status.CANCEL_STATUS;
		}

		final IStatus status = doCustomization(file, position);

		if (status.getSeverity() != IStatus.OK) {
			return status;
		}

		// The adapter is fetched only after a successful run, so a failed or cancelled run leaves
		// the field as it was.
		_customizationAdapter = getCustomizationAdapter();
		return status;

	}

	protected abstract IStatus doCustomization(IFile file, IDOMPosition position);

	protected abstract CustomizationAdapter getCustomizationAdapter();
}
