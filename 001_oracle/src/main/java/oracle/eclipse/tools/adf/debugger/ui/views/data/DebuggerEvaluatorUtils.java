/*
 * Holds one shared JDIDebuggerEvaluator for the ADF data views, plus helpers that turn debuggee
 * values into Java values. setStackFrame creates or retargets the evaluator. getDebuggerEvaluator
 * hands it out only while its frame's thread is suspended, and resetDebuggerEvaluator drops it.
 * The helpers either read a value's long label, such as null, true or a quoted string, or evaluate
 * toString(), toArray(), size() or entrySet() with getKey() and getValue() on the target object.
 */
package oracle.eclipse.tools.adf.debugger.ui.views.data;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import oracle.ide.runner.DebuggeeData;
import oracle.ide.runner.DebuggerEvaluator;

import org.eclipse.jdt.internal.debug.core.model.JDIStackFrame;

public final class DebuggerEvaluatorUtils {

	/**
	 * Shared by every caller through the static methods. It stays null until setStackFrame is
	 * first called.
	 */
	private static JDIDebuggerEvaluator jdiEvaluator = null;

	/**
	 * Returns null when no evaluator or frame is set. Once the frame's thread has resumed, the
	 * field is cleared and null is returned, so a later call gets nothing until setStackFrame runs
	 * again.
	 */
	public static DebuggerEvaluator getDebuggerEvaluator() {
		if ((jdiEvaluator == null) || (jdiEvaluator.jdiStackFrame == null)) {
			return null;
		}
		if (!jdiEvaluator.jdiStackFrame.getThread().isSuspended()) {
			jdiEvaluator = null;
		}
		return jdiEvaluator;
	}

	/**
	 * Reuses the existing evaluator and only swaps its frame when a different frame object is
	 * passed.
	 */
	public static void setStackFrame(JDIStackFrame jdiStackframe) {
		if (jdiEvaluator == null) {
			jdiEvaluator = new JDIDebuggerEvaluator(jdiStackframe);
		} else if (jdiEvaluator.getStackFrame() != jdiStackframe) {
			jdiEvaluator.setStackFram(jdiStackframe);
		}
	}

	public static void resetDebuggerEvaluator() {
		jdiEvaluator = null;
	}

	private DebuggerEvaluatorUtils() {
	}

	private static final String NULL_STRING_REPRESENTATION = "null";
	private static final String DOUBLE_QUOTE = "\"";
	private static final String OBJECT_TO_STRING = "toString()";
	private static final String COLLECTION_TO_ARRAY = "toArray()";
	private static final String COLLECTION_SIZE = "size()";
	private static final String MAP_ENTRY_SET = "entrySet()";
	private static final String MAP_ENTRY_GET_KEY = "getKey()";
	private static final String MAP_ENTRY_GET_VALUE = "getValue()";

	/**
	 * Both a null reference and a label exactly equal to null count as null.
	 */
	public static boolean evaluateIsNull(DebuggeeData objectAsDebuggeeData) {
		if (objectAsDebuggeeData != null) {
			String longLabel = objectAsDebuggeeData.getLongLabel();
			return NULL_STRING_REPRESENTATION.equals(longLabel);
		}
		return true;
	}

	/**
	 * Returns null when toString() evaluates to null or its label reads null. Otherwise the label
	 * comes back with its quotes stripped.
	 */
	public static String evaluateToString(DebuggerEvaluator evaluator,
			DebuggeeData objectAsDebuggeeData) {
		DebuggeeData stringAsDebuggeeData = evaluator.evaluate(OBJECT_TO_STRING, objectAsDebuggeeData);
		if (stringAsDebuggeeData != null) {
			return evaluateString(stringAsDebuggeeData);
		}
		return null;
	}

	/**
	 * Boolean.parseBoolean gives true only for a label equal to true, ignoring case. Any other
	 * label, and a null value, give false.
	 */
	public static boolean evaluateBoolean(DebuggeeData booleanAsDebuggeeData) {
		if (booleanAsDebuggeeData != null) {
			String longLabel = booleanAsDebuggeeData.getLongLabel();
			return Boolean.parseBoolean(longLabel);
		}
		return false;
	}

