package oracle.eclipse.tools.adf.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.Set;

import oracle.eclipse.tools.adf.controller.model.IActivity;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowFile;
import oracle.eclipse.tools.adf.controller.model.TaskFlowType;
import oracle.eclipse.tools.adf.controller.model.internal.TemplateService;
import oracle.eclipse.tools.adf.controller.operations.ICreateTaskFlowOp;
import oracle.eclipse.tools.adf.controller.services.ManagedBeanUpdateService;
import oracle.eclipse.tools.adf.controller.util.TaskFlowUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.ltk.core.refactoring.CheckConditionsOperation;
import org.eclipse.ltk.core.refactoring.PerformRefactoringOperation;
import org.eclipse.ltk.core.refactoring.participants.DeleteRefactoring;
import org.eclipse.ltk.internal.core.refactoring.resource.DeleteResourcesProcessor;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.modeling.util.MiscUtil;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The task flow model, the create operation, the delete participant, the managed bean service and
 * the task flow proxies, each on a small web project made for it.
 */
class TaskFlowHostTest {

	private static final String HEAD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<adfc-config xmlns=\"http://xmlns.oracle.com/adf/controller\" version=\"1.2\">";

	private final List<IProject> projects = new ArrayList<IProject>();

	@AfterEach
	void deleteProjects() throws CoreException {
		for (IProject project : projects) {
			}
	}

	private IProject project(String name) throws CoreException {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		project.create(null);
		project.open(null);
		projects.add(project);
		return project;
	}

	private IProject webProject(String name) throws CoreException {
		IProject project = project(name);
		file(project, ".settings/org.eclipse.wst.common.project.facet.core.xml",
				"<faceted-project><installed facet=\"jst.web\" version=\"2.5\"/><installed facet=\"oracle.adf.web\" version=\"11.1.1\"/></faceted-project>");
		file(project, ".settings/org.eclipse.wst.common.component", "<project-modules><wb-module deploy-name=\"" + name
				+ "\"><wb-resource deploy-path=\"/\" source-path=\"/WebContent\"/></wb-module></project-modules>");
		project.getFolder("WebContent").create(true, true, null);
		return project;
	}

