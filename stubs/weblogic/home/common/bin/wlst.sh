#!/bin/sh
# Stand-in for WLST: records the request and runs nothing.
WL_HOME=$(cd "$(dirname "$0")/../.." && pwd)
echo "wlst $*" >> "$WL_HOME/requests.log"
echo "WLST stand-in: recorded, not run: $*"
