package oracle.eclipse.tools.adf.dtrt.ui.provider;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.internal.DecorationProviderManager;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.DecoratedImageManager;
import oracle.eclipse.tools.adf.dtrt.ui.util.DescribableTreeElement;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IObjectValidationStatusProvider;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * The object label provider that will decorate images to represent additional information.
 * 
 */
public class ObjectLabelProvider extends DescribableLabelProvider {
	/**
	 * The context providing some of this label provider content.
	 */
	private IOEPEContext context;

	/**
	 * The provider of object validation statuses.
	 */
	private IObjectValidationStatusProvider validationStatusProvider;

	private DecoratedImageManager decoratedImageManager;

	private Map<IObject, IStatus> validationMap;

	private static DecoratedImageManager.DecorationHandle validationErrorHandle;

	private static DecoratedImageManager.DecorationHandle validationWarningHandle;

	/*
	 * (non-Javadoc)
	 * 
	 * @see oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider#dispose()
	 */
	@Override
	public void dispose() {
		context = null;
		validationStatusProvider = null;
		validationMap = null;
		if (decoratedImageManager != null) {
			decoratedImageManager.dispose();
			decoratedImageManager = null;
		}
		
		super.dispose();
	}
	
	/**
	 * Sets the provider that provides the validation status of an object.
	 * 
	 * @param provider the provider that provides a validation status for an object
	 */
	public final void setValidationStatusProvider(IObjectValidationStatusProvider provider) {
		this.validationStatusProvider = provider;
	}
	
	/**
	 * The provider that provides a validation status for an object.
	 * 
	 * @return the provider, or null
	 */
	public final IObjectValidationStatusProvider getValidationStatusProvider() {
		return validationStatusProvider;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider#getValidationStatus(java.lang.Object)
	 */
	@Override
	protected IStatus getValidationStatus(Object element) {
		// A validation status comes from the provider only for IObject elements; other elements
		// use the inherited status.
		return (getValidationStatusProvider() != null) && (element instanceof IObject)
				? getValidationStatusProvider().getValidationStatus((IObject)element)
				: super.getValidationStatus(element);
	}

	/**
	 * Sets the context that provides some or all of this label provider's content.
	 * 
	 * @param context the context, or null
	 */
	public final void setContext(IOEPEContext context) {
		this.context = context;
	}
	
	/**
	 * The context that provides some or all of this label provider's content.
	 * 
	 * @return the context, or null
	 */
	public IOEPEContext getContext() {
		return context;
	}

	/**
	 * The validation statuses by object, or null.
	 */
	protected final Map<IObject, IStatus> getValidationMap() {
		return validationMap;
	}

	/**
	 * Sets the validation statuses by object, such as the common editor's.
	 */
	public final void setValidationMap(Map<IObject, IStatus> validationMap) {
		this.validationMap = validationMap;
	}

	/**
	 * The manager of this provider's decorated images; they are disposed with the provider.
	 */
	protected final DecoratedImageManager getDecoratedImageManager() {
		if (decoratedImageManager == null) {
			decoratedImageManager = new DecoratedImageManager();
		}
		return decoratedImageManager;
	}

	protected static DecoratedImageManager.DecorationHandle getValidationErrorHandle() {
		if (validationErrorHandle == null) {
			validationErrorHandle = new DecoratedImageManager.DecorationHandle("validationErrorDecoration", //$NON-NLS-1$
					PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_DEC_FIELD_ERROR),
					IDecoration.BOTTOM_LEFT);
		}
		return validationErrorHandle;
	}

