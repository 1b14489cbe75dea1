/*
 * Collects set commands for several features of one base object and combines them into a single
 * compound command. Each set call builds a SetCommandFactory for its feature and stores the
 * resulting command in call order. create then wraps every collected command under the given
 * label.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.command;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.CompoundCommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseObject;

import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Allows setting of multiple attributes of multiple objects in a single command
 *
 */
public class CompositeSetCommandFactory {
  private final IOEPEExecutableContext context;
  /**
   * Never cleared, so a second create also includes the commands from earlier set calls.
   */
  private final List<ICommand> commands = new ArrayList<ICommand>();
  private final IBaseObject baseObject;

  public CompositeSetCommandFactory(IOEPEExecutableContext context, IBaseObject baseObject) {
    this.context = context;
    this.baseObject = baseObject;
  }

  /**
   * Returns this, so set calls can be chained before create.
   */
  public CompositeSetCommandFactory set(EStructuralFeature feature, Object newValue) {
    SetCommandFactory setCommandFactory = new SetCommandFactory(context, baseObject, feature);
    commands.add(setCommandFactory.create(newValue));
    return this;
  }

  public ICommand create(String label) {
    CompoundCommand compound = new CompoundCommand(label);
    compound.addCommands(commands);
    return compound;
  }

}
