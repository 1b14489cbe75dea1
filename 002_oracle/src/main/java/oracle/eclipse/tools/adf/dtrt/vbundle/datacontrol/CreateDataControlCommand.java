/*
 * Command that creates a single data control from a structure source. Callers set the source, an
 * optional data control id and a DataControlType before execution. assertExecution checks the
 * type, asks it for a source handler suited to the source, and lets that handler validate the
 * command. The base class then installs the runnable that leads to run. run hands the work to the
 * handler and reports the one created object as the affected list.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.command.ICreateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

import org.eclipse.core.runtime.IProgressMonitor;

public class CreateDataControlCommand
extends DataControlCommand
implements ICreateDataControlCommand {

    public static final String GENERATE_DC_METADATA = "GENERATE_DC_METADATA";
    public static final String CREATABLE_TYPES = "CREATABLE_TYPES";

    private String dataControlId;
    private DataControlType dataControlType;
    private ISourceHandler handler;
    private CreationInfo creationInfo;

    public CreateDataControlCommand(final IDataControlContext context) {
        super(context);
    }

    @Override
    public void dispose() {
        // Releases the references held here before the base class clears the source. creationInfo
        // is left as it is.
        this.dataControlId = null;
        this.dataControlType = null;
        this.handler = null;
        super.dispose();
    }

    @Override
    public CreateDataControlCommand clone() {
        // Only the command stack, structure source and data control id are copied. The clone needs
        // setDataControlType again before it can pass assertExecution.
        return new CreateDataControlCommand(getCommandStack())
                    .setStructureSource(getStructureSource())
                    .setDataControlId(getDataControlId());
    }

    @Override
    public CreateDataControlCommand setStructureSource(final IStructure.IStructureSource structureSource) {
        // The superclass method returns this, so the cast always matches the receiver.
        return (CreateDataControlCommand)super.setStructureSource(structureSource);
    }

    @Override
    public CreateDataControlCommand setStructureSource(final IStructure.IStructureSource structureSource, final String dataControlId) {
        // Routes through the superclass setter so the source is stored there, and also records the
        // id.
        super.setStructureSource(structureSource);
        this.dataControlId = dataControlId;
        return this;
    }

    @Override
    public CreateDataControlCommand setDataControlType(final IDescribable type) {
        checkExecuted();
        // An argument that is not a DataControlType throws ClassCastException here. Null is
        // accepted, and assertExecution then rejects it.
        this.dataControlType = (DataControlType)type;
        return this;
    }

    @Override
    public DataControlType getDataControlType() {
        return this.dataControlType;
    }

    public CreateDataControlCommand setDataControlId(final String dataControlId) {
        this.dataControlId = dataControlId;
        return this;
    }

    @Override
    public String getDataControlId() {
        return this.dataControlId;
    }

    public void setCreationInfo(final CreationInfo creationInfo) {
        this.creationInfo = creationInfo;
    }

    public CreationInfo getCreationInfo() {
        return creationInfo;
    }

    @Override
    public String getLabel() {
        return Messages.createDataControl;
    }

    @Override
    protected void assertExecution()
    throws Exception {
        // Cleared first so that a failed check never leaves a handler from an earlier validation
        // in place.
        this.handler = null;

        DTRTUtil.assertTrue(getDataControlType() != null, Messages.dataControlTypeNotSet);
        // The data control type chooses the handler based on the current source. It can return
        // null when it does not recognise the source, which the next line rejects.
        this.handler = getDataControlType().createHandler(getStructureSource());
        DTRTUtil.assertTrue(this.handler != null, Messages.unknownDataControlSource);
        // The handler validates this command in its own terms before the base class checks the
        // source and installs the runnable.
        this.handler.assertExecution(CreateDataControlCommand.this);

        super.assertExecution();
    }

    @Override
    protected List<? extends IObject> run(final IProgressMonitor monitor)
    throws Exception {
        // Depends on the handler stored by assertExecution, so assertExecution must run first. The
        // result is an immutable list with exactly one element.
        return Collections.singletonList(this.handler.createDataControl(this, monitor));
    }

}
