/*
 * Tests how a navigation case's outcome text is mapped in both directions. A stub viewer supplies
 * the case list as its input. OutcomeToNavigationCaseConverter looks a case up by outcome in that
 * list, and NavigationCaseToOutcomeConverter reads the outcome text back from a case.
 */
package oracle.eclipse.tools.webtier.jsf.ui.customedit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigFactory;
import org.eclipse.jst.jsf.facesconfig.emf.FromOutcomeType;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationCaseType;
import org.eclipse.swt.widgets.Control;
import org.junit.jupiter.api.Test;

class NavigationCaseConvertersTest
{
    /**
     * Builds a case with no from-outcome element when the outcome is null, which is how a case
     * without an outcome is modelled here.
     */
    private static NavigationCaseType navCase( final String outcome )
    {
        final NavigationCaseType navCase = FacesConfigFactory.eINSTANCE.createNavigationCaseType();
        if( outcome != null )
        {
            final FromOutcomeType from = FacesConfigFactory.eINSTANCE.createFromOutcomeType();
            from.setTextContent( outcome );
            navCase.setFromOutcome( from );
        }
        return navCase;
    }

    @Test
    void anOutcomePicksTheFirstCaseOfTheListedOnesAndTheCaseWritesItBack()
    {
        final NavigationCaseType none = navCase( null );
        final NavigationCaseType success = navCase( "success" );
        // Two cases share the outcome "success", so the assertSame below shows the lookup takes
        // the first match, not the later one.
        final List<NavigationCaseType> cases = List.of( none, success, navCase( "success" ) );
        // The list returned by getInput is what the converter searches; the other viewer methods
        // return null or do nothing.
        final Viewer viewer = new Viewer()
        {
            public Control getControl() { return null; }
            public Object getInput() { return cases; }
            public ISelection getSelection() { return null; }
            public void refresh() { }
            public void setInput( final Object input ) { }
            public void setSelection( final ISelection selection, final boolean reveal ) { }
        };
        final OutcomeToNavigationCaseConverter toCase = new OutcomeToNavigationCaseConverter( viewer );
        assertSame( success, toCase.convert( "success" ) );
        // An outcome that no case carries gives null rather than an exception.
        assertNull( toCase.convert( "failure" ) );
        final NavigationCaseToOutcomeConverter toOutcome = new NavigationCaseToOutcomeConverter();
        assertEquals( "success", toOutcome.convert( toCase.convert( "success" ) ) );
        // A case with no from-outcome converts to null, not to an empty string.
        assertNull( toOutcome.convert( none ) );
    }
}