	static IFile file(IContainer container, String path, String text) throws CoreException {
		IFile file = container.getFile(new org.eclipse.core.runtime.Path(path));
		mkdirs(file.getParent());
		file.create(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), true, null);
		return file;
	}

	private static void mkdirs(IContainer container) throws CoreException {
		if (container instanceof IFolder && !container.exists()) {
			mkdirs(container.getParent());
			((IFolder) container).create(true, true, null);
		}
	}

	static String text(IFile file) throws CoreException {
		try (Scanner s = new Scanner(file.getContents(true), "UTF-8")) {
			return s.useDelimiter("\\A").hasNext() ? s.next() : "";
		}
	}

	@Test
	void boundedTaskFlowModelReadsActivitiesAndValidatesThem() throws Exception {
		IProject project = webProject("tfModel");
		IFile flow = file(project, "WebContent/WEB-INF/orders.xml", HEAD
				+ "<task-flow-definition id=\"orders\"><default-activity>list</default-activity>"
				+ "<view id=\"list\"><page>/list.jspx</page></view>"
				+ "<method-call id=\"load\"><method>#{bean.load}</method></method-call>"
				+ "<task-flow-return id=\"done\"><outcome><name>done</name></outcome></task-flow-return>"
				+ "</task-flow-definition></adfc-config>");
		assertEquals(TaskFlowType.Bounded, TaskFlowUtil.getTaskFlowType(flow));

		ITaskFlow taskFlow = TaskFlowFactory.createTaskFlow(flow);
		assertEquals("orders", taskFlow.getTaskFlowId().content());
		TaskFlowProxy proxy = new TaskFlowProxy(taskFlow);
		List<String> activities = new ArrayList<String>();
		for (IActivity activity : taskFlow.getActivities()) {
			activities.add(activity.getActivityId().content() + ":" + proxy.getActivityType(activity));
		}
		assertEquals("[list:view, load:method-call, done:task-flow-return]", activities.toString());
		assertEquals(Status.Severity.OK, taskFlow.getDefaultActivity().validation().severity());

		// a bounded task flow needs a default activity; an activity id must be a valid name
		taskFlow.setDefaultActivity((String) null);
		assertEquals(Status.Severity.ERROR, taskFlow.getDefaultActivity().validation().severity());
		IActivity list = taskFlow.getActivities().get(0);
		list.setActivityId("1list");
		assertEquals(Status.Severity.ERROR, list.getActivityId().validation().severity());
	}

	@Test
	void taskFlowTypeComesFromTheRootAndFirstElements() throws Exception {
		IProject project = webProject("tfTypes");
		assertEquals(TaskFlowType.Unbounded, TaskFlowUtil.getTaskFlowType(file(project, "WebContent/a.xml", HEAD + "<view id=\"v\"/></adfc-config>")));
		assertEquals(TaskFlowType.Template, TaskFlowUtil.getTaskFlowType(file(project, "WebContent/t.xml", HEAD
				+ "<task-flow-template id=\"t\"/></adfc-config>")));
		assertEquals(TaskFlowType.BoundedMobile, TaskFlowUtil.getTaskFlowType(file(project, "WebContent/m.xml",
				"<adfc-mobile-config xmlns=\"http://xmlns.oracle.com/adf/controller\"><task-flow-definition id=\"m\"/></adfc-mobile-config>")));
		// other XML, a task flow under another extension and broken XML are no task flows
		assertEquals(null, TaskFlowUtil.getTaskFlowType(file(project, "WebContent/web.xml", "<web-app/>")));
		assertEquals(null, TaskFlowUtil.getTaskFlowType(file(project, "WebContent/a.txt", HEAD + "</adfc-config>")));
		assertEquals(null, TaskFlowUtil.getTaskFlowType(file(project, "WebContent/b.xml", HEAD)));
	}

	@Test
	void convertingAnUnboundedTaskFlowToBoundedAndBackKeepsItsActivities() throws Exception {
		IProject project = webProject("tfConvert");
		IFile flow = file(project, "WebContent/WEB-INF/flow.xml", HEAD + "<view id=\"home\"><page>/home.jspx</page></view>"
				+ "<control-flow-rule><from-activity-id>home</from-activity-id><control-flow-case><from-outcome>go</from-outcome>"
				+ "<to-activity-id>home</to-activity-id></control-flow-case></control-flow-rule></adfc-config>");
		ITaskFlowFile tfFile = TaskFlowFactory.createTaskFlowFile(flow);
		tfFile.setTaskFlowType(TaskFlowType.Bounded);
		tfFile.resource().save();

		assertEquals(TaskFlowType.Bounded, TaskFlowUtil.getTaskFlowType(flow));
		ITaskFlow taskFlow = TaskFlowFactory.createTaskFlow(flow);
		assertEquals(1, taskFlow.getActivities().size(), text(flow));
		assertEquals("home", taskFlow.getActivities().get(0).getActivityId().content());
		assertEquals(1, taskFlow.getControlFlowRules().size(), text(flow));

		tfFile.setTaskFlowType(TaskFlowType.Unbounded);
		tfFile.resource().save();
		assertEquals(TaskFlowType.Unbounded, TaskFlowUtil.getTaskFlowType(flow));
		taskFlow = TaskFlowFactory.createTaskFlow(flow);
		assertEquals(1, taskFlow.getActivities().size(), text(flow));
		assertEquals(1, taskFlow.getControlFlowRules().size(), text(flow));
	}

	@Test
	void createTaskFlowOperationWritesABoundedTaskFlow() throws Exception {
		IProject project = webProject("tfCreate");
		ICreateTaskFlowOp op = ICreateTaskFlowOp.TYPE.instantiate();
		op.setFolder("tfCreate/WebContent/WEB-INF");
		op.setFile("checkout.xml");
		op.getBoundedTaskFlow().content(true);
		op.setId("checkout");
		assertTrue(op.execute(null).ok());

		IFile created = project.getFile("WebContent/WEB-INF/checkout.xml");
		assertEquals(TaskFlowType.Bounded, TaskFlowUtil.getTaskFlowType(created));
		assertEquals("checkout", TaskFlowFactory.createTaskFlow(created).getTaskFlowId().content());
	}

	@Test
	void taskFlowFolderOutsideAnAdfProjectIsRefused() throws Exception {
		project("tfPlain");
		ICreateTaskFlowOp op = ICreateTaskFlowOp.TYPE.instantiate();
		op.setFolder("tfPlain");
		Status status = op.getFolder().validation();
		assertEquals(Status.Severity.ERROR, status.severity());
		assertTrue(status.message().contains("tfPlain"), status.message());
	}

	@Test
	void deletingATaskFlowDeletesItsLayoutAndItsConfigEntry() throws Exception {
		IProject project = webProject("tfDelete");
		IFile config = file(project, "WebContent/WEB-INF/adfc-config.xml", HEAD
				+ "<view id=\"home\"><page>/home.jspx</page></view>"
				+ "<metadata-resource>/WEB-INF/other.xml</metadata-resource></adfc-config>");
		IFile other = file(project, "WebContent/WEB-INF/other.xml", HEAD + "<view id=\"away\"/></adfc-config>");
		IFile layout = file(project, ".settings/org.eclipse.sapphire.ui.diagram/layouts/"
				+ MiscUtil.createStringDigest(other.getProjectRelativePath().toPortableString()), "<layout/>");

		DeleteRefactoring refactoring = new DeleteRefactoring(new DeleteResourcesProcessor(new IResource[] { other }, false));
		PerformRefactoringOperation op = new PerformRefactoringOperation(refactoring, CheckConditionsOperation.ALL_CONDITIONS);
		ResourcesPlugin.getWorkspace().run(op, new NullProgressMonitor());

		assertFalse(other.exists());
		assertFalse(layout.exists());
		assertTrue(config.exists());
		assertFalse(text(config).contains("other.xml"), text(config));
	}

	@Test
	void managedBeanServiceAddsTheBeanToTheConfig() throws Exception {
		IProject project = webProject("tfBean");
		IFile config = file(project, "WebContent/WEB-INF/adfc-config.xml", HEAD + "</adfc-config>");
		IDataModel model = DataModelFactory.createDataModel(
				"oracle.eclipse.tools.adf.controller.services.ManagedBeanServiceDataModelProvider");
		assertNotNull(model);
		model.setProperty(ManagedBeanUpdateService.IFILE_PROPERTY, config);
		model.setProperty(ManagedBeanUpdateService.NAME_PROPERTY, "regionBean");
		model.setProperty(ManagedBeanUpdateService.CLASS_PROPERTY, "view.RegionBean");
		model.setProperty(ManagedBeanUpdateService.SCOPE_PROPERTY, "pageFlow");
		assertTrue(model.getDefaultOperation().execute(new NullProgressMonitor(), null).isOK());

		String text = text(config);
		assertTrue(text.contains("<managed-bean-name>regionBean</managed-bean-name>"), text);
		assertTrue(text.contains("<managed-bean-class>view.RegionBean</managed-bean-class>"), text);
		assertTrue(text.contains("<managed-bean-scope>pageFlow</managed-bean-scope>"), text);
	}

	@Test
	void templatesThatReferToEachOtherGiveTheirActivitiesOnce() throws Exception {
		IProject project = webProject("tfTemplates");
		String ref = "<template-reference><document>/WEB-INF/%s.xml</document><id>%s</id></template-reference>";
		file(project, "WebContent/WEB-INF/a.xml", HEAD + "<task-flow-template id=\"a\">" + String.format(ref, "b", "b")
				+ "<view id=\"start\"/></task-flow-template></adfc-config>");
		file(project, "WebContent/WEB-INF/b.xml", HEAD + "<task-flow-template id=\"b\">" + String.format(ref, "a", "a")
				+ "<view id=\"end\"/></task-flow-template></adfc-config>");
		IFile flow = file(project, "WebContent/WEB-INF/f.xml", HEAD + "<task-flow-definition id=\"f\">" + String.format(ref, "a", "a")
				+ "</task-flow-definition></adfc-config>");
		ITaskFlow taskFlow = TaskFlowFactory.createTaskFlow(flow);
		assertEquals(Set.of("start", "end"), taskFlow.getTemplateReference().service(TemplateService.class).getImportedActivityIds());
	}

	@Test
	void proxiesServeTheProjectTaskFlowAndOnlyMobileFlowsToMobileFeatures() throws Exception {
		IProject project = webProject("tfProxy");
		IFile config = file(project, "WebContent/WEB-INF/adfc-config.xml", HEAD
				+ "<view id=\"home\"><page>/home.jspx</page></view></adfc-config>");
		IFile mobile = file(project, "WebContent/feature.xml", "<?xml version=\"1.0\"?>"
				+ "<adfc-mobile-config xmlns=\"http://xmlns.oracle.com/adf/controller\" version=\"1.0\">"
				+ "<task-flow-definition id=\"feature\"><default-activity>start</default-activity><view id=\"start\"/></task-flow-definition></adfc-mobile-config>");

		TaskFlowProxy proxy = new TaskFlowProxy(project);
		assertEquals(config, proxy.getTaskFlowFile());
		assertEquals("home", proxy.getActivityId(proxy.getActivities().get(0)));

		assertTrue(TaskFlowProxy.MOBILE_TASK_FLOW_PROVIDER.getMobileTaskFlows(config).isEmpty());
		assertEquals("feature", TaskFlowProxy.MOBILE_TASK_FLOW_PROVIDER.getMobileTaskFlow(mobile, "feature").getTaskFlowId());
	}
}
