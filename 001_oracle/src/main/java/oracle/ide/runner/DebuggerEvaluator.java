package oracle.ide.runner;

import java.util.List;

import oracle.ide.Context;

/**
 * Interface for evaluating debuggee expressions.
 *
 */
public interface DebuggerEvaluator {
  
  /**
   * Returns {@code true} if this evaluator has expired, {@code false}
   * otherwise.
   *
   * @return {@code true} if this evaluator has expired
   */
  public boolean hasExpired();
  
  /**
   * Returns the context for this evaluator, or {@code null} if none is 
   * defined.
   * 
   * @return context for this evaluator, or {@code null} if none is defined
   */
  public Context getContext();

  /**
   * Returns underlying stack frame object.
   * 
   * @return underlying stack frame object
   */
  public Object getStackFrame();
  
  /**
   * <p>Evaluates the given string written in the programming language associated
   * with the debuggee type and returns the result as a debuggee data
   * instance.</p>
   *
   * @param statement string to evaluate
   * @param context the context object
   *
   * @return the value of the expression
   * @see #getContext
   */
  public DebuggeeData evaluate(final String statement, final DebuggeeData context);

  /**
   * Evaluates each of the given string in the given list.  This method returns
   * the results of each evaluation as a debuggee data instance.
   * 
   * @param statements list of string expressions to evaluate
   * @param context the context object
   * 
   * @return the values of each expression
   */
  public List<DebuggeeData> evaluate(final List<String> statements, final DebuggeeData context);
}
