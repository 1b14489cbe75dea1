/*
 * Builds an Eclipse view with an expression field, an Evaluate button and a variables-style tree
 * that shows what an EL string evaluates to inside the suspended debuggee. Listeners on the field
 * enable the button only while AdfDebugUITools reports a stack frame and, on edits, only while the
 * text holds "#{" before a "}". Pressing Enter or the button leads to evaluateExpression, which
 * calls the debuggee's static ADFContext.getCurrent, then getExpressionEvaluator, then evaluate
 * with the string, and gives the returned value to the tree. createPartControl must run before
 * evaluate or disable, since both use the widgets it creates.
 */
package oracle.eclipse.tools.adf.debugger.ui.views.el;

import com.sun.jdi.Method;
import com.sun.jdi.ReferenceType;

import java.util.List;

import oracle.eclipse.tools.adf.debugger.ui.AdfDebugUITools;
import oracle.eclipse.tools.adf.debugger.ui.views.data.JDIValueStackFrameHolder;

import org.eclipse.debug.internal.ui.VariablesViewModelPresentation;
import org.eclipse.debug.internal.ui.viewers.model.provisional.TreeModelViewer;
import org.eclipse.debug.internal.ui.views.DebugModelPresentationContext;
import org.eclipse.debug.ui.IDebugModelPresentation;
import org.eclipse.jdt.debug.core.IJavaClassType;
import org.eclipse.jdt.debug.core.IJavaThread;
import org.eclipse.jdt.debug.core.IJavaType;
import org.eclipse.jdt.debug.core.IJavaValue;
import org.eclipse.jdt.internal.debug.core.model.JDIDebugTarget;
import org.eclipse.jdt.internal.debug.core.model.JDIObjectValue;
import org.eclipse.jdt.internal.debug.core.model.JDIStackFrame;
import org.eclipse.jdt.internal.debug.core.model.JDIType;
import org.eclipse.jface.bindings.keys.KeyStroke;
import org.eclipse.jface.fieldassist.ContentProposalAdapter;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.part.ViewPart;

/**
 * Simple ELEvaluator view, the user can evaluate the EL/EL Expression and get the results
 */
public class AdfELEvaluatorView extends ViewPart {
	public static final String ID = "oracle.eclipse.tools.adf.debugger.ui.AdfElEvaluatorView";

	private TreeModelViewer elResultViewer = null;
	private Text elText = null;
	private Button evalBtn = null;
	/**
	 * Created once, on first use in createELResultTableViewer, and passed to the presentation
	 * context that labels the tree's elements.
	 */
	protected VariablesViewModelPresentation fModelPresentation;

	// create composite for the view
	public void createPartControl(Composite parent) {
		Composite comp = new Composite(parent, SWT.NONE);

		// Three columns hold the label, the text field and the button on one row; the tree below
		// spans all three.
		comp.setLayout(new GridLayout(3, false));

		// The input row is created first, so the grid places it above the tree.
		createExpressionInputFields(comp);

		// Create the table
		elResultViewer = createELResultTableViewer(comp);
	}

	private TreeModelViewer createELResultTableViewer(Composite parent) {
		if (fModelPresentation == null) {
			// Labels come from the presentation configured for the element's debug model, and
			// default text is used when there is none.
			fModelPresentation = new VariablesViewModelPresentation() {
				@Override
				public String getText(Object element) {
					IDebugModelPresentation lp = getConfiguredPresentation(element);
					if (lp != null) {
						return lp.getText(element);
					}

					return getDefaultText(element);
				}
			};
		}
		int style = getViewerStyle();
		DebugModelPresentationContext fPresentationContext = new DebugModelPresentationContext(
				getPresentationContextId(), this, fModelPresentation);
		elResultViewer = new TreeModelViewer(parent, style, fPresentationContext);

		GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
		// Spanning all three grid columns gives the tree the full width of the view.
		gd.horizontalSpan = 3;
		elResultViewer.getTree().setLayoutData(gd);
		String[] ids = {
				"org.eclipse.debug.ui.VARIALBE_COLUMN_PRESENTATION.COL_VAR_NAME",
				"org.eclipse.debug.ui.VARIALBE_COLUMN_PRESENTATION.COL_VAR_VALUE",
				"org.eclipse.debug.ui.VARIALBE_COLUMN_PRESENTATION.COL_VALUE_TYPE" };

		// Limits the tree to name, value and type columns.
		elResultViewer.setVisibleColumns(ids);

		return elResultViewer;

	}

