/*
 * Maps a task flow's reentry type to XML, using at most one marker child (reentry-not-allowed or
 * reentry-outcome-dependent) under a task-flow-reentry element of the property's element. read
 * checks the markers and converts the matching ReentryType to a string through the property's
 * MasterConversionService. write decodes the string back to a ReentryType with the same service
 * and rewrites the markers. REENTRY_ALLOWED is never stored: writing it or null deletes the whole
 * task-flow-reentry element. Reading an absent element or a reentry-allowed marker gives null.
 * getXmlNode exposes the task-flow-reentry element itself.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import oracle.eclipse.tools.adf.controller.model.ReentryType;

import org.eclipse.sapphire.MasterConversionService;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlValueBindingImpl;

/**
 * Value binding for reentry type property for ITaskFlow
 */
public class ReentryBinding extends XmlValueBindingImpl
{
    private static final String TASK_FLOW_REENTRY = "task-flow-reentry"; //$NON-NLS-1$
    private static final String REENTRY_ALLOWED = "reentry-allowed"; //$NON-NLS-1$
    private static final String REENTRY_NOT_ALLOWED = "reentry-not-allowed"; //$NON-NLS-1$
    private static final String REENTRY_OUTCOME_DEPENDENT = "reentry-outcome-dependent"; //$NON-NLS-1$
    
    @Override
    public String read()
    {
        MasterConversionService masterConversionService = property().service( MasterConversionService.class );

        // Passing false only looks the element up; when it doesn't exist there is nothing to read
        // and the result is null.
        XmlElement el = xml( false );
        
        if( el != null )
        {
            XmlElement taskFlowReentryEle = el.getChildElement( TASK_FLOW_REENTRY, false );
            if( taskFlowReentryEle != null )
            {
                // Markers are checked in this order, so if several are present reentry-allowed
                // wins, then reentry-not-allowed; reentry-allowed reads as null, the same as no
                // element.
                XmlElement allowedEle = taskFlowReentryEle.getChildElement( REENTRY_ALLOWED, false );
                if( allowedEle != null )
                {
                    return null;
                }
                XmlElement notAllowedEle = taskFlowReentryEle.getChildElement( REENTRY_NOT_ALLOWED, false );
                if( notAllowedEle != null )
                {
                    return masterConversionService.convert( ReentryType.REENTRY_NOT_ALLOWED, String.class );
                }
                XmlElement outcomeEle = taskFlowReentryEle.getChildElement( REENTRY_OUTCOME_DEPENDENT, false );
                if( outcomeEle != null )
                {
                    return masterConversionService.convert( ReentryType.REENTRY_OUTCOME_DEPENDENT, String.class );
                }
            }
        }
        
        return null;
    }
    
    @Override
    public void write( String value )
    {
        MasterConversionService masterConversionService = property().service( MasterConversionService.class );

        // A null string short-circuits to null without calling the conversion service; null and
        // REENTRY_ALLOWED both take the removal branch below.
        Object decodedValue = value == null ? null : masterConversionService.convert( value, ReentryType.class );
        
        if( decodedValue == null || decodedValue == ReentryType.REENTRY_ALLOWED )
        {
            XmlElement el = xml( false );
            
            if( el != null )
            {
                XmlElement taskFlowReentryEle = el.getChildElement( TASK_FLOW_REENTRY, false );
                if( taskFlowReentryEle != null )
                {
                    // Removing the wrapper drops every marker at once, so allowed is stored as
                    // absence.
                    taskFlowReentryEle.remove();
                }
            }
        }
        else
        {
            // Passing true creates the element and its task-flow-reentry child when missing, so
            // the lookups below never return null here.
            XmlElement el = xml( true );

            XmlElement taskFlowReentryEle = el.getChildElement( TASK_FLOW_REENTRY, true );
            if( decodedValue == ReentryType.REENTRY_NOT_ALLOWED )
            {
                taskFlowReentryEle.getChildElement( REENTRY_NOT_ALLOWED, true );
                // Sibling markers are cleared so that only one remains; a leftover reentry-allowed
                // would make read return null because it is checked first.
                XmlElement allowedEle = taskFlowReentryEle.getChildElement( REENTRY_ALLOWED, false );
                if( allowedEle != null )
                {
                    allowedEle.remove();
                }
                XmlElement outcomeEle = taskFlowReentryEle.getChildElement( REENTRY_OUTCOME_DEPENDENT, false );
                if( outcomeEle != null )
                {
                    outcomeEle.remove();
                }
            }
            else if( decodedValue == ReentryType.REENTRY_OUTCOME_DEPENDENT )
            {
                taskFlowReentryEle.getChildElement( REENTRY_OUTCOME_DEPENDENT, true );
                XmlElement allowedEle = taskFlowReentryEle.getChildElement( REENTRY_ALLOWED, false );
                if( allowedEle != null )
                {
                    allowedEle.remove();
                }
                XmlElement notAllowedEle = taskFlowReentryEle.getChildElement( REENTRY_NOT_ALLOWED, false );
                if( notAllowedEle != null )
                {
                    notAllowedEle.remove();
                }
            }
        }
    }
    
    /**
     * Returns the task-flow-reentry element, or null when it or the property's element is missing;
     * it never creates XML.
     */
    public XmlNode getXmlNode()
    {
        XmlElement el = xml( false );
        if( el != null )
        {
            return el.getChildElement( TASK_FLOW_REENTRY, false );
        }

        return null;
    }
}
