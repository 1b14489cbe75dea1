/*
 * Checks CommandExecutor, a set command and the document recorder. The executor tests use dynamic
 * proxies that write each call's name into one list, so the assertions cover the exact order in
 * which the executor talks to its stack and delegator.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommandExecutorDelegator;
import oracle.eclipse.tools.adf.dtrt.command.ICommandStack;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.vcommon.documentrecorder.DocumentBinaryRecorder;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

class CommandExecutorTest
{
  /**
   * Every proxy of one test writes to this list. JUnit Jupiter makes a new instance for each test
   * method, so each test starts with the list empty.
   */
  private final List<String> calls = new ArrayList<String>();

  @SuppressWarnings("unchecked")
  private <T> T record(String prefix, Class<T> type, Object result)
  {
    return (T)Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
      calls.add(prefix + method.getName());
      // Returns the given result only where the called method's return type accepts it, and null
      // otherwise. For example, a stack built by stack(command) answers createCommand with the
      // command and gives void calls null.
      return method.getReturnType().isInstance(result) ? result : null;
    });
  }

  private ICommandStack stack(ICommand command)
  {
    return record("", ICommandStack.class, command);
  }

  @Test
  void finishSetsTheCommandAndExecutesItOnTheStack() throws Exception
  {
    // This is a one-slot array because the command's handler must return the stack, which is built
    // only after the command exists; a lambda cannot capture a local variable that is assigned
    // later.
    ICommandStack[] stack = new ICommandStack[1];
    ICommand command = (ICommand)Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { ICommand.class },
        (proxy, method, args) -> "getCommandStack".equals(method.getName()) ? stack[0] : null);
    stack[0] = stack(command);

    CommandExecutor<ICommand> executor = new CommandExecutor<ICommand>(stack[0], ICommand.class);
    assertSame(command, executor.getCommand());
    executor.performFinish(new NullProgressMonitor());

    // Entries without a prefix come from the stack proxy, and the command proxy records nothing,
    // so only the stack's calls are checked, in this order.
    assertEquals(List.of("createCommand", "setExecuteCommand", "execute"), calls);
    assertNull(executor.getCommand());
  }

  @Test
  void aDelegatorRunsTheCommandInsteadOfTheStack() throws Exception
  {
    ICommandStack[] stack = new ICommandStack[1];
    ICommand command = (ICommand)Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { ICommand.class },
        (proxy, method, args) -> "getCommandStack".equals(method.getName()) ? stack[0] : null);
    stack[0] = stack(command);
    CommandExecutor<ICommand> executor = new CommandExecutor<ICommand>(stack[0], ICommand.class);
    @SuppressWarnings("unchecked")
    ICommandExecutorDelegator<ICommand> delegator = record("delegator.", ICommandExecutorDelegator.class, null);
    executor.setDelegator(delegator);

    executor.performFinish(new NullProgressMonitor());

    // The delegator's execute takes the place of the stack's, while creating and setting the
    // command still go through the stack.
    assertEquals(List.of("createCommand", "setExecuteCommand", "delegator.execute"), calls);
  }

  @Test
  void aStackWithoutTheCommandTypeIsRefused()
  {
    // stack(null) answers every call with null, so no command of the requested type can be made
    // and the constructor must throw.
    assertThrows(IllegalArgumentException.class, () -> new CommandExecutor<ICommand>(stack(null), ICommand.class));
  }

  @Test
  void aPriorValueSpelledNullIsKeptForUndo()
  {
    SetCommandImpl command = new BasicSetCommand(record("", IOEPEExecutableContext.class, null));
    command.initializeValueBeforeExecution("null");
    // The second value must not replace the first, and the string "null" counts as a real prior
    // value.
    command.initializeValueBeforeExecution("redo");

    assertEquals("null", command.getValueBeforeExecution());
  }

  @Test
  void undoRestoresADocumentWithAShortUriAndNoContent() throws Exception
  {
    // getTransformer is replaced by a plain JAXP identity transformer, so the snapshot needs no
    // other setup.
    DocumentBinaryRecorder recorder = new DocumentBinaryRecorder() {
      @Override
      protected Transformer getTransformer()
      {
        try {
          return TransformerFactory.newInstance().newTransformer();
        } catch (Exception e) {
          throw new IllegalStateException(e);
        }
      }
    };
    Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    document.setDocumentURI("file:/a.xml");
    Object record = recorder.takeSnapshot(document);
    // The element is added after the snapshot, so apply must remove it again while keeping the
    // document URI.
    document.appendChild(document.createElement("page"));

    recorder.apply(document, record);

    assertNull(document.getDocumentElement());
    assertEquals("file:/a.xml", document.getDocumentURI());
  }
}
