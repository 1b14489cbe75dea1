package oracle.eclipse.tools.jaxrs.ui.internal.wizards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.jupiter.api.Test;

public class RESTServiceClassWizardHostTest {

	public static IProject javaProject(String name) throws Exception {
		IProject p = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		if (!p.exists()) {
			p.create(null);
			p.open(null);
			IProjectDescription d = p.getDescription();
			d.setNatureIds(new String[] { JavaCore.NATURE_ID });
			p.setDescription(d, null);
			p.getFolder("src").create(true, true, null);
			IJavaProject jp = JavaCore.create(p);
			jp.setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(p.getFullPath().append("src")),
					JavaRuntime.getDefaultJREContainerEntry() }, p.getFullPath().append("bin"), null);
		}
		return p;
	}

	@Test
	void finishWritesResourceAndApplicationClassThenRejectsSameName() throws Exception {
		javaProject("rest1");
		RESTServiceDataModelProvider provider = new RESTServiceDataModelProvider();
		IDataModel model = DataModelFactory.createDataModel(provider);
		model.setProperty(RESTServiceDataModelProvider.PROJECT_NAME, "rest1");
		model.setProperty(RESTServiceDataModelProvider.JAVA_PACKAGE, "demo");
		model.setProperty(RESTServiceDataModelProvider.CLASS_NAME, "Hello");
		model.setProperty(IRESTServiceConstants.APPLICATION_CLASS_PACKAGE, "demo");
		model.setProperty(IRESTServiceConstants.APPLICATION_CLASS, "ApplicationConfig");
		Node.RootNode root = new Node.RootNode("rootResource");
		Node.ClassNode classNode = new Node.ClassNode("Hello");
		classNode.setPath("hello");
		root.addNode(classNode);
		model.setProperty(IRESTServiceConstants.TREE_ROOT_OBJECT, root);

		IStatus status = model.getDefaultOperation().execute(null, null);

		assertTrue(status.isOK(), status.toString());
		IFile hello = ResourcesPlugin.getWorkspace().getRoot().getFile(
				new org.eclipse.core.runtime.Path("rest1/src/demo/Hello.java"));
		assertTrue(hello.exists());
		String source = new String(hello.getContents().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(source.contains("@Path(\"hello\")") || source.contains("@Path(\"/hello\")"), source);
		assertTrue(hello.getParent().getFile(new org.eclipse.core.runtime.Path("ApplicationConfig.java")).exists());
		assertEquals(IStatus.ERROR, provider.checkIfClassExists("demo", "Hello").getSeverity());
	}
}
