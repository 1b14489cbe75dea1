package oracle.eclipse.tools.adf.dtrt.util;

import oracle.eclipse.tools.adf.dtrt.impl.DTRTImplementationRegistry;

/**
 * Turns image data into images. The core has no user interface: the manager used is the one
 * contributed to the <code>oracle.eclipse.tools.adf.dtrt.imageManager</code> extension point
 * once it can initialize (a workbench is running), otherwise this default manager, which creates
 * no image.
 */
public class ImageManager {

	/**
	 * The bytes of an image and the key under which the image is registered.
	 */
	public interface IImageData {

		String getKey();

		byte[] toBytes();
	}

	/**
	 * The workbench folder image.
	 */
	public static final IImageData FOLDER_IMAGE_DATA = new IImageData() {
		@Override
		public String getKey() {
			return "IMG_OBJ_FOLDER"; //$NON-NLS-1$
		}

		@Override
		public byte[] toBytes() {
			IImageData data = getInstance().getWorkbenchSharedImageData(getKey());
			return data != null && data != this ? data.toBytes() : null;
		}
	};

	private static ImageManager defaultInstance;
	private static ImageManager instance;
	private static ImageManager contributed;
	private static boolean contributionRead;

	/**
	 * @return the contributed manager when it is ready, otherwise the default one.
	 */
	public static synchronized ImageManager getInstance() {
		if (instance == null) {
			if (!contributionRead) {
				contributed = DTRTImplementationRegistry.createImageManager();
				contributionRead = true;
			}
			if (contributed != null) {
				// The contributed manager works once a workbench runs; until then it is asked again.
				instance = contributed.initialize();
			}
			if (instance == null) {
				if (defaultInstance == null) {
					defaultInstance = new ImageManager();
				}
				return defaultInstance;
			}
		}
		return instance;
	}

	/**
	 * Disposes the manager in use, the next {@link #getInstance()} looks for it again.
	 */
	public static synchronized void disposeInstance() {
		if (instance != null) {
			instance.doDispose();
			instance = null;
		}
		contributed = null;
		contributionRead = false;
	}

	protected ImageManager() {
	}

	/**
	 * Prepares this manager.
	 * 
	 * @return this manager, or <code>null</code> when it cannot work yet.
	 */
	protected ImageManager initialize() {
		return this;
	}

	protected void doDispose() {
		// Nothing is held by the default manager.
	}

	/**
	 * @return <code>true</code> for the manager without user interface.
	 */
	public final boolean isDefault() {
		return getClass() == ImageManager.class;
	}

	/**
	 * @return the image (toolkit specific) of the image data, <code>null</code> here.
	 */
	public Object getImage(IImageData imageData) {
		return null;
	}

	/**
	 * @return the image data of an image, or the argument when it is image data already.
	 */
	public IImageData getImageData(Object image) {
		return image instanceof IImageData ? (IImageData) image : null;
	}

	/**
	 * @return the image data the workbench shows for an object (resource, Java element ...).
	 */
	public IImageData getWorkbenchImageData(Object object) {
		return null;
	}

	/**
	 * @return the image data of a workbench shared image.
	 */
	public IImageData getWorkbenchSharedImageData(String symbolicName) {
		return null;
	}
}
