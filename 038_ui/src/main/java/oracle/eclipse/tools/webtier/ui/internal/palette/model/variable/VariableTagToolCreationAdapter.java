/*
 * Holds the data for one palette tag drop: the dropped model object, a namespace and a drop
 * context. The tag name comes from the model's type. A value reference is named through
 * VariableIdentifierHelper. A variable group or any other object gets a fixed marker name, and
 * VariablesDropCustomizer cancels drops carrying either marker.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.VariableGroup;

import org.eclipse.jst.pagedesigner.editors.palette.ITagDropSourceData;

/**
 * Tag tool creation adapter interface data used by variable tag drop
 */
@SuppressWarnings("restriction")
public class VariableTagToolCreationAdapter implements ITagDropSourceData {

	private Object _model;
	private final String _namespace;
	private final IDataPaletteDropContext _context;

	public VariableTagToolCreationAdapter(Object model, final String namespace, final IDataPaletteDropContext context) {
		this._model = model;
		this._namespace = namespace;
		this._context = context;
	}

	@Override
	public String getDefaultPrefix() {
		// The prefix is always empty.
		return ""; //$NON-NLS-1$
	}

	public String getTagName() {
		if (_model instanceof ValueReference) {
			return VariableIdentifierHelper.getTagName((ValueReference) _model);
		} else if (_model instanceof VariableGroup) {
			// Marker that VariablesDropCustomizer checks in order to refuse dropping a whole
			// group.
			return "_VariableGroup_"; //$NON-NLS-1$
		}
		return "_Unknown_"; //$NON-NLS-1$
	}

	public String getId() {
		// The id is the tag name, so two value references with the same tag name share an id.
		return getTagName();
	}

	@Override
	public String getNamespace() {
		return _namespace;
	}
	
	public IDataPaletteDropContext getContext() {
		return _context;
	}

	/**
	 * Returns null for a variable group or any other non-reference model.
	 */
	public ValueReference getModel(){
		if(_model instanceof ValueReference){
			return (ValueReference)_model;
		}else{
			return null;
		}
	}
}
