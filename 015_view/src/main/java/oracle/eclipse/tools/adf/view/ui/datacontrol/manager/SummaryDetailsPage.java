package oracle.eclipse.tools.adf.view.ui.datacontrol.manager;

import java.util.Collection;

import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.ui.editor.BaseDetailPage;
import oracle.eclipse.tools.adf.dtrt.ui.editor.EditorPage;
import oracle.eclipse.tools.adf.dtrt.ui.provider.LayoutContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Details page that reports a count for the selected folder-like tree element: one expanded
 * section holding a single labelled text row whose value is the size of the non-container child
 * collection gathered for the selection. Widgets are built in createContents, and every refresh
 * re-reads the editor page's current selection. Because isStale always returns true, the form
 * treats the page as needing a refresh whenever it is shown.
 */
class SummaryDetailsPage extends BaseDetailPage<IDataControlContext> {
        private Text totalText;
        protected SummaryDetailsPage( EditorPage<IDataControlContext> editorPage, String sectionTitle ) {
            super( editorPage );
            this.sectionTitle = sectionTitle;
        }
        /**
         * Nulling totalText here makes any selection event that arrives after disposal do nothing.
         */
        public void dispose() {
            if ( summarySection != null ) {
                summarySection.dispose();
                summarySection = null;
            }
            totalText = null;
            super.dispose();
        }
        public void createContents( Composite parent ) {
            super.createContents( parent );
            FormToolkit toolkit = getManagedForm().getToolkit();
            summarySection = createSection
                    ( getManagedForm(), parent, sectionTitle,
                            false, Section.EXPANDED
                     );
            Composite summaryComposite = toolkit.createComposite( summarySection, 0 );
            GridLayoutFactory.fillDefaults().numColumns( 2 ).applyTo( summaryComposite );
            summarySection.setClient( summaryComposite );
            totalText = DTRTUIUtil.createTextRow
                ( toolkit, summaryComposite, Messages.totalLabel, 8
                 );
        }
        public void setFocus() {
            // not needed
        }
        public boolean isStale() {
            return true;
        }
        public void refresh() {
            // No form part is passed; only the editor page's current selection matters.
            selectionChanged( null, getEditorPage().getSelection() );
        }
        public void selectionChanged( IFormPart part, ISelection selection ) {
            // Before createContents and after dispose, totalText is null and selection events are
            // ignored.
            if ( totalText != null ) {
                Object element = DTRTUIUtil.getFirstElement( selection );
                // For example, a selection whose collected list holds 3 entries shows "3" in the
                // total row.
                Collection<?> childrenList = LayoutContentProvider.collectNotContainerChildren( element );
                totalText.setText( String.valueOf( childrenList.size() ) );
            }
        }
        private String sectionTitle;
        private Section summarySection;
    }