	protected static DecoratedImageManager.DecorationHandle getValidationWarningHandle() {
		if (validationWarningHandle == null) {
			validationWarningHandle = new DecoratedImageManager.DecorationHandle("validationWarningDecoration", //$NON-NLS-1$
					PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_DEC_FIELD_WARNING),
					IDecoration.BOTTOM_LEFT);
		}
		return validationWarningHandle;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider#getImage(java.lang.Object)
	 */
	@Override
	public Image getImage(Object element) {
		Image image = DTRTUIUtil.getImage(getDescriptor(element));
		if (image != null) {
			Image decoratedImage = (element instanceof IObject)
					? decorateImage((IObject)element, image) : image;

			// If the image we will return is not decorated and this provider provides validation
			// status, then check whether the element is a composite object that contains a
			// validation status.  This check would be caught normally when computing the object's
			// decoration handles above, but we handle this specially to decorate tree elements that
			// do not represent an object, but do have object children.  In this case, use
			// the severity of its most severe child.
			if ((decoratedImage == image) && (getValidationStatusProvider() != null)) {
				// Only reached when the element's own decoration changed nothing, so folder-like
				// tree elements show the worst status among their object children.
				List<?> childObjects = DTRTUtil.filter(IObject.class, getContainerChildren(element));
				if (!childObjects.isEmpty()) {
					// Severity starts at 0, so it stays 0 when no child reports a status.
					int severity = 0;
					for (Object object : childObjects) {
						IStatus status = getValidationStatus(object);
						if ((status != null) && (severity < status.getSeverity())) {
							severity = status.getSeverity();

							// We're done when we find a severity of ERROR because that is the
							// highest severity we support
							if (severity == IStatus.ERROR) {
								// ERROR is treated as the highest level, so the scan stops once it
								// is found.
								break;
							}
						}
					}

					// Get the image corresponding to the most severe child status
					decoratedImage = decorateImage(image, severity);
				}
			}

			// If the image changed, then it must have been decorated.  Use this image instead of
			// the undecorated version.
			if (decoratedImage != image) {
				image = decoratedImage;
			}
		}
		return image;
	}

	/*
	 * Returns the given element's children if it is a container.
	 */
	private List<?> getContainerChildren(Object element) {
		// Non-container elements yield an empty list, which skips child-severity decoration for
		// them.
		return (element instanceof DescribableTreeElement)
				&& ((DescribableTreeElement)element).isContainer()
						? ((DescribableTreeElement)element).getChildren() : Collections.emptyList();
	}

	/*
	 * Decorates the image with the error or warning handle for the severity; other severities
	 * leave it as it is.
	 */
	private Image decorateImage(Image image, int severity) {
		return (severity == IStatus.ERROR) ? getDecoratedImageManager().decorate(image, getValidationErrorHandle())
				: (severity == IStatus.WARNING) ? getDecoratedImageManager().decorate(image, getValidationWarningHandle())
				: image;
	}

	/*
	 * Computes the decoration handles for the given object and decorates the given image
	 * with them.  Returns the original image if there are no handles.
	 */
	private Image decorateImage(IObject object, Image image) {
		List<DecoratedImageManager.DecorationHandle> decorationHandles = computeDecorationHandles(object);
		// An empty handle list returns the same image instance, and getImage relies on that
		// identity check to tell whether decoration happened.
		return (decorationHandles.isEmpty()) ? image : getDecoratedImageManager().decorate(image, decorationHandles);
	}

	/**
	 * Computes the decoration handles that will be added to the given object's image.
	 * 
	 * @param object the object to compute the decoration handles for
	 * @return the decoration handles, or an empty list
	 */
	protected List<DecoratedImageManager.DecorationHandle> computeDecorationHandles(IObject object) {
		List<DecoratedImageManager.DecorationHandle> decorationHandles = new LinkedList<DecoratedImageManager.DecorationHandle>();

		// Add any validation decorator first
		IStatus status = getValidationStatus(object);
		// The validation handle is added first so it leads the decoration list; severities other
		// than ERROR and WARNING add nothing.
		if (status != null) {
			DecoratedImageManager.DecorationHandle decorator = null;
			if (status.getSeverity() == IStatus.ERROR) {
				decorator = getValidationErrorHandle();
			} else if (status.getSeverity() == IStatus.WARNING) {
				decorator = getValidationWarningHandle();
			}
			if (decorator != null) {
				decorationHandles.add(decorator);
			}
		}

		// Debug decorations come from contributed providers only when a context is set.
		if (getContext() != null) {
			// Check each contributed decoration provider
			for (IDecorationProvider decorationProvider : DecorationProviderManager.INSTANCE.getDecorationProviders(getContext())) {
				// The decoration provider can contribute one or more debug decorations
				List<DecoratedImageManager.DecorationHandle> handles = decorationProvider.computeDebugDecorationHandles(getContext(), object);
				if ((handles != null) && !handles.isEmpty()) {
					decorationHandles.addAll(handles);
				}
			}
			return decorationHandles;
		}
		return decorationHandles;
	}
}
