/*
 * Models a train stop: UI info with an ID, plus four optional string values stored as child
 * elements named outcome, sequential, skip and ignore.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * Through IUiInfoType, a train stop also carries the display name, description, small and large
 * icons, and the id attribute.
 */
public interface ITrainStop extends IUiInfoType
{
    ElementType TYPE = new ElementType( ITrainStop.class );

// *** Outcome ***

    @XmlBinding( path = "outcome" )
    @Label( standard = "outcome" )
    @Documentation( content =
        "Select when inserting additional activities that precede the view or task " +
        "flow call activity in the train stop. Selecting outcome ensures that all " +
        "activities for the train stop are performed as a group, on the initial " +
        "visit and on any subsequent visits. " +
        "You must manually add a wildcard control flow rule that corresponds to the " +
        "specified outcome leading to the first activity for the train stop." )
    ValueProperty PROP_OUTCOME = new ValueProperty( TYPE, "Outcome" );

    /**
     * The outcome text is stored as entered; nothing in this model checks that a matching control
     * flow rule exists.
     */
    Value< String > getOutcome();
    void setOutcome( String value );

// *** Sequential ***

    @XmlBinding( path = "sequential" )
    @Label( standard = "sequential" )
    @Documentation( content =
        "An EL expression that evaluates end user input or some other factor, for " +
        "example, #{myTrainModel.isSequential}. [pbr/]" +
        "When the EL Expression evaluates to true, the train stop behaves as " +
        "sequential. When it evaluates to false, the train stop behaves as " +
        "nonsequential. [pbr/]" +
        "A user can select a sequential train stop only after visiting the train stop " +
        "that is before it in the train sequence. If the MaxVisited setting is " +
        "specified on the train model, an end user can revisit the train stop at any " +
        "time after visiting a sequential train stop. " )
    ValueProperty PROP_SEQUENTIAL = new ValueProperty( TYPE, "Sequential" );

    /**
     * Sequential holds EL text, not a boolean, so a value such as #{myTrainModel.isSequential} is
     * stored unchanged and gets its true or false meaning only when evaluated.
     */
    Value< String > getSequential();
    void setSequential( final String value );

// *** Skip ***

    @XmlBinding( path = "skip" )
    @Label( standard = "skip" )
    @Documentation( content =
        "An EL expression that evaluates end user input or some other factor, for " +
        "example, #{myTrainModel.shouldSkip}. If the EL expression evaluates to " +
        "true, the train stop will be skipped. If false, the train stop will be not " +
        "be skipped." )
    ValueProperty PROP_SKIP = new ValueProperty( TYPE, "Skip" );

    /**
     * Also EL text with no validation; an empty value simply leaves the skip child absent or
     * empty.
     */
    Value< String > getSkip();
    void setSkip( final String value );

// *** Ignore ***

    @XmlBinding( path = "ignore" )
    @Label( standard = "ignore" )
    @Documentation( content =
        "An EL expression that, when evaluated, specifies whether to hide or show a " +
        "selected train stop. " )
    ValueProperty PROP_IGNORE = new ValueProperty( TYPE, "Ignore" );

    /**
     * EL text as well, bound to an ignore child element.
     */
    Value< String > getIgnore();
    void setIgnore( final String value );
}
