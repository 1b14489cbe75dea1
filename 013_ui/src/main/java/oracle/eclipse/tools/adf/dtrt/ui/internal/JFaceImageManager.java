package oracle.eclipse.tools.adf.dtrt.ui.internal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * 
 *  The default implementation of {@link ImageManager}
 */
@SuppressWarnings("restriction")
public class JFaceImageManager extends ImageManager {
  
  private ImageRegistry imageRegistry;
  private ISharedImages sharedImages;
  private ILabelProvider workbenchLabelProvider;
  private Map<String, IImageData> imageDataCache;
  
  public JFaceImageManager() {
    super();
  }
  
  private static class ImageDataImpl implements IImageData {
    
    private String key;
    private Image image;
    
    public ImageDataImpl(Image image) {
      this.image = image;
      // The key is the Image's toString, so two wrappers around the same Image map to one registry
      // entry; a fresh wrapper around another Image gets a different key.
      this.key = image.toString();
    }
    
    public String getKey() {
      return key;
    }

    public byte[] toBytes() {
      if (image != null) {
        if (!image.isDisposed()) {
          try {
            return DTRTUtil.read(toInputStream(image));
          } catch (IOException e) {
            DTRTUIBundle.log(e);
          }
          
        } else {
          // Drops the reference to a disposed image so later calls return null without touching it
          // again.
          image = null;
        }
      }
      return null;
    }
    
  }
  
  /**
   * Re-encodes the image as PNG so its bytes can later be decoded into an ImageData in getImage.
   */
  private static InputStream toInputStream(Image image) {
    ImageLoader il = new ImageLoader();
    il.data = new ImageData[] { image.getImageData() };
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    il.save(baos, SWT.IMAGE_PNG);
    return new ByteArrayInputStream(baos.toByteArray());
  }

  /**
   * Initializes the image registry and workbench helpers if the workbench is available
   * 
   * @return this manager, or null if the workbench is not available
   * 
   */
  protected synchronized ImageManager initialize() {
    // Creation happens at most once and only with a running workbench that has a display;
    // otherwise null is returned and callers must retry later.
    if (this.imageRegistry == null
        && PlatformUI.isWorkbenchRunning()
        && PlatformUI.getWorkbench().getDisplay() != null) {
      ImageRegistry imageRegistry = createImageRegistry();

      this.imageRegistry = imageRegistry;
      this.sharedImages = PlatformUI.getWorkbench().getSharedImages();
      this.workbenchLabelProvider = WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider();
      this.imageDataCache = new HashMap<String, IImageData>();

    }
    return this.imageRegistry != null ? this : null;
  }

  /**
   * Disposes the image registry and releases the cached image data
   */
  protected void doDispose() {
    if (this.imageRegistry != null) {
      this.imageRegistry.dispose();
      this.imageRegistry = null;
    }
    if (this.imageDataCache != null) {
      this.imageDataCache.clear();
      this.imageDataCache = null;
    }
    this.sharedImages = null;
    this.workbenchLabelProvider = null;
    super.doDispose();
  }

  private ImageRegistry createImageRegistry() {
    Display display = Display.getCurrent();
    // Off the UI thread there is no current display, so the workbench display is used instead.
    if (display == null) {
      display = PlatformUI.getWorkbench().getDisplay();
      if (display == null) {
        throw new IllegalStateException();
      }
    }
    ImageRegistry imageRegistry = new ImageRegistry(display);
    return imageRegistry;
  }

  /**
   * Provide an IImageData instance that wraps a shared image object.
   * @param symbolicName The key of the image in the shared ISharedImageProvider
   * @return A cached IImageData instance
   * 
   * @see ISharedImages
   */
  public IImageData getWorkbenchSharedImageData(String symbolicName) {
    if (this.imageDataCache != null && this.sharedImages != null && symbolicName != null) {
      IImageData data = this.imageDataCache.get(symbolicName);
      if (data == null) {
        Image image = this.sharedImages.getImage(symbolicName);
        if (image != null) {
          data = new ImageDataImpl(image);
        } else {
          // When the shared image is absent, error and warning field decorations fall back to the
          // bundle's overlay icons; any other missing name yields null and is not cached.
          if (ISharedImages.IMG_DEC_FIELD_ERROR.equals(symbolicName)) {
            data = DTRTBundleIcon.OVERLAY_ERROR;
          } else {
            if (ISharedImages.IMG_DEC_FIELD_WARNING.equals(symbolicName)) {
              data = DTRTBundleIcon.OVERLAY_WARNING;
            }
          }
        }
        if (data != null) {
          this.imageDataCache.put(symbolicName, data);
        }
      }
      return data;
    }
    return null;
  }

  /**
   * Provide an IImageData instance that wraps an image object for the provided object.
   * @param object The object to find an image based on the standard workbench label provider
   * @return An IImageData instance
   * 
   * @see WorkbenchLabelProvider
   */
  public IImageData getWorkbenchImageData(Object object) {
    if (this.workbenchLabelProvider != null && object != null) {
      Image image = this.workbenchLabelProvider.getImage(object);
      if (image != null) {
        ImageDataImpl data = new ImageDataImpl(image);
        return data;
      }
    }
    return null;
  }

  /**
   * Convert an object into an IImageData.
   * @param image The image or IImageData to convert
   * @return An IImageData instance, or null if the object is neither
   * 
   * @see IImageData#getKey()
   */
  public IImageData getImageData(Object image) {
    return image instanceof Image ? new ImageDataImpl((Image) image)
                                  : image instanceof IImageData ? (IImageData)image : null;
  }

  /**
   * Provide an image as required by Eclipse, i.e., perhaps as an opaque set of native handles.
   * @param imageData The IImageData instance from which the image is to be retrieved
   * @return An image object, or null if none could be created
   * 
   * @see Image
   * @see ImageRegistry
   */
  public Object getImage(IImageData imageData) {
    if (imageData != null) {
      String key = imageData.getKey();
      // Assumes initialize has succeeded; before that or after doDispose the registry is null.
      Object image = this.imageRegistry.get(key);
      if (image != null) {
        return image;
      }
      byte[] bytes = imageData.toBytes();
      if (bytes != null) {
        ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
        ImageData nativeImage = new ImageData(inputStream); 
        ImageDescriptor descriptor = ImageDescriptor.createFromImageData(nativeImage);
        // The registry owns the created image and disposes it with itself, so callers must not
        // dispose the result.
        this.imageRegistry.put(key, descriptor);
        return this.imageRegistry.get(key);
      }
    }
    return null;
  }
}
