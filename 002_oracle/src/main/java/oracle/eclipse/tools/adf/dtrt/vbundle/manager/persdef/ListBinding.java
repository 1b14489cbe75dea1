/*
 * Represents a ListBinding element under a view object: it reads and writes the ListVOName
 * attribute and finds or creates the named AttrArray children below it.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef;

import oracle.adfdt.transaction.FetchingTask;

import org.w3c.dom.Element;

public final class ListBinding extends BaseAttribute
{
  public static final String ELEMENT_TAG = "ListBinding";
  
  public ListBinding(PDefViewObject persistDefObject)
  {
    super(persistDefObject);
  }

  @Override
  public String getXMLElementTag()
  {
    return ELEMENT_TAG;
  }

  public String getListVOName()
  {
    return ViewObjectUtil.XMLAttribute.LIST_VO_NAME.getValue(this);
  }

  public void setListVOName(String value)
  {
    ViewObjectUtil.XMLAttribute.LIST_VO_NAME.setValue(this, value);
  }
  
  public AttrArray getAttrArray(final String name)
  {
    FetchingTask task = new FetchingTask()
    {
      @Override
      public Object run()
      {
        // Asks ViewObjectUtil for the AttrArray element under this binding with the given name; a
        // miss gives null, so reading never creates an element.
        Element element = ViewObjectUtil.basicGetElement(getElement(), getNameSpaceUrl(), AttrArray.ELEMENT_TAG, name);
        if (element != null)
        {
          // Parenting the wrapper on this binding makes its getViewObject walk up through the
          // ListBinding to the owning PDefViewObject.
          AttrArray attrArray = new AttrArray(ListBinding.this);
          attrArray.initializeFromElement(getTransactionManager(), element);
          return attrArray;
        }
        
        return null;
      }
    };
    
    return (AttrArray)this.getTransactionManager().fetchUnderReadLock(task);
  }
  
  public AttrArray createAttrArray(String name)
  {
    // Passes a fresh AttrArray with this binding as its parent, plus the name, to
    // ViewObjectUtil.createViewObjectChild.
    return ViewObjectUtil.createViewObjectChild(new AttrArray(this), name);
  }
  
}
