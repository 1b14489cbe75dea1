/*
 * Builds a thematicMap element for a design-time drop and binds it by passing the same binder
 * parameters to a new ThematicMapDataLayerPattern. create puts one namespaced element in a fresh
 * DocumentFragment of the owner document. bind returns OK once the data layer binder has run,
 * without inspecting that binder's result, and createOptions ignores its params.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.map;

import oracle.adfdt.view.common.binding.creator.v2.BasePattern;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.BinderResult;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorResult;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;

/**
 * Pattern for creating 
 * a thematicMap element.
 */
public class ThematicMapPattern extends BasePattern<ThematicMapOptions> {

	public CreatorResult create(final CreatorParams<ThematicMapOptions> params) {

		final Document d = params.getOwnerDocument();
		final DocumentFragment df = d.createDocumentFragment();

		final Element thematicMap =
			d.createElementNS("http://xmlns.oracle.com/dss/adf/faces", this.getLocalName());
		
		// The element is the fragment's only child, so the caller inserts it with no wrapper.
		df.appendChild(thematicMap);
		return new CreatorResult(df);
	}

	protected String getLocalName() {
		return "thematicMap";
	}

	public BinderResult bind(BinderParams<ThematicMapOptions> params)
	{
		ThematicMapDataLayerPattern dataLayerBinder = new ThematicMapDataLayerPattern();
		dataLayerBinder.bind(params);
		
		return BinderResult.OK;
	}

	@Override
	public ThematicMapOptions createOptions(
			CreatorParams<ThematicMapOptions> params) {
		return new ThematicMapOptions();
	}
}