	/**
	 * A null value gives -1. A label that is not a decimal integer makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public static int evaluateInt(DebuggeeData intAsDebuggeeData) {
		if (intAsDebuggeeData != null) {
			String longLabel = intAsDebuggeeData.getLongLabel();
			return Integer.parseInt(longLabel);
		}
		return -1;
	}

	/**
	 * Drops one leading and one trailing double quote each, so a label of "abc" in quotes gives
	 * abc, and an unquoted label comes back unchanged.
	 */
	public static String evaluateString(DebuggeeData stringAsDebuggeeData) {
		if (!evaluateIsNull(stringAsDebuggeeData)) {
			String longLabel = stringAsDebuggeeData.getLongLabel();
			int longLabelLength = longLabel.length();
			int start = ((longLabel.startsWith(DOUBLE_QUOTE)) && (longLabelLength > 0)) ? 1 : 0;
			int end = ((longLabel.endsWith(DOUBLE_QUOTE)) && (longLabelLength > 0)) ? (longLabelLength - 1) : longLabelLength;
			return longLabel.substring(start, end);
		}
		return null;
	}

	/**
	 * Returns the children of the evaluated toArray() result in their order. The list is empty
	 * when the evaluation or its children are null.
	 */
	public static List<DebuggeeData> evaluateCollection(DebuggerEvaluator evaluator, DebuggeeData collectionAsDebuggeeData) {
		List<DebuggeeData> result = new LinkedList<DebuggeeData>();

		DebuggeeData arrayAsDebuggeeData = evaluator.evaluate(COLLECTION_TO_ARRAY, collectionAsDebuggeeData);
		if (arrayAsDebuggeeData != null) {
			List<? extends DebuggeeData> children = arrayAsDebuggeeData.getChildren();
			if (children != null) {
				result.addAll(children);
			}
		}

		return result;
	}

	/**
	 * Returns -1 when size() evaluates to null.
	 */
	public static int evaluateCollectionSize(DebuggerEvaluator evaluator,
			DebuggeeData collectionAsDebuggeeData) {
		DebuggeeData sizeAsDebuggeeData = evaluator.evaluate(COLLECTION_SIZE, collectionAsDebuggeeData);
		if (sizeAsDebuggeeData != null) {
			int size = evaluateInt(sizeAsDebuggeeData);
			return size;
		}
		return -1;
	}

	/**
	 * Each entry of entrySet() is evaluated in one batch for getKey() and getValue(). Index 0 is
	 * the key and index 1 the value, matching the order of MAP_ENTRY_GET_KEY_AND_VALUE.
	 */
	public static Map<DebuggeeData, DebuggeeData> evaluateMap(DebuggerEvaluator evaluator, DebuggeeData mapAsDebuggeeData) {
		Map<DebuggeeData, DebuggeeData> result = new HashMap<DebuggeeData, DebuggeeData>();

		DebuggeeData mapEntriesArrayAsDebuggeeData = evaluator.evaluate(MAP_ENTRY_SET, mapAsDebuggeeData);
		if (mapEntriesArrayAsDebuggeeData != null) {
			List<? extends DebuggeeData> mapEntriesAsDebuggeeData = mapEntriesArrayAsDebuggeeData.getChildren();
			for (DebuggeeData mapEntryAsDebuggeeData : mapEntriesAsDebuggeeData) {
				List<DebuggeeData> keyAndValueAsDebuggeeData = evaluator.evaluate(MAP_ENTRY_GET_KEY_AND_VALUE, mapEntryAsDebuggeeData);
				DebuggeeData keyAsDebuggeeData = keyAndValueAsDebuggeeData.get(0);
				DebuggeeData valueAsDebuggeeData = keyAndValueAsDebuggeeData.get(1);
				result.put(keyAsDebuggeeData, valueAsDebuggeeData);
			}
		}

		return result;
	}

	/**
	 * Order matters: evaluateMap reads the key from position 0 and the value from position 1.
	 */
	private static final List<String> MAP_ENTRY_GET_KEY_AND_VALUE = Arrays.asList(new String[] { MAP_ENTRY_GET_KEY, MAP_ENTRY_GET_VALUE });
}
