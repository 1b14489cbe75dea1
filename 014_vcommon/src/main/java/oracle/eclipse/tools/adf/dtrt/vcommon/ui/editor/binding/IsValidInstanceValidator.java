package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.binding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Reports an error only when the value fits none of the expected types.
 */
public class IsValidInstanceValidator implements IValidator {
  private final String errorMessage;
  private final Set<Class> types;

  public IsValidInstanceValidator(Class type, String errorMessage) {
    this(Collections.singleton(type), errorMessage);
  }

  public IsValidInstanceValidator(Set<Class> types, String errorMessage) {
    this.types = types;
    this.errorMessage = errorMessage;
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.core.databinding.validation.IValidator#validate(java.lang.Object)
   */
  public IStatus validate(Object value) {
    // A null adapted value always passes, so a plain null value is accepted unless adapt() is
    // overridden.
    Object adapt = adapt(value);
    IStatus result = Status.OK_STATUS;
    if (adapt != null) {
      Set<Class> expectedTypes = getExpectedTypes();
      List<Class> invalidTypes = new ArrayList<Class>(expectedTypes.size());
      for (Class expectedType : expectedTypes) {
        Class<? extends Object> actualType = calculateClass(adapt);
        // A null original value counts as a mismatch for every expected type, even when adapt()
        // returns something for it.
        if (value == null
            || (expectedType != null && actualType != null && !expectedType
                .isAssignableFrom(actualType))) {
          // Each mismatch adds the same actual type again, so with two expected types the message
          // names it twice.
          invalidTypes.add(actualType);
        }
      }
      // Only a full mismatch is an error; matching one of several types is enough to pass.
      if (invalidTypes.size() == expectedTypes.size()) {
        String actualType = foldToString(invalidTypes);
        // Uses the field, not getExpectedTypes(), so an override of that method is not reflected
        // in the message.
        String expectedType = foldToString(this.types);
        result = new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.vcommon", getErrorMessageString(errorMessage,
            expectedType, actualType));
      }
    }
    return result;
  }


  /**
   * Joins class names with ", ", for example "java.lang.String, java.lang.Integer"; an empty
   * collection gives "".
   */
  private String foldToString(Collection<Class> invalidTypes) {
    StringBuilder buffer = new StringBuilder();
    Iterator<Class> it = invalidTypes.iterator();
    if (it.hasNext()) {
      buffer.append(it.next().getName());
      while (it.hasNext()) {
        buffer.append(", ");
        buffer.append(it.next().getName());
      }
    }
    return buffer.toString();
  }

  /**
   * Subclasses may override to provide custom behavior for calculating the actual class to test.
   * Default behavior is to just return obj.getClass()
   * 
   * @param adapt
   * @return the class to test
   */
  protected Class<? extends Object> calculateClass(Object adapt) {
    return adapt.getClass();
  }

  /**
   * Subclasses may override to provide custom adaption behavior of the actual object obj being set.
   * If no adaption is to be made, then the implementer can just return obj. The default
   * implementation just returns obj. Classes may override to access the value being set in the
   * underlying model to validate even if a null value is being passed, for example.
   * 
   * @param obj
   * @return the adapted object
   */
  protected Object adapt(Object obj) {
    return obj;
  }

  /**
   * Gets the error message string. Subclasses may override to provide custom error message content
   * based on the actual values of the arguments.
   * 
   * @param errorMessage the configured error message.
   * @param expectedType message content to describe the values that this validator expected
   *          instances to be.
   * @param actualType the type of the instance that was actually sent to validate().
   * @return the error message
   */
  protected String getErrorMessageString(Object errorMessage, String expectedType, String actualType) {
    // The default ignores both type strings and returns only the configured message.
    return errorMessage != null ? errorMessage.toString() : null;
  }

  protected Set<Class> getExpectedTypes() {
    return types;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

}
