/* Stand-in for the Web Tools Platform Java EE tools: only what the callers use. */
package org.eclipse.jst.j2ee.internal.common.operations;

import java.util.Collection;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/** The model a Java EE artifact template is filled from: the wizard's data model. */
public class CreateJavaEEArtifactTemplateModel {
	protected IDataModel dataModel;

	public CreateJavaEEArtifactTemplateModel(IDataModel dataModel) {
		this.dataModel = dataModel;
	}

	public Collection<String> getImports() { return new ImportsCollection(this); }
	public String getClassName() { return property("NewJavaClassDataModel.CLASS_NAME"); }
	public String getJavaPackageName() { return property("NewJavaClassDataModel.JAVA_PACKAGE"); }
	public String getSuperclassName() { return property("NewJavaClassDataModel.SUPERCLASS"); }
	private String property(String name) { return dataModel.isProperty(name) ? dataModel.getStringProperty(name) : null; }
	public IDataModel getDataModel() { return dataModel; }
}
