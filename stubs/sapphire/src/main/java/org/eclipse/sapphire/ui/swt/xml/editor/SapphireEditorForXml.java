/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.swt.xml.editor;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.xml.RootXmlResource;
import org.eclipse.sapphire.ui.SapphireEditor;
import org.eclipse.sapphire.ui.def.DefinitionLoader;
import org.eclipse.sapphire.ui.def.EditorPageDef;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.wst.sse.ui.StructuredTextEditor;

/** An editor of an XML file: a design page over the model and the XML source page. */
public class SapphireEditorForXml extends SapphireEditor
{
    private final ElementType type;
    private final DefinitionLoader.Reference<EditorPageDef> pageDef;
    private StructuredTextEditor sourceEditor;

    public SapphireEditorForXml( final ElementType type, final DefinitionLoader.Reference<EditorPageDef> pageDef )
    {
        this.type = type;
        this.pageDef = pageDef;
    }

    protected XmlEditorResourceStore createResourceStore( final StructuredTextEditor sourceEditor )
    {
        return new XmlEditorResourceStore( this, sourceEditor );
    }

    @Override
    protected Element createModel()
    {
        return this.type.instantiate( new RootXmlResource( createResourceStore( this.sourceEditor ) ) );
    }

    @Override
    protected void createEditorPages() throws PartInitException
    {
        addDeferredPage( "Design", "main" );
        this.sourceEditor = new StructuredTextEditor();
        final Object source = this.sourceEditor;
        if( source instanceof IEditorPart ) setPageText( addPage( (IEditorPart) source, getEditorInput() ), "Source" );
    }

    public StructuredTextEditor getXmlEditor()
    {
        return this.sourceEditor;
    }

    @Override
    protected org.eclipse.sapphire.ui.def.PartDef pageDefinition( final String pageDefinitionId )
    {
        final EditorPageDef def = this.pageDef == null ? null : this.pageDef.resolve();
        return def != null && pageDefinitionId.equals( def.getId() ) ? def : null;
    }

    public DefinitionLoader.Reference<EditorPageDef> getPageDefinition()
    {
        return this.pageDef;
    }
}
