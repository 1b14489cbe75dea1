package oracle.eclipse.tools.adf.controller.model.internal;

import oracle.eclipse.tools.adf.controller.model.ITaskFlowFile;
import oracle.eclipse.tools.adf.controller.model.TaskFlowType;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.modeling.ElementPropertyBinding;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlPath;
import org.eclipse.sapphire.modeling.xml.XmlResource;

/**
 *
 * Used by the task flow designer to save and load task flows. If this binding is not used, then Sapphire will not
 * create an XML structure to store the information. It will also not be able to populate the model with information
 * previously stored in the task flow's XML file.
 *
 */
public class TaskFlowBinding extends ElementPropertyBinding
{
	/**
	 * Element names used as the XML path for bounded (including mobile) and template task flow
	 * types.
	 */
	private static final String TASK_FLOW_DEFINITION_ELEMENT = "task-flow-definition"; //$NON-NLS-1$
	private static final String TASK_FLOW_TEMPLATE_ELEMENT = "task-flow-template"; //$NON-NLS-1$

	private Resource resource;

	@Override
	public Resource read()
	{
		// The wrapper resource is created once on first read and reused afterwards.
		if( this.resource == null )
		{
			XmlResource parentXmlResource = (XmlResource) property().element().resource();
			this.resource = new TaskFlowBindingResource( parentXmlResource );
		}
		return this.resource;
	}

	@Override
	public ElementType type( Resource resource )
	{
		return property().definition().getType();
	}

	static class TaskFlowBindingResource extends XmlResource
	{
		private XmlPath path;

		public TaskFlowBindingResource( XmlResource parent )
		{
			super( parent );
		}

		@Override
		public void init( Element modelElement )
		{
			// Every property of the element gets a listener so that any content change can drop
			// the XML node once it becomes empty.
			super.init( modelElement );

			// When children properties of TaskFlow change, it may be time to delete the containing XML node
			final Listener listener = new FilteredListener<PropertyContentEvent>()
			{
				@Override
				protected void handleTypedEvent( PropertyContentEvent event )
				{
					removeIfEmpty();
				}
			};

			for( final PropertyDef property : modelElement.type().properties() )
			{
				modelElement.attach( listener, property.name() );
			}
		}

		@Override
		public XmlElement getXmlElement( boolean createIfNecessary )
		{
			// The path is recomputed on each call from the current task flow type, and
			// removeIfEmpty() reuses the most recent one.
			XmlElement parent = parent().getXmlElement( createIfNecessary );
			XmlElement element = null;

			ITaskFlowFile tfFile = element().nearest( ITaskFlowFile.class );

			if( ( tfFile.getTaskFlowType().content() == TaskFlowType.Bounded ) ||
				( tfFile.getTaskFlowType().content() == TaskFlowType.BoundedMobile ) )
			{
				path = new XmlPath( TASK_FLOW_DEFINITION_ELEMENT,
									( (XmlResource) element().resource() ).getXmlNamespaceResolver() );
			}
			else if( tfFile.getTaskFlowType().content() == TaskFlowType.Template )
			{
				path = new XmlPath( TASK_FLOW_TEMPLATE_ELEMENT,
									( (XmlResource) element().resource() ).getXmlNamespaceResolver() );
			}
			else
			{
				// Other task flow types use an empty path.
				path = new XmlPath( "", ( (XmlResource) element().resource() ).getXmlNamespaceResolver() ); //$NON-NLS-1$
			}

			if( parent != null )
			{
				element = (XmlElement) parent.getChildNode( path, createIfNecessary );
			}
			return element;
		}

		final void removeIfEmpty()
		{
			XmlElement base = parent().getXmlElement( false );
			if( base != null )
			{
				XmlElement element = (XmlElement) base.getChildNode( path, false );
				// The identity check avoids removing the parent element itself when the path
				// resolves to the base node.
				if( element != null && element != base )
				{
					if( element.isEmpty() )
					{
						base.removeChildNode( path );
					}
				}
			}
		}

	}
}
