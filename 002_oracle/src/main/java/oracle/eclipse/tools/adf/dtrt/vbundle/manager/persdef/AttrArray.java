package oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.model.objects.DomIterableFactory;
import oracle.adfdt.transaction.FetchingTask;
import oracle.adfdt.transaction.Task;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.w3c.dom.Element;

public final class AttrArray extends BaseViewObjectChild
{
  public static final String ELEMENT_TAG = "AttrArray";
  
  /**
   * Items that exist in the AttrArray.
   * <tt>&lt;AttrArray Name="AttrNames"&gt;<br/>
   * &nbsp;&nbsp;&lt;Item Value="Age"&gt;&lt;/Item&gt;<br/>  
   * &lt;/AttrArray&gt;<br/>
   */
  public static final String ATTR_NAMES = "AttrNames";
  
  public static final String NAME_LIST_ATTR_NAMES = "ListAttrNames";

  public static final String LIST_DISPLAY_ATTR_NAMES = "ListDisplayAttrNames";

  private static final String ELEMENT_TAG_ITEM = "Item";
  
  public AttrArray(PDefViewObject persistDefObject)
  {
    super(persistDefObject);
  }
  
  public AttrArray(BaseViewObjectChild baseViewObjectChild)
  {
    super(baseViewObjectChild);
  }
  

  @Override
  public String getXMLElementTag()
  {
    return ELEMENT_TAG;
  }
  
  /**
   * Returns an unmodifiable List containing the String values of each Item 
   * entry for this AttrArray.  If there are no entries, the list is empty.
   * 
   * @return a list containing the String for each Item for this AttrArray. Empty if no values.
   */
  public List<? extends String> getItemValues()
  {
    FetchingTask task = new FetchingTask()
    {
      @Override
      public Object run()
      {
        List<String> ret = new ArrayList<String>();
        for (Element item : DomIterableFactory.elementIterable(getElement()))
        {
          // Items without a namespace, or from another namespace, are skipped, as are Items whose
          // Value attribute is empty.
          if (item.getNamespaceURI() != null && item.getNamespaceURI().equals(getNameSpaceUrl()))
          {
            if (ELEMENT_TAG_ITEM.equals(item.getTagName()))
            {
              String value = item.getAttribute(ViewObjectUtil.XMLAttribute.VALUE.getName());
              if (!DTRTUtil.isEmpty(value))
              {
                ret.add(value);
              }
            }
          }
        }
        return DTRTUtil.toUnmodifiablePrunedList(ret);
      }
    };
    
    // Reads run under the transaction manager's read lock so the DOM is not changed while it is
    // iterated.
    return (List<? extends String>) this.getTransactionManager().fetchUnderReadLock(task);
  }
  
  /**
   * Add a new Item element for this AttrArray with the given Item.
   * 
   * @param value The Item value to add.
   */
  public void addItemValue(final String value)
  {
    // A null value adds nothing and starts no transaction; an empty string is still written as an
    // Item, though getItemValues later skips it.
    if (value != null)
    {
      Task task = new Task()
      {
        public void run()
        {
          // Each call appends a new Item, so adding the same value twice gives two entries.
          Element element = createAndAddElement(getNameSpaceUrl(), ELEMENT_TAG_ITEM);
          element.setAttribute(ViewObjectUtil.XMLAttribute.VALUE.getName(), value);
        }
      };
      
      this.getTransactionManager().runTaskUnderTransaction("addItemValue", task);
    }	
  }

}
