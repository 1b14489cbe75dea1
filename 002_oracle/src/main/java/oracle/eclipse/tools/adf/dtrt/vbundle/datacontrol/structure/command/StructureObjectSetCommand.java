/*
 * Records a change to one single-valued feature of a customizable structure object as an undoable
 * command. Callers configure it through chained setters, after which assertExecution validates the
 * object, feature and value and installs a runnable that delegates to run(monitor). run writes the
 * value into the object's customization, first asking an optional participant for the LOV when the
 * feature is the LOV feature. Undo and redo dispose the object's current customization beforehand.
 * The LOV operation picks both the command label and which validation message applies.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.command;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommandRunnable;
import oracle.eclipse.tools.adf.dtrt.command.ICommandStack;
import oracle.eclipse.tools.adf.dtrt.context.command.ISetCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization.SetableFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.UndoableRunnableCommand;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

public final class StructureObjectSetCommand extends UndoableRunnableCommand implements ISetCommand {

    /**
     * Supplies the LOV to store at execution time; run calls it only for the LOV feature, passing
     * this command and the object's customization, and replaces the configured value with the
     * result.
     */
    public interface IStructureObjectSetCommandParticipant {

        StructureObjectCustomization.LOV getLOV(StructureObjectSetCommand command, StructureObjectCustomization customization) throws Exception;

    }

    /**
     * Names the kind of LOV change; each constant carries its command label, and DELETE also skips
     * the structure-child and resolved-source checks in assertExecution.
     */
    public enum LOVSetOperation {
        CREATE(Messages.commandCreateLOV),
        DELETE(Messages.commandDeleteLOV),
        EDIT(Messages.commandEditLOV);

        private String commandLabel;

        LOVSetOperation(String commandLabel) {
            this.commandLabel = commandLabel;
        }

        String getCommandLabel() {
            return this.commandLabel;
        }
    }

    private IObject object;
    private IDescribable property;
    private IStructureObjectSetCommandParticipant participant;
    private Object value;
    private LOVSetOperation lovSetOperation;
    /**
     * When true, which the constructor sets by default, a non-DELETE change of the LOV feature
     * fails validation unless the structure child has at least one resolved LOV source.
     */
    private boolean checkResolvingStructures;

    public StructureObjectSetCommand(IDataControlContext context) {
        super(context);
        checkResolvingStructures = true;
        setUndoInterruptedExecution(true);
    }

    @Override
    public void dispose() {
        this.object = null;
        this.property = null;
        this.value = null;
        this.participant = null;
        super.dispose();
    }

    @Override
    public final StructureObjectSetCommand clone() {
        return new StructureObjectSetCommand((IDataControlContext) getCommandStack())
            .setObject(getObject())
            .setProperty(getProperty())
            .setValue(getValue())
            .setParticipant(getParticipant())
            .setLOVSetOperation(getLOVSetOperation())
            .setCheckResolvingStructures(isCheckResolvingStructures())
        ;
    }

    @Override
    public StructureObjectSetCommand setObject(IObject object) throws IllegalStateException {
        // checkExecuted guards the object, property, participant and value setters; the LOV
        // operation and resolving-check setters do not call it.
        checkExecuted();
        this.object = object;
        return this;
    }

    public IObject getObject() {
        return this.object;
    }

    @Override
    public StructureObjectSetCommand setProperty(IDescribable property) throws IllegalStateException {
        checkExecuted();
        this.property = property;
        return this;
    }

    @Override
    public IDescribable getProperty() {
        return this.property;
    }

    /**
     * Positions and elements only matter for multi-valued properties; this command always replaces
     * a whole value, so these setters throw and the getters report -1 and null.
     */
    @Override
    public ISetCommand setPosition(int position) throws IllegalStateException {
        throw new UnsupportedOperationException("All structure object properties are single-value");    //$NON-NLS-1$
    }

    public int getPosition() {
        return -1;
    }

    @Override
    public ISetCommand setElement(Object element) throws IllegalStateException {
        throw new UnsupportedOperationException("All structure object properties are single-value");    //$NON-NLS-1$
    }

    public Object getElement() {
        return null;
    }

    public StructureObjectSetCommand setCheckResolvingStructures(boolean checkResolvingStructures) {
        this.checkResolvingStructures = checkResolvingStructures;
        return this;
    }

    public boolean isCheckResolvingStructures() {
        return this.checkResolvingStructures;
    }

    public StructureObjectSetCommand setLOVSetOperation(LOVSetOperation lovSetOperation) {
        this.lovSetOperation = lovSetOperation;
        return this;
    }

    public LOVSetOperation getLOVSetOperation() {
        return this.lovSetOperation;
    }

    public StructureObjectSetCommand setParticipant(IStructureObjectSetCommandParticipant participant) {
        checkExecuted();
        this.participant = participant;
        return this;
    }

    public IStructureObjectSetCommandParticipant getParticipant() {
        return this.participant;
    }

    @Override
    public StructureObjectSetCommand setValue(Object value) throws IllegalStateException {
        checkExecuted();
        this.value = value;
        return this;
    }

    public Object getValue() {
        return this.value;
    }

    @Override
    public List<? extends IObject> getAffectedObjects() {
        // Empty until an operation has run and empty when no object is set; otherwise just the
        // configured object.
        return getLastOperation() == null ? Collections.<IObject> emptyList() : (getObject() == null ? Collections.<IObject> emptyList() : Collections
            .<IObject> singletonList(getObject()));
    }

    private String getCommandLabel() {
        if (getProperty() instanceof SetableFeature) {
            SetableFeature feature = (SetableFeature) getProperty();
            // Example: the LOV feature with EDIT yields Messages.commandEditLOV, the LOV feature
            // with no operation falls back to the generic set label, and a property that is not a
            // SetableFeature gives null.
            return feature == SetableFeature.LOVFeature && getLOVSetOperation() != null ? getLOVSetOperation().getCommandLabel() : DTRTUtil
                .getSetCommandLabel(
                    feature);
        }
        return null;
    }

    protected void assertExecution(MultiStatus multiStatus) throws Exception {
        // The instanceof checks come before the casts further down that rely on them.
        DTRTUtil.assertTrue((getObject() instanceof IStructureObject), NLS.bind(Messages.objectMustBeStructure, getObject()));
        DTRTUtil.assertTrue(getProperty() instanceof SetableFeature, NLS.bind(Messages.objectMustBeStructure, getProperty()));
        final SetableFeature feature = (SetableFeature) getProperty();
        // A null value passes, so a feature can be cleared; any other value must be an instance of
        // the feature's declared type.
        DTRTUtil.assertTrue(getValue() == null || feature.getType().isInstance(getValue()), NLS.bind(Messages.valueMustBeFeature, getValue(), feature.getType()));
        DTRTUtil.assertTrue(((IStructureObject) getObject()).canCustomize(), NLS.bind(Messages.structureMustBeCustomizable, getObject()));
        // A null operation counts as not DELETE, so it gets the same checks as CREATE and EDIT
        // and, not being CREATE, the edit message.
        if (feature == SetableFeature.LOVFeature && getLOVSetOperation() != LOVSetOperation.DELETE) {
            DTRTUtil.assertTrue((getObject() instanceof IStructureChild), NLS.bind(Messages.objectMustBeStructureChild, getObject()));
            if (isCheckResolvingStructures()) {
                final String message = getLOVSetOperation() == LOVSetOperation.CREATE ? Messages.noResovledLOVSourcesCreateMessage
                    : Messages.noResovledLOVSourcesEditMessage;
                DTRTUtil.assertTrue(!StructureUtil.computeResolvedLOVs((IStructureChild) getObject()).isEmpty(), message);
            }
        }
        // The runnable is installed only once, so repeated validation keeps the first one; its
        // label comes from getCommandLabel.
        if (getExecutionRunnable() == null) {
            setExecutionRunnable(getCommandLabel(), new ICommandRunnable() {

                public boolean merge(ICommandRunnable commandRunnable) {
                    return false;
                }

                // The no-argument run throws; the work goes through the three-argument run, which
                // delegates to this command's run(monitor).
                public void run() {
                    throw new IllegalStateException("Should not be invoked"); //$NON-NLS-1$
                }

                public void dispose() {
                    // NOOP
                }

                public boolean isDisposed() {
                    // Reports the enclosing command's disposal, since this runnable's own dispose
                    // does nothing.
                    return StructureObjectSetCommand.this.isDisposed();
                }

                public List<? extends IObject> run(ICommandStack commandStack, ICommand.CommandOperation operation, IProgressMonitor monitor) throws Exception {
                    return StructureObjectSetCommand.this.run(monitor);
                }

            });
        }
    }

    protected List<? extends IObject> run(IProgressMonitor monitor) throws Exception {
        IStructureObject structureObject = (IStructureObject) getObject();
        // If no customization comes back, nothing is written and an empty affected list is
        // returned.
        StructureObjectCustomization customization = StructureUtil.getCustomization(structureObject, true);
        if (customization != null) {
            SetableFeature feature = (SetableFeature) getProperty();
            if (feature == SetableFeature.LOVFeature && getParticipant() != null) {
                // The participant's LOV overwrites any value set earlier, so getValue and a later
                // clone see the computed LOV.
                setValue(getParticipant().getLOV(this, customization));
            }
            customization.setValue(feature, getValue());
            return Collections.<IObject> singletonList(getObject());
        }
        return Collections.<IObject> emptyList();
    }

    protected void beforeUndo(IProgressMonitor monitor) throws Exception {
        // Disposes whatever customization is attached to the object before the undo proceeds;
        // beforeRedo does the same.
        StructureObjectCustomization customization = StructureUtil.getCustomization((IStructureObject) getObject());
        if (customization != null) {
            customization.dispose();
        }
    }

    protected void beforeRedo(IProgressMonitor monitor) throws Exception {
        StructureObjectCustomization customization = StructureUtil.getCustomization((IStructureObject) getObject());
        if (customization != null) {
            customization.dispose();
        }
    }

}
