package oracle.eclipse.tools.adf.dtrt.ui.command;

import oracle.eclipse.tools.adf.dtrt.command.ICloneableCommand;
import oracle.eclipse.tools.adf.dtrt.command.IUICommand;
import oracle.eclipse.tools.adf.dtrt.ui.util.DropHelper;

import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.Transfer;

/**
 * A command which identifies a transfer type to drop.
 */
public interface IDropCommand extends ICloneableCommand, IUICommand {
    /**
     * Marker object used to denote an unspecified value.
     */
    public static final Object UNSPECIFIED_VALUE = new Object();

    /**
     * Retrieve the transfer types supported by this command.
     *
     * @return The transfer types supported by this command.
     */
    public Transfer[] getSupportedTransfers();

    /**
     * Compute the value based upon the given drop target event.
     *
     * @param target The drop target event from which to compute the value.
     * @return The value; {@link #UNSPECIFIED_VALUE} if the value cannot be determined based upon the given drop target
     *         event.
     */
    public Object computeValue(DropTargetEvent target);

    /**
     * Compute the value based upon the given drop information.
     *
     * @param dropInfo The drop information.
     * @return The value; {@link #UNSPECIFIED_VALUE} if the value cannot be determined based upon the given drop
     *         information.
     */
    public Object computeValue(DropHelper.IDropInfo dropInfo);

    /**
     * Set the target on which a copy was dropped.
     *
     * @param target The target on which a copy was dropped.
     * @return This command.
     */
    public IDropCommand setTarget(Object target);

    /**
     * Retrieve the target on which a copy was dropped.
     *
     * @return The target on which a copy was dropped.
     */
    public Object getTarget();

    /**
     * Set the value of the object dropped.
     *
     * @param value The value of the object dropped.
     * @return This command.
     */
    public IDropCommand setValue(Object value);

    /**
     * Retrieve the value of the object dropped.
     *
     * @return The value of the object dropped.
     */
    public Object getValue();

    /**
     * Has a valid target been specified?
     *
     * @return <code>true</code> if a valid target has been specified.
     */
    public boolean isSupportedTarget();

    /**
     * Has a valid value been specified?
     *
     * @return <code>true</code> if a valid value has been specified.
     */
    public boolean isSupportedValue();

    /*
     * @see oracle.eclipse.tools.adf.dtrt.util.ICloneable#clone()
     */
    @Override
    public IDropCommand clone();
}
