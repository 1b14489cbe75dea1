package oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import oracle.adfdt.model.objects.DomIterableFactory;
import oracle.adfdt.transaction.FetchingTask;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.JavaUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.DTRTBaseElementObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Element;

/**
 * Design-time model of one PDefViewObject XML element; children are read and created under the
 * transaction manager's locks.
 */
public final class PDefViewObject extends DTRTBaseElementObject {
  public static final String ELEMENT_TAG = "PDefViewObject";
  
  /** 
   * Property name used by markAsExtrinsic()
   */
  private static final String PROP_EXTRINSIC="PDefViewObject.isExtrinsic";
  
  /**
   * A null argument fails the instanceof test, so null counts as intrinsic here.
   */
  public static boolean isExtrinsic(BaseAttribute baseAttribute) {
    // As long as baseAttribute is not null,  the only
    // thing that has to be done here is to verify that
    // this is an ViewAttribute; if not, the baseAttribute
    // is by definition an intrinsic attribute.
    return baseAttribute instanceof ViewAttribute;
  }

  /**
   * Returns true if and only if the specified NamedDefinition
   * has been marked by {@link #markAsExtrinsic(NamedDefinition)} or
   * if it is an instance of ViewAttributeDefinition;
   * false is returned if namedDefinition is null.
   */
  public static boolean isExtrinsic(NamedDefinition namedDefinition) {
    // Check the properties
    if(null==namedDefinition) {
      return false;
    } else if(namedDefinition instanceof ViewAttributeDefinition) {
      return true;
    } else if(Boolean.TRUE==namedDefinition.getProperty(PROP_EXTRINSIC)) {
      return true;
    } else {
      return false;
    }
  }
  
  /**
   * Sets the PROP_EXTRINSIC property to true for the
   * given namedDefinition; if null, then no operation is performed.
   * @see #isExtrinsic(NamedDefinition)
   */
  static void markAsExtrinsic(final NamedDefinition namedDefinition) {
    if (null!=namedDefinition) {
      // Writes into the table the definition returns; for ViewAttributeDefinition that table is
      // created on first call, so the mark survives.
      final Hashtable<Object,Object> properties=namedDefinition.getProperties();
      properties.put(PROP_EXTRINSIC, Boolean.TRUE);
    }
  }

  public PDefViewObject(IFile file) {
    super(file);
  }

  /**
   * @see oracle.adfdt.model.objects.BaseElementObject#getNameSpaceUrl()
   */
  public String getNameSpaceUrl() {
    return ViewObjectUtil.NAMESPACE_URI;
  }

  /**
   * @see oracle.adfdt.model.objects.BaseElementObject#getXMLElementTag()
   */
  public String getXMLElementTag() {
    return ELEMENT_TAG;
  }

  @Override
  public void setFullName(String fullName) {
    super.setFullName(fullName);
    
    // A null name updates only the superclass; the Name XML attribute keeps its previous value.
    if (null!=fullName) {
      // Full names are fully qualified Java names.
      // It is expected to have a package name.
      assert (fullName.indexOf('.') > 0) : fullName;
      // Save it in the Name XML attrubute
      final String simpleName=JavaUtil.toSimpleName(fullName);
      // Only the simple part is stored, e.g. "a.b.MyVO" gives Name "MyVO"; getName therefore never
      // returns the package.
      ViewObjectUtil.XMLAttribute.NAME.setValue(this, simpleName);
    }
  }

  public String getName() {
    return ViewObjectUtil.XMLAttribute.NAME.getValue(this);
  }

  public String getVersion() {
    return getAttribute("Version");
  }

