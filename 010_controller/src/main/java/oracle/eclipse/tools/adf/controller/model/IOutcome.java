/*
 * Describes, as a Sapphire model element, one outcome returned to a calling task flow: four
 * properties persisted to XML and one in-memory flag. Name maps to a required name child element.
 * Reentry and End Transaction each go through a custom XML value binding and a validator service.
 * Restore Save Point maps the presence of an element to a Boolean. Sapphire builds the
 * implementation from the property constants and annotations, so each getter and setter must match
 * its constant's property name.
 */
package oracle.eclipse.tools.adf.controller.model;

import oracle.eclipse.tools.adf.controller.model.internal.EndTransactionBinding;
import oracle.eclipse.tools.adf.controller.model.internal.EndTransactionValidator;
import oracle.eclipse.tools.adf.controller.model.internal.OutcomeReentryTypeBinding;
import oracle.eclipse.tools.adf.controller.model.internal.OutcomeReentryValidator;
import oracle.eclipse.tools.adf.controller.model.internal.TaskFlowReturnOutcomeNameListener;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Transient;
import org.eclipse.sapphire.TransientProperty;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Listeners;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlValueBinding;

/**
 * The outcome(s) that can be returned to the calling task flow.
 */
public interface IOutcome extends Element
{
    /**
     * Every property constant below is built from this metadata, and interface fields initialize
     * in textual order, so it must stay above them or they would receive null.
     */
    ElementType TYPE = new ElementType( IOutcome.class );
    
    // *** Name ***
    
    @Required
    @XmlBinding( path = "name" )
    @Label( standard = "outcome name" )
    @Listeners( TaskFlowReturnOutcomeNameListener.class )
    @Documentation     
    (
        content = "Name for the outcome that is returned to the calling task flow when the called ADF bounded task flow exits. The calling ADF task flow should define control flow rules to handle control flow upon return."
    )    

    ValueProperty PROP_NAME = new ValueProperty( TYPE, "Name" );

    /**
     * Reads the name child element; since the property is required, an empty or missing name shows
     * up as a validation problem rather than a failed set, and changes are delivered to the
     * attached listener class.
     */
    Value<String> getName();
    void setName( String value );
    
    // *** User Modified Name ***

    @Type(base=Boolean.class)
    @DefaultValue( text = "false" )
    
    TransientProperty PROP_USER_MODIFIED_NAME = new TransientProperty( TYPE, "UserModifiedName" );
    
    /**
     * A transient property lives only in the in-memory model and is never written to the XML, so
     * it reads false for each freshly loaded element until something sets it; the Type annotation
     * makes the default text "false" parse as a Boolean.
     */
    Transient<Boolean> getUserModifiedName();    
    void setUserModifiedName( Boolean value );
    
    // *** Reentry ***
    
    @Type(base=OutcomeReentryType.class)
    @Label( standard = "reentry" )
    @CustomXmlValueBinding( impl = OutcomeReentryTypeBinding.class )
    @Service(impl=OutcomeReentryValidator.class)
    @DefaultValue( text = "not-outcome-dependent" )
    @Documentation     
    (
        content =   "Choose the default behavior that occurs when a previously exited ADF bounded task flow is reentered:" +
                    "[ul]" +
                    "[li][b]<default> (not outcome dependent)[/b] : Reentry is not dependent on an outcome.[/li]" + 
                    "[li][b]reentry-allowed:[/b] The bounded task flow that called the current bounded task flow can be reentered.[/li]" +
                    "[li][b]reentry-not-allowed:[/b] The bounded task flow that called the current bounded task flow cannot be reentered. [/li]" +
                    "[/ul]" +
                    "[pbr/]" +
                    "The [b]reentry-allowed[/b] and [b]reentry-not-allowed[/b] options apply only if " + 
                    "reentry-outcome-dependent has been set on the calling ADF bounded task flow. " +
                    "The reentry-outcome-dependent option specifies that reentry of a calling " + 
                    "bounded task flow is dependent on the reentry option set on the task flow return " + 
                    "activity located in the called bounded task flow. " 
    )            
    
    ValueProperty PROP_REENTRY_TYPE = new ValueProperty( TYPE, "ReentryType" );

    /**
     * Reentry is read and written by the custom binding class instead of a plain path, and the
     * validator service checks it; when no text is stored, the default "not-outcome-dependent" is
     * parsed into an OutcomeReentryType. The String overload takes serialized text, the other
     * takes an enum constant.
     */
    Value<OutcomeReentryType> getReentryType();
    void setReentryType( String value );
    void setReentryType( OutcomeReentryType value );
    
    // *** End Transaction ***
    
    @Type(base=EndTransactionType.class)
    @Label( standard = "end transaction" )
    @CustomXmlValueBinding( impl = EndTransactionBinding.class )    
    @Service(impl=EndTransactionValidator.class)    
    @DefaultValue( text = "none" )
    @Documentation     
    (
        content =   "Choose whether to commit a transaction to the database or roll it back: " + 
                    "[pbr/]" + 
                    " * [b]commit:[/b] Commit the transaction to the database. " + 
                    "[pbr/]" +
                    " * [b]rollback:[/b] Rollback the transaction to what it was on entry of " + 
                    "the called bounded task flow. This has the same effect as canceling " + 
                    "the transaction, since it rolls back a new transaction to its initial state " + 
                    "when it was started on entry of the bounded task flow." + 
                    "[pbr/]" + 
                    "You should choose one of these options only if the task flow definition " + 
                    "supports creation of a new transaction upon entry. A new transaction is created if: " + 
                    "[pbr/]" + 
                    " * you choose requires-transaction or new-transaction in the transaction drop-down list " + 
                    "for the called ADF bounded task flow" + 
                    "[pbr/]" +
                    " * and a new transaction is actually created on entry of the called ADF bounded task flow. " + 
                    "(If you choose requires-transaction, a new transaction is created on entry of the " + 
                    "ADF bounded task flow only if one doesn't already exist)." 
    )            
    
    ValueProperty PROP_END_TRANSACTION = new ValueProperty( TYPE, "EndTransaction" );

    /**
     * Follows the same pattern as reentry: a custom binding handles the XML, a validator service
     * checks the choice, and the default text "none" is parsed into an EndTransactionType when
     * nothing is stored.
     */
    Value<EndTransactionType> getEndTransaction();
    void setEndTransaction( String value );
    void setEndTransaction( EndTransactionType value );
    
    // *** Restore Save Point ***
    
    @Type(base=Boolean.class)
    @Label( standard = "restore save point" )
    @XmlValueBinding( mapExistanceToValue = "true", path = "restore-save-point" )
    @DefaultValue( text = "false" )
    @Documentation     
    (
        content =   "Check to restore a previous persistent save point in an application supporting save for later functionality."
    )    
    
    ValueProperty PROP_RESTORE_SAVE_POINT = new ValueProperty( TYPE, "RestoreSavePoint" );

    /**
     * Stored by existence, not content: a restore-save-point element that is present reads as
     * true, and when it is absent the default false applies, so setting true writes the element
     * and setting false removes it.
     */
    Value<Boolean> isRestoreSavePoint();
    void setRestoreSavePoint( String value );
    void setRestoreSavePoint( Boolean value );        
}
