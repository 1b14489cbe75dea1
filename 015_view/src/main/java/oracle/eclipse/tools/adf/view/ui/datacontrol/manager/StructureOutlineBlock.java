/*
 * Pairs the structures outline with its details pages. For each selected element, getPageKey
 * derives a key, either a class marker for folder-like tree elements or an integer bit set for
 * structure objects. getPage then builds a details page from that key, so the shape of the page
 * follows the key alone. A structure object page gets an openables section, a
 * referenced-structures list and a collapsed data control list, each only when its bit is set.
 */
package oracle.eclipse.tools.adf.view.ui.datacontrol.manager;

import java.util.Collection;

import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.context.util.IDataControlProvider;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.ui.editor.BaseOutline;
import oracle.eclipse.tools.adf.dtrt.ui.editor.EditorPage;
import oracle.eclipse.tools.adf.dtrt.ui.editor.OutlineBlock;
import oracle.eclipse.tools.adf.dtrt.ui.util.DescribableTreeElement;
import oracle.eclipse.tools.adf.dtrt.util.IOpenable;

import org.eclipse.ui.forms.IDetailsPage;

class StructureOutlineBlock extends OutlineBlock<IDataControlContext> {
    public StructureOutlineBlock( StructurePage editorPage ) {
        super( editorPage );
    }
    protected BaseOutline<IDataControlContext> createOutline
        ( EditorPage<IDataControlContext> editorPage
    ) {
        // The ".OutlineBlock" suffix tells this outline apart from the one StructurePage creates
        // for its outline view with ".OutlineView".
        return new StructureOutline
            ( ( StructurePage ) editorPage, StructureOutline.class.getSimpleName() +
                ".OutlineBlock"
            );
    }
    protected StructurePage getEditorPage() {
        return ( StructurePage ) super.getEditorPage();
    }
    public PageKey getPageKey( Object element ) {
        // Integer key is a bit set: 0x1 referenced structures, 0x2 openables, 0x4 structure
        if ( element instanceof IStructureObject ) {
            // For example, a structure child with two referenced structures and an IOpenable[]
            // adapter gets 0x1 | 0x2 = 3, while a structure with no adapter gets 0x4 = 4.
            int options = 0;
            IStructureObject structureObject = ( IStructureObject ) element;
            if ( structureObject instanceof IStructureChild ){
                Collection<?> referencedStructures = ( ( IStructureChild ) structureObject ).getReferencedStructures();
                if ( !referencedStructures.isEmpty() ) {
                    options |= 0x1; 
                }
            }
            Object adapter = structureObject.getAdapter( IOpenable[].class );
            if ( adapter != null) {
                options |= 0x2;
            }
            if (structureObject instanceof IStructure ) {
                options |= 0x4; 
            }
           return new PageKey( options );
        } else if ( element instanceof DescribableTreeElement ){
            return new PageKey( SummaryDetailsPage.class );
        } else {
            // Elements of any other type get no key.
            return null;
        }
    }
    protected IDetailsPage getPage( PageKey pageKey ) {
        Object key = pageKey.getKey();
        if ( key == SummaryDetailsPage.class ) {
            return new SummaryDetailsPage( getEditorPage(), Messages.structureSummary );
        } else if ( key instanceof Integer ) {
            // Sections are added in a fixed order, openables first, then referenced structures,
            // then data controls, so key 7 yields all three in that order.
            int options = ( ( Integer ) key ).intValue();
            StructureObjectDetailsPage page =  new StructureObjectDetailsPage( getEditorPage() );
            if ( ( options & 0x2 ) == 0x2 ) {
                page.addDetailPageSection( new DetailsPageSectionUtil.OpenableSection() );
            }
            if ( ( options & 0x1 ) == 0x1 ) {
                page.addDetailPageSection( new DetailsPageSectionUtil.StructureListSection() );
            }
            if ( ( options & 0x4 ) == 0x4 ) {
                // The editor page's context must also be an IDataControlProvider for this cast;
                // the list starts collapsed.
                DetailsPageSectionUtil.DataControlListSection dataControlPageSection = new DetailsPageSectionUtil.DataControlListSection( ( IDataControlProvider ) getEditorPage().getContext() );
                dataControlPageSection.setExpanded( false );
                page.addDetailPageSection( dataControlPageSection );
            }
            return page;
        } else {
            // A key that is neither the summary marker nor an Integer gets no page.
            return null;
        }
    }
}