  /**
   * Returns a fresh wrapper for the first PDefAttribute or ViewAttribute child in this namespace
   * whose Name matches, or null when none matches or name is null.
   */
  public final BaseAttribute getBaseAttribute(final String name) {
    if (null!=name) {
      return (BaseAttribute) getTransactionManager().fetchUnderReadLock(new FetchingTask() {
        @Override
        public Object run() {
          for (Element child : DomIterableFactory.elementIterable(getElement())) {
            // Children without a namespace or from another namespace are never treated as
            // attributes.
            if (null==child.getNamespaceURI() || !child.getNamespaceURI().equals(getNameSpaceUrl())) {
              continue;
            }
            final String tagName=child.getTagName();
            if (("PDefAttribute".equals(tagName) || "ViewAttribute".equals(tagName))
                && name.equals(child.getAttribute(ViewObjectUtil.XMLAttribute.NAME.getName()))) {
              final BaseAttribute attribute;
              if (tagName.equals("PDefAttribute")) {
                attribute=new PDefAttribute(PDefViewObject.this);
              } else {
                attribute=new ViewAttribute(PDefViewObject.this);
              }
              attribute.initializeFromElement(getTransactionManager(), child);
              return attribute;
            }
          }
          return null;
        }
      });
    } else {
      return null;
    }
  }
  
  /**
   * The unchecked cast holds because getAttributes builds only ViewAttribute wrappers when
   * filtered on that tag.
   */
  public final List<? extends ViewAttribute> getExtrinsicAttributes() {
    return (List<? extends  ViewAttribute>) getAttributes(ViewAttribute.ELEMENT_TAG);
  }

  /**
   * A null elementTag takes every child in this namespace, and then any tag other than
   * PDefAttribute or ViewAttribute throws IllegalArgumentException.
   */
  private List<? extends BaseAttribute> getAttributes(final String elementTag) {
    return (List<? extends BaseAttribute>) getTransactionManager().fetchUnderReadLock(new FetchingTask() {
      @Override
      public Object run() {
        List<BaseAttribute> attributes=new ArrayList<BaseAttribute>();
        for (Element child : DomIterableFactory.elementIterable(getElement())) {
          if (null==child.getNamespaceURI() || !child.getNamespaceURI().equals(getNameSpaceUrl())) {
            continue;
          }
          // Verify type of attribute: PDefAttribute or ViewAttribute
          final String tagName=child.getTagName();
          if (null!=elementTag && !elementTag.equals(tagName)) {
            // skip
            continue;
          }
          final BaseAttribute attribute;
          if (tagName.equals("PDefAttribute")) {
            attribute=new PDefAttribute(PDefViewObject.this);
          } else if (tagName.equals(ViewAttribute.ELEMENT_TAG)) {
            attribute=new ViewAttribute(PDefViewObject.this);
          } else {
            attribute=null;
          }
          if (null==attribute) {
            // With a non-null elementTag only that tag reaches here, so this fires only for an
            // unrecognised tag, including with a null filter.
            throw new IllegalArgumentException("Unknown elementTag: "+elementTag);
          }
          // Initialize the attribute with the child Element
          attribute.initializeFromElement(getTransactionManager(), child);
          // Add the element to the list
          attributes.add(attribute);
        }
        // Each call builds new wrappers, so callers get a snapshot, not a live view of the DOM.
        return DTRTUtil.toUnmodifiablePrunedList(attributes);
      }
    });
  }

  /**
   * Names are returned in document order; ListBinding children with an empty Name are left out,
   * and duplicates are kept.
   */
  public List<String> getListBindingNames() {
    return (List<String>) getTransactionManager().fetchUnderReadLock(new FetchingTask() {
      @Override
      public Object run() {
        List<? extends Element> children=ViewObjectUtil.basicGetElements(getElement(), getNameSpaceUrl(), "ListBinding");
        List<String> names=new ArrayList<String>(children.size());
        for (Element child : children) {
          final String name=child.getAttribute(ViewObjectUtil.XMLAttribute.NAME.getName());
          if (!DTRTUtil.isEmpty(name)) {
            names.add(name);
          }
        }
        return names;
      }
    });
  }

