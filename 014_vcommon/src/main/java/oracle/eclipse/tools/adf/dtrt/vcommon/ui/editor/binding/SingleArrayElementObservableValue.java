package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.binding;

import java.lang.reflect.Array;

import org.eclipse.core.databinding.observable.value.DecoratingObservableValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;

/**
 * Class for an observable value whose underlying decorated value is an array in which it sets
 * element at index individually.
 * 
 * 
 * @param <T>
 */
public class SingleArrayElementObservableValue<T> extends DecoratingObservableValue {
  private final int index;
  private Class<T> arrayType;
  private T objToSubForNull;

  /**
   * 
   * @param index
   * @param arrayType
   * @param decorated
   * @param disposeDecoratedOnDispose
   */
  public SingleArrayElementObservableValue(int index, Class<T> arrayType, IObservableValue decorated,
      boolean disposeDecoratedOnDispose) {
    this(index, arrayType, decorated, disposeDecoratedOnDispose, null);
  }

  /**
   * Same as the other constructor except that this uses the specified objToSubForNull for every
   * array element that is null after setting an element.
   * 
   * @param index
   * @param arrayType
   * @param decorated
   * @param disposeDecoratedOnDispose
   * @param objToSubForNull
   */
  public SingleArrayElementObservableValue(int index, Class<T> arrayType, IObservableValue decorated,
      boolean disposeDecoratedOnDispose, T objToSubForNull) {
    super(decorated, disposeDecoratedOnDispose);
    this.index = index;
    this.arrayType = arrayType;
    this.objToSubForNull = objToSubForNull;
  }

  public Object getValueType() {
    return null;
  }

  public void setValue(Object value) {
    Object curValue = getValue();
    Object[] array = (Object[]) curValue;
    // Grows the array to cover index, for example index 3 on a length-2 array gives length 4; a
    // longer array keeps its length.
    int newArraySize = Math.max(index + 1, array != null ? array.length : 0);
    // Creates an array of arrayType so the stored array has that element type rather than
    // Object[].
    Object[] newArray = (Object[]) Array.newInstance(arrayType, newArraySize);
    if (array != null) {
      // Copies into a new array so the decorated observable receives a new instance and reports a
      // change.
      System.arraycopy(array, 0, newArray, 0, array.length);
    }
    newArray[index] = value;
    if (objToSubForNull != null) {
      for (int i = 0; i < newArray.length; i++) {
        // Fills every null element, including gaps created by growing, not only the one at index.
        if (newArray[i] == null) {
          newArray[i] = objToSubForNull;
        }
      }
    }
    super.setValue(newArray);
  }
}
