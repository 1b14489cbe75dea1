/*
 * Adds an OSGi console command, adfv1, that prints the binding creator metadata gathered by
 * BindingInfoQuery. _adfv1 collects all arguments first. processAdfCommand and handleCiList then
 * each consume the first argument to pick a branch: "list names" filters creator names by
 * substring, and "list properties" filters property names by prefix. The query is built and
 * initialised on first use and reused for every later command.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.adfdt.view.common.binding.creator.CreatorInfo;

import org.eclipse.osgi.framework.console.CommandInterpreter;
import org.eclipse.osgi.framework.console.CommandProvider;

public class AdfFrameworkCommandProvider implements CommandProvider {
    /**
     * The leading underscore is how the Equinox console exposes this method as the adfv1 command.
     * All arguments are read before any dispatch.
     */
    public void _adfv1(CommandInterpreter ci) {
        String arg;
        List<String> args = new ArrayList<String>();
        while ((arg = ci.nextArgument()) != null) {
            args.add(arg);
        }
        processAdfCommand(ci, args);
    }

    private void processAdfCommand(CommandInterpreter ci, List<String> args) {
        if (args.isEmpty()) {
            ci.println("Usage: adfv1 <args>");
            return;
        }
        // Consumes the first argument; any word other than "list" prints nothing.
        String arg1 = args.remove(0);
        if ("list".equals(arg1)) {
            handleCiList(ci, args);
        }
    }

    private void handleCiList(CommandInterpreter ci, List<String> args) {
        if (args.isEmpty()) {
            ci.println("Usage: adfv1 list <args>");
            return;
        }
        // An unknown word after "list" is ignored without output.
        String arg1 = args.remove(0);
        if ("names".equals(arg1)) {
            handleCiListNames(ci, args);
        } else if ("properties".equals(arg1)) {
            handleCliProperties(ci, args);            
        }
        
    }
   

    private void handleCliProperties(CommandInterpreter ci, List<String> args) {
        if (args.isEmpty()) 
          listProperties(ci, Collections.<String>emptyList());
        else
            listProperties(ci, args);
    }


    private void listProperties(CommandInterpreter ci, List<String> args) {
        BindingInfoQuery bindingInfoQuery = getOrCreateBindingInfoQuery();
        for ( java.util.Map.Entry<String,List<CreatorInfo>> e : bindingInfoQuery.getByProperty().entrySet()) {
            // An empty filter list accepts every property. Otherwise a key is shown when it starts
            // with any filter, so filter "val" matches both "value" and "valueChange".
            boolean isInFilter = args.isEmpty();
            for (String filterArg : args) {
                if (e.getKey().startsWith(filterArg)) {
                    isInFilter = true;
                    break;
                }
            }
            if (isInFilter) {
                ci.println("Property "+e.getKey());
                for (CreatorInfo creatorinfo : e.getValue()) {
                    ci.println("\t"+getText(creatorinfo));
                }
            }
        }        
    }


    private void handleCiListNames(CommandInterpreter ci, List<String> args) {
        if (args.isEmpty())
            listNames(ci, null);
        else
            listNames(ci, args.get(0));
    }

    /**
     * Only the first argument is used as a filter and it may match anywhere in the name. With
     * filter "Table" and three matching names, the output ends with "Found 3 matches for Table".
     */
    private void listNames(CommandInterpreter ci,String filter) {
        BindingInfoQuery bindingInfoQuery = getOrCreateBindingInfoQuery();
        int matching = 0;
        for (java.util.Map.Entry<String, CreatorInfo> e : bindingInfoQuery.getIndexByName().entrySet()) {
            String name = e.getKey();
            if ((filter!= null) && !name.contains(filter)) {
                continue;
            }
            ci.println(getText(e.getValue()));
            matching++;
        }
        ci.println(String.format("Found %d matches %s", matching,(filter==null?"":("for "+filter))));
    }

    private String getText(CreatorInfo creatorInfo) {
      return String.format("%s, ns = %s, localName = %s",creatorInfo.getName(),creatorInfo.getNamespace(),creatorInfo.getLocalName());
    }


    public String getHelp() {
        return null;
    }

    
    private BindingInfoQuery _bindingInfoQuery;

    /**
     * Creates and initialises the query once. Later commands reuse the cached index, so creator
     * infos registered afterwards are not seen.
     */
    private BindingInfoQuery getOrCreateBindingInfoQuery() {
        if (_bindingInfoQuery ==null) {
            _bindingInfoQuery = new BindingInfoQuery();
            _bindingInfoQuery.init();
        }
        return _bindingInfoQuery;
    }
}
