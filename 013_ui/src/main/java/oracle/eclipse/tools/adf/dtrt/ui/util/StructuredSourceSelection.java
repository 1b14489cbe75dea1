package oracle.eclipse.tools.adf.dtrt.ui.util;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.ui.command.IDataControlCreationWizardCommandExecutor.IStructureSourceViewer.IStructureSourceSelection;

/**
 * The structure source chosen in a structure source viewer with the data control id proposed for
 * it; the empty selection has neither.
 */
public class StructuredSourceSelection implements IStructureSourceSelection {

	private final IStructure.IStructureSource structureSource;

	private final String dataControlId;

	public StructuredSourceSelection() {
		this(null, null);
	}

	public StructuredSourceSelection(IStructure.IStructureSource structureSource, String dataControlId) {
		this.structureSource = structureSource;
		this.dataControlId = dataControlId;
	}

	public IStructure.IStructureSource getStructureSource() {
		return structureSource;
	}

	public String getDataControlId() {
		return dataControlId;
	}
}
