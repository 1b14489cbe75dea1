/*
 * Supplies content-assist proposals for the EL field: scope names such as "#{sessionScope}" while
 * no '.' has been typed, and after a '.' the keys of that scope's map as read from the debuggee.
 * Each lookup replaces the mutable proposals list through setProposals and then filters it against
 * the typed text. Property lookup evaluates a Java expression through JDIDebuggerEvaluator, then
 * calls keySet and toArray on the result through callMethod. Text that does not start with '#'
 * gets no proposals.
 */
package oracle.eclipse.tools.adf.debugger.ui.views.el;

import com.sun.jdi.Method;
import com.sun.jdi.ReferenceType;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import oracle.eclipse.tools.adf.debugger.ui.AdfDebugUITools;
import oracle.eclipse.tools.adf.debugger.ui.views.data.JDIDebuggerEvaluator;
import oracle.eclipse.tools.adf.debugger.ui.views.data.JDIEvalDebuggeeDataInfo;

import org.eclipse.jdt.debug.core.IJavaThread;
import org.eclipse.jdt.debug.core.IJavaValue;
import org.eclipse.jdt.internal.debug.core.model.JDIArrayValue;
import org.eclipse.jdt.internal.debug.core.model.JDIObjectValue;
import org.eclipse.jdt.internal.debug.core.model.JDIStackFrame;
import org.eclipse.jdt.internal.debug.core.model.JDIType;
import org.eclipse.jface.fieldassist.ContentProposal;
import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.fieldassist.IContentProposalProvider;

public class ExpressionContentProposalProvider implements IContentProposalProvider {

	/**
	 * Holds the six scope names at first. Each lookup that reaches the debuggee replaces them
	 * through setProposals.
	 */
	private List<String> proposals = new ArrayList<String>();
	//scopes maps
	private static final Map<String, String> SCOPE_MAPS = new TreeMap<String, String>();
	static {
		SCOPE_MAPS.put("#{applicationScope}", null);
		SCOPE_MAPS.put("#{sessionScope}", null);
		SCOPE_MAPS.put("#{requestScope}", null);
		SCOPE_MAPS.put("#{pageFlowScope}", null);
		SCOPE_MAPS.put("#{viewScope}", null);
		SCOPE_MAPS.put("#{backingBeanScope}", null);
	}

	public ExpressionContentProposalProvider() {
		super();
		proposals.addAll(SCOPE_MAPS.keySet());
	}

	public IContentProposal[] getProposals(String contents, int position) {

		// Searching scope
		if (contents.indexOf("#") == 0) {
			if (position > 0) {
				// Looks only at the text before the cursor. For "#{sessionScope}" with position 5,
				// this gives "#{ses".
				contents = contents.substring(0, position);
			}

			if (contents.indexOf('.') < 0) {
				return getScopeProposal(contents);
			} else if (contents.indexOf('.') > 0) {
				return getPropertyNameProposal(contents);
			}

		}

		return new IContentProposal[0];
	}

