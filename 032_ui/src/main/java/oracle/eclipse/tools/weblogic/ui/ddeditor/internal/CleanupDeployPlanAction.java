/*
 * Scans the enclosing WebLogic deployment plan for entries that look removable, lets the user
 * choose which to delete in a one-page wizard, and removes the chosen ones after the dialog closes
 * with OK. run first collects every variable name and classifies each variable by its assigned and
 * null flags. It then walks each module override's descriptors, flagging descriptors with no
 * variable assignments and assignments whose name is not among the collected variables. Each
 * finding is wrapped in a RemoveableElementRef that remembers its owning list, so removal is one
 * call. The wizard page shows the findings as a checked list, labelled and iconed by reason code.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import oracle.eclipse.tools.common.ui.dialogs.OEPECheckedListDialogField;
import oracle.eclipse.tools.weblogic.descriptors.deploy.IModuleDescriptor;
import oracle.eclipse.tools.weblogic.descriptors.deploy.IModuleOverride;
import oracle.eclipse.tools.weblogic.descriptors.deploy.IVariable;
import oracle.eclipse.tools.weblogic.descriptors.deploy.IVariableAssignment;
import oracle.eclipse.tools.weblogic.descriptors.deploy.IVariableDefinition;
import oracle.eclipse.tools.weblogic.descriptors.deploy.IWeblogicDeploymentPlan;
import oracle.eclipse.tools.weblogic.internal.WlsCorePlugin;

import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ui.Presentation;
import org.eclipse.sapphire.ui.SapphireActionHandler;
import org.eclipse.sapphire.ui.forms.swt.SwtResourceCache;
import org.eclipse.sapphire.ui.forms.swt.SwtUtil;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

public final class CleanupDeployPlanAction extends SapphireActionHandler
{

	@Override
	protected Object run( Presentation context )
	{
	    // The plan is found by walking up from the part's model element, so this action works from
	    // any element nested inside a deployment plan.
	    final IWeblogicDeploymentPlan planModel = getPart().getModelElement().nearest( IWeblogicDeploymentPlan.class );
	    final IVariableDefinition varDef = planModel.getVariableDefinition();
	    
	    // All names must be gathered here before the module loop below, because assignments are
	    // checked against this complete set.
	    final HashSet<String> allVarNames = new HashSet<String>();
	    LinkedList<RemoveableElementRef> removableElements = new LinkedList<RemoveableElementRef>();
	    final ElementList<IVariable> variables = varDef.getVariables();
	    for ( IVariable var : variables )
	    {
	        allVarNames.add( var.getName().text() );
	        
	        // Three of the four flag combinations are reported: unassigned with null gives reason
	        // 1, unassigned without null gives reason 2, assigned with null gives reason 3;
	        // assigned without null is not listed.
	        if( ! var.getAssigned().content() )
	        {
	            if( var.getAssignNullAttribute().content() )
	            {
	                removableElements.add( new RemoveableElementRef( variables, var, var.getName().text(), RemoveableElementRef.UNASSIGNED_NULL_VALUE_VARAIBLE ) );
	            }
	            else
	            {
	                removableElements.add( new RemoveableElementRef( variables, var, var.getName().text(), RemoveableElementRef.UNASSIGNED_NONNULL_VALUE_VARAIBLE ) );
	            }
	        }
	        else
	        {
	            if( var.getAssignNullAttribute().content() )
	            {
	                removableElements.add( new RemoveableElementRef( variables, var, var.getName().text(), RemoveableElementRef.ASSIGNED_NULL_VALUE_VARAIBLE ) );
	            }   
	        }
	    }
	    
	    // The second pass looks at module overrides and their descriptors, using the names
	    // gathered above.
	    final ElementList<IModuleOverride> modules = planModel.getModuleOverride();
	    for ( IModuleOverride m : modules )
	    {
	        final String moduleName = m.getModuleName().text();
	        
	        final ElementList<IModuleDescriptor> descriptors = m.getModuleDescriptors(); 
	        for( IModuleDescriptor desc : descriptors )
	        {
	            final String descriptorName = desc.getUri().text();
	            // A descriptor with zero variable assignments is reported under a "module/uri"
	            // path, for example module "web.war" and uri "WEB-INF/weblogic.xml" give
	            // "web.war/WEB-INF/weblogic.xml".
	            if( desc.getVariableAssignments().size() == 0 )
	            {
	                final String descPath = moduleName + "/" + descriptorName;
	                final RemoveableElementRef descWithNoOverride = new RemoveableElementRef( descriptors, desc, descPath, RemoveableElementRef.DESCRIPTOR_WITH_NO_OVERRIDE );
	                removableElements.add( descWithNoOverride );
	            }
	            
	            // This loop still runs for a descriptor just flagged above, but with zero
	            // assignments it does nothing.
	            final ElementList<IVariableAssignment> assignments = desc.getVariableAssignments();
	            for( IVariableAssignment varAssign : assignments )
	            {
	                String assignName = varAssign.getName().text();
	                // An assignment whose name is not a variable in the definition is reported
	                // with reason 4 and its owning assignments list, so removing it leaves the
	                // descriptor in place.
	                if( ! allVarNames.contains( assignName ) )
	                {
	                    RemoveableElementRef undefined = new RemoveableElementRef( assignments, varAssign, varAssign.getName().text(), RemoveableElementRef.UNDEFINED_VARAIBLE_ASSIGNMENT );
	                    // Front insertion puts later undefined assignments ahead of earlier ones;
	                    // the page's viewer comparator later groups rows by reason code anyway.
	                    if( removableElements.size() > 0 )
	                    {
	                        removableElements.add( 0, undefined ); // Make it on the top of the list
	                    }
	                    else
	                    {
	                        removableElements.add( undefined );
	                    }
	                }
	                
	            }
	        }
	    }
	   
	    // The action always returns null; all its effect comes from the removals made after the
	    // wizard closes.
	    promptRemovableElements( removableElements );
	    
	    return null;
	}

	/**
	 * Opens the wizard modally and, only when it ends with OK, removes each element the user
	 * checked from the list it was found in. Removal runs after the dialog has closed, so the
	 * model is not changed while the list is on screen.
	 */
	private void promptRemovableElements(List<RemoveableElementRef> removableElements)
	{
	    // Create the wizard 
	    CleanupDeployPlanWizard wizard = new CleanupDeployPlanWizard( removableElements );

	    // Create the wizard dialog
	    final WizardDialog dialog = new WizardDialog( Display.getDefault().getActiveShell(), wizard );

	    // Open the wizard dialog
	    final int SIZING_WIZARD_WIDTH = 600;
	    final int SIZING_WIZARD_HEIGHT = 400;
	    // create() must come first because the shell does not exist until then and its computed
	    // size is read on the next line.
	    dialog.create();
	    // Width is at least 600 and keeps any wider computed width; height is fixed at 400.
	    dialog.getShell().setSize( Math.max( SIZING_WIZARD_WIDTH, dialog.getShell().getSize().x ), SIZING_WIZARD_HEIGHT );
	    int code = dialog.open();
	    // Window.OK is returned only after performFinish succeeds.
	    if( code == Window.OK )
	    {
	        // Empty when nothing was checked, in which case the loop removes nothing.
	        List<RemoveableElementRef> elements = wizard.getElementsToRemove();
	        for( RemoveableElementRef elm : elements )
	        {
	            elm.remove();
	        }
	    }
	    
	}
    
    /**
     * Wizard holding the scan results for its single page and collecting the user's checked
     * choices when Finish is pressed.
     */
    class CleanupDeployPlanWizard extends Wizard
    {
        /**
         * Read directly by the page's createControl to fill the checked list.
         */
        List<RemoveableElementRef> removableElements;
        CleanupDeployPlanWizardPage page1;

        public CleanupDeployPlanWizard( List<RemoveableElementRef> removableElements )
        {
            this.removableElements = removableElements;

            setWindowTitle( Resources.wizardTitle );
            setDefaultPageImageDescriptor( JavaPluginImages.DESC_WIZBAN_CLEAN_UP );
            setHelpAvailable( false );
        }

        @Override
        public void addPages()
        {
            page1 = new CleanupDeployPlanWizardPage( "selecteElementsPage" );
            addPage( page1 );

        }
        
    	/**
    	 * Filled only by performFinish; promptRemovableElements reads it after OK.
    	 */
    	private List<RemoveableElementRef> elementsToRemove = new ArrayList<RemoveableElementRef>();
    	public List<RemoveableElementRef> getElementsToRemove()
    	{
    	    return elementsToRemove;
    	}
        @Override
        public boolean canFinish()
        {
            // Finish stays enabled even when nothing is listed or checked, which simply results in
            // nothing being removed.
            return true;
        }
        @Override
        public boolean performFinish()
        {
            // getSelected returns an empty list when the page showed no checked list, so this is
            // never null.
            final List<?> ret = page1.getSelected();
            if( ret.size() > 0 )
            {
                for ( Object o : ret )
                {
                    RemoveableElementRef ref = (RemoveableElementRef)o;
                    elementsToRemove.add( ref );
                }
                return true;
            }
            return true;
        }
        
    }
    
    /**
     * Page showing one checked row per finding, or only a message when the scan found nothing.
     */
    class CleanupDeployPlanWizardPage extends WizardPage
    {
        OEPECheckedListDialogField dlgField;
    	
        protected CleanupDeployPlanWizardPage(String pageName)
        {
            super( pageName );
            setTitle( Resources.wizardTitle );
            setDescription( Resources.wizardDesc );
        }
        public void createControl( Composite parent )
        {
            final CleanupDeployPlanWizard wizard = (CleanupDeployPlanWizard) getWizard();

            Composite comp = new Composite( parent, SWT.NONE );
            // Three columns; the label below spans all three, and the checked list field is laid
            // out across the same three columns.
            comp.setLayout( new GridLayout( 3, false ) );

            // The control is set before the early return so the page is valid even when only the
            // "nothing found" label is shown.
            setControl( comp );
            
            // Add the label
            Label label = new Label( comp, SWT.NONE );
            GridData gd = new GridData();
            gd.horizontalSpan = 3;
            label.setLayoutData( gd );

            if( wizard.removableElements.size() == 0 )
            {
            	label.setText( Resources.noErrorWasFound );
            	// Returning here leaves dlgField null, which getSelected treats as no selection.
            	return;
            }
            else
            {
            	label.setText( Resources.cleanupCandidates );
            }

            dlgField = new OEPECheckedListDialogField( null, new ILabelProvider()
            {
            	// Ordered so that msg[reasonCode - 1] matches the RemoveableElementRef codes 1
            	// through 5.
            	String[] msg = { Resources.nullVariableNotUsed, Resources.variableNotUsed, Resources.variableNullValue, Resources.variableNotDefined, Resources.descriptorNoOverride };
                @Override
                public Image getImage( Object element )
                {
                	RemoveableElementRef ref = (RemoveableElementRef)element;
                	// Images come from the part's resource cache, created from the static
                	// descriptors declared on the action; a code outside 1 to 5 yields no image.
                	SwtResourceCache imageCache = getPart().getSwtResourceCache();
                	Image ret = null;
                	if( ref.reasonCode == RemoveableElementRef.UNASSIGNED_NULL_VALUE_VARAIBLE )
                	{
                		ret= imageCache.image( DESC_UNASSIGNED_NULL_VALUE_VARAIBLE );
                	}
                	else if( ref.reasonCode == RemoveableElementRef.UNASSIGNED_NONNULL_VALUE_VARAIBLE )
                	{
                		ret= imageCache.image( DESC_UNASSIGNED_NONNULL_VALUE_VARAIBLE );
                	}
                	else if( ref.reasonCode == RemoveableElementRef.ASSIGNED_NULL_VALUE_VARAIBLE )
                	{
                		ret= imageCache.image( DESC_ASSIGNED_NULL_VALUE_VARAIBLE );
                	}
                	else if( ref.reasonCode == RemoveableElementRef.UNDEFINED_VARAIBLE_ASSIGNMENT )
                	{
                	    ret = imageCache.image( DESC_UNDEFINED_VARAIBLE );
                	}
                	else if( ref.reasonCode == RemoveableElementRef.DESCRIPTOR_WITH_NO_OVERRIDE )
                	{
                        ret = imageCache.image( DESC_DESCRIPTOR_WITH_NO_OVERRIDE );
                	}
                    return ret;
                }
                @Override
                public String getText( Object element )
                {
                	RemoveableElementRef ref = (RemoveableElementRef)element;
                	String name = ref.getName();
                	// Each message is used as a format pattern with the element name; for reason 4
                	// and name "dsName" this formats msg[3], variableNotDefined, with "dsName".
                	String label = String.format( msg[ref.reasonCode-1], name );
                	return label;
                }
                @Override
                public void addListener( ILabelProviderListener listener )
                {
                }
                @Override
                public void dispose()
                {
                }
                @Override
                public boolean isLabelProperty( Object element, String property )
                {
                    return false;
                }
                @Override
                public void removeListener( ILabelProviderListener listener )
                {
                }
            } );
            dlgField.doFillIntoGrid( comp, 3 );
            // Rows are grouped by their reason code as the sort category.
            dlgField.setViewerComparator( new ViewerSorter(){
                public int category( Object element )
                {
                    RemoveableElementRef ref = (RemoveableElementRef)element;
                    return ref.getReason();
                } } );
            
            // Every finding starts in the list; only the checked ones reach performFinish.
            dlgField.setElements( wizard.removableElements );
        }

        /**
         * Returns the checked rows, or an empty list when the page showed no checked list.
         */
        public List getSelected()
        {
            if( dlgField == null ) return Collections.EMPTY_LIST;
            
            return dlgField.getCheckedElements();
        }

        public static final String HELP_CONTEXT_ID = "oracle.eclipse.tools.weblogic.ui.CleanUpDeployPlanWizard";
        @Override
        public final void performHelp()
        {
            PlatformUI.getWorkbench().getHelpSystem().displayHelp( HELP_CONTEXT_ID );
        }
    }

    /**
     * Pairs a finding with the list that owns it so it can later be removed without searching,
     * plus the name and reason code used for its label and icon.
     */
    private static final class RemoveableElementRef
    {
        /**
         * Codes start at 1 because the page's message array is indexed with reasonCode - 1.
         */
        static final int UNASSIGNED_NULL_VALUE_VARAIBLE = 1;
        static final int UNASSIGNED_NONNULL_VALUE_VARAIBLE = 2;
        static final int ASSIGNED_NULL_VALUE_VARAIBLE = 3;
        static final int UNDEFINED_VARAIBLE_ASSIGNMENT = 4;
        static final int DESCRIPTOR_WITH_NO_OVERRIDE = 5;
        
        private final ElementList<?> list;
        private final Element element;
        private final String name;
        private final int reasonCode;
        
        public RemoveableElementRef( final ElementList<?> list, final Element element, final String name, final int reasonCode )
        {
            this.list = list;
            this.element = element;
            this.name = name;
            this.reasonCode = reasonCode; 
        }
        
        public int getReason()
        {
            return this.reasonCode;
        }
        public String getName()
        {
            return this.name;
        }
        
        /**
         * Removes from the list captured at scan time, so the element must still belong to that
         * list when called.
         */
        public void remove()
        {
            this.list.remove( this.element );
        }
    }

    /**
     * Icons are loaded relative to WlsCorePlugin's bundle; getImage in the page picks one per
     * reason code.
     */
    public static final ImageDescriptor DESC_UNASSIGNED_NULL_VALUE_VARAIBLE = SwtUtil.createImageDescriptor( WlsCorePlugin.class, "/images/descriptors/null-unassigned.png" );
    public static final ImageDescriptor DESC_UNASSIGNED_NONNULL_VALUE_VARAIBLE = SwtUtil.createImageDescriptor( WlsCorePlugin.class, "/images/descriptors/non-null-unassigned.png" );
    public static final ImageDescriptor DESC_ASSIGNED_NULL_VALUE_VARAIBLE = SwtUtil.createImageDescriptor( WlsCorePlugin.class, "/images/descriptors/null-assigned.png" );
    public static final ImageDescriptor DESC_UNDEFINED_VARAIBLE  = SwtUtil.createImageDescriptor( WlsCorePlugin.class, "/images/descriptors/undefined-variable.gif" );
    public static final ImageDescriptor DESC_DESCRIPTOR_WITH_NO_OVERRIDE  = SwtUtil.createImageDescriptor( WlsCorePlugin.class, "/images/descriptors/null-unassigned.png" );
   
    /**
     * Message fields are filled by NLS from a bundle named after CleanupDeployPlanAction; the five
     * reason messages are format patterns that take the element name.
     */
    private static final class Resources extends NLS
    {
        public static String wizardDesc;
        public static String wizardTitle;
        public static String cleanupCandidates;
        public static String noErrorWasFound;
        
        public static String nullVariableNotUsed;
        public static String variableNotUsed;
        public static String variableNullValue;
        public static String variableNotDefined;
        public static String descriptorNoOverride;
        
        static
        {
            initializeMessages( CleanupDeployPlanAction.class.getName(), Resources.class );
        }
    }
}
