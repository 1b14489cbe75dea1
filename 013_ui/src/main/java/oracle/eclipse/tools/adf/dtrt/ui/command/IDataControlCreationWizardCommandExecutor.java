package oracle.eclipse.tools.adf.dtrt.ui.command;

import oracle.eclipse.tools.adf.dtrt.context.command.ICreateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;

import org.eclipse.swt.widgets.Composite;

/**
 * Data control management command executor for creating data controls.
 */
public interface IDataControlCreationWizardCommandExecutor extends IWizardCommandExecutor<ICreateDataControlCommand> {
    /**
     * An object capable of retrieving the control containing an {@linkplain IStructure.IStructureSource structure source}
     * viewer for selecting a structure source when specifying a new data control.
     */
    public interface IStructureSourceViewer extends IDisposable {

        /**
         * A selection event defining the structure source selected by the user as well as the data control identifier to use
         */
        public interface IStructureSourceSelection {
            /**
             * Retrieve the selected structure source, if any.
             *
             * @return The structure source <code>null</code> if none is selected.
             */
            public IStructure.IStructureSource getStructureSource();

            /**
             * Retrieve the data control identifier associated with this selection.
             *
             * @return The data control identifier to use when creating a new data control or <code>null</code> to use a
             *         system generated data control identifier.
             */
            public String getDataControlId();
        }

        /**
         * A listener to a structure source selection change made by the end user.
         */
        public interface IStructureSourceSelectionListener {
            /**
             * The currently selected structure source has changed.
             * @param selection The new structure source selection.
             */
            public void handleStructuredSourceSelection(IStructureSourceSelection selection);
        }

        /**
         * Retrieve the control that allows the user to choose a structure source with which to generate a data control.
         *
         * @param dataControlContext The data control context to use when rendering the contents of the viewer
         * @param selection The initial selection of the viewer
         * @param parent The parent composite.
         * @return The control to display on the data control creation wizard page.
         */
        public Composite getViewerComposite(IDataControlContext dataControlContext, IDescribable selection,
                Composite parent);

        /**
         * Adds the given listener to the list of structure source selection change listeners. Has no affect if an identical
         * listener is already registered.
         *
         * @param listener The listener to add.
         */
        public void addListener(IStructureSourceSelectionListener listener);

        /**
         * Removes the given listener from the list of structure source selection change listeners. Has no affect if an
         * identical listener is not registered.
         *
         * @param listener The listener to remove.
         * @return The removed selection listener.
         */
        public IStructureSourceSelectionListener removeListener(IStructureSourceSelectionListener listener);
    }

    /**
     * Retrieve an instance of {@link IStructureSourceViewer}.
     *
     * @return The structure source viewer.
     */
    public IStructureSourceViewer createStructureSourceViewer();
}
