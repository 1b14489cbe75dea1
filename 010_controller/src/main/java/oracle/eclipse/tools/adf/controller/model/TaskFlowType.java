/*
 * Kinds of task flow, each with a display label only.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * TaskFlowType
 */
public enum TaskFlowType {

	@Label( standard = "task flow template" )
	Template,

	@Label( standard = "bounded task flow" )
	Bounded,

	@Label( standard = "unbounded task flow" )
	Unbounded,

	/**
	 * IViewComponent enables input page parameters only for Template, Bounded and Unbounded by
	 * name, not for the mobile kinds.
	 */
	@Label( standard = "bounded mobile task flow" )
	BoundedMobile, 

	@Label( standard = "unbounded mobile task flow" )
	UnboundedMobile,
}
