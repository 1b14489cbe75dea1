/* Stand-in for the Web Tools Platform Java EE tools: only what the callers use. */
package org.eclipse.jst.j2ee.internal.common.operations;

import java.util.TreeSet;

/** The imports of a generated class: sorted, without java.lang and same-package types. */
public class ImportsCollection extends TreeSet<String> {
	private static final long serialVersionUID = 1L;
	private final transient CreateJavaEEArtifactTemplateModel model;

	public ImportsCollection(CreateJavaEEArtifactTemplateModel model) {
		this.model = model;
	}

	public boolean add(String type) {
		if (type == null || type.indexOf('.') < 0) {
			return false;
		}
		String pkg = type.substring(0, type.lastIndexOf('.'));
		if (pkg.equals("java.lang") || (model != null && pkg.equals(model.getJavaPackageName()))) {
			return false;
		}
		return super.add(type);
	}
}
