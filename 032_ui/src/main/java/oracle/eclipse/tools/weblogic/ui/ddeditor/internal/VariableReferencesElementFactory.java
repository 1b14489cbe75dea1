/*
 * Form component that lists where a deployment plan variable is used, meaning every variable
 * assignment in any module override's descriptors whose name equals the variable's name. Rendering
 * adds a label and a links panel, then fills the panel with one hyperlink per matching assignment,
 * or with a nothing label when none match. Selecting a link moves the active editor's outline to
 * the descriptor node built from the module name and the root element.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal;

import oracle.eclipse.tools.common.ui.util.SwtUtil;
import oracle.eclipse.tools.weblogic.descriptors.deploy.IModuleDescriptor;
import oracle.eclipse.tools.weblogic.descriptors.deploy.IModuleOverride;
import oracle.eclipse.tools.weblogic.descriptors.deploy.IVariable;
import oracle.eclipse.tools.weblogic.descriptors.deploy.IVariableAssignment;
import oracle.eclipse.tools.weblogic.descriptors.deploy.IWeblogicDeploymentPlan;

import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ui.SapphireEditor;
import org.eclipse.sapphire.ui.forms.FormComponentPart;
import org.eclipse.sapphire.ui.forms.swt.FormComponentPresentation;
import org.eclipse.sapphire.ui.forms.swt.MasterDetailsEditorPage;
import org.eclipse.sapphire.ui.forms.swt.SwtPresentation;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.ui.PlatformUI;

public class VariableReferencesElementFactory extends FormComponentPart
{
    @Override
    public FormComponentPresentation createPresentation(SwtPresentation parent, final Composite composite)
    {
        return new FormComponentPresentation(this, parent, composite)
        {
            // Created by render and null until then, which makes updateVariableReferences a no-op
            // before rendering.
            private Composite linksPanel;
            
            @Override
            public void render() 
            {
                final Composite parent = composite();
                
                final Label label = new Label( parent, SWT.NONE );
                label.setText(Resources.referencedBy);
                // The label sits at the top of its cell with a horizontal indent of 9, the same
                // indent as the panel.
                label.setLayoutData( SwtUtil.valign(SwtUtil.gdhindent(SwtUtil.gd(), 9), SWT.TOP) );
                
                linksPanel = new Composite( parent, SWT.NONE );
                linksPanel.setLayoutData( SwtUtil.gdhindent(SwtUtil.gdhfill(), 9) );
                // One column, so each link sits on its own row.
                linksPanel.setLayout( SwtUtil.glayout( 1, 0, 0 ) );
                
                updateVariableReferences();
            }
            
            private void updateVariableReferences()
            {
            	if ( linksPanel == null )
            	{
            		return;
            	}

                // The old children are disposed first, so a repeated call rebuilds the list rather
                // than appending to it.
                for ( Control c : linksPanel.getChildren() ) 
                {
                    c.dispose();
                }
                
            	final IVariable var = (IVariable) VariableReferencesElementFactory.this.getModelElement();
            	boolean referenced = false;
            	
            	if ( var != null )
            	{
            		final String varName = var.getName().text();
            		// Walks up to the containing plan so that all of its module overrides are
            		// scanned, not just the variable's neighbours.
            		final IWeblogicDeploymentPlan planModel = var.nearest( IWeblogicDeploymentPlan.class );
            		ElementList<IModuleOverride> modules = planModel.getModuleOverride();
            		
            		for ( IModuleOverride m : modules )
            		{
            			String moduleName = m.getModuleName().text();
            			
                        for ( IModuleDescriptor desc : m.getModuleDescriptors() )
                        {
                        	String descriptorName = desc.getUri().text();
                        	
                            for ( IVariableAssignment assign : desc.getVariableAssignments() ) 
                            {
                            	String assignName = assign.getName().text();
                            	
                            	// A null assignment name is skipped; a null variable name matches
                            	// nothing, because equals(null) is false.
                            	if ( assignName != null && assignName.equals(varName) )
                            	{
                            		referenced = true;
                                    // One link per matching assignment, so a descriptor that
                                    // assigns the variable twice shows two links.
                                    final Link link = new Link( linksPanel, SWT.NONE );
                                    link.setLayoutData( SwtUtil.gd() );
                                    
                                    link.addSelectionListener
                                    (
                                        new SelectionListener()
                                        {
											@Override
											public void widgetDefaultSelected( SelectionEvent e ) {}
                                            
                                            @Override
                                            public void widgetSelected( SelectionEvent e )
                                            {
                                                // Reads back the outline path stored with setData
                                                // below; toString turns the StringBuilder into text.
                                                final String nodePath = ( (Link) e.getSource() ).getData().toString();
                                                // Uses whichever editor is active at click time,
                                                // cast to a Sapphire editor with a master-details
                                                // page.
                                                final SapphireEditor editor = (SapphireEditor) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
                                                ( (MasterDetailsEditorPage) editor.getPage() ).outline().setSelection( nodePath );
                                            }
                                        }
                                    );

                                    // The outline path is Modules/<module>/<root element>. For
                                    // example, module "app.war" with root "weblogic-web-app" gives
                                    // "Modules/app.war/weblogic-web-app", while the link text
                                    // shows the descriptor URI instead of the root element.
                                    final StringBuilder nodePath = new StringBuilder();
                                    nodePath.append( "Modules/" );
                                    nodePath.append( moduleName );
                                    nodePath.append( "/" );
                                    nodePath.append( desc.getRootElement().text() );
                                    link.setData( nodePath );
                                    // The <a> tags make the whole text the clickable part of the
                                    // Link.
                                    link.setText( "<a>" + moduleName + "/" + descriptorName + "</a>" );
                            	}
                            }
                        }
            		}
            	}
            	
                // The nothing label is also shown when there is no model element at all.
                if( ! referenced )
                {
                    final Label nothing = new Label( linksPanel, SWT.NONE );
                    nothing.setLayoutData( SwtUtil.gd() );
                    nothing.setText( Resources.nothing );
                }
            }
        };
    }
    
    /**
     * NLS loads the message strings from the bundle named after the factory class into the
     * matching static fields.
     */
    private static final class Resources extends NLS 
    {
        public static String referencedBy;
        public static String nothing;

        static { initializeMessages( VariableReferencesElementFactory.class.getName(), Resources.class ); }
    }
    

}
