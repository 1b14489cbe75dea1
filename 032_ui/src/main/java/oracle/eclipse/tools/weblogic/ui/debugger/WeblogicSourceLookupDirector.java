package oracle.eclipse.tools.weblogic.ui.debugger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.debug.core.sourcelookup.ISourceLookupParticipant;
import org.eclipse.debug.ui.ISourcePresentation;
import org.eclipse.jdt.internal.debug.ui.JDIModelPresentation;
import org.eclipse.jdt.internal.launching.JavaSourceLookupDirector;
import org.eclipse.ui.IEditorInput;

/**
 * Customized JavaSourceLookupDirector for WebLogic debugging. In particular it
 * will find extended source participant.
 */
public class WeblogicSourceLookupDirector extends JavaSourceLookupDirector
        implements ISourcePresentation
    {

    /** This director's own participants: a participant serves, and is disposed with, one director. */
    private final List<WeblogicSourceLookupParticipant> participants = new ArrayList<WeblogicSourceLookupParticipant>();

    public WeblogicSourceLookupDirector() {
        super();
    }

    /**
     * Contributed participants, made anew of the contributed classes, are added before the
     * standard Java participants, so they are consulted first during lookup.
     */
    @Override
    public void initializeParticipants() {
        List<WeblogicSourceLookupParticipant> list = participants;
        list.clear();
        for (WeblogicSourceLookupParticipant handler : WebLogicSourceLookupParticipantHandlersExtPoint.getHandlers()) {
            try {
                list.add(handler.getClass().getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                // not reached: the extension point made the same class with this constructor
            }
        }
        // With no contributions, only the standard participants are registered.
        if(list.size() > 0) {
            ISourceLookupParticipant[] extArray = new ISourceLookupParticipant[list
                    .size()];
            list.toArray(extArray);
            this.addParticipants(extArray);
        }
        super.initializeParticipants();
    }

    @Override
    protected List doSourceLookup(Object element) {

        return super.doSourceLookup(element);
    }

    /**
     * The first participant returning a non-null input wins; if none does, the default JDI model
     * presentation decides.
     */
    public IEditorInput getEditorInput(final Object element) {
        List<WeblogicSourceLookupParticipant> list = participants;
        Iterator<WeblogicSourceLookupParticipant> it = list.iterator();
        IEditorInput input;
        while(it.hasNext()) {
            WeblogicSourceLookupParticipant p = it.next();
            input = p.getEditorInput(element);
            if(input != null)
                return input;
        }
        JDIModelPresentation p = new JDIModelPresentation();
        return p.getEditorInput(element);
    }

    /**
     * Same first-non-null order as getEditorInput, falling back to the JDI model presentation.
     */
    public String getEditorId(final IEditorInput input, final Object element) {
        List<WeblogicSourceLookupParticipant> list = participants;
        Iterator<WeblogicSourceLookupParticipant> it = list.iterator();
        String id;
        while(it.hasNext()) {
            WeblogicSourceLookupParticipant p = it.next();
            id = p.getEditorId(input, element);
            if(id != null)
                return id;
        }
        JDIModelPresentation p = new JDIModelPresentation();
        return p.getEditorId(input, element);
    }
}
