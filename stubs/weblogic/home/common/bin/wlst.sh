#!/bin/sh
# Stand-in for WLST: records each request in wlhome/requests.log. Given a script, it records it (and the text
# of the script file) and runs it with the stand-in weblogic.WLST, which carries out only a domain's offline
# template updates (readDomain, addTemplate, updateDomain). Given none, it is an interactive shell that runs
# nothing: after the prompt it reads lines, records
# them, answers help('command') with a short text and any other line with a note that nothing was run,
# and ends at exit() or at the end of its input.
WL_HOME=$(cd "$(dirname "$0")/../.." && pwd)
if [ $# -gt 0 ]; then
  echo "wlst $*" >> "$WL_HOME/requests.log"
  for a in "$@"; do [ -f "$a" ] && cat "$a" >> "$WL_HOME/requests.log"; done
  echo "WLST stand-in: recorded: $*"
  exec "${JAVA_HOME:+$JAVA_HOME/bin/}java" -cp "$WL_HOME/server/lib/weblogic.jar" weblogic.WLST "$@"
fi
echo "wlst (interactive)" >> "$WL_HOME/requests.log"
echo "WebLogic Scripting Tool stand-in: commands are recorded, none is run."
printf 'wls:/offline> '
while IFS= read -r line; do
  echo "wlst> $line" >> "$WL_HOME/requests.log"
  case "$line" in
    exit*) echo "Exiting WebLogic Scripting Tool stand-in."; exit 0 ;;
    help*)
      cmd=$(printf '%s' "$line" | sed -n "s/^help *( *['\"]\([^'\"]*\)['\"].*/\1/p")
      [ -n "$cmd" ] || cmd=help
      printf '\n%s\n\nDescription:\nThe WLST command %s. This stand-in has no WLST behind it: it records the command and runs nothing.\n\nSyntax:\n%s(...)\n\nExample:\n%s()\n\n' "$cmd" "$cmd" "$cmd" "$cmd" ;;
    "") ;;
    *) echo "WLST stand-in: recorded, not run: $line" ;;
  esac
  printf 'wls:/offline> '
done
