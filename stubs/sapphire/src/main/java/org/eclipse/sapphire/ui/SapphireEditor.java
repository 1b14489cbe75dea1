/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.Sapphire;
import org.eclipse.sapphire.ui.diagram.editor.SapphireDiagramEditorPagePart;
import org.eclipse.sapphire.ui.forms.FormPart;
import org.eclipse.sapphire.ui.forms.MasterDetailsContentNodePart;
import org.eclipse.sapphire.ui.forms.MasterDetailsEditorPagePart;
import org.eclipse.sapphire.ui.forms.swt.PropertiesForm;
import org.eclipse.sapphire.ui.swt.gef.SapphireDiagramEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.MultiPageEditorPart;

/**
 * A multi-page editor over a model: subclasses make the model and add their pages; a page given by
 * a definition id shows its definition's content, or its diagram for a diagram page (else the model's
 * properties in a simple form); a form page shows each value's validation under its field.
 * Saving saves the model's resource, then the pages.
 */
public abstract class SapphireEditor extends MultiPageEditorPart implements ISapphirePart
{
    private final String pluginId;
    private Element model;
    private boolean dirty;
    private final Map<String,String> deferredPages = new LinkedHashMap<String,String>();
    private final Map<String,SapphirePart> pageParts = new LinkedHashMap<String,SapphirePart>();
    private final List<IEditorPart> pages = new ArrayList<IEditorPart>();

    public SapphireEditor()
    {
        this( null );
    }

    public SapphireEditor( final String pluginId )
    {
        this.pluginId = pluginId;
    }

    public String getPluginId()
    {
        return this.pluginId;
    }

    protected abstract Element createModel();

    protected abstract void createEditorPages() throws PartInitException;

    /** Closes the editor when its file is deleted. */
    private final IResourceChangeListener fileListener = event ->
    {
        final IFile file = getFile();
        final IResourceDelta delta = file == null || event.getDelta() == null ? null : event.getDelta().findMember( file.getFullPath() );
        if( delta != null && delta.getKind() == IResourceDelta.REMOVED )
        {
            getSite().getShell().getDisplay().asyncExec( () -> getSite().getPage().closeEditor( SapphireEditor.this, false ) );
        }
    };

    @Override
    public void init( final IEditorSite site, final IEditorInput input ) throws PartInitException
    {
        super.init( site, input );
        setPartName( input.getName() );
        ResourcesPlugin.getWorkspace().addResourceChangeListener( this.fileListener, IResourceChangeEvent.POST_CHANGE );
    }

    /** A form or diagram page shows the model as it is now (its source may have been edited on another page). */
    @Override
    protected void pageChange( final int newPageIndex )
    {
        super.pageChange( newPageIndex );
        refreshPage( newPageIndex );
    }

    /** The page shown follows its model when the model has read its XML again (its file was changed outside the editor). */
    public void modelReread()
    {
        org.eclipse.swt.widgets.Display.getDefault().asyncExec( () -> { if( getActivePage() >= 0 ) refreshPage( getActivePage() ); } );
    }

    private void refreshPage( final int index )
    {
        if( getEditor( index ) instanceof FormPage ) ( (FormPage) getEditor( index ) ).refresh();
        if( getEditor( index ) instanceof SapphireDiagramEditor ) ( (SapphireDiagramEditor) getEditor( index ) ).refresh();
    }

    @Override
    protected void createPages()
    {
        try
        {
            createEditorPages();
            for( Map.Entry<String,String> entry : this.deferredPages.entrySet() )
            {
                final IEditorPart page = createPage( entry.getValue() );
                if( page != null ) setPageText( addPage( page, getEditorInput() ), entry.getKey() );
            }
            if( getPageCount() > 0 ) setActivePage( 0 );
        }
        catch( PartInitException e )
        {
            Sapphire.log( e );
        }
    }

    /** A page made later (when the pages are made) from a page definition id. */
    protected void addDeferredPage( final String label, final String pageDefinitionId )
    {
        this.deferredPages.put( label, pageDefinitionId );
    }

    @Override
    public int addPage( final IEditorPart editor, final IEditorInput input ) throws PartInitException
    {
        this.pages.add( editor );
        return super.addPage( editor, input );
    }

    protected IEditorPart createPage( final String pageDefinitionId )
    {
        final org.eclipse.sapphire.ui.def.PartDef definition = pageDefinition( pageDefinitionId );
        if( definition != null && definition.xml() != null && definition.xml().getNodeName().equals( "diagram-page" ) )
        {
            // a diagram over the model or over its child element that the definition names
            final String child = definition.xml().getAttribute( "element" );
            final SapphireDiagramEditorPagePart part = new SapphireDiagramEditorPagePart();
            part.init( this, child.isEmpty() ? getModelElement() : ( (org.eclipse.sapphire.ElementHandle<? extends Element>) getModelElement().property( child ) ).content( true ), null );
            this.pageParts.put( pageDefinitionId, part );
            return new SapphireDiagramEditor( this, part, definition );
        }
        final FormPart part = new MasterDetailsEditorPagePart();
        part.init( this, getModelElement(), null );
        this.pageParts.put( pageDefinitionId, part );
        return new FormPage( part, definition );
    }

