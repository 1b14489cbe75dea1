package oracle.eclipse.tools.adf.dtrt.jdt;

import java.util.Collections;
import java.util.List;

/**
 * The value of a member of an annotation: the values as written (raw) and the values resolved
 * (class names made qualified).
 */
public final class AnnotationMemberValue {

	private final List<Object> rawValues;
	private final List<Object> values;

	public AnnotationMemberValue(List<Object> rawValues, List<Object> values) {
		this.rawValues = Collections.unmodifiableList(rawValues);
		this.values = Collections.unmodifiableList(values);
	}

	public List<Object> getRawValues() {
		return this.rawValues;
	}

	public List<Object> getValues() {
		return this.values;
	}
}
