package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure;

import java.net.URI;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescribable;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;

/**
 * This class provides a common base implementation for the structure-related classes
 * ({@link IStructureObject} implementations).
 *
 */
abstract class BaseStructureObject extends BaseDescribable implements IStructureObject {

  /**
   * URI scheme of any structure object.
   */
  private static final String URI_SCHEME = "structure"; //$NON-NLS-1$

  /**
   * Prefix of every structure URI; a root object's URI is this prefix followed by its encoded
   * segment, so a URI parsed from it has the "structure" scheme and a non-null authority.
   */
  private static final String URI_PREFIX = URI_SCHEME + "://"; //$NON-NLS-1$

  /**
   * Marker stored in the hashCode field once disposed; isDisposed() relies on no live hash ever
   * equalling this value.
   */
  private static final int DISPOSED_HASH_CODE = -130;

  /**
   * Tells if a URI identifies a structure object.
   * 
   * @param uri the URI to check
   * @return true if the URI identifies a structure object, false otherwise
   */
  public static boolean isStructureObjectURI(URI uri) {
    // A URI qualifies only if it is hierarchical, uses the "structure" scheme and has an
    // authority, which is the shape getURI() produces from URI_PREFIX.
    if (uri != null // $JL-NULL$
        && URI_SCHEME.equals(uri.getScheme()) && !uri.isOpaque() && uri.getAuthority() != null) {
      return true; // $JL-NULL$ $JL-BOOL$
    }
    return false; // $JL-RET_VAL$ $JL-BOOL$
  }

  /**
   * Cached hash; -1 means not computed yet, DISPOSED_HASH_CODE means disposed.
   */
  private int hashCode = -1;

  private URI uri;

  /**
   * Super constructor.
   */
  protected BaseStructureObject() {
  }

  /* (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.util.BaseDescribable#dispose()
   */
  @Override
  public void dispose() {
    // Setting the marker is what makes isDisposed() return true, so equals, hashCode and getURI
    // change behaviour from this point.
    this.hashCode = DISPOSED_HASH_CODE;
    this.uri = null;
    super.dispose();
  }

  /* (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.util.BaseDescribable#isDisposed()
   */
  @Override
  public final boolean isDisposed() {
    if (hashCode == DISPOSED_HASH_CODE) { // $JL-EXC$
      return true; // $JL-RET_VAL$ $JL-BOOL$
    }
    return false; // $JL-RET_VAL$ $JL-BOOL$
  }

  /**
   * Returns the {@link StructureProvider} instance that created this object.
   * 
   * @return the {@link StructureProvider} instance that created this object.
   */
  public StructureProvider getStructureProvider() {
    return StructureUtil.getStructureProvider(this);
  }

  /**
   * Returns the URI of this object, built from the parent's URI and the encoded URI segment of this object.
   */
  @Override
  public final URI getURI() {
    // The URI is computed lazily once and cached; after disposal it stays null and is never
    // rebuilt.
    if (uri == null && !isDisposed()) { // $JL-NULL$
      String uriSegment = computeNonEncodedURISegment();
      if (uriSegment == null) {
        throw new IllegalStateException("The uri segment cannot be null for " + this); //$NON-NLS-1$
      }
      // The segment is encoded before joining so characters such as '/' in a label cannot add
      // extra path levels.
      uriSegment = org.eclipse.emf.common.util.URI.encodeSegment(uriSegment, false);
      URI uri;
      if (getParent() == null) { // $JL-NULL$
        uri = URI.create(URI_PREFIX + uriSegment);
      } else {
        URI parentURI = getParent().getURI();
        if (parentURI == null) {
          throw new IllegalStateException("The uri cannot be null for " + getParent()); //$NON-NLS-1$
        }
        uri = URI.create(parentURI.toString() + '/' + uriSegment);
      }
      this.uri = uri;
    }
    return this.uri;
  }

  /**
   * This method is invoked by {@link #getURI()}.
   * 
   * @return the URI segment for this model object
   */
  protected abstract String computeNonEncodedURISegment();

  /**
   * Returns the {@link BaseDescriptor} instance to be used by the {@link #getDescriptor()} method.
   * 
   * @return the {@link BaseDescriptor} instance to be used by the {@link #getDescriptor()} method.
   */
  protected final BaseDescriptor createDescriptor() {
    return StructureUtil.getDescriptor(computeLabel(), computeToolTipText(), computeImageData());
  }

  /**
   * Returns the label of this object.
   * 
   * @return the label of this object.
   */
  protected abstract String computeLabel();

  /**
   * Returns the tooltip text of this object.
   * 
   * @return the tooltip text of this object.
   */
  protected abstract String computeToolTipText();

  /**
   * Returns the image data of this object.
   * 
   * @return the image data of this object.
   */
  protected abstract ImageManager.IImageData computeImageData();

