/*
 * Builds a collapsible server-editor form section that shows, in a read-only table, the components
 * of the facet runtime bridged from the server's runtime. createSection lays out the section and
 * its two-column client composite, then connects a TableViewer to the content and label providers
 * defined in this class and sets its input. When the bridge yields no runtime, a shared sentinel
 * object becomes the input instead. Both providers check for that sentinel by identity, so the
 * table then shows one blank row. Labels come from each component's label adapter when it has one,
 * and icons are cached by type id and version in an image registry that the label provider
 * disposes.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal;

import oracle.eclipse.tools.common.wtp.core.RuntimeBridgeUtil;

import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentType;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentVersion;
import org.eclipse.wst.common.project.facet.ui.IDecorationsProvider;
import org.eclipse.wst.common.project.facet.ui.IRuntimeComponentLabelProvider;
import org.eclipse.wst.common.project.facet.ui.internal.util.GridLayoutUtil;
import org.eclipse.wst.server.ui.editor.ServerEditorSection;

@SuppressWarnings({ "restriction", "nls" })
public class RuntimeCompositionEditorSection extends ServerEditorSection
{
    private Composite composite;
    private Section section;
    // Created in createSection; its input is either the bridged runtime or the placeholder object.
    private TableViewer runtimeComponents;
    
    @Override
    public void createSection( final Composite parent )
    {
        // Lets the base class do its own setup before the section widgets are built.
        super.createSection( parent );
        
        final FormToolkit toolkit = getFormToolkit( parent.getDisplay() );
        // TWISTIE makes the section collapsible, DESCRIPTION shows the description text under the
        // title, and FOCUS_TITLE lets the title take keyboard focus.
        this.section = toolkit.createSection( parent, Section.DESCRIPTION | Section.TITLE_BAR | Section.TWISTIE | Section.FOCUS_TITLE );
        this.section.setLayoutData( new GridData( GridData.FILL_BOTH ) );
        this.section.setText( Resources.labelRuntimeCompositions );
        this.section.setDescription( Resources.descRuntimeCompositions );
        
        this.composite = toolkit.createComposite( this.section );
        
        final GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.marginHeight = 5;
        layout.marginWidth = 10;
        layout.verticalSpacing = 5;
        layout.horizontalSpacing = 15;
        this.composite.setLayout( layout );
        
        final GridData data = new GridData();
        this.composite.setLayoutData( data );        
        
        toolkit.paintBordersFor( this.composite ); 
        // The composite becomes the part that folds away with the twistie, and the section starts
        // expanded.
        this.section.setClient( this.composite );  
        this.section.setExpanded(true);
        
        // Tooltip-style system colours give the table the look of display-only information rather
        // than an editable list.
        final Color infoBackgroundColor = parent.getDisplay().getSystemColor( SWT.COLOR_INFO_BACKGROUND );
        final Color infoForegroundColor = parent.getDisplay().getSystemColor( SWT.COLOR_INFO_FOREGROUND );
        
        this.runtimeComponents = new TableViewer( this.composite, SWT.BORDER );
        
        // Fills the row horizontally with a height hint of 60 pixels.
        this.runtimeComponents.getTable().setLayoutData( GridLayoutUtil.gdhhint( GridLayoutUtil.gdhfill(), 60 ) );
        this.runtimeComponents.getTable().setBackground( infoBackgroundColor );
        this.runtimeComponents.getTable().setForeground( infoForegroundColor );
        this.runtimeComponents.setContentProvider( new RuntimeComponentsContentProvider() );
        this.runtimeComponents.setLabelProvider( new RuntimeComponentsLabelProvider() );
                
        // When the server runtime cannot be bridged, the placeholder is used so the content
        // provider never casts a missing runtime to IRuntime.
        final IRuntime runtime = RuntimeBridgeUtil.bridge( this.server.getRuntime() );
        
        if ( runtime != null )
        {
            this.runtimeComponents.setInput( runtime );
        }
        else
        {
            this.runtimeComponents.setInput( NO_RUNTIME_SELECTED_PLACEHOLDER );
        }
    }
    
    // NLS fills these static fields from the message bundle named after this class's fully
    // qualified name, matching each message key to a field name.
    private static final class Resources extends NLS
    {
        public static String labelRuntimeCompositions;
        public static String descRuntimeCompositions;
        
        static
        { 
            NLS.initializeMessages( RuntimeCompositionEditorSection.class.getName(), Resources.class );
        }
    }
    
    // Sentinel compared only with ==, so no other object can be taken for it.
    private static final Object NO_RUNTIME_SELECTED_PLACEHOLDER = new Object();
    
    private final class RuntimeComponentsContentProvider implements IStructuredContentProvider
    {
        /**
         * The placeholder gives a one-element array so the table shows a single row; any other
         * input is cast to IRuntime and its components are listed in their collection order.
         */
        public Object[] getElements( final Object element )
        {
            if( element == NO_RUNTIME_SELECTED_PLACEHOLDER )
            {
                return new Object[]{ NO_RUNTIME_SELECTED_PLACEHOLDER };
            }
            
            final IRuntime r = (IRuntime) element;
            return r.getRuntimeComponents().toArray();
        }
        
        public void dispose() {}
        
        public void inputChanged( final Viewer viewer, final Object oldObject, final Object newObject ) {}
    }
    
    private final class RuntimeComponentsLabelProvider implements ILabelProvider
    {
        private final ImageRegistry imageRegistry = new ImageRegistry();
        
        public String getText( final Object element )
        {
            if( element == NO_RUNTIME_SELECTED_PLACEHOLDER )
            {
                // Empty text here and a null image from getImage leave the placeholder row blank.
                return "";
            }
            
            final IRuntimeComponent comp = (IRuntimeComponent) element;
            final IRuntimeComponentLabelProvider provider 
                = comp.getAdapter( IRuntimeComponentLabelProvider.class );
            
            // Without a label adapter the text is the type id, a space and the version string, so
            // type id "x" at version "1.0" shows as "x 1.0".
            if( provider == null )
            {
                final StringBuffer label = new StringBuffer();
                label.append( comp.getRuntimeComponentType().getId() );
                label.append( ' ' );
                label.append( comp.getRuntimeComponentVersion().getVersionString() );
                return label.toString();
            }
            else 
            {
                return provider.getLabel();
            }
        }
    
        public Image getImage( final Object element )
        {
            if( element == NO_RUNTIME_SELECTED_PLACEHOLDER )
            {
                return null;
            }

            final IRuntimeComponent rc = (IRuntimeComponent) element;            
            final IRuntimeComponentType rct = rc.getRuntimeComponentType();
            final IRuntimeComponentVersion rcv = rc.getRuntimeComponentVersion();
    
            // Type id and version joined by a colon, e.g. "x:1.0", so components with the same
            // type and version share one cached image.
            final String key =  rct.getId() + ":" + rcv.getVersionString();
            Image image = this.imageRegistry.get( key );
            
            if( image == null )
            {
                final IDecorationsProvider decprov 
                    = rcv.getAdapter( IDecorationsProvider.class );
                // The registry keeps the icon under the key and returns it as an image on the
                // following get, holding it until the registry is disposed.
                this.imageRegistry.put( key, decprov.getIcon() );
                image = this.imageRegistry.get( key );
            }
            
            return image;
        }
    
        public void dispose() 
        {
            // Frees every image the registry holds, including those it built from stored icons.
            this.imageRegistry.dispose();
        }
        
        /**
         * Returning false means no property change ever makes the viewer refresh a label.
         */
        public boolean isLabelProperty( final Object element, final String property ) { return false; }
        
        public void addListener( final ILabelProviderListener listener ) {}
        
        public void removeListener( final ILabelProviderListener listener ) {}
    }
    
}
