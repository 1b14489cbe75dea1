package oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider;

import oracle.binding.meta.OperationDefinition;
import oracle.binding.meta.OperationReturnDefinition;

/**
 * Keeps only actions whose target operation returns a collection, the ones a method iterator can
 * iterate over.
 */
public class FilterIsActionReturningCollectionOnly extends FilterIsActionOnly {

  public FilterIsActionReturningCollectionOnly() {
    super();
  }

  @Override
  protected boolean checkOperationCriteria(Object decoratedObject) {
    OperationReturnDefinition returnType = ((OperationDefinition) decoratedObject).getOperationReturnType();
    return returnType != null && returnType.isCollection();
  }
}