  /**
   * This method returns {@link #isDisposed()}.
   */
  @Override
  public final boolean isDeleted() {
    return isDisposed();
  }

  /* (non-Javadoc)
   * @see java.lang.Object#hashCode()
   */
  @Override
  public final int hashCode() {
    // A disposed object has no URI, so the identity-based hash is used instead of the cached
    // value.
    if (isDisposed()) {
      return super.objectHashCode();
    }
    if (hashCode == -1) {
      final int prime = 31;
      int result = 1;
      result = prime * result + ((getURI() == null) ? 0 : getURI().hashCode()); // $JL-NULL$
      // A real hash that happened to equal the disposed marker would make the object look
      // disposed; shifting it by 200 keeps the two apart, for example -130 becomes 70.
      if (result == DISPOSED_HASH_CODE) { // $JL-EXC$
        result += 200;
      }
      this.hashCode = result;
    }
    return this.hashCode;
  }

  /* (non-Javadoc)
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true; // $JL-RET_VAL$ $JL-BOOL$
    }
    // A disposed object equals only itself, since it no longer has a URI to compare.
    if (obj == null || isDisposed()) { // $JL-NULL$
      return false; // $JL-RET_VAL$ $JL-BOOL$
    }
    if (getClass() != obj.getClass()) { // $JL-NULL$
      return false; // $JL-RET_VAL$ $JL-BOOL$
    }
    BaseStructureObject other = (BaseStructureObject) obj;
    return DTRTUtil.equals(getURI(), other.getURI());
  }

  /**
   * This method is final to ensure that all {@link BaseStructureObject} instances are given the 
   * same criteria for sorting. It works as follows:
   * <ol>
   * <li>If the other object is null, the method returns -1.</li>
   * <li>If the two objects are the same instance, the method returns 0.</li>
   * <li>If the other object is a {@link BaseStructureObject} with a different category returned by
   *     {@link #getCompareCategory()}, the method orders the objects by category.</li>
   * <li>Otherwise, the method delegates to {@link #compareToSameCategoryObject(IObject)} to perform
   *     the comparison.</ol>
   */
  @Override
  public final int compareTo(IObject object) {
    // Return invalid object types
    if (object == null) {// $JL-NULL$
      return -1;
    }
    if (object == this) {
      return 0;
    }

    // Order objects of different categories
    if (object instanceof BaseStructureObject) {
      int objectCategory = ((BaseStructureObject) object).getCompareCategory();
      if (getCompareCategory() != objectCategory) {
        // Categories are compared in reverse: an object with a higher category sorts before one
        // with a lower category. The subtraction assumes categories small enough not to overflow.
        return objectCategory - getCompareCategory();
      }
    }

    // This is the same category: delegate to the same category version
    return compareToSameCategoryObject(object);
  }

  /**
   * This method returns 0 by default.
   * 
   * @return an int payload, a category where this object's type belongs.
   */
  protected int getCompareCategory() {
    return 0;
  }

  /**
   * Compare to another object that has the same category.
   * <p>
   * 
   * This method is invoked by {@link #compareTo(IObject)}.
   * The default implementation compares the labels of the two objects. If the labels are identical,
   * it compares the parents. If those also are identical, the method returns 0.
   * 
   * @param object
   * 
   * @return an int greater than 0, if this object follows the other in sort order, 0 if the two objects are
   *         "equivalent" from the comparison point of view, an int smaller than 0 if this object precedes
   *         the other in sort order.
   */
  protected int compareToSameCategoryObject(IObject object) {
    int compare = DTRTUtil.compare(DTRTUtil.getLabel(this), DTRTUtil.getLabel(object));
    if (compare == 0) {
      IObject parent1 = getParent();
      IObject parent2 = object.getParent();
      if (parent1 instanceof BaseStructureObject && parent2 != null) { // $JL-NULL$
        // When labels tie, structure parents are compared recursively with the full compareTo,
        // including their categories.
        compare = ((BaseStructureObject) parent1).compareTo(parent2);
      } else {
        // A missing parent sorts first; otherwise non-structure parents are compared by label
        // only.
        compare = (parent1 == null) ? ((parent2 == null) ? 0 : -1) : // $JL-NULL$
            ((parent2 == null) ? 1 : DTRTUtil.compare(DTRTUtil.getLabel(parent1), DTRTUtil.getLabel(parent2))); // $JL-NULL$
      }
    }
    return compare;
  }

  /**
   * Returns the image data of this object for {@link ImageManager.IImageData}, null otherwise.
   */
  public Object getAdapter(Class adapter) {
    // Only image data is offered as an adapter, and nothing is returned after disposal.
    if (isDisposed() || (adapter != ImageManager.IImageData.class)) { // $JL-NULL$
      return null; // $JL-RET_VAL$ $JL-BOOL$
    }
    return getDescriptor().getImageData();
  }
}
