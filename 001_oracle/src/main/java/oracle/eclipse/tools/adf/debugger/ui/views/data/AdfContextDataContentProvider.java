/*
 * Builds the rows shown in the data table for the ADFContext entry. When given a context element
 * under a data root, it evaluates a fixed set of expressions in the debuggee against that
 * ADFContext object and wraps each result in a labelled decorator. The two column methods give
 * that element a value column plus a single extra type column. Any other element or parent pairing
 * yields no rows and no extra columns.
 */
package oracle.eclipse.tools.adf.debugger.ui.views.data;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import oracle.adf.share.dt.debug.AdfContextDebugArb;
import oracle.adf.share.dt.debug.AdfContextElement;
import oracle.adf.share.dt.debug.DataRootElement;
import oracle.adf.share.dt.debug.TypeColumn;
import oracle.adfdt.debug.common.DebuggeeDataDecorator;
import oracle.ide.Context;
import oracle.ide.model.DataColumn;
import oracle.ide.model.Element;
import oracle.ide.runner.DebuggeeData;
import oracle.ide.runner.DebuggerEvaluator;

/**
 * Generates the ADFContext data items (its evaluated attributes).
 */
class AdfContextDataContentProvider extends DefaultDataContentProvider 
{
  public List<Element> getChildren(Element structureElement, Element parentElement, Context context, DebuggerEvaluator evaluator) 
  {   
    // Shared immutable empty list returned when the element pair does not match, so callers must
    // not add to the result in that case.
    List<Element> children = Collections.EMPTY_LIST;   

    if (structureElement instanceof AdfContextElement && parentElement instanceof DataRootElement)
    {
      AdfContextElement adfContextElement = (AdfContextElement) structureElement;
      // The debuggee-side ADFContext object; each expression string below is evaluated as a member
      // access on it.
      DebuggeeData adfContextAsDebuggeeData = adfContextElement.asDebuggeeData();    

      // A fresh mutable list replaces the shared empty one only on this matching path.
      children = new LinkedList<Element>();
      DebuggeeData applicationNameAsDebuggeeData = evaluator.evaluate(GET_APPLICATION_NAME, adfContextAsDebuggeeData);
      DebuggeeData hasEnvAsDebuggeeData = evaluator.evaluate(HAS_ENVIRONMENT, adfContextAsDebuggeeData);
      DebuggeeData skipLevelAsDebuggeeData = evaluator.evaluate(GET_SKIPLEVEL_IDENTIFIER, adfContextAsDebuggeeData);  
      DebuggeeData isDTSessionAsDebuggeeData = evaluator.evaluate(IS_DESIGN_TIME, adfContextAsDebuggeeData); 
      DebuggeeData getCtxTypeAsDebuggeeData = evaluator.evaluate(GET_CONTEXT_TYPE, adfContextAsDebuggeeData);
      DebuggeeData isHttpCtxAsDebuggeeData = evaluator.evaluate(IS_HTTP_CONTEXT, adfContextAsDebuggeeData);
      DebuggeeData localeAsDebuggeeData = evaluator.evaluate(GET_LOCALE, adfContextAsDebuggeeData);
      // Unlike the others, this expression names a member without call parentheses.
      DebuggeeData secCtxAsDebuggeeData = evaluator.evaluate(SECURITY_CONTEXT, adfContextAsDebuggeeData);
      

      // The list order comes from these add calls, not from the evaluation order above. For
      // example, the HTTP-context row comes fourth here, although it is evaluated sixth. Only the
      // application-name row passes the extra string argument.
      children.add(new DebuggeeDataDecorator(APPLICATION_NAME_SHORT_LABEL, "APPLICATION",
                                             applicationNameAsDebuggeeData));
      children.add(new DebuggeeDataDecorator(HAS_ENVIRONMENT_SHORT_LABEL, hasEnvAsDebuggeeData)); 
      children.add(new DebuggeeDataDecorator(SKIPLEVEL_IDENTIFIER_SHORT_LABEL, skipLevelAsDebuggeeData));       
      children.add(new DebuggeeDataDecorator(HTTP_CONTEXT_SHORT_LABEL, isHttpCtxAsDebuggeeData)); 
      children.add(new DebuggeeDataDecorator(LOCALE_SHORT_LABEL, localeAsDebuggeeData));        
      children.add(new DebuggeeDataDecorator(ISDESIGNTIME_SHORT_LABEL, isDTSessionAsDebuggeeData));       
      children.add(new DebuggeeDataDecorator(CONTEXT_TYPE_SHORT_LABEL, getCtxTypeAsDebuggeeData)); 
      // This row is labelled with the expression string itself, since no label constant is defined
      // for it.
      children.add(new DebuggeeDataDecorator(SECURITY_CONTEXT, secCtxAsDebuggeeData)); 
    }

    return children;
  }   

  public boolean includeValueColumn(Element structureElement, Context context, DebuggerEvaluator evaluator) 
  {
    return structureElement instanceof AdfContextElement;
  }

  public List<DataColumn> getAdditionalColumns(Element structureElement, Context context, DebuggerEvaluator evaluator) 
  {
    // Returns the shared singleton list holding one TypeColumn; it is immutable and reused across
    // calls.
    return structureElement instanceof AdfContextElement ? ADDITIONAL_COLUMNS : Collections.<DataColumn>emptyList(); 
  }

  /**
   * Expression strings handed to the evaluator, each applied to the ADFContext debuggee value as
   * the receiver.
   */
  private static final String GET_APPLICATION_NAME = "getApplicationName()";
  private static final String IS_HTTP_CONTEXT = "isHttpContext()";
  private static final String GET_SKIPLEVEL_IDENTIFIER = "getSkipLevelIdentifier()";
  private static final String GET_LOCALE = "getLocale()";
  private static final String HAS_ENVIRONMENT = "hasEnvironment()";
  private static final String IS_DESIGN_TIME = "isDesignTime()"; 
  private static final String GET_CONTEXT_TYPE = "getContextTypeName()"; 
  private static final String SECURITY_CONTEXT = "securityContext";  
  

  /**
   * Row labels copied from AdfContextDebugArb constants; the security-context row has no entry
   * here.
   */
  private static final String APPLICATION_NAME_SHORT_LABEL = AdfContextDebugArb.APPLICATION_NAME_SHORT_LABEL;
  private static final String HTTP_CONTEXT_SHORT_LABEL = AdfContextDebugArb.HTTP_CONTEXT_SHORT_LABEL;  
  private static final String LOCALE_SHORT_LABEL = AdfContextDebugArb.LOCALE_SHORT_LABEL; 
  private static final String HAS_ENVIRONMENT_SHORT_LABEL = AdfContextDebugArb.HAS_ENVIRONMENT_SHORT_LABEL;  
  private static final String ISDESIGNTIME_SHORT_LABEL = AdfContextDebugArb.ISDESIGNTIME_SHORT_LABEL; 
  private static final String CONTEXT_TYPE_SHORT_LABEL = AdfContextDebugArb.CONTEXT_TYPE_SHORT_LABEL; 
  private static final String SKIPLEVEL_IDENTIFIER_SHORT_LABEL = AdfContextDebugArb.SKIPLEVEL_IDENTIFIER_SHORT_LABEL;   

  /**
   * A single column instance, created once and shared by every element this provider handles.
   */
  private static final DataColumn TYPE_COLUMN = new TypeColumn();

  private static final List<DataColumn> ADDITIONAL_COLUMNS = Collections.<DataColumn>singletonList(TYPE_COLUMN);
}
