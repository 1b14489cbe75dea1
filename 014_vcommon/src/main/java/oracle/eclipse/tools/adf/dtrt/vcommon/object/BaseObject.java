package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescribableDecorator;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;

import org.eclipse.core.resources.IResource;

/**
 * Base of the design-time objects: the URI is the parent's URI (or the {@link #getURIPrefix()
 * prefix} of a root object) followed by the encoded {@link #computeNotEncodedURISegment() segment};
 * it is computed once and kept until dispose. Objects sort by {@link #getCompareCategory()
 * category}, then by label. Subclasses keep boolean flags in one bit field, each flag taking an
 * index from {@link #assignBooleanArrayIndex()}.
 */
public abstract class BaseObject<T> extends BaseDescribableDecorator<T> implements IObject
{
  private static final AtomicInteger BOOLEAN_INDEXES = new AtomicInteger();

  private static final int BOOLEAN_ARRAY_DELETED = assignBooleanArrayIndex();

  private long booleans;

  private URI uri;

  protected BaseObject(T decoratedObject)
  {
    super(decoratedObject);
  }

  protected BaseObject(T decoratedObject, String label)
  {
    super(decoratedObject, label);
  }

  /**
   * @return a new index for {@link #getBoolean(int)} and {@link #setBoolean(int, boolean)}; called
   *         once per flag, from a static initializer.
   */
  protected static int assignBooleanArrayIndex()
  {
    int index = BOOLEAN_INDEXES.getAndIncrement();
    if (index >= Long.SIZE)
    {
      throw new IllegalStateException("Too many boolean flags: " + index);
    }
    return index;
  }

  protected final boolean getBoolean(int index)
  {
    return (booleans & (1L << index)) != 0;
  }

  protected final void setBoolean(int index, boolean value)
  {
    booleans = value ? booleans | (1L << index) : booleans & ~(1L << index);
  }

  @Override
  public void dispose()
  {
    if (!isDisposed())
    {
      doDispose();
      uri = null;
      super.dispose();
    }
  }

  /**
   * Releases what the subclass holds; runs once, while the decorated object is still set.
   */
  protected void doDispose()
  {
    // nothing by default
  }

  public void setDeleted(boolean deleted)
  {
    setBoolean(BOOLEAN_ARRAY_DELETED, deleted);
  }

  public boolean isDeleted()
  {
    return getBoolean(BOOLEAN_ARRAY_DELETED);
  }

  /**
   * @return the image of the object's type, which an object without an image of its own shows.
   */
  @Override
  protected ImageManager.IImageData getImageData()
  {
    IDescriptor type = getTypeDescriptor();
    return type != null ? type.getImageData() : null;
  }

  /**
   * @return the properties shown and validated for this object, none by default.
   */
  public List<? extends IObjectProperty> getObjectProperties()
  {
    return Collections.emptyList();
  }

  public URI getURI()
  {
    if (isDisposed())
    {
      return null;
    }
    if (uri == null)
    {
      uri = computeURI();
      if (uri == null)
      {
        throw new IllegalStateException("The URI of an object cannot be null.");
      }
    }
    return uri;
  }

  /**
   * @return the URI if it was computed already, else <code>null</code> (it is not computed here).
   */
  public final URI getRawURI()
  {
    return uri;
  }

  protected URI computeURI()
  {
    String segment = encode(computeNotEncodedURISegment());
    IObject parent = getParent();
    URI parentURI = parent != null ? parent.getURI() : null;
    return URI.create(parentURI != null ? parentURI + "/" + segment : getURIPrefix() + segment);
  }

  /**
   * @return the start of the URI of a root object, ending before its segment.
   */
  protected String getURIPrefix()
  {
    return "oepe-object:/"; //$NON-NLS-1$
  }

  /**
   * @return the part of the URI that tells this object from its siblings.
   */
  protected String computeNotEncodedURISegment()
  {
    String id = getId();
    return id != null ? id : getClass().getSimpleName();
  }

  /**
   * @return a URI prefix made of the scheme and the workspace path of the resource, for example
   *         <code>oepe-datacontrol:/project/src/DataControls.dcx/</code>.
   */
  protected static String computeURIPrefix(String scheme, IResource resource)
  {
    StringBuilder sb = new StringBuilder(scheme).append(':');
    if (resource != null)
    {
      for (String segment : resource.getFullPath().segments())
      {
        sb.append('/').append(encode(segment));
      }
    }
    return sb.append('/').toString();
  }

  private static String encode(String segment)
  {
    try
    {
      return URLEncoder.encode(DTRTUtil.toNotNullString(segment), "UTF-8"); //$NON-NLS-1$
    }
    catch (UnsupportedEncodingException e)
    {
      throw new IllegalStateException(e);
    }
  }

  /**
   * @return the children of the parent, this object among them, or <code>null</code>.
   */
  protected List<? extends IObject> getSiblings()
  {
    IObject parent = getParent();
    return parent instanceof IStructuredTypeObject ? ((IStructuredTypeObject<?>)parent).getChildren() : null;
  }

  /**
   * @return the sort category; objects of a higher category come first. 0 by default.
   */
  protected int getCompareCategory()
  {
    return 0;
  }

  public int compareTo(IObject object)
  {
    if (object == null)
    {
      return -1;
    }
    if (object == this)
    {
      return 0;
    }
    if (object instanceof BaseObject)
    {
      int category = ((BaseObject<?>)object).getCompareCategory();
      if (category != getCompareCategory())
      {
        return category - getCompareCategory();
      }
    }
    return compareToSameCategoryObject(object);
  }

  /**
   * Compares the labels.
   */
  protected int compareToSameCategoryObject(IObject object)
  {
    return DTRTUtil.compare(DTRTUtil.getLabel(this), DTRTUtil.getLabel(object));
  }
}
