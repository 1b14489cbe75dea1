package oracle.eclipse.tools.webtier.common.services.techextservices;

import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.common.services.documentservices.AbstractDocumentContentGenerator;
import oracle.eclipse.tools.webtier.common.services.variables.DataType;
import oracle.eclipse.tools.webtier.common.services.variables.ValueReference;
import oracle.eclipse.tools.webtier.common.services.variables.Variable;

/**
 * Abstract generator to create content that is bound to items (or iterations)
 * from an enumeration
 */
public abstract class EnumVarGenerator extends AbstractDocumentContentGenerator
{
  /**
   * Tells the generator whether to write the type hint into the content it produces. It also
   * supplies the hint text.
   */
  public interface IDataTypeHint
  {
    public enum HINT { Required, Not_Required }
 
    /**
     * Return the flag indicating if the hint from this interface should
     * be written
     */    
    public HINT getFlag();
    
    /**
     * Return the hint string
     */
    public String getHint();
  }

  protected EnumVarGenerator(IDocument document, String displayName)
  {
    super(document, displayName);
  }
  
  protected ValueReference getEnumeration()
  {
    return _enumeration;
  }

  public void setEnumeration(ValueReference enumeration)
  {
    _enumeration = enumeration;
  }

  /**
   * If an iteration variable was set, it is returned unchanged; otherwise a nested-scope default
   * over the enumeration's type is made.
   */
  protected Variable getIterationVariable()
  {
    if (_iterationVariable == null)
    {
      return new Variable("iterVar", getEnumeration().getType(new FilePositionContext(getDocument().getFile())),
                          Variable.SCOPE.NESTED_SCOPE, null);
    }
    return _iterationVariable;
  }
  
  public void setIterationVariable(Variable iterationVariable)
  {
    _iterationVariable = iterationVariable;
  }
  
  /**
   * Create the data type hint for the generated content, if needed..
   * 
   * @return the data type hint for the generated document
   */
  protected IDataTypeHint createDataTypeHint()
  {
    return new DataTypeHintImpl(getIterationVariable().getType(),
                                    getEnumeration().getType(new FilePositionContext(getDocument().getFile())));
  }
  
  /**
   * Compares the variable's type name with the enumeration's component type name. The hint is
   * marked Required only when the two differ.
   */
  private static class DataTypeHintImpl implements IDataTypeHint
  {
    DataTypeHintImpl(DataType wizardDataType, DataType enumerationDataType)
    {
      String dtFromWizard = wizardDataType.getName();
      // Stays empty when the enumeration type is null or has no component type. In that case it
      // will not match a wizard type name.
      String dtFromEnumerable = "";
      DataType enumDT = enumerationDataType;
      if (enumDT != null)
      {
        if (enumDT.getComponentType() != null)
          dtFromEnumerable = enumDT.getComponentType().getName();
      }

      // Example: wizard type "Foo" against component type "Foo" leaves the flag at Not_Required.
      // Against "Bar", the flag becomes Required.
      if (!dtFromEnumerable.equals(dtFromWizard))
      {
        _hint = HINT.Required;
      }
      
      // The hint string is always built, whatever the flag says. For wizard type Foo it reads
      // oepe:varType="Foo".
      _hintString = "oepe:varType=\"" + dtFromWizard + "\"";
      
    }
    
    @Override
    public HINT getFlag()
    {
      return _hint;
    }

    @Override
    public String getHint()
    {
      return _hintString;
    }
    
    /**
     * The flag defaults to Not_Required. The constructor only ever raises it to Required.
     */
    private HINT _hint = HINT.Not_Required;
    private String _hintString;
  }
  
  private ValueReference _enumeration;
  private Variable _iterationVariable;
}
