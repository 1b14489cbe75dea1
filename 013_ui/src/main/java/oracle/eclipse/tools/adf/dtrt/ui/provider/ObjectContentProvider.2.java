package oracle.eclipse.tools.adf.dtrt.ui.provider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.NLS;

/**
 * The content provider to use for any {@linkplain IObject} viewers where objects are grouped under
 * their type descriptors rather than just displayed in a flat list.
 */
public class ObjectContentProvider implements ITreeContentProvider
{
  /**
   * Defaults to false, so objects without a type descriptor become root elements with no children
   * until this is set.
   */
  private boolean useNullTypeDescriptor;

  /**
   * The parent/child mapping. If this map is null, then the input is assumed to be invalid.
   */
  private Map<Object, List<IObject>> elementChildrenMap;

  /**
   * The class of objects that can be added to the viewer.
   */
  private Class<? extends IObject> objectType;

  /**
   * The descriptor used as the parent category of the objects without a type descriptor.
   */
  static public class NullTypeDescriptor extends BaseDescriptor
  {
    @Override
    public String getLabel()
    {
      return Messages.nullTypeDescriptorLabel;
    }
  }

  /**
   * The comparator to use when ordering the root elements in the viewer.
   */
  private Comparator<Object> elementComparator;

  /**
   * The comparator to use when ordering the child objects in the viewer.
   */
  private Comparator<? super IObject> childObjectComparator;

  public ObjectContentProvider()
  {
    super();

    // Any IObject is accepted when no narrower type is given.
    objectType = IObject.class;
  }

  /**
   * Returns a new instance of <code>ObjectContentProvider</code>.
   *
   * @param objectType
   *          the class of objects that can be added to the viewer.
   */
  public ObjectContentProvider(Class<? extends IObject> objectType)
  {
    super();

    if (objectType == null)
    {
      // The type is used by isValidObject for every input element, so a null type would fail there
      // on the first element.
      throw new IllegalArgumentException("Object type cannot be null");
    }
    this.objectType = objectType;
  }

  @Override
  public void dispose()
  {
    if (elementChildrenMap != null)
    {
      elementChildrenMap.clear();
      // Nulling the map makes a later getElements rebuild it from its input.
      elementChildrenMap = null;
    }
    elementComparator = null;
    childObjectComparator = null;
  }

  /**
   * Sets whether to use a special {@linkplain NullTypeDescriptor} instance as the parent category
   * for objects without a valid type descriptor.
   *
   * @param useNullTypeDescriptor
   *          if <code>true,</code> the NULL type descriptor will be used. Otherwise objects without
   *          type descriptors are at the top-level and have no children.
   */
  public void setUseNullTypeDescriptor(boolean useNullTypeDescriptor)
  {
    this.useNullTypeDescriptor = useNullTypeDescriptor;
  }

  /**
   * @return if <code>true,</code> the NULL type descriptor will be used. Otherwise objects without
   *         type descriptors have no children.
   */
  public boolean isUseNullTypeDescriptor()
  {
    return useNullTypeDescriptor;
  }

  /**
   * Sets the comparator to use when ordering the root elements in the viewer.
   */
  public void setElementComparator(Comparator<Object> elementComparator)
  {
    this.elementComparator = elementComparator;
  }

  /**
   * @return the comparator to use when ordering the root elements in the viewer. This defaults to
   *         <code>null</code> which means no sorting is performed.
   */
  public Comparator<Object> getElementComparator()
  {
    return elementComparator;
  }

  /**
   * Sets the comparator to use when ordering the child objects in the viewer.
   */
  public void setChildObjectComparator(Comparator<? super IObject> childObjectComparator)
  {
    this.childObjectComparator = childObjectComparator;
  }

  /**
   * @return the comparator to use when ordering the child objects in the viewer. This defaults to
   *         <code>null</code>.
   */
  public Comparator<? super IObject> getChildObjectComparator()
  {
    return childObjectComparator;
  }

  @Override
  public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
  {
    // The mapping is rebuilt on every input change, so settings changed afterwards, such as the
    // comparators or the null descriptor flag, only apply from the next input change.
    initialize(newInput);
  }

  @Override
  public final Object[] getElements(Object inputElement)
  {
    if (elementChildrenMap == null)
    {
      // The map is built here when getElements is called before any input change, and also retried
      // when the last input gave no valid objects.
      initialize(inputElement);
    }
    return elementChildrenMap != null ? elementChildrenMap.keySet().toArray() : DTRTUtil.EMPTY_ARRAY;
  }