    /** The definition of the page of an id: in the definition file named after the editor's class, beside it (none there: the plain form). */
    protected org.eclipse.sapphire.ui.def.PartDef pageDefinition( final String pageDefinitionId )
    {
        return org.eclipse.sapphire.ui.def.DefinitionLoader.context( getClass() ).page( pageDefinitionId ).resolve();
    }

    public SapphirePart getEditorPagePart( final String pageDefinitionId )
    {
        return this.pageParts.get( pageDefinitionId );
    }

    public IEditorPart getPage()
    {
        final Object page = getSelectedPage();
        return page instanceof IEditorPart ? (IEditorPart) page : this.pages.isEmpty() ? null : this.pages.get( 0 );
    }

    public void showPage( final IEditorPart page )
    {
        setActiveEditor( page );
    }

    public void showPage( final SapphirePart part )
    {
        for( Map.Entry<String,SapphirePart> entry : this.pageParts.entrySet() )
        {
            if( entry.getValue() == part )
            {
                final int index = new ArrayList<String>( this.pageParts.keySet() ).indexOf( entry.getKey() );
                if( index >= 0 && index < getPageCount() ) setActivePage( index );
            }
        }
    }

    private org.eclipse.sapphire.ui.forms.swt.SwtResourceCache resources;

    @Override
    public org.eclipse.sapphire.ui.forms.swt.SwtResourceCache getSwtResourceCache()
    {
        if( this.resources == null ) this.resources = new org.eclipse.sapphire.ui.forms.swt.SwtResourceCache();
        return this.resources;
    }

    public Element getModelElement()
    {
        if( this.model == null )
        {
            this.model = createModel();
            if( this.model != null )
            {
                this.model.attach( new FilteredListener<PropertyContentEvent>()
                {
                    @Override
                    protected void handleTypedEvent( final PropertyContentEvent event )
                    {
                        // a derived value follows other content; its change is no edit
                        if( ! event.property().definition().isDerived() ) setDirty( true );
                    }
                } );
            }
        }
        return this.model;
    }

    @Override
    public Element getLocalModelElement()
    {
        return getModelElement();
    }

    public IFile getFile()
    {
        final IEditorInput input = getEditorInput();
        return input instanceof IFileEditorInput ? ( (IFileEditorInput) input ).getFile() : null;
    }

    public IProject getProject()
    {
        final IFile file = getFile();
        return file == null ? null : file.getProject();
    }

    @Override
    public ISapphirePart parent()
    {
        return null;
    }

    @Override
    public ISapphirePart getParentPart()
    {
        return null;
    }

    @Override
    public <T> T nearest( final Class<T> type )
    {
        return type.isInstance( this ) ? type.cast( this ) : null;
    }

    @Override
    public org.eclipse.sapphire.modeling.Status validation()
    {
        return this.model == null ? org.eclipse.sapphire.modeling.Status.createOkStatus() : this.model.validation();
    }

    @Override
    public boolean attach( final org.eclipse.sapphire.Listener listener )
    {
        return false;
    }

    @Override
    public boolean detach( final org.eclipse.sapphire.Listener listener )
    {
        return false;
    }

    protected void setDirty( final boolean dirty )
    {
        if( this.dirty != dirty )
        {
            this.dirty = dirty;
            firePropertyChange( PROP_DIRTY );
        }
    }

    @Override
    public boolean isDirty()
    {
        return this.dirty || super.isDirty();
    }

    @Override
    public void doSave( final IProgressMonitor monitor )
    {
        try
        {
            if( this.model != null ) this.model.resource().save();
        }
        catch( Exception e )
        {
            Sapphire.log( e );
        }
        for( IEditorPart page : this.pages )
        {
            if( page.isDirty() ) page.doSave( monitor );
        }
        setDirty( false );
    }

    @Override
    public void doSaveAs()
    {
    }

    @Override
    public boolean isSaveAsAllowed()
    {
        return false;
    }

    @Override
    public void dispose()
    {
        ResourcesPlugin.getWorkspace().removeResourceChangeListener( this.fileListener );
        for( SapphirePart part : this.pageParts.values() ) part.dispose();
        if( this.model != null ) this.model.dispose();
        super.dispose();
    }

    /** The page of a definition id: the model's properties in a simple form. */
    private final class FormPage extends EditorPart
    {
        private final FormPart part;
        private final org.eclipse.sapphire.ui.def.PartDef definition;

        FormPage( final FormPart part, final org.eclipse.sapphire.ui.def.PartDef definition )
        {
            this.part = part;
            this.definition = definition;
        }

