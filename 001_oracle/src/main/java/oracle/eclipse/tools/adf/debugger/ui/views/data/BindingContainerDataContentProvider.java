/*
 * Supplies the rows of a debugger data view for a binding container element. Under the data root
 * it gives one page-definition row, then one decorated row per child of the mDebugData field found
 * by evaluating a debug-details call. That call runs on the container's debug context when one
 * exists. Otherwise it runs as a static call built from the container's mName field. Under a
 * decorated row it defers to getAdfDebuggeeDataChildren. The value column and ADDITIONAL_COLUMNS
 * are offered only for binding container elements.
 */
package oracle.eclipse.tools.adf.debugger.ui.views.data;

import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import oracle.adf.share.dt.debug.DataRootElement;
import oracle.adfdt.model.debug.structure.BindingContainerElement;
import oracle.ide.Context;
import oracle.ide.model.DataColumn;
import oracle.ide.model.Element;
import oracle.ide.runner.DebuggeeData;
import oracle.ide.runner.DebuggerEvaluator;

class BindingContainerDataContentProvider extends AdfDebugDataContentProvider {

	/**
	 * Row for the page definition. It holds the container's own debuggee data, so getData hands on
	 * that object rather than the row's text. With a null url no value is set.
	 */
	class PageDefinitionEntry extends LocatableEntry {
		private final DebuggeeData mDebuggeeData;

		PageDefinitionEntry(URL url, DebuggeeData data) {
			super(PAGEDEF, "page-definition", url);
			if (url != null) {
				String path = url.getPath();
				// Drops the leading slash: a path of "/a/b/Page.xml" gives the value "Page.xml".
				setValue(path.substring(path.lastIndexOf("/") + 1));
			}
			mDebuggeeData = data;
		}

		@Override
		public Object getData() {
			return this.mDebuggeeData;
		}
	}

	/**
	 * Evaluated with the container's debug context as the receiver.
	 */
	private static final String GET_DEBUG_DETAIL = "getBindingContainerDebugDetails()";
	/**
	 * MessageFormat pattern whose {0} becomes the page definition name inside quotes, e.g. a name
	 * of Page1PageDef gives a call ending getBindingContainerDebugDetails("Page1PageDef").
	 */
	private static final String GET_DEBUG_DETAIL2 = "oracle.adfinternal.model.debug.DebuggeeUtils.getBindingContainerDebugDetails(\"{0}\")";
	private static final String PAGEDEF = "Page Definition";

	/**
	 * Returns an empty list unless the structure element is a binding container and the parent is
	 * either the data root or a decorated row. Under the root, the page-definition row always
	 * comes first.
	 */
	public List<Element> getChildren(Element structureElement,
			Element parentElement, Context context,
			DebuggerEvaluator evaluator) {
		final List<Element> children = new ArrayList<Element>();
		if (structureElement instanceof BindingContainerElement) {
			final BindingContainerElement bce = (BindingContainerElement) structureElement;
			if (parentElement instanceof DataRootElement) {
				DebuggeeData bceData = bce.asDebuggeeData();
				children.add(new PageDefinitionEntry(bce.getURL(), bceData));
				final DebuggeeData bcDebugContext = bce.getBCDebugContext();
				if (bcDebugContext != null) {
					children.addAll(evaluateData(evaluator, GET_DEBUG_DETAIL,
							bcDebugContext));
				} else {
					// No debug context available: look the details up by page definition name
					DebuggeeData name = bceData.getField("mName");
					// evaluateString strips the surrounding quotes from the label, so only the
					// bare name goes into the pattern.
					String pagedefName = DebuggerEvaluatorUtils.evaluateString(name);
					String format = MessageFormat.format(GET_DEBUG_DETAIL2, pagedefName);
					// A null context is passed because the formatted call names its class and
					// needs no receiver.
					children.addAll(evaluateData(evaluator, format, null));
				}
			} else if (parentElement instanceof AdfDebuggeeDataDecorator) {
				children.addAll(getAdfDebuggeeDataChildren(
						(AdfDebuggeeDataDecorator) parentElement, evaluator));
			}
		}
		return children;
	}

	/**
	 * Runs the command and wraps each child of the result's mDebugData field in a decorator with
	 * the same evaluator, so later expansions evaluate on it. A null result or a missing field
	 * gives an empty list.
	 */
	private List<Element> evaluateData(DebuggerEvaluator evaluator,
			String command, final DebuggeeData context) {
		List<Element> children = new ArrayList<Element>();
		final DebuggeeData debuggeeData = evaluateDebuggeeData(evaluator,
				command, context);
		if (debuggeeData != null) {
			final DebuggeeData debugData = debuggeeData.getField("mDebugData");
			if (debugData != null) {
				for (DebuggeeData data : debugData.getChildren()) {
					children.add(new AdfDebuggeeDataDecorator(data, evaluator));
				}
			}
		}
		return children;
	}

	public boolean includeValueColumn(Element structureElement,
			Context context, DebuggerEvaluator evaluator) {
		return (structureElement instanceof BindingContainerElement);
	}

	/**
	 * Other structure elements keep the superclass columns.
	 */
	public List<DataColumn> getAdditionalColumns(Element structureElement,
			Context context, DebuggerEvaluator evaluator) {
		if (structureElement instanceof BindingContainerElement) {
			return ADDITIONAL_COLUMNS;
		}
		return super.getAdditionalColumns(structureElement, context, evaluator);
	}
}
