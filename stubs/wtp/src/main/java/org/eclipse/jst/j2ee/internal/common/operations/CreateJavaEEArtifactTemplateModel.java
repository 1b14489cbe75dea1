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
	public String getClassName() { return dataModel.getStringProperty("NewJavaClassDataModel.CLASS_NAME"); }
	public String getJavaPackageName() { return dataModel.getStringProperty("NewJavaClassDataModel.JAVA_PACKAGE"); }
	public String getSuperclassName() { return dataModel.getStringProperty("NewJavaClassDataModel.SUPERCLASS"); }
	public IDataModel getDataModel() { return dataModel; }
}
