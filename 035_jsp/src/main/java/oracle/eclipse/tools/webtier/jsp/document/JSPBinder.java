/*
 * Binds JSP tag attributes to value and method references, deciding by the referenced variable's
 * resolution time and the resolution time the attribute expects. computeContext caches four things
 * in fields: the variable's resolution time, whether it is a scripting variable, whether the
 * attribute accepts JSP expressions, and the expected resolution time. The can-bind checks and
 * getScriptHandler then read those fields. getScriptHandler chooses among the immediate EL,
 * deferred EL and JSP scripting handlers from this cached state, so its choice reflects the most
 * recent check.
 */
package oracle.eclipse.tools.webtier.jsp.document;

import oracle.eclipse.tools.application.common.services.documentservices.DeferredELScriptHandler;
import oracle.eclipse.tools.application.common.services.documentservices.ELScriptHandler;
import oracle.eclipse.tools.application.common.services.documentservices.IScriptHandler;
import oracle.eclipse.tools.application.common.services.resource.ResourceBundleKeyPair;
import oracle.eclipse.tools.application.common.services.variables.JDTDataType;
import oracle.eclipse.tools.application.common.services.variables.MethodReference;
import oracle.eclipse.tools.application.common.services.variables.ResolutionTime;
import oracle.eclipse.tools.application.common.services.variables.ScriptingVariable;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.html.model.xhtml.XhtmlPackage;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag;

public class JSPBinder extends AbstractDocumentBindingService {

	private static final int SORT_PRIORITY = 8;

	private IScriptHandler _immediateScriptingHandler;

	private IScriptHandler _deferredScriptingHandler;

	private IScriptHandler _jspScriptingHandler;

	private boolean _isJspScriptletVar;

	private boolean _jspScripting;

	private boolean _immediateScript;

	private boolean _isRTExprValue;

	private ResolutionTime _varResolutionTime;

	private ResolutionTime _expectedResTime;

	public JSPBinder(IDocument doc) {
		// Each default handler gets a file position context for the document's file; the protected
		// constructor lets callers supply their own handlers.
		this(doc, new ELScriptHandler(new FilePositionContext(doc.getFile())),
				new DeferredELScriptHandler(new FilePositionContext(doc
						.getFile())), new JSPScriptHandler(
						new FilePositionContext(doc.getFile())));
	}

	protected JSPBinder(IDocument doc,
			IScriptHandler immediateScriptHandler,
			IScriptHandler deferredScriptHandler,
			IScriptHandler jspScriptHandler) {
		super(doc);

		_immediateScriptingHandler = immediateScriptHandler;
		_deferredScriptingHandler = deferredScriptHandler;
		_jspScriptingHandler = jspScriptHandler;
	}

	public String getPluginType() {
		return "jsp";
	}

	protected boolean canBindToValRef(ValueReference valRef) {
		if (valRef == null) {
			// We can't validate on null
			return true;
		}
		// Tags whose EMF package uses the XHTML namespace URI are refused before any context is
		// computed.
		if (XhtmlPackage.eINSTANCE.getNsURI().equals(
				getTag().eClass().getEPackage().getNsURI())) {
			// don't support the XHTML elements
			return false;
		}
		computeContext(valRef);
		// Example: a PAGE_RUN variable bound to an attribute whose expected time is runtime
		// visible passes isPageRunBinding. Resolution times not listed in this switch fall through
		// to true.
		switch (_varResolutionTime) {
		case PAGE_COMPILE:
			if (isPageCompileBinding(valRef)) {
				return true;
			}
			break;
		case PAGE_RUN:
			return isPageRunBinding(valRef);
		case PAGE_RUN_OR_COMPILE:
			if (_expectedResTime.isRuntimeVisible() || _expectedResTime.isCompileTimeVisible()) {
				return true;
			}
			return false;
		}

		return true;
	}

	private boolean isPageCompileBinding(ValueReference valRef) {
		// Both flags are kept in fields; getScriptHandler later uses _jspScripting to decide on
		// the JSP scripting handler.
		_jspScripting = canBeJSPExpression(valRef);
		_immediateScript = canBeJSPELExpression(valRef);
		if (!_jspScripting && !_immediateScript) {
			return false;
		}
		return true;
	}

	private boolean isPageRunBinding(ValueReference valRef) {
		// Only request, session, application and nested scoped variables can be bound at page run,
		// and then only when the attribute's expected time is runtime visible.
		switch (valRef.getVariable().getScope()) {
		case REQUEST_SCOPE:
		case SESSION_SCOPE:
		case APPLICATION_SCOPE:
		case NESTED_SCOPE:
			if (_expectedResTime.isRuntimeVisible()) {
				return true;
			}
			break;
		}
		return false;
	}

	private boolean canBeJSPELExpression(ValueReference valRef) {
		if (!_isRTExprValue) {
			return false;
		}
		Variable variable = valRef.getVariable();

		// Requires the attribute to accept JSP expressions and the variable to be scriptable with
		// a JDT data type.
		if (variable.getType() instanceof JDTDataType
				&& variable.isScriptable()) {
			return true;
		}

		return false;
	}

	/**
	 * isRuntimeExprValue and getExpectedResolutionTime depend on the tag and attribute stored by
	 * canBind, so this must run after canBind.
	 */
	protected final void computeContext(ValueReference valRef) {
		_varResolutionTime = valRef.getVariable().getResolutionType();
		_isJspScriptletVar = valRef.getVariable() instanceof ScriptingVariable;
		_isRTExprValue = isRuntimeExprValue();
		_expectedResTime = getExpectedResolutionTime();
	}

	protected boolean canBindToMethodRef(MethodReference methodRef) {
		if (methodRef == null || methodRef.getValueReference() == null) {
			return true; // Free standing binding
		}
		computeContext(methodRef.getValueReference());
		// Only runtime-visible variables continue; canBindToValRef recomputes the same context
		// before checking.
		if (_varResolutionTime.isRuntimeVisible()) {
			return canBindToValRef(methodRef.getValueReference());
		}
		return false;
	}

	@Override
	protected boolean canBindToResourceBundleKeyPair(ResourceBundleKeyPair keyPair) {
		return true;
	}

	protected IScriptHandler getScriptHandler() {
		// Example: a PAGE_RUN_OR_COMPILE variable on an attribute expecting PAGE_COMPILE skips the
		// deferred handler. It then gets the JSP scripting handler if it is a scripting variable
		// and the last compile-time check set _jspScripting, and the immediate EL handler
		// otherwise.
		if (_varResolutionTime == ResolutionTime.PAGE_RUN) {
			return _deferredScriptingHandler;
		}
		if (_varResolutionTime == ResolutionTime.PAGE_RUN_OR_COMPILE) {
			switch (_expectedResTime) {
			case PAGE_RUN:
			case PAGE_RUN_OR_COMPILE:
				return _deferredScriptingHandler;
			}
		}
		
		if (_isJspScriptletVar && _jspScripting) {
			return _jspScriptingHandler;
		}

		return _immediateScriptingHandler;
	}

	protected boolean isSupportedTag(AbstractBaseTag tag) {
		return true;
	}

	/**
	 * True only for ScriptingVariable instances on attributes that accept JSP expressions.
	 */
	private boolean canBeJSPExpression(ValueReference valRef) {
		if (!_isRTExprValue) {
			return false;
		}
		Variable variable = valRef.getVariable();

		return variable instanceof ScriptingVariable;
	}

	public int getPriority() {
		return SORT_PRIORITY;
	}
}