  public List<String> getViewAccessorNames() {
    return (List<String>) getTransactionManager().fetchUnderReadLock(new FetchingTask() {
      @Override
      public Object run() {
        List<? extends Element> children=ViewObjectUtil.basicGetElements(getElement(), getNameSpaceUrl(), "ViewAccessor");
        List<String> names=new ArrayList<String>(children.size());
        for (Element child : children) {
          final String name=child.getAttribute(ViewObjectUtil.XMLAttribute.NAME.getName());
          if (!DTRTUtil.isEmpty(name)) {
            names.add(name);
          }
        }
        return names;
      }
    });
  }
  
  /**
   * Returns a new wrapper on every call; null when no ListBinding child has that Name, or when
   * name is null.
   */
  public final ListBinding getListBinding(final String name) {
    return (ListBinding) getTransactionManager().fetchUnderReadLock(new FetchingTask() {
      @Override
      public Object run() {
        final Element element=ViewObjectUtil.basicGetElement(getElement(), getNameSpaceUrl(), "ListBinding", name);
        if (null!=element) {
          final ListBinding listBinding=new ListBinding(PDefViewObject.this);
          listBinding.initializeFromElement(getTransactionManager(), element);
          return listBinding;
        } else {
          return null;
        }
      }
    });
  }

  public final ViewAccessor getViewAccessor(final String name) {
    return (ViewAccessor) getTransactionManager().fetchUnderReadLock(new FetchingTask() {
      @Override
      public Object run() {
        final Element element=ViewObjectUtil.basicGetElement(getElement(), getNameSpaceUrl(), "ViewAccessor", name);
        if (null!=element) {
          final ViewAccessor viewAccessor=new ViewAccessor(PDefViewObject.this);
          viewAccessor.initializeFromElement(getTransactionManager(), element);
          return viewAccessor;
        } else {
          return null;
        }
      }
    });
  }

  /**
   * Removes the DOM node of the given attribute if it belongs to this
   * PDefViewObject and has become empty.
   */
  public void handleChange(BaseAttribute baseAttribute) {
    if (null!=getElement()) {
      // Only attributes owned by this instance are removed; others and non-empty ones are left
      // untouched.
      if (null!=baseAttribute && baseAttribute.getViewObject()==this && baseAttribute.isEmpty()) {
        if (null!=baseAttribute.getElement()) {
          removeChild(baseAttribute.getElement());
        }
      }
    }
  }

  public boolean isEmpty() {
    // Counts only child elements, so whitespace text or comments still leave the object empty.
    return !ViewObjectUtil.hasChildElement(getElement());
  }

  public void delete() throws Exception {
    // Delegate to IDTRTManager
    final IDTRTManager manager=DTRTvUtil.getManager(this);
    // With no manager found, delete does nothing and does not throw.
    if (null!=manager) {
      manager.delete(this);
    }
  }

  /**
   * Returns null if a PDefAttribute with this name already exists, because createViewObjectChild
   * then creates nothing.
   */
  public final PDefAttribute createPDefAttribute(final String name) {
    return ViewObjectUtil.createViewObjectChild(new PDefAttribute(this), name);
  }

  public ListBinding createListBinding(String name) {
    return ViewObjectUtil.createViewObjectChild(new ListBinding(this), name);
  }
  
  public ViewAccessor createViewAccessor(String name) {
    return ViewObjectUtil.createViewObjectChild(new ViewAccessor(this), name);
  }

  /**
   * Removes the specified ListBinding from this PDefViewObject.
   * If this PDefViewObject is not the owner of the specified ListBinding,
   * then no operation is performed. No exception is thrown.
   */
  public void remove(ListBinding listBinding) {
    if (null!=getElement()) {
      if (null!=listBinding && listBinding.getViewObject()==this) {
        if (null!=listBinding.getElement()) {
          removeChild(listBinding.getElement());
        }
      }
    }
  }
}
