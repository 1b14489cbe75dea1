/* Stand-in for the WebLogic server library (ErrorCollectionException): a collection of errors. */
package weblogic.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ErrorCollectionException extends RuntimeException {
	private final List<Throwable> errors = new ArrayList<>();

	public void add(Throwable t) { errors.add(t); }
	public Iterator<Throwable> getErrors() { return errors.iterator(); }
}
