package oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.DomIterableFactory;
import oracle.adfdt.transaction.Task;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Utilities methods for classes in ...vbundle.manager.persdef package
 */
final class ViewObjectUtil {

  /**
   * Every lookup and creation in this package is restricted to this namespace.
   */
  public static final String NAMESPACE_URI="http://xmlns.oracle.com/bc4j";

  enum XMLAttribute {
    NAME("Name"),
    LIST_VO_NAME("ListVOName"),
    LOV_NAME("LOVName"),
    RES_ID("ResId"),
    SQL_TYPE("SQLType"),
    TYPE("Type"),
    UPDATEABLE("IsUpdateable"),
    VALUE("Value"),
    VIEW_INSTANCE_NAME("ViewInstanceName"),
    ROW_LEVEL_BINDS("RowLevelBinds");

    private String name;

    XMLAttribute(String name) {
      this.name=name;
    }

    public String getName() {
      return name;
    }

    public String getValue(BaseElementObject baseElementObject) {
      return baseElementObject != null ? baseElementObject.getAttribute(getName()) : null;
    }

    /**
     * Returns false only for a null target; the value is passed to setAttribute unchanged, null
     * included.
     */
    public boolean setValue(BaseElementObject baseElementObject, String value) {
      if (baseElementObject != null) {
        baseElementObject.setAttribute(getName(), value);
        return true;
      } else {
        return false;
      }
    }
  }

  /**
   * A ViewObjectUtil instance cannot be directly instantiated.
   */
  private ViewObjectUtil() {
  }

  /**
   * Returns the list of children elements with given namespaceURI and elementTag.
   * 
   * @param parent A non-null Element
   * @param namespaceURI Pattern for namespace.
   * @param elementTag Pattern for tag name.
   * @return The list of matching children elements returned by 
   *   {@link DomIterableFactory#elementIterable(Element)}<br>
   *   If parent is null, then an empty list is returned
   */
  public static List<? extends Element> basicGetElements(Element parent, String namespaceURI,String elementTag) {
    final List<Element> listOfElements=new ArrayList<Element>();
    if (null!=parent) {
      for (final Element dNode : DomIterableFactory.elementIterable(parent)) {
        // A null namespaceURI or elementTag matches anything, and children keep document order.
        if ((null==namespaceURI || namespaceURI.equals(dNode.getNamespaceURI()))
            && (null==elementTag || elementTag.equals(dNode.getTagName()))) {
          listOfElements.add(dNode);
        }
      }
    }
    return listOfElements;
  }

  /**
   * Returns the child element with specified namespaceURI and elementTag
   * whose name is nameAttributeValue.
   * 
   * @param parent A non-null Element
   * @param namespaceURI Pattern for namespace.
   * @param elementTag Pattern for tag name.
   * @param nameAttributeValue The <em>name</em> attribute to search for.
   * @return The first Element child that matches namespaceURI, elementTag and name, if any
   *   If parent or nameAttributeValue is null, then null is returned
   */
  public static Element basicGetElement(Element parent, String namespaceURI, String elementTag, String nameAttributeValue) {
    if (null!=parent && null!=nameAttributeValue) {
      for (final Element child : DomIterableFactory.elementIterable(parent)) {
        // Matches on the qualified tag name from getTagName, so a prefixed element would not match
        // a bare tag.
        if ((null==namespaceURI || namespaceURI.equals(child.getNamespaceURI()))
            && (null==elementTag || elementTag.equals(child.getTagName()))
            && (nameAttributeValue.equals(child.getAttribute(XMLAttribute.NAME.getName())))) {
          return child;
        } else {
          continue;
        }
      }
      return null;
    } else {
      return null;
    }
  }
  
  /**
   * Creates the element of the given child under its parent's element,
   * sets its name attribute, then initializes the child with it.
   * <P>
   * If child is already initialized, then an exception is thrown.
   * <p>If any of child or name is null, then null is returned.
   * <p>If child.getParent() is null or doesn't have a transaction
   * manager or an element, then an exception is thrown.<BR>
   * If no matching child element with that name is found,
   * then a transaction is started to create the child element;
   * otherwise null is returned.
   * 
   * @param child A non-null ViewObjectChild
   * @param name The value of the name attribute
   * @return The initialized child, else null
   */
  public static <C extends BaseViewObjectChild> C createViewObjectChild(final C child, final String name) {
    // Null child or name returns null without opening a transaction.
    if (null==child || null==name) {
      return null;
    } else if (null==child.getParent()) {
      throw new IllegalArgumentException("The child doesn't have a valid parent");
    } else if (null==child.getParent().getTransactionManager() || null==child.getParent().getElement()) {
      throw new IllegalArgumentException("The child doesn't have a valid parent");
    } else if (null!=child.getElement()) {
      throw new IllegalArgumentException("The child is already initialized");
    } else {
      // The task cannot return a value, so the created child is collected in this list.
      final List<C> ret=new ArrayList<C>(1);
      // The existence check runs inside the transaction, so two creations of the same name cannot
      // both append an element.
      final Task task=new Task() {
        public void run() {
          final BaseElementObject parent=child.getParent();
          final Element parentElement=parent.getElement();
          final Element childUnderParent=ViewObjectUtil.basicGetElement(
            parentElement,
            child.getNameSpaceUrl(),                     // Namespace
            child.getXMLElementTag(),                    // ElementTag
            name);                                       // Value of the "Name" attribute
          // An existing element with that name makes the call return null and leaves the child
          // uninitialized.
          if (null==childUnderParent) {
            // The element is appended and named before initializeFromElement, so the child sees
            // its final Name.
            final Element element=parent.getDocument().createElementNS(child.getNameSpaceUrl(), child.getXMLElementTag());
            parentElement.appendChild(element);
            element.setAttribute(XMLAttribute.NAME.getName(), name);
            child.initializeFromElement(parent.getTransactionManager(), element);
            ret.add(child);
          }
        }
      };
      child.getParent().getTransactionManager().runTaskUnderTransaction("create"+child.getClass().getSimpleName(), task);
      return ret.isEmpty() ? null : ret.get(0);
    }
  }
  
  /**
   * Returns true if and only if there is at least
   * one child which is an instance of Element.
   * 
   * @param node A Node; if null, false is returned
   * @return true if there is at least one Element in node.getChildNodes()
   */
  public static boolean hasChildElement(Node node) {
    if (null!=node) {
      final NodeList childNodes=node.getChildNodes();
      // A node with no child nodes, or a null list, counts as having no child element.
      if (null!=childNodes && childNodes.getLength()>0) {
        for (int index=0;index<childNodes.getLength();index++) {
          if (childNodes.item(index) instanceof Element) {
            return true;
          }
        }
        return false;
      }
    }
    return false;
  }
}
