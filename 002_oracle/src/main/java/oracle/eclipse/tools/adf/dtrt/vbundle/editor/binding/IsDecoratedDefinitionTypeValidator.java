/*
 * Adds a second check to the decorated-instance check: the adapted object must also carry an
 * allowed definition type. validate adapts the value, rejects unsupported kinds, runs the parent
 * check, and compares definition types only when that check passes.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.binding;

import java.util.Set;

import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.Variable;
import oracle.adfdt.model.objects.VariablesIterator;
import oracle.binding.meta.NamedDefinition;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class IsDecoratedDefinitionTypeValidator extends IsValidDecoratedInstanceValidator
{
  private Set<Integer> definitionTypes;

  public IsDecoratedDefinitionTypeValidator(Class<?> decoratedType, String errorMessage, Set<Integer> definitionTypes)
  {
    super(decoratedType, errorMessage);
    this.definitionTypes = definitionTypes;
  }

  public IsDecoratedDefinitionTypeValidator(Set<Class> decoratedTypes, String errorMessage, Set<Integer> definitionTypes)
  {
    super(decoratedTypes, errorMessage);
    this.definitionTypes = definitionTypes;
  }
  
  public IStatus validate(Object value)
  {
    Object decoratedObject = adapt(value);
    IStatus status;
    
    // A null adapted object is left to the parent check. Any other object outside these four kinds
    // is treated as a programming error, so the exception comes before any status is built.
    if ((decoratedObject != null) && !(decoratedObject instanceof NamedDefinition) && !(decoratedObject instanceof DataControl) && !(decoratedObject instanceof Variable) && !(decoratedObject instanceof VariablesIterator)) {
      throw new IllegalArgumentException("Arguments to " + IsDecoratedDefinitionTypeValidator.class.getSimpleName()
                                         + " must adapt to " + NamedDefinition.class.getSimpleName() + " objects");
    }
    
    status = super.validate(value);

    // DataControl and VariablesIterator objects that pass the parent check are accepted without
    // any definition-type test.
    if (status.isOK())
    {
      if (decoratedObject instanceof NamedDefinition) {
        // The int definition type is boxed to Integer for the set lookup. If it is missing from
        // the set, the parent's error message is reused.
        if (!definitionTypes.contains(((NamedDefinition) decoratedObject).getDefinitionType()))
          status = new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", getErrorMessage());
      }
      else if (decoratedObject instanceof Variable) {
        // 80 is the definition type of variables
        if (!definitionTypes.contains(80))
          status = new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", getErrorMessage());
      }
    }
    
    return status;
  }
}
