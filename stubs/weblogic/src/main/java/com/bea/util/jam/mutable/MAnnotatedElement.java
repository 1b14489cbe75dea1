/* Stand-in for the WebLogic server library (JAM MAnnotatedElement): an element that holds annotations and a comment. */
package com.bea.util.jam.mutable;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class MAnnotatedElement extends MElement {
	private final Map<String, MAnnotation> annotations = new LinkedHashMap<>();
	private MComment comment;

	public MAnnotation findOrCreateAnnotation(String name) {
		return annotations.computeIfAbsent(name, MAnnotation::new);
	}

	public Collection<MAnnotation> getAnnotations() { return annotations.values(); }

	public MComment createComment() { return comment = new MComment(); }
}