  private void initialize(Object input)
  {
    // Starting from null means any input that is not a collection, an array or an IObject leaves
    // the provider with no elements.
    elementChildrenMap = null;

    Collection<?> inputCollection;
    if (input instanceof Collection<?>)
    {
      inputCollection = (Collection<?>) input;
    }
    else if (input instanceof Object[])
    {
      // A single null input or an input with only null or invalid entries ends with a null map and
      // so an empty viewer.
      inputCollection = Arrays.asList((Object[]) input);
    }
    else if (input instanceof IObject)
    {
      inputCollection = Collections.singleton(input);
    }
    else
    {
      inputCollection = null;
    }

    if (inputCollection != null)
    {
      List<IObject> inputObjects = new ArrayList<IObject>(inputCollection.size());
      for (Object o : inputCollection)
      {
        if (o != null && isValidObject(objectType, o))
        {
          inputObjects.add((IObject) o);
        }
      }

      if (!inputObjects.isEmpty())
      {
        boolean useNullTypeDescriptor = isUseNullTypeDescriptor();
        NullTypeDescriptor nullTypeDescriptor = null;

        List<Object> elements = new ArrayList<Object>(inputObjects.size());
        // This map only groups objects; root order comes from the elements list, which keeps
        // first-seen order until sortElements runs.
        Map<Object, List<IObject>> map = new HashMap<Object, List<IObject>>(inputObjects.size());
        for (IObject object : inputObjects)
        {
          Object typeDescriptor = object.getTypeDescriptor();
          if (typeDescriptor == null)
          {
            if (!useNullTypeDescriptor)
            {
              // objects without types are added to the viewer
              map.put(object, null);
              elements.add(object);
              continue;
            }

            // use the NULL type descriptor
            if (nullTypeDescriptor == null)
            {
              // One shared instance is created per initialization so that all untyped objects fall
              // under a single category.
              nullTypeDescriptor = new NullTypeDescriptor();
            }
            typeDescriptor = nullTypeDescriptor;
          }

          List<IObject> list = map.get(typeDescriptor);
          if (list == null)
          {
            list = new ArrayList<IObject>();
            map.put(typeDescriptor, list);

            // Each descriptor is added to the root list only the first time it is seen, so
            // duplicates in the input share one category.
            elements.add(typeDescriptor);
          }
          list.add(object);
        }
        sortElements(elements);

        // The LinkedHashMap keeps the sorted root order for getElements.
        elementChildrenMap = new LinkedHashMap<Object, List<IObject>>(map.size());
        for (Object element : elements)
        {
          List<IObject> list = map.get(element);
          if (list != null && !list.isEmpty())
          {
            // Children are sorted by their natural order, which requires IObject instances to be
            // mutually comparable; sortChildObjects and the child comparator are not used here.
            Collections.sort(list);
            elementChildrenMap.put(element, list);
          }
          else
          {
            elementChildrenMap.put(element, null);
          }
        }
      }
    }
  }

  @Override
  public final IDescriptor getParent(Object element)
  {
    if (elementChildrenMap != null && element instanceof IObject)
    {
      IDescriptor typeDescriptor = ((IObject) element).getTypeDescriptor();
      // An untyped object under the NullTypeDescriptor has a null descriptor, which is not a key
      // here, so its parent comes back as null.
      if (elementChildrenMap.containsKey(typeDescriptor))
      {
        return typeDescriptor;
      }
    }
    return null;
  }

  @Override
  public final boolean hasChildren(Object element)
  {
    if (elementChildrenMap != null)
    {
      List<IObject> list = elementChildrenMap.get(element);
      if (list != null)
      {
        return true;
      }
    }
    return false;
  }

  @Override
  public final IObject[] getChildren(Object parentElement)
  {
    if (elementChildrenMap != null)
    {
      List<IObject> list = elementChildrenMap.get(parentElement);
      if (list != null)
      {
        return list.toArray(new IObject[list.size()]);
      }
    }
    return new IObject[0];
  }

  /**
   * Subclasses can override this method to perform custom source type checking based on the object
   * type. Note that the class passed in must be compared with the parameter class type for IS A
   * rather than a strict comparison.
   *
   * @param objectType
   *          the class of objects that can be added to the viewer.
   * @param o
   *          the non-null object to check.
   * @return <code>true,</code> if the object is valid, <code>false</code> otherwise
   */
  protected boolean isValidObject(Class<? extends IObject> objectType, Object o)
  {
    // Matches subclasses too, so an objectType of IObject accepts every IObject.
    return objectType.isInstance(o);
  }

  /**
   * Subclasses can override this method to sort the type descriptor elements in the viewer. By
   * default, the comparator (if any) is based on getElementComparator().
   */
  protected void sortElements(List<Object> elements)
  {
    Comparator<Object> comparator = getElementComparator();
    if (comparator != null)
    {
      Collections.sort(elements, comparator);
    }
  }

  /**
   * Sorts the given child objects with the comparator returned by getChildObjectComparator(), if
   * any. Otherwise no sorting is performed.
   */
  protected void sortChildObjects(Object parent, List<IObject> objects)
  {
    Comparator<? super IObject> comparator = getChildObjectComparator();
    if (comparator != null)
    {
      Collections.sort(objects, comparator);
    }
  }

  private static class Messages extends NLS
  {
    public static String nullTypeDescriptorLabel;

    static
    {
      // Loads nullTypeDescriptorLabel from the message bundle named after ObjectContentProvider.
      NLS.initializeMessages(ObjectContentProvider.class.getName(), Messages.class);
    }
  }

}
