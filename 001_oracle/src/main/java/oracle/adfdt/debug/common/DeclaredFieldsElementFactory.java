/*
 * Turns the declared fields of an object into elements. Only fields whose short labels are
 * registered are used, and each one is passed to its registered factory.
 */
package oracle.adfdt.debug.common;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import oracle.ide.Context;
import oracle.ide.model.Element;
import oracle.ide.runner.DebuggeeData;
import oracle.ide.runner.DebuggerEvaluator;

public class DeclaredFieldsElementFactory
    extends CompositeElementFactory {
    public List<Element> createElements(Context context,
					DebuggerEvaluator evaluator,
					DebuggeeData debuggeeData) {
	List<Element> elements = new LinkedList<Element>();

	List<? extends DebuggeeData> declaredFieldsAsDebuggeeData =
	    debuggeeData.getDeclaredFields();

	List<DebuggeeData> listFieldsAsDebuggeeData =
	    new LinkedList<DebuggeeData>();
	// For each registered label, in registration order, the first declared field with that exact
	// short label is kept. With labels "b" then "a" and fields a, b, c, the result holds elements
	// for b then a, and c is dropped. The declared field list and every field's short label must
	// be non-null.
	for (String fieldName : mContents.keySet()) {
	    for (DebuggeeData declaredFieldAsDebuggeeData :
		 declaredFieldsAsDebuggeeData) {
		String name = declaredFieldAsDebuggeeData.getShortLabel();
		if (name.equals(fieldName)) {
		    listFieldsAsDebuggeeData.add(declaredFieldAsDebuggeeData);
		    break;
		}
	    }
	}

	for (DebuggeeData declaredFieldAsDebuggeeData :
	     listFieldsAsDebuggeeData) {
	    String declaredFieldAsDebuggeeDataShortLabel =
		declaredFieldAsDebuggeeData.getShortLabel();

	    ElementFactory elementFactory =
		getElementFactory(declaredFieldAsDebuggeeDataShortLabel);
	    if (elementFactory != null) {
		List<Element> elementsPerDeclaredField =
		    elementFactory.createElements(context,
						  evaluator,
						  declaredFieldAsDebuggeeData);

		elements.addAll(elementsPerDeclaredField);
	    }
	}

	return elements;
    }
}
