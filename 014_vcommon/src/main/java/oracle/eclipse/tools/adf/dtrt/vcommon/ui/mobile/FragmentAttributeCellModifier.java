/*
 * Lets the attribute table edit only the value column and reports each edit as a property change
 * event. The viewer calls canModify and getValue before opening the text editor, then calls modify
 * to store the result. Listeners such as the dialog receive CHANGE_ATTRIBUTE_VALUE with the edited
 * attribute as the new value.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.mobile;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.IFragmentAttribute;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

/**
 * Cell modifier for the Mobile Fragment Configuration table viewer.
 */
public class FragmentAttributeCellModifier implements ICellModifier {
    
    /** Property change name used with our _propChangeSupport object. */
    public static final String CHANGE_ATTRIBUTE_VALUE = "change attribute value";
    
    private final PropertyChangeSupport _propChangeSupport = new PropertyChangeSupport(this);
    
    
    public FragmentAttributeCellModifier() {
      super();
    }

    /**
     * The column property string is mapped to its enum. Any property other than "value" is
     * read-only, including unknown ones that map to null.
     */
    public boolean canModify(Object element, String property) {
      FragmentAttributeManager.ColumnName columnName = FragmentAttributeManager.getColumnName(property);
      return FragmentAttributeManager.ColumnName.VALUE.equals(columnName);
    }

    public Object getValue(Object element, String property) {
      IFragmentAttribute fragAttribute = (IFragmentAttribute) element;
      FragmentAttributeManager.ColumnName columnName = FragmentAttributeManager.getColumnName(property);
      
      if (FragmentAttributeManager.ColumnName.VALUE.equals(columnName)) {
        String value = fragAttribute.getValue();
        // The text cell editor needs a String, so an unset value shows as an empty field.
        return value == null ? "" : value;
      }
      
      return null;
    }

    public void modify(Object element, String property, Object value) {
      // modify receives the table item rather than the model element, so the attribute is taken
      // from the item's data.
      TableItem item = (TableItem) element;
      IFragmentAttribute fragAttribute = (IFragmentAttribute) item.getData();
      FragmentAttributeManager.ColumnName columnName = FragmentAttributeManager.getColumnName(property);
      
      // The only attribute currently modifiable is the fragment value:
      if (FragmentAttributeManager.ColumnName.VALUE.equals(columnName)) {
        // An empty edit is stored as null, so clearing a cell unsets the value: "" becomes null,
        // while "abc" stays "abc". The event below passes null as the old value so that it always
        // fires, because PropertyChangeSupport skips events whose old and new values are equal and
        // non-null.
        fragAttribute.setValue(value == null || ((String) value).isEmpty() ? null : (String) value);
        // inform anyone who cares that we just changed the fragment attribute's value:
        _propChangeSupport.firePropertyChange(CHANGE_ATTRIBUTE_VALUE, null, fragAttribute);
      }
    }

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    _propChangeSupport.addPropertyChangeListener(listener);
  }
  
  public void removePropertyChangeListener(PropertyChangeListener listener) {
    _propChangeSupport.removePropertyChangeListener(listener);
  }
}
