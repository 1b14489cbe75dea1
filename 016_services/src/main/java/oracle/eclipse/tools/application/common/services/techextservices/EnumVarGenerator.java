package oracle.eclipse.tools.application.common.services.techextservices;

import oracle.eclipse.tools.application.common.services.documentservices.AbstractDocumentContentGenerator;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.common.services.document.IDocument;

/**
 * Base class for generating a variable that is to be set
 * from the value of a constant.
 * 
 */

public abstract class EnumVarGenerator extends AbstractDocumentContentGenerator {

  /**
   * Hint passed to generated markup when the iteration variable's declared type may differ from
   * the element type of the enumeration.
   */
  public interface IDataTypeHint 
  {
    enum HINT
    {
      Required,
      Not_Required
    }

    /**
     * Optional dataTypeHint in the markup.
     * This is meaningful only if the IterationVariable 
     *  is using {@link VariableBinding}
     * @return 
     */
    String getHint();
    /**
     * Flag to indicate whether a hint is required for the jsp markup.
     */
    HINT getFlag();
  }

  /**
   * Value reference whose type supplies the component type that createDataTypeHint compares
   * against.
   */
  private ValueReference _enumeration;
  protected ValueReference getEnumeration()
  {
    return _enumeration;
  }
  public void setEnumeration(ValueReference enumeration)
  {
    _enumeration = enumeration;
  }

  private Variable _iterationVariable;
  protected Variable getIterationVariable()
  {
    //If this has not been explicitly set, then we default the variable to be 
    //nested.
    if(null == _iterationVariable)
      return 
        new Variable(
          "iterVar", 
          getEnumeration().getType(
            new FilePositionContext(getDocument().getFile())), 
          Variable.SCOPE.NESTED_SCOPE, 
          null);
    return _iterationVariable;
  }
    
  /**
   * Once set, getIterationVariable returns this instance as given.
   */
  public void setIterationVariable(final Variable iterationVariable)
  {
    _iterationVariable = iterationVariable;
  }

  protected EnumVarGenerator(IDocument document, String displayName) {
    super(document, displayName);
  }
  
  /**
   * Compares the iteration variable's type with the enumeration's type, resolved in the context of
   * this generator's document file.
   */
  protected IDataTypeHint createDataTypeHint()
  {
    return 
      new DataTypeHintImpl(
        getIterationVariable().getType(), 
        getEnumeration().getType(
          new FilePositionContext(getDocument().getFile())));
  }

  private static class DataTypeHintImpl implements IDataTypeHint  
  {
    DataTypeHintImpl(
      final DataType wizardDataType,
      final DataType enumerationDataType)
    {
      // The wizard type is read unconditionally, so wizardDataType must not be null.
      String dtFromWizard = wizardDataType.getName();
      
      final DataType enumDT = enumerationDataType;
      // Stays empty when the enumeration type or its component type is unknown, so any named
      // wizard type then needs a hint.
      String dtFromEnumerable = "";
      if (enumDT != null)
        if(enumDT.getComponentType() != null)
          dtFromEnumerable = enumDT.getComponentType().getName();

      // Only a mismatch raises the flag; equal names keep the Not_Required default.
      if(!dtFromEnumerable.equals(dtFromWizard))
        _hint = IDataTypeHint.HINT.Required;
      
      // The hint string is built whether or not the flag is Required; callers check getFlag before
      // emitting it.
      _hintString =  "oepe:varType=\"" + dtFromWizard + "\""; 
    }
    
    public HINT getFlag()
    {
      return _hint;
    }
    
    public String getHint()
    {
      return _hintString;
    }
    
    private HINT   _hint       = HINT.Not_Required;
    private String _hintString;
  }

}
