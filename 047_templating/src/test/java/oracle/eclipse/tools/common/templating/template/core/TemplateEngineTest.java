/*
 * Checks TemplateEngine.evaluate against a context from ctx() that holds a Bean under "bean" and a
 * two-element list under "items". The cases cover property references, directives, nested loops,
 * and method calls on lists and maps.
 */
package oracle.eclipse.tools.common.templating.template.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class TemplateEngineTest
{
    public static final class Bean
    {
        public String getName()
        {
            return "Dept";
        }

        public boolean isRemote()
        {
            return false;
        }
    }

    private static Map<String, Object> ctx()
    {
        final Map<String, Object> ctx = new HashMap<String, Object>();
        ctx.put( "bean", new Bean() );
        ctx.put( "items", Arrays.asList( "a", "b" ) );
        return ctx;
    }

    @Test
    void referencesReadPropertiesAndUnknownOnesStay()
    {
        // The expected text keeps the unknown $missing as written, while the quiet $!missing
        // renders as nothing and leaves only the space before it.
        assertEquals( "class Dept {} $missing ", TemplateEngine.evaluate( "class ${bean.name} {} $missing $!missing", ctx() ) );
    }

    @Test
    void directivesBranchLoopAndSet()
    {
        final String t = "#if( $bean.remote )R#elseif( $items )L#else N#end\n"
                         + "#foreach( $i in $items )[$i]#end\n"
                         + "#set( $x = \"v\" )$x## comment\n";
        // Bean.remote is false and items is a non-empty list, so the #elseif gives L. None of the
        // three newlines reach the output.
        assertEquals( "L[a][b]v", TemplateEngine.evaluate( t, ctx() ) );
    }

    @Test
    void nestedLoopsKeepTheOuterCountAndMethodsOfListsAndMapsAreCalled()
    {
        final Map<String, Object> ctx = ctx();
        ctx.put( "map", new HashMap<String, Object>( Map.of( "k", "v" ) ) );
        // After the inner loop, $velocityCount still reads the outer count, 1 then 2.
        assertEquals( "1;2;", TemplateEngine.evaluate( "#foreach( $o in $items )#foreach( $i in $items )#end$velocityCount;#end", ctx ) );
        assertEquals( "2 1", TemplateEngine.evaluate( "$items.size() $map.size()", ctx ) );
    }
}
