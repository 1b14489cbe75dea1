#!/bin/sh
# Stand-in start script at the top of the domain, where a domain keeps one too: runs bin/startWebLogic.sh.
exec "$(cd "$(dirname "$0")" && pwd)/bin/startWebLogic.sh" "$@"