	protected String getPresentationContextId() {
		return "org.eclipse.debug.ui.VariableView";
	}

	protected int getViewerStyle() {
		// Returned as the SWT style bits for the tree; a subclass can override it together with
		// getPresentationContextId.
		return 268501770;
	}

	private void createExpressionInputFields(Composite parent) {
		Label label = new Label(parent, SWT.NONE);
		label.setText(Resources.expression);
		label.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false,
				false));

		// Input Text Box
		elText = new Text(parent, SWT.BORDER);
		elText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		elText.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
			}

			public void focusGained(FocusEvent e) {
				// On focus the button follows only whether a stack frame exists, not the form of
				// the text. evalBtn is created later in this same method, before any focus event
				// can arrive.
				evalBtn.setEnabled(AdfDebugUITools.getAdfStackframe() != null);
			}
		});

		elText.addModifyListener(new ModifyListener() {
			public void modifyText(final ModifyEvent e) {
				String elString = elText.getText();
				if (isELExpression(elString) && AdfDebugUITools.getAdfStackframe() != null) {

					evalBtn.setEnabled(true);

				} else {

					evalBtn.setEnabled(false);
				}

			}

			// Needs "#{" to start before the first '}'. For "#{a}", start 0 is less than 3, so
			// true. For "}#{a", the first '}' is at 0 and start is 1, so false. For "#{a",
			// indexOf('}') is -1, so false.
			public boolean isELExpression(final String expression) {
				if (expression == null) {
					return false;
				}

				int start = expression.indexOf("#{");
				if (start != -1 && start < expression.indexOf('}')) {
					return true;
				}

				return false;
			}
		});
		elText.addKeyListener(new KeyAdapter() {

			public void keyPressed(final KeyEvent e) {
				if (e.keyCode == SWT.CR) {
					// Evaluation is deferred until the current key event has been handled. This
					// path runs whether or not the button is enabled.
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							evaluateExpression(elText.getText());
						}
					});
				} else {
					super.keyPressed(e);
				}
			}
		});
		addContentAssist();
		// Eval button	
		evalBtn = new Button(parent, SWT.PUSH);
		// The button stays disabled until a modify or focus event enables it.
		evalBtn.setEnabled(false);
		evalBtn.setText(Resources.evaluate);
		evalBtn.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false,
				false));
		evalBtn.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				JDIStackFrame stackFrame = AdfDebugUITools.getAdfStackframe();
				if (stackFrame == null) {
					evalBtn.setEnabled(false);
					return;
				}

				String elString = elText.getText();

				// Blank or whitespace-only text is not evaluated.
				if (elString != null && elString.trim().length() > 0) {
					evaluateExpression(elString);
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

	}

	private void addContentAssist() {
		try {
			// The proposal popup opens when '#' or '.' is typed, or on Ctrl+Space.
			char[] autoActivationCharacters = new char[] { '#', '.' };
			KeyStroke keyStroke = KeyStroke.getInstance("Ctrl+Space");
			ExpressionContentProposalProvider proposalProvider = new ExpressionContentProposalProvider();
			ContentProposalAdapter adapter = new ContentProposalAdapter(
					elText, new TextContentAdapter(), proposalProvider,
					keyStroke, autoActivationCharacters);
			// Keys keep reaching the text field while the popup is open.
			adapter.setPropagateKeys(true);
			// An accepted proposal replaces the whole field text instead of being inserted.
			adapter.setProposalAcceptanceStyle(ContentProposalAdapter.PROPOSAL_REPLACE);

		} catch (Exception e) {
			// If the adapter cannot be set up, the error is only printed and the field works
			// without content assist.
			e.printStackTrace();

		}
	}

	/**
	 * evaluating the ADF EL Expression
	 *
	 * @param elString
	 */
	@SuppressWarnings("unchecked")
	private void evaluateExpression(String elString) {
		JDIStackFrame stackFrame = AdfDebugUITools.getAdfStackframe();
		// Without a frame the method returns early and the result tree keeps its previous input.
		if (stackFrame == null) {
			return;
		}
		final String GET_CURRENT_BINDING_CONTEXT ="getCurrent";

		//initialization
		IJavaType[] types = null;
		IJavaClassType javaType = null;
		JDIObjectValue adfContextVal = null;
		Method method = null;
		String signature = null;
		

		try {
			IJavaThread thread = (IJavaThread) stackFrame.getThread();
			
			JDIDebugTarget jdiTarget = (JDIDebugTarget) thread.getDebugTarget();

						
			//step-1 get the Class
			types = jdiTarget.getJavaTypes("oracle.adf.share.ADFContext");
			if (types != null && types.length > 0) {
				
				// step-2 get Current adfContext 
				javaType = (IJavaClassType) types[0];
			
				method = getMethod(javaType, GET_CURRENT_BINDING_CONTEXT);

				signature = method.signature();
				
				// Invokes the static getCurrent with no arguments on the suspended thread.
				adfContextVal = (JDIObjectValue) javaType.sendMessage(GET_CURRENT_BINDING_CONTEXT,signature,new IJavaValue[0], thread);

				if (adfContextVal != null) {
					
					// step: 3 get the expressionEvaluator 
					javaType = (IJavaClassType) adfContextVal.getJavaType();
					
					method = getMethod(javaType, "getExpressionEvaluator");

					signature = method.signature();
	
					// The last argument false requests a normal invocation rather than a super
					// call.
					JDIObjectValue elVal = (JDIObjectValue) adfContextVal.sendMessage("getExpressionEvaluator",signature,null, thread,false);					

					if (elVal != null) {

						// step: 4 evaluation
						javaType = (IJavaClassType) elVal.getJavaType();

						method = getMethod(javaType, "evaluate");

						signature = method.signature();

						IJavaValue[] param = new IJavaValue[1];
						// Creates the expression as a string value inside the debuggee, so it can
						// be passed to evaluate.
						IJavaValue val = jdiTarget.newValue(elString);
						param[0] = val;

						JDIObjectValue retVal = (JDIObjectValue) elVal.sendMessage("evaluate", signature, param, thread, false);
						// Pairs the expression text with its result for the tree. The return skips
						// the clearing below.
						elResultViewer.setInput(new JDIValueStackFrameHolder(elString, retVal));
						return;

					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached when any step yields null or throws. The plain Object input empties the tree.
		elResultViewer.setInput(new Object());
	}

	/**
	 * Finds methods by name on the JDI reference type and takes the first one, whatever its
	 * signature. If there is none, get(0) throws, and evaluateExpression's catch clears the tree.
	 */
	private Method getMethod(IJavaClassType javaType, String methodName) {
		JDIType jdiType = (JDIType) javaType;
		ReferenceType clzType = (ReferenceType) jdiType.getUnderlyingType();
		List methods = clzType.methodsByName(methodName);

		// Get the first method in the methods.
		Method method = (Method) methods.get(0);
		return method;

	}

	/**
	 * Set the view disabled
	 *
	 */
	public void disable() {
		// The viewer is null until createPartControl has run.
		if (elResultViewer != null) {
			elResultViewer.setInput(new Object());
		}
		evalBtn.setEnabled(false);
	}

	public void evaluate(String expression) {
		// Setting the text fires the modify listener, which updates the button before the
		// evaluation runs.
		elText.setText(expression);
		this.evaluateExpression(expression);
	}

	//implemented as interface
	public void setFocus() {
 
	}

	/**
	 * NLS fills the static fields from a message bundle named after the view class.
	 */
	private static final class Resources extends NLS {
		public static String evaluate;
		public static String expression;
		static {
			initializeMessages(AdfELEvaluatorView.class.getName(),
					Resources.class);
		}
	}
}
