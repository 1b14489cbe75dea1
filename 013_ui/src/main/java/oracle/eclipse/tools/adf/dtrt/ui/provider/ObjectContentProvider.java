/*
 * Turns a flat input of objects into a two-level tree for a JFace viewer. The top level holds type
 * descriptors, each listing the matching objects as children. Every input change rebuilds one
 * ordered map from top-level element to child list. getElements, hasChildren, getChildren and
 * getParent all answer from that map. Input is first filtered through isValidObject. Top-level
 * elements, and then each child list, are passed to overridable sort hooks that use the optional
 * comparators.
 */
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
 * Generic content provider for OEPE objects.
 */
public class ObjectContentProvider
  implements ITreeContentProvider
{
  /**
   * Shared parent for objects that have no type descriptor when useNullTypeDescriptor is on; its
   * label is the localized text loaded by Messages.
   */
  public static class NullTypeDescriptor extends BaseDescriptor
  {
    public String getLabel()
    {
      return Messages.nullTypeDescriptorLabel;
    }    
  }
  
  /**
   * When false, objects with no type descriptor become top-level leaves; when true, they are
   * gathered under one NullTypeDescriptor.
   */
  private boolean useNullTypeDescriptor; 
  
  /**
   * Map that maps element to children
   */
  private Map<Object, List<IObject>> elementChildrenMap;
  
  /**
   * Type of objects to include in the content tree
   */
  private Class<? extends IObject> objectType;
  
  /**
   * Comparator used to sort top-level elements.
   */
  private Comparator<Object> elementComparator;
  
  /**
   * Comparator used to sort child objects.
   */
  private Comparator<? super IObject> childObjectComparator;
  
  public ObjectContentProvider()
  {
    // The default filter accepts every IObject.
    objectType = IObject.class;
  }

  public ObjectContentProvider(Class<? extends IObject> objectType)
  {
    // The type is used in isValidObject through isInstance, so null is rejected here rather than
    // failing during a build.
    if (objectType == null)
      throw new IllegalArgumentException("Object type cannot be null");
      
    this.objectType = objectType;  
  }
  
  public void dispose()
  {
    if (elementChildrenMap != null)
    {
      elementChildrenMap.clear();
      elementChildrenMap = null; 
    }
    
    elementComparator = null;
    childObjectComparator = null;
  }
  
  public void setUseNullTypeDescriptor(boolean useNullTypeDescriptor)
  {
    this.useNullTypeDescriptor = useNullTypeDescriptor;
  }
  
  public boolean isUseNullTypeDescriptor()
  {
    return useNullTypeDescriptor;
  }
  
  /**
   * Sets the comparator used to sort top-level elements.
   */
  public void setElementComparator(Comparator<Object> elementComparator)
  {
    this.elementComparator = elementComparator;
  }

  /**
   * Returns the comparator used to sort top-level elements.
   */
  public Comparator<Object> getElementComparator()
  {
    return elementComparator;
  }
  
  /**
   * Sets the comparator used to sort child objects.
   */
  public void setChildObjectComparator(Comparator<? super IObject> childObjectComparator)
  {
    this.childObjectComparator = childObjectComparator;
  }
  
  /**
   * Returns the comparator used to sort child objects.
   */
  public Comparator<? super IObject> getChildObjectComparator()
  {
    return childObjectComparator;
  }
  
  public void inputChanged(Viewer viewer, 
                           Object oldInput, 
                           Object newInput)
  {
    // The whole tree is rebuilt eagerly on every input change; the old input plays no part.
    initialize(newInput);
  }
  
  public final Object[] getElements(Object inputElement)
  {
    // Lazy build for viewers that ask before inputChanged. If the input yields no valid object the
    // map stays null, so the rebuild repeats on every call and an empty array is returned.
    if (elementChildrenMap == null)
      initialize(inputElement);
    return (elementChildrenMap != null) ?
             elementChildrenMap.keySet().toArray(): 
             DTRTUtil.EMPTY_ARRAY;
  }
  
  private void initialize(Object input)
  {
    // Clearing first means that an unsupported input, or one with no matching objects, leaves the
    // provider empty instead of keeping the previous tree.
    elementChildrenMap = null;
    
    final Collection<?> inputCollection;
    // The accepted inputs are a Collection, an Object array or a single IObject; any other value,
    // null included, yields no elements.
    if (input instanceof Collection)
      inputCollection = (Collection)input;
    else
    if (input instanceof Object[])
      inputCollection = Arrays.asList((Object[])input);
    else
    if (input instanceof IObject)
      inputCollection = Collections.singleton(input);
    else
      inputCollection = null;
    
    if (inputCollection != null)
    {
      // Filter out objects that don't fit the type provided
      final List<IObject> inputObjects = 
        new ArrayList<IObject>(inputCollection.size());
        
      for (Object o : inputCollection)
      {
        if ((o != null) && isValidObject(objectType, o))
          inputObjects.add((IObject)o);
      }
      
      if (!inputObjects.isEmpty())
      {
        final boolean useNullTypeDescriptor = isUseNullTypeDescriptor();
        NullTypeDescriptor nullTypeDescriptor = null;
        
        // Construct the collection of child objects by type descriptor
        final List<Object> elements = new ArrayList<Object>(inputObjects.size());
        final Map<Object, List<IObject>> map = 
          new HashMap<Object, List<IObject>>(inputObjects.size());
          
        // Example with null descriptors off: input a(X), b(no descriptor), c(X), d(Y) gives
        // elements X, b, Y and the map X to [a, c], b to null, Y to [d]. With them on, b is
        // grouped as N to [b] in place of b.
        for (IObject object : inputObjects)
        {
          Object typeDescriptor = object.getTypeDescriptor();
          if (typeDescriptor == null)
          {
            // The object itself becomes a key mapped to null, which hasChildren and getChildren
            // treat as a leaf.
            if (!useNullTypeDescriptor)
            {
              map.put(object, null);
              elements.add(object);
              continue;
            }
            
            // Created at most once per build, so every object without a descriptor lands in the
            // same list.
            if (nullTypeDescriptor == null)
              nullTypeDescriptor = new NullTypeDescriptor();
            typeDescriptor = nullTypeDescriptor;
          }
          
          // Objects are grouped under descriptors that are equal by equals and hashCode. The first
          // object of each group fixes that group's place in elements before sorting.
          List<IObject> list = map.get(typeDescriptor);
          if (list == null)
          {
            list = new ArrayList<IObject>();
            map.put(typeDescriptor, list);
            elements.add(typeDescriptor);
          }
          
          list.add(object);
        }
        
        // Sort the element collection (top-level types)
        sortElements(elements);
        
        // Construct the element -> children map
        elementChildrenMap = new LinkedHashMap<Object, List<IObject>>(map.size());
        // The LinkedHashMap keeps the sorted order, which getElements returns as key order. Each
        // list here holds at least one object, so only leaf objects take the null branch.
        for (Object element : elements)
        {
          List<IObject> list = map.get(element);
          if ((list != null) && !list.isEmpty())
          {
            // Sort children
            sortChildObjects(element, list);
            elementChildrenMap.put(element, list);
          }
          else
            elementChildrenMap.put(element, null);          
        }
      }
    }
  }
  
  public final IDescriptor getParent(Object element)
  {
    if ((elementChildrenMap != null) &&
        (element instanceof IObject))
    {
      // Only the object's own descriptor is looked up. Top-level leaves, and objects grouped under
      // the NullTypeDescriptor (whose descriptor is null), therefore get null as parent.
      IDescriptor typeDescriptor = ((IObject)element).getTypeDescriptor();
      if (elementChildrenMap.containsKey(typeDescriptor))
        return typeDescriptor;
    }
    
    return null;
  }

  public final boolean hasChildren(Object element)
  {
    if (elementChildrenMap != null)
    {
      List<IObject> list = elementChildrenMap.get(element);
      // True only for descriptor keys; leaf objects, child objects and unknown elements map to no
      // list.
      return (list != null);
    }

    return false;
  }

  public final IObject[] getChildren(Object parentElement)
  {
    if (elementChildrenMap != null)
    {
      List<IObject> list = elementChildrenMap.get(parentElement);
      if (list != null)
        return list.toArray(new IObject[list.size()]);
    }
    
    return new IObject[0];
  }
  
  protected boolean isValidObject(Class<? extends IObject> objectType, 
                                  Object o)
  {
    // Subclasses may override this to change the filter; null entries are skipped before it is
    // called.
    return objectType.isInstance(o);
  }
  
  /**
   * Sorts the specified list of top-level elements. Subclasses may override this
   * method to sort the list using application-specific collations.
   */
  protected void sortElements(List<Object> elements)
  {
    Comparator<Object> comparator = getElementComparator();
    // With no comparator the first-seen input order is kept; Collections.sort is stable, so
    // elements that compare equal also keep that order.
    if (comparator != null)
      Collections.sort(elements, comparator);
  }

  /**
   * Sorts the list of child objects belonging to specified parent. Subclasses may 
   * override this method to sort the list using application-specific collations.
   */
  protected void sortChildObjects(Object parent, List<IObject> objects)
  {
    Comparator<? super IObject> comparator = getChildObjectComparator();
    // As with top-level elements, a missing comparator leaves the children in input order.
    if (comparator != null)
      Collections.sort(objects, comparator);
  }
  
  private static class Messages extends NLS
  {
    public static String nullTypeDescriptorLabel;
    
    static 
    { 
      // NLS fills the public static String fields from the message bundle named after
      // ObjectContentProvider's fully qualified class name.
      initializeMessages(ObjectContentProvider.class.getName(), 
                         Messages.class); 
    }
  }

}