	/**
	 * Property name proposals based on the scope input
	 * @param contents
	 * @return IContentProposal[]
	 */
	@SuppressWarnings("unchecked")
	private IContentProposal[] getPropertyNameProposal(String contents) {

		// For "#{sessionScope.us", scopeName is "sessionScope" and inputPropName is "us".
		String scopeName = contents.substring(2, contents.indexOf('.', 0));
		String inputPropName = contents.substring(contents.indexOf('.') + 1)
				.trim();

		JDIStackFrame stackFrame = AdfDebugUITools.getAdfStackframe();
		if (stackFrame != null) {
			String elString = "#{" + scopeName + "}";
			String GET_EVALUATOR_OR_CONVERTED_VALUE = "oracle.adfinternal.controller.util.Utils.getEvaluatedOrConvertedValue(\"{0}\",java.lang.String.class,null)";
			JDIDebuggerEvaluator evaluator = new JDIDebuggerEvaluator(stackFrame);
			// MessageFormat puts elString into {0}, so the debuggee evaluates the scope expression
			// as a string through the Utils call.
			String expression = MessageFormat.format(
					GET_EVALUATOR_OR_CONVERTED_VALUE, elString, null);
			JDIEvalDebuggeeDataInfo data = evaluator.evaluate(expression, null);

			JDIObjectValue mapVal = (JDIObjectValue) data.getJDIValue();

			IJavaThread thread = (IJavaThread) stackFrame.getThread();

			// get the keySet
			IJavaValue keySet = callMethod(thread, mapVal, "keySet");

			if (keySet != null) {
				try {
					JDIArrayValue names = (JDIArrayValue) callMethod(thread,
							(JDIObjectValue) keySet, "toArray");
					TreeSet<String> vals = new TreeSet<String>();
					for (IJavaValue v : names.getValues()) {
						// The value's text carries surrounding quotes, and the substring strips
						// them. For example, "\"user\"" becomes user.
						String str = ((Object) v).toString();
						String propName = str.substring(1, str.length() - 1);
						// An empty prefix after the dot accepts every key.
						if (inputPropName.length() == 0
								|| propName.startsWith(inputPropName)) {
							// The TreeSet sorts the full expressions and drops duplicates.
							vals.add("#{" + scopeName + "." + propName + "}");
						}
					}
					setProposals(vals.toArray(new String[vals.size()]));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// Keep the proposals that start with the typed scope
		ArrayList list = new ArrayList();
		for (int i = 0; i < proposals.size(); i++) {
			String prop = proposals.get(i);
			// Drops the closing '}', then keeps entries that start with the text before the dot.
			// For "#{sessionScope.us", the text becomes "#{sessionScope", and
			// "#{sessionScope.user" matches.
			prop = prop.substring(0, prop.length() - 1);

			if (contents.indexOf('.') > 0) {
				contents = contents.substring(0, contents.indexOf('.'));
			}

			if (prop.indexOf(contents) == 0) {
				list.add(new ContentProposal(proposals.get(i)));
			}
		}

		return (IContentProposal[]) list.toArray(new IContentProposal[list
				.size()]);

	}

	/**
	 * Single scope proposal, when context assist
	 * @param contents
	 * @return IContentProposal[]
	 */
	@SuppressWarnings("unchecked")
	private IContentProposal[] getScopeProposal(String contents) {

		if (AdfDebugUITools.getAdfStackframe() == null) {
			return new IContentProposal[0];
		}

		// Resets the list to the scope names, since a property lookup may have replaced it.
		setProposals(SCOPE_MAPS.keySet().toArray(new String[0]));

		ArrayList list = new ArrayList();
		for (int i = 0; i < proposals.size(); i++) {
			// The substring spans the full length, so prop equals the stored entry.
			String prop = proposals.get(i).substring(0, proposals.get(i).length());

			if (prop.indexOf(contents) == 0) {
				String scope = proposals.get(i);
				// The cursor lands before the closing brace. For "#{viewScope}", length 12 gives
				// position 11.
				list.add(new ContentProposal(scope, scope, null, scope.length() - 1));
			}
		}

		return (IContentProposal[]) list.toArray(new IContentProposal[list.size()]);

	}

	/**
	 * Call some method of an object
	 * 
	 * @param thread
	 * @param obj
	 * @param methodName
	 * @return IJavaValue 
	 */
	@SuppressWarnings("unchecked")
	private IJavaValue callMethod(IJavaThread thread, JDIObjectValue obj, String methodName) {
		try {
			// A null object, or a type with no method of that name, yields null instead of a call.
			if (obj == null) {
				return null;
			}
			JDIType jdiType = (JDIType) obj.getJavaType();
			ReferenceType clzType = (ReferenceType) jdiType.getUnderlyingType();

			List methods = clzType.methodsByName(methodName);
			if (methods.size() <= 0) {
				return null;
			}
			// Get the first method in the methods that takes no arguments.
			Method method = (Method) methods.get(0);
			// A no-argument overload is preferred; if there is none, the first method found is
			// kept.
			for (Object m : methods) {
				if (((Method) m).argumentTypeNames().isEmpty()) {
					method = (Method) m;
					break;
				}
			}
			// Calls the chosen overload with no arguments.
			return obj.sendMessage(method.name(), method.signature(), new IJavaValue[0],
					thread, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Replaces the list in place, keeping the order of items.
	 */
	public void setProposals(String[] items) {
		proposals.clear();
		for (String s : items) {
			proposals.add(s);
		}
	}

}
