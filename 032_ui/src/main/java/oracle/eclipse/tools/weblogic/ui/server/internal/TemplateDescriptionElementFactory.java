/*
 * Adds a read-only description box below a form's checkbox list of domain templates, and fills it
 * with the description of the row the user selects. The presentation renders a label and a wrapped
 * text control, then finds the list's table and listens to its selection. A selected row's entry
 * label goes to getTemplateDescription, which gets a runtime id from the model element and looks
 * the label up among that runtime's domain extension templates.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal;

import oracle.eclipse.tools.common.ui.util.SwtUtil;
import oracle.eclipse.tools.weblogic.WlsRuntimeUtil;
import oracle.eclipse.tools.weblogic.server.internal.util.DomainTemplateUtil;
import oracle.eclipse.tools.weblogic.server.internal.util.TemplateInfo;
import oracle.eclipse.tools.weblogic.server.operations.ICreateDefaultDomainOp;
import oracle.eclipse.tools.weblogic.server.operations.IExtendDomainOp;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ui.forms.FormComponentPart;
import org.eclipse.sapphire.ui.forms.swt.CheckBoxListPropertyEditorPresentation;
import org.eclipse.sapphire.ui.forms.swt.FormComponentPresentation;
import org.eclipse.sapphire.ui.forms.swt.GridLayoutUtil;
import org.eclipse.sapphire.ui.forms.swt.SwtPresentation;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerCore;

public class TemplateDescriptionElementFactory extends FormComponentPart
{

	@Override
	public FormComponentPresentation createPresentation( 
			final SwtPresentation parent, Composite composite )
	{
		return new FormComponentPresentation( this, parent, composite )
		{
			Text description = null;
			
			@Override
			public void render()
			{
				Composite parent = composite();
				
				// Label

				Label label = new Label( parent, SWT.NONE );
				label.setText( "&Description" );
				GridData gd = SwtUtil.gd();
				gd.horizontalSpan = 2;
				gd.horizontalIndent = 9;
				label.setLayoutData( SwtUtil.valign( gd, SWT.TOP ) );
				
				description = new Text( parent, SWT.MULTI | SWT.BORDER | SWT.WRAP | SWT.READ_ONLY );
				
				// Holds only line breaks until the first selection that maps to a list entry
				// replaces it.
				description.setText( "\n\n\n" );
				
				gd = GridLayoutUtil.gdhfill();
				gd.horizontalSpan = 2;
				gd.horizontalIndent = 9;
				gd.heightHint = 50;
				description.setLayoutData( SwtUtil.valign( gd, SWT.TOP ) );
				
				// The search starts from the enclosing composite so that it reaches sibling parts,
				// where the checkbox list's table sits; the first table found depth-first is used.
				Table table = findTableControl( parent.getParent() );

				table.addSelectionListener( new SelectionListener( )
				{

					@Override
					public void widgetSelected( SelectionEvent e )
					{
						Table t = (Table) e.getSource();
						
						TableItem[] selection = t.getSelection();
						
						// With no selected row, the box keeps the previous description.
						if( selection.length == 0 )
						{
							return;
						}
						// When several rows are selected, only the first is described.
						Object o = selection[ 0 ].getData();
					
						if( o instanceof CheckBoxListPropertyEditorPresentation.Entry )
						{
							CheckBoxListPropertyEditorPresentation.Entry elm = (CheckBoxListPropertyEditorPresentation.Entry) o;
							
							String text = elm.label();
							
							String descText = getTemplateDescription ( text );
							
							// A template with no known description clears the box instead of
							// leaving the previous row's text.
							description.setText( descText == null ? "" : descText );
						}
						
					}
					
					@Override
					public void widgetDefaultSelected( SelectionEvent e )
					{
						
						
					}
					
				});
				
			}
		
			
			// Returns null when no runtime id can be found (an unknown server, or no create-domain
			// operation at or above the model element), or when the runtime has no template by
			// that name. For an extend-domain operation, the server id leads to the server, and
			// its runtime gives the id; the runtime's template map is then keyed by the entry
			// label.
			final String getTemplateDescription( String name )
			{
				Element model = part().getModelElement();
				
				String runtimeId = null;
				
				if ( model instanceof IExtendDomainOp )
				{
					IExtendDomainOp op = (IExtendDomainOp) TemplateDescriptionElementFactory.this.getModelElement();
					String serverId = op.getServerid().content();
					IServer server = ServerCore.findServer( serverId );
					if ( server != null )
					{
						runtimeId = server.getRuntime().getId();
					}
				}
				else
				{
					ICreateDefaultDomainOp operation = model.nearest( ICreateDefaultDomainOp.class );
					if ( operation != null )
					{
						runtimeId = operation.getRuntimeid().content();
					}
				}
				
				if ( runtimeId != null )
				{
					TemplateInfo info = DomainTemplateUtil.findAllDomainExtensionTemplates( WlsRuntimeUtil.getRuntime( runtimeId ) ).get( name );
					
					if ( info != null )
					{
						return info.description;
					}
				}
				
				return null;
			}
			
			
			// Works depth-first over children in order. A table is returned without looking inside
			// it, and a composite is searched fully before its later siblings. Returns null when
			// no table lies below parent.
			private Table findTableControl( Composite parent )
			{
				for( Control c : parent.getChildren() )
				{
					if( c instanceof Table )
					{
						Table t = (Table) c;
						
						return t;
					}
					else if( c instanceof Composite )
					{
						Table t = findTableControl( (Composite) c );
						
						if( t != null )
						{
							return t;
						}
					}
				}
				
				return null;
			}
			
		};
		
	}

	
	
	
	
}
