/*
 * Evaluates expressions against one JDT stack frame. Each result is wrapped in
 * JDIEvalDebuggeeDataInfo and evaluated at once. The frame can be replaced through setStackFram,
 * and hasExpired reports true once the frame is no longer suspended. Context arguments must be
 * JDIValueDebuggeeDataInfo, because both evaluate methods cast them.
 */
package oracle.eclipse.tools.adf.debugger.ui.views.data;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.debugger.ui.AdfDebugUITools;
import oracle.ide.Context;
import oracle.ide.runner.DebuggeeData;
import oracle.ide.runner.DebuggerEvaluator;

import org.eclipse.jdt.internal.debug.core.model.JDIStackFrame;

public class JDIDebuggerEvaluator implements DebuggerEvaluator {

	JDIStackFrame jdiStackFrame = null;

	public JDIDebuggerEvaluator(JDIStackFrame jdiStackFrame) {
		this.jdiStackFrame = jdiStackFrame;
	}

	public boolean hasExpired() {
		return !jdiStackFrame.isSuspended();
	}

	/**
	 * Each call returns a new, empty Context.
	 */
	public Context getContext() {
		return new Context();
	}

	public Object getStackFrame() {
		return jdiStackFrame;
	}

	/**
	 * In debug mode the logged text gets the context's actual type in front unless the expression
	 * has a dot after its first character. For example, size() on a java.util.ArrayList logs
	 * java.util.ArrayList.size(). The prefix is used only for logging.
	 */
	public JDIEvalDebuggeeDataInfo evaluate(String expression, DebuggeeData context) {
		if (AdfDebugUITools.isDebugMode()) {
			String eval = (expression.indexOf('.') > 0) ? expression
					: context.getFullyQualifiedActualType() + "." + expression;
			System.out.println("[ADF Debugger] Evaluating " + eval);
		}
		JDIEvalDebuggeeDataInfo ret = new JDIEvalDebuggeeDataInfo(
				(JDIValueDebuggeeDataInfo) context, expression, jdiStackFrame);
		ret.evaluate();
		return ret;
	}

	/**
	 * Gives one result per expression, in input order, all evaluated against the same context and
	 * frame.
	 */
	public List<DebuggeeData> evaluate(List<String> expression,
			DebuggeeData context) {
		if (AdfDebugUITools.isDebugMode()) {
			System.out.println("[ADF Debugger] Batch evaluating " + expression);
		}
		List<DebuggeeData> ret = new ArrayList<DebuggeeData>();
		for (String expr : expression) {
			JDIEvalDebuggeeDataInfo data = new JDIEvalDebuggeeDataInfo(
					(JDIValueDebuggeeDataInfo) context, expr, jdiStackFrame);
			data.evaluate();
			ret.add(data);
		}
		return ret;
	}
	
	public void setStackFram(JDIStackFrame stackFrame) {
		this.jdiStackFrame = stackFrame;
	}

}