        @Override
        public void init( final IEditorSite site, final IEditorInput input )
        {
            setSite( site );
            setInput( input );
        }

        private ScrolledComposite scrolled;
        private Composite content;
        private Tree outline;

        /**
         * The form, and left of it the outline when the definition gives one (its outline element): the form
         * of the node selected there, the page's own for the outline's root.
         */
        @Override
        public void createPartControl( final Composite parent )
        {
            org.w3c.dom.Element outlineDefinition = null;
            for( org.w3c.dom.Node n = this.definition == null || this.definition.xml() == null ? null : this.definition.xml().getFirstChild(); n != null; n = n.getNextSibling() )
            {
                if( n.getNodeName().equals( "outline" ) ) outlineDefinition = (org.w3c.dom.Element) n;
            }
            final MasterDetailsEditorPagePart page = (MasterDetailsEditorPagePart) this.part;
            final SashForm sash = outlineDefinition == null ? null : new SashForm( parent, SWT.HORIZONTAL );
            if( sash != null )
            {
                page.setOutlineDefinition( outlineDefinition );
                this.outline = new Tree( sash, SWT.BORDER | SWT.SINGLE );
                this.outline.addListener( SWT.Selection, e -> page.select( (MasterDetailsContentNodePart) ( (TreeItem) e.item ).getData() ) );
                page.attach( new org.eclipse.sapphire.Listener()
                {
                    @Override
                    public void handle( final org.eclipse.sapphire.Event event )
                    {
                        refresh();
                    }
                } );
            }
            this.scrolled = new ScrolledComposite( sash != null ? sash : parent, SWT.V_SCROLL | SWT.H_SCROLL );
            this.content = new Composite( this.scrolled, SWT.NONE );
            this.content.setLayout( new FillLayout() );
            // the page's form shows each value's validation under its field
            this.content.setData( PropertiesForm.SHOWS_VALIDATION, Boolean.TRUE );
            this.scrolled.setContent( this.content );
            this.scrolled.setExpandHorizontal( true );
            this.scrolled.setExpandVertical( true );
            if( sash != null )
            {
                sash.setWeights( new int[] { 1, 3 } );
                org.eclipse.sapphire.ui.forms.swt.DefinitionForm.follow( this.outline, getModelElement(), () -> fill() );
            }
            refresh();
        }

        /** The outline's nodes, from its root; the selected node's row selected. */
        private void fill()
        {
            this.outline.removeAll();
            item( null, ( (MasterDetailsEditorPagePart) this.part ).outline() );
        }

        private void item( final TreeItem parent, final MasterDetailsContentNodePart node )
        {
            final TreeItem item = parent == null ? new TreeItem( this.outline, SWT.NONE ) : new TreeItem( parent, SWT.NONE );
            item.setText( node.getLabel() );
            item.setData( node );
            if( parent != null ) parent.setExpanded( true );
            for( MasterDetailsContentNodePart child : node.nodes() ) item( item, child );
            if( node == ( (MasterDetailsEditorPagePart) this.part ).selection() ) this.outline.setSelection( item );
        }

        void refresh()
        {
            if( this.content == null || this.content.isDisposed() ) return;
            for( org.eclipse.swt.widgets.Control c : this.content.getChildren() ) c.dispose();
            final Element element = getModelElement();
            final MasterDetailsContentNodePart node = this.outline == null ? null : ( (MasterDetailsEditorPagePart) this.part ).selection();
            if( this.outline != null ) fill();
            if( node != null && node.parent() instanceof MasterDetailsContentNodePart && ! node.getLocalModelElement().disposed() )
            {
                // a node of a factory shows its element's form (the node's content, else the plain form); a node of labels, nothing
                if( node.definition().getNodeName().equals( "node-factory" ) && node.definition().getElementsByTagName( "*" ).getLength() == 0 ) new PropertiesForm( this.content, node.getLocalModelElement() );
                else new org.eclipse.sapphire.ui.forms.swt.DefinitionForm( node, this.definition.child( node.definition() ) ).render( this.content, node.getLocalModelElement() );
            }
            else if( element != null && this.definition != null && this.definition.xml() != null ) new org.eclipse.sapphire.ui.forms.swt.DefinitionForm( this.part, this.definition ).render( this.content, element );
            else if( element != null ) new PropertiesForm( this.content, element );
            else new Label( this.content, SWT.NONE ).setText( getEditorInput().getName() );
            this.content.layout( true, true );
            this.scrolled.setMinSize( this.content.computeSize( SWT.DEFAULT, SWT.DEFAULT ) );
        }

        @Override
        public void setFocus()
        {
        }

        @Override
        public void doSave( final IProgressMonitor monitor )
        {
        }

        @Override
        public void doSaveAs()
        {
        }

        @Override
        public boolean isDirty()
        {
            return false;
        }

        @Override
        public boolean isSaveAsAllowed()
        {
            return false;
        }
    }
}
