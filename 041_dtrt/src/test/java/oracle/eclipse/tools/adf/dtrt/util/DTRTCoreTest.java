/*
 * Unit tests for core helpers: type-name parsing, id checks, status and collection utilities,
 * compound commands, container patterns, the XLIFF helper, default methods of binding interfaces,
 * remove commands, undoable operations and managed bean binding. Three helpers support them:
 * Recorder writes each operation into a shared log so the order of calls across commands can be
 * asserted, object() builds interface instances from a map of answers, and Stack is a minimal
 * command stack of recorders.
 */
package oracle.eclipse.tools.adf.dtrt.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Proxy;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.eclipse.tools.adf.dtrt.command.CompoundCommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommandStack;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IRemoveCommand;
import oracle.eclipse.tools.adf.dtrt.jdt.TypeInfo;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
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
		// The expected result drops both the type arguments and the array brackets.
		assertEquals("java.util.List", TypeInfo.toClassName("java.util.List<java.lang.String>[]"));
		assertEquals(2, TypeInfo.sourceNameNumberOfArrayDimensions("int[][]"));
		// Brackets inside the type arguments do not count as dimensions of the outer type, so the
		// expected count is 0.
		assertEquals(0, TypeInfo.sourceNameNumberOfArrayDimensions("java.util.Map<String[], String>"));
	}

	@Test
	void ids() {
		assertTrue(DTRTUtil.isValidId("pageDef1", false).isOK());
		// With false a dotted id is rejected, while the same id passes with true; a leading digit
		// fails even with true.
		assertFalse(DTRTUtil.isValidId("a.b", false).isOK());
		assertTrue(DTRTUtil.isValidId("a.b", true).isOK());
		assertFalse(DTRTUtil.isValidId("1a", true).isOK());
		assertEquals("a_b", JavaUtil.toJavaIdentifier("a-b"));
		assertEquals("isVisible", JavaUtil.toGetterName("visible", true, null));
	}

	@Test
	void statuses() {
		MultiStatus multi = new MultiStatus(DTRTUtil.PLUGIN_ID, 0, "all", null);
		// An OK status is not added and the call answers false; the error on the next lines is
		// added and answers true.
		assertFalse(DTRTUtil.addNotOKStatus(multi, Status.OK_STATUS));
		IStatus error = DTRTUtil.createErrorStatus("wrong");
		assertTrue(DTRTUtil.addNotOKStatus(multi, error));
		assertEquals(error, DTRTUtil.getLeafStatus(multi));
		assertFalse(DTRTUtil.canPerformOperation(multi));
		// Only the child's message "wrong" is expected, not the multi-status's own "all".
		assertEquals("wrong", DTRTUtil.toMultiLineString(multi, 5));
	}

	@Test
	void collections() {
		assertEquals(Arrays.asList("a", "b"), DTRTUtil.toUnmodifiablePrunedList(Arrays.asList("a", null, "b")));
		// Only the trailing null is dropped; the null between "x" and "y" stays.
		assertEquals(Arrays.asList("x", null, "y"), DTRTUtil.trimNulls(new String[] { "x", null, "y", null }));
		// From position 5, up gives 4 and down gives 6.
		assertEquals(4, DTRTUtil.adjustPosition(DTRTUtil.POSITION_UP, 5, 10));
		assertEquals(6, DTRTUtil.adjustPosition(DTRTUtil.POSITION_DOWN, 5, 10));
		List<Object> sorted = new ArrayList<Object>(Arrays.asList("b", null, "A"));
		Collections.sort(sorted, DTRTUtil.COMPARATOR);
		// The comparator places "A" before "b" and null last.
		assertEquals(Arrays.asList("A", "b", null), sorted);
	}

	/** A command recording its operations in a shared list. */
	private static class Recorder implements ICommand {
		private final String name;
		private final List<String> log;
		/**
		 * The most recent operation, reported by getLastOperation.
		 */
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
			// The name is the only affected object, so the compound's merged list can be checked
			// against the names.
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
			// Log entries are the operation letter plus the name, for example "x1", "u2" or "r1".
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
		// After execution the next operation becomes UNDO, where it was EXECUTION before.
		assertEquals(ICommand.CommandOperation.UNDO, ICommand.CommandOperation.nextOperation(compound));
		compound.undo(null);
		compound.redo(null);
		// Execution and redo run in the order the commands were added; undo runs them in reverse.
		assertEquals(Arrays.asList("x1", "x2", "u2", "u1", "r1", "r2"), log);
		assertEquals(Arrays.asList("1", "2"), compound.getAffectedObjects());
		// The compound's label is expected to be the first command's label.
		assertEquals("1", compound.getLabel());
	}

	@Test
	void containerPatterns() {
		ContainerExplorer explorer = new ContainerExplorer(Paths.get("/root"), null);
		ContainerExplorer.PreparedPattern pattern = explorer.preparePattern("*.xml");
		// The pattern matches an .xml file two folders below the root and rejects a .jsf file; a
		// blank pattern gives null.
		assertTrue(explorer.wouldFind(Paths.get("/root/a/b/PageDef.xml"), Collections.singletonList(pattern), true));
		assertFalse(explorer.wouldFind(Paths.get("/root/a/b/Page.jsf"), Collections.singletonList(pattern), true));
		assertNull(explorer.preparePattern(" "));
	}

	@Test
	void xliff() throws Exception {
		// The new document has no root, so the helper's constructor adds an xliff root.
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		XLIFFHelper helper = new XLIFFHelper(document);
		// With create false the empty root yields no file element.
		assertNull(helper.getXLIFFFile("bundle", "x-oracle-adf", null, false));
		IElemTypeFile file = helper.getXLIFFFile("bundle", "x-oracle-adf", null, true);
		helper.setSource(file, "key", "Value");
		// The note is set after the source because setNote only looks up an existing unit and does
		// nothing when the id has none.
		helper.setNote(file, "key", "A note");
		assertTrue(helper.hasTransUnits(file));
		assertEquals(Collections.singletonList("key"), helper.getTransUnitIds(file));
		assertEquals("Value", helper.getSource(file, "key"));
		assertEquals("A note", helper.getNote(file, "key"));
		// An empty source removes the whole unit, so the file has no units left.
		helper.setSource(file, "key", "");
		assertFalse(helper.hasTransUnits(file));
	}
	/** An object of the interface answering the methods of the map by their name, and running its default methods. */
	@SuppressWarnings("unchecked")
	private static <T> T object(Class<T> type, Map<String, Object> answers) {
		// Default methods run their own body through a special method handle bound to the proxy,
		// so they can call back into the other proxied methods. Every other method returns the
		// map's value for its name, which is null when the name is absent.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> method.isDefault()
				? MethodHandles.privateLookupIn(type, MethodHandles.lookup()).unreflectSpecial(method, type).bindTo(proxy).invokeWithArguments(args)
				: answers.get(method.getName()));
	}

	@Test
	void executablesIncludeIterators() {
		IPageDefinitionChild iterator = object(IPageDefinitionChild.class, Map.of("getKind", IStructuredTypeChild.StructuredTypeChildKind.INTRINSIC,
				"getBindingObjectType", IPageDefinitionChild.BindingObjectType.ITERATOR_BINDING));
		IPageDefinition pageDefinition = object(IPageDefinition.class, Map.of("getChildren", Collections.singletonList(iterator)));
		// The interface's own default method filters the answered children, and the test expects
		// an iterator binding to count as an executable.
		List<? extends IPageDefinitionChild> executables = pageDefinition.getChildren(IPageDefinitionChild.BindingObjectType.EXECUTABLE);
		assertEquals(1, executables.size());
		// The very same child object is expected back.
		assertSame(iterator, executables.get(0));
	}

	@Test
	void severalIndexesNeedACopyableRemoveCommand() {
		// With an empty map, every non-default method of this proxy returns null.
		IRemoveCommand removeCommand = object(IRemoveCommand.class, Collections.emptyMap());
		// Two indexes with false are expected to be refused with IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> DTRTObjectUtil.createRemoveCommand(removeCommand, new int[] { 1, 3 }, false));
	}

	/** A command stack of recorders, undoing and redoing the last one executed. */
	private static final class Stack implements ICommandStack {
		/**
		 * Used as a stack: push adds at the front and peek reads it, so undo and redo always reach
		 * the last executed recorder. Neither of them pops, so undoing twice hits the same one.
		 */
		private final LinkedList<Recorder> done = new LinkedList<Recorder>();
		private Recorder next;

		public <T extends ICommand> T createCommand(Class<T> commandType) {
			return null;
		}

		public ICommandStack setExecuteCommand(ICommand command) {
			// Only recorders are accepted; any other command fails this cast.
			this.next = (Recorder) command;
			return this;
		}

		public ICommand getExecuteCommand() {
			return this.next;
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
			this.next.execute(monitor);
			this.done.push(this.next);
		}

		public void undo(IProgressMonitor monitor) {
			this.done.peek().undo(monitor);
		}

		public void redo(IProgressMonitor monitor) {
			this.done.peek().redo(monitor);
		}
	}

	@Test
	void anOperationUndoesItsOwnCommand() throws Exception {
		List<String> log = new ArrayList<String>();
		Stack stack = new Stack();
		// Recorder "1" is executed through the stack first, so it is on top when the operation
		// runs.
		stack.setExecuteCommand(new Recorder("1", log)).execute(null);
		UndoableOperationDecorator operation = new UndoableOperationDecorator(new Recorder("2", log) {
			@Override
			public ICommandStack getCommandStack() {
				return stack;
			}
		});
		operation.execute(null, null);
		operation.undo(null, null);
		// The log shows recorder "2" undone and recorder "1" left alone.
		assertEquals(Arrays.asList("x1", "x2", "u2"), log);
	}

	@Test
	void unbindingABeanOfNoKnownBindingKeepsItBound() throws Exception {
		ManagedBeanImpl bean = new ManagedBeanImpl("flowBean");
		ManagedBeanManagerImpl manager = new ManagedBeanManagerImpl() {
			@Override
			protected Collection<? extends ManagedBeanImpl> getInitialManagedBeans(Map<String, String> names, IProgressMonitor monitor) {
				// The bean is marked as initially bound before the manager receives it.
				setInitiallyBoundToTaskFlow(bean, true);
				return Collections.singletonList(bean);
			}

			@Override
			protected IOEPEExecutableContext.IContextSaveParticipant getSaveParticipant(Map<ManagedBeanImpl, ManagedBeanState> snapshot) {
				return null;
			}
		};
		// Collecting with null arguments loads the single bean from the override above.
		manager.collectManagedBeans(null, null);
		assertNull(manager.unbindFromTaskFlow(bean, null));
		// Unbinding answers null and the bean is still reported as bound.
		assertTrue(manager.isBoundToTaskFlow(bean));
	}
}
