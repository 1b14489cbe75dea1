package oracle.eclipse.tools.adf.dtrt.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.eclipse.tools.adf.dtrt.command.CompoundCommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommandStack;
import oracle.eclipse.tools.adf.dtrt.jdt.TypeInfo;
import oracle.eclipse.tools.adf.dtrt.xliffcore11.IElemTypeFile;
import oracle.eclipse.tools.adf.dtrt.xliffcore11.XLIFFHelper;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

class DTRTCoreTest {

	@Test
	void typeNames() {
		assertEquals("java.util.List", TypeInfo.toClassName("java.util.List<java.lang.String>[]"));
		assertEquals(2, TypeInfo.sourceNameNumberOfArrayDimensions("int[][]"));
		assertEquals(0, TypeInfo.sourceNameNumberOfArrayDimensions("java.util.Map<String[], String>"));
	}

	@Test
	void ids() {
		assertTrue(DTRTUtil.isValidId("pageDef1", false).isOK());
		assertFalse(DTRTUtil.isValidId("a.b", false).isOK());
		assertTrue(DTRTUtil.isValidId("a.b", true).isOK());
		assertFalse(DTRTUtil.isValidId("1a", true).isOK());
		assertEquals("a_b", JavaUtil.toJavaIdentifier("a-b"));
		assertEquals("isVisible", JavaUtil.toGetterName("visible", true, null));
	}

	@Test
	void statuses() {
		MultiStatus multi = new MultiStatus(DTRTUtil.PLUGIN_ID, 0, "all", null);
		assertFalse(DTRTUtil.addNotOKStatus(multi, Status.OK_STATUS));
		IStatus error = DTRTUtil.createErrorStatus("wrong");
		assertTrue(DTRTUtil.addNotOKStatus(multi, error));
		assertEquals(error, DTRTUtil.getLeafStatus(multi));
		assertFalse(DTRTUtil.canPerformOperation(multi));
		assertEquals("wrong", DTRTUtil.toMultiLineString(multi, 5));
	}

	@Test
	void collections() {
		assertEquals(Arrays.asList("a", "b"), DTRTUtil.toUnmodifiablePrunedList(Arrays.asList("a", null, "b")));
		assertEquals(Arrays.asList("x", null, "y"), DTRTUtil.trimNulls(new String[] { "x", null, "y", null }));
		assertEquals(4, DTRTUtil.adjustPosition(DTRTUtil.POSITION_UP, 5, 10));
		assertEquals(6, DTRTUtil.adjustPosition(DTRTUtil.POSITION_DOWN, 5, 10));
		List<Object> sorted = new ArrayList<Object>(Arrays.asList("b", null, "A"));
		Collections.sort(sorted, DTRTUtil.COMPARATOR);
		assertEquals(Arrays.asList("A", "b", null), sorted);
	}

	/** A command recording its operations in a shared list. */
	private static final class Recorder implements ICommand {
		private final String name;
		private final List<String> log;
		private CommandOperation last;

		Recorder(String name, List<String> log) {
			this.name = name;
			this.log = log;
		}

		public ICommandStack getCommandStack() {
			return null;
		}

		public CommandOperation getLastOperation() {
			return this.last;
		}

		public String getLabel() {
			return this.name;
		}

		public List<?> getAffectedObjects() {
			return Collections.singletonList(this.name);
		}

		public IStatus canExecute() {
			return Status.OK_STATUS;
		}

		public IStatus canUndo() {
			return Status.OK_STATUS;
		}

		public IStatus canRedo() {
			return Status.OK_STATUS;
		}

		public void execute(IProgressMonitor monitor) {
			this.log.add("x" + this.name);
			this.last = CommandOperation.EXECUTION;
		}

		public void undo(IProgressMonitor monitor) {
			this.log.add("u" + this.name);
			this.last = CommandOperation.UNDO;
		}

		public void redo(IProgressMonitor monitor) {
			this.log.add("r" + this.name);
			this.last = CommandOperation.REDO;
		}

		public boolean isDisposed() {
			return false;
		}

		public void dispose() {
		}
	}

	@Test
	void compoundCommand() throws Exception {
		List<String> log = new ArrayList<String>();
		CompoundCommand compound = new CompoundCommand();
		compound.addCommand(new Recorder("1", log));
		compound.addCommand(new Recorder("2", log));
		assertEquals(ICommand.CommandOperation.EXECUTION, ICommand.CommandOperation.nextOperation(compound));
		assertTrue(compound.canExecute().isOK());
		compound.execute(null);
		assertEquals(ICommand.CommandOperation.UNDO, ICommand.CommandOperation.nextOperation(compound));
		compound.undo(null);
		compound.redo(null);
		assertEquals(Arrays.asList("x1", "x2", "u2", "u1", "r1", "r2"), log);
		assertEquals(Arrays.asList("1", "2"), compound.getAffectedObjects());
		assertEquals("1", compound.getLabel());
	}

	@Test
	void containerPatterns() {
		ContainerExplorer explorer = new ContainerExplorer(Paths.get("/root"), null);
		ContainerExplorer.PreparedPattern pattern = explorer.preparePattern("*.xml");
		assertTrue(explorer.wouldFind(Paths.get("/root/a/b/PageDef.xml"), Collections.singletonList(pattern), true));
		assertFalse(explorer.wouldFind(Paths.get("/root/a/b/Page.jsf"), Collections.singletonList(pattern), true));
		assertNull(explorer.preparePattern(" "));
	}

	@Test
	void xliff() throws Exception {
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		XLIFFHelper helper = new XLIFFHelper(document);
		assertNull(helper.getXLIFFFile("bundle", "x-oracle-adf", null, false));
		IElemTypeFile file = helper.getXLIFFFile("bundle", "x-oracle-adf", null, true);
		helper.setSource(file, "key", "Value");
		helper.setNote(file, "key", "A note");
		assertTrue(helper.hasTransUnits(file));
		assertEquals(Collections.singletonList("key"), helper.getTransUnitIds(file));
		assertEquals("Value", helper.getSource(file, "key"));
		assertEquals("A note", helper.getNote(file, "key"));
		helper.setSource(file, "key", "");
		assertFalse(helper.hasTransUnits(file));
	}
}
