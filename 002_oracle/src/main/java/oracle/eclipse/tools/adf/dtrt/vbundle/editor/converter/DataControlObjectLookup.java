package oracle.eclipse.tools.adf.dtrt.vbundle.editor.converter;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ADFTypeResolver;

import org.eclipse.core.databinding.observable.value.IObservableValue;

/**
 * This class keeps track of an iterator's definition and uses information provided by the iterator
 * to lookup data control objects like attributes.
 * 
 */
public class DataControlObjectLookup
{
  /**
   * Holds the iterator's name; it is read afresh on every lookup so a changed selection takes
   * effect.
   */
  private IObservableValue iterator;
  private IPageDefinitionContext context;
    
  public DataControlObjectLookup(IObservableValue iterator, IPageDefinitionContext context)
  {
    this.iterator = iterator;
    this.context = context;
  }

  /**
   * @return all the attributes that exist as direct children of the selected iterator.
   */
  public List<IDataControlObject> getAttributeChildren()
  {
    // An empty list is returned when no iterator matches or it has no data control object.
    List<IDataControlObject> result = new ArrayList<IDataControlObject>();
    IPageDefinitionChild childIteratorDefinition = getIterator();
    if (childIteratorDefinition != null) {
      IDataControlObject dataControlObject = childIteratorDefinition.getDataControlObject();
      if (dataControlObject != null) {
        for (IDataControlObject dcChild : dataControlObject.getChildren())
        {
          // Only simple-type attributes are listed, unlike findChild, which accepts any attribute.
          if (ADFTypeResolver.INSTANCE.isSimpleTypeAttribute(dcChild))
          {
            result.add(dcChild);
          }
        }
      }
    }
    
    return result;
  }
  
  private IPageDefinitionChild getIterator()
  {
    // Get the current name of the iterator
    String value = (String)iterator.getValue();
    // The iterator name is matched among the page definition's executables; the name may be null
    // or unmatched, which gives null.
    IPageDefinitionChild childIteratorDefinition = (IPageDefinitionChild) 
      DTRTObjectUtil.find(context.getPageDefinition().getChildren(IPageDefinitionChild.BindingObjectType.EXECUTABLE), value);
    return childIteratorDefinition;
  }

  /**
   * Search children of the iterator to find a data control object that has the given id.
   * 
   * @param inputValue The id of a nested child element. Can be null.
   * @return The nested child data control object with that id that matches or null if id doesn't match an child attribute or there is no iterator.
   */
  public IDataControlObject findChild(String inputValue) {
    if (inputValue == null) {
      return null;
    } else {
      IPageDefinitionChild childIteratorDefinition = getIterator();
      if (childIteratorDefinition != null) {
        IDataControlObject dataControlObject = childIteratorDefinition.getDataControlObject();
        if (dataControlObject != null) {
          for (IDataControlObject dcChild : dataControlObject.getChildren()) {
            // The first attribute child with an equal id wins.
            if (ADFTypeResolver.INSTANCE.isAttribute(dcChild) && inputValue.equals(dcChild.getId())) {
              return dcChild;
            }
          }
        }
      }
      return null;
    }
  }


}
